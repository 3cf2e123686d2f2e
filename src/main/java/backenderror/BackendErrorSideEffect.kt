package backenderror

/**
 * One-off events of the backend error screen; the store emits none, the copy confirmation goes
 * through the snackbar sink.
 */
internal sealed interface BackendErrorSideEffect
