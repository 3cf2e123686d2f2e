package app.webview

import androidx.annotation.AnyThread

/**
 * Фабрика для создания WebViewController.
 * */
public interface WebViewAuthSource {

    /**
     * Suspends until a controller is available. It may be called from any thread.
     */
    @AnyThread
    public suspend fun awaitAuth(): WebViewController
}
