/*
 * Lets callers reach an implementer's InsetsController through one property.
 */
package com.yandex.pay.inapps.base.presentation.activity.insets

/**
 * A screen container that lays its own window's insets out.
 */
interface InsetsOwner {
    val insetsController: InsetsController
}
