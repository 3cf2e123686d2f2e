package com.yandex.pay.inapps.presentation.features.paymentwebview.js

import web.bridge.BridgeEvent

/**
 * A message of the payment page, as the page's bridge (web.bridge.NativeAmBridge) reads it.
 */
typealias AmJavascriptMessage = BridgeEvent
