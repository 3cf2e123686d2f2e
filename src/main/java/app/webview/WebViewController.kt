package app.webview

import android.content.Context
import android.view.View
import android.webkit.WebResourceRequest
import androidx.annotation.UiThread
import app.webbridge.NamedBridge
import webview2.WebViewCookie

/**
 * Управление внешней web-средой через гостевую webview.
 */
public interface WebViewController {

    /**
     * Текущий url в гостевой вебвью или null.
     * */
    public val url: String?

    /**
     * Представление WebView, необходимое для отрисовки.
     */
    @get:UiThread
    public val view: View

    /**
     * Создание веб-компонента под контекстом.
     *
     * @param bridges для добавления javascript-bridge к WebView.
     * @param urlMapper для переписывания url-страницы до загрузки.
     */
    @UiThread
    public fun init(
        context: Context,
        bridges: List<NamedBridge>,
        urlMapper: (String) -> String? = { null },
        requestPredicate: (WebResourceRequest) -> Boolean = { false },
        proceedOnSslError: Boolean = false,
    )

    /**
     * Вернёт true, если внешняя webview-среда создана и способна
     * принимать команды или события там.
     */
    public fun isReady(): Boolean

    /**
     * Инъекция скриптов в гостевую вебвью.
     */
    @UiThread
    public fun injectScripts(
        origin: String,
        params: Map<String, String>,
        cookies: List<WebViewCookie>,
    )

    /** Освобождение нативных ресурсов. */
    @UiThread
    public fun destroy()

}
