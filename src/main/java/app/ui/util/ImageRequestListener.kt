package app.ui.util

import p.e
import p.h_2
import p.p_2

/**
 * Only b reacts; it invokes onError when one is given. The other callbacks do nothing.
 */
class ImageRequestListener(private val onError: (() -> Unit)?) : h_2.b_2 {
    override fun a(request: h_2, result: p_2) {}

    override fun b(request: h_2, throwable: e) {
        onError?.invoke()
    }

    override fun c(request: h_2) {}

    override fun d(request: h_2) {}
}
