/*
 * Public enum naming the production and sandbox targets.
 */
package com.yandex.pay.inapps

/**
 * Backend environment a payment session talks to.
 */
public enum class YPayApiEnvironment {
    PROD,
    SANDBOX,
}
