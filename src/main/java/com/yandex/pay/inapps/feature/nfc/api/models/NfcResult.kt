package com.yandex.pay.inapps.feature.nfc.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A card read over NFC: its number (digits only) and its expiry as MM/YY.
 */
@Parcelize
data class NfcResult(
    val cardNumber: String,
    val expirationDate: String,
) : Parcelable
