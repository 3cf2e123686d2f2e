package app.ui.util

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Only onError reacts; it invokes onError when one is given. The other callbacks do nothing.
 */
class ImageRequestListener(private val onError: (() -> Unit)?) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

    override fun onError(request: ImageRequest, throwable: ErrorResult) {
        onError?.invoke()
    }

    override fun onCancel(request: ImageRequest) {}

    override fun onStart(request: ImageRequest) {}
}
