/*
 * Builds the settings screen's rows and copies their text to the clipboard. initSettings assembles
 * four ContentItem rows (session id, cached form id, host package with its version, and an API
 * level read from manifest metadata) and replaces the store's list with them. Both copy methods
 * read whatever list the store holds at that moment, so they copy nothing from the rows until
 * initSettings has filled it. Each successful copy emits a copied-to-clipboard snackbar through
 * the injected sink.
 */
package app.ui.model

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import app.form.CachedFormId
import app.navigation2.ResultNavigator
import app.support.copyToClipboard
import app.support.versionName
import app.ui.model.SettingsItem.ContentItem
import app.ui.model.SettingsItem.ListItemClick
import language.CoreStrings
import mvibase.RoutedViewModel
import session.SessionId
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import store.StoreContexts
import store.intent
import store.reduce
import viewmodel.ViewModelCreator

internal class WizardSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    router: ResultNavigator,
    storeConfig: StoreContexts,
    private val sessionId: SessionId,
    private val formIdHolder: CachedFormId,
    private val snackbarDataEmitter: SnackbarEventSink
) : RoutedViewModel<WizardSettingsState, Any>(WizardSettingsState(emptyList()), storeConfig, router) {

    interface Factory : ViewModelCreator.SavedStateViewModelCreator<WizardSettingsViewModel>

    private companion object

    /**
     * Arguments are id, title, shown text and a key=value text; copySetting and copyAllSettings
     * look rows up by the id.
     */
    private fun sessionIdItem(): SettingsItem =
        ContentItem(
            ListItemClick.SESSION_ID,
            "Session ID",
            sessionId.value,
            "session_id=${sessionId.value}"
        )

    /**
     * When no form id is cached, the shown text is "Empty!" while the key=value text reads
     * form_id=null.
     */
    private fun formIdItem(): SettingsItem =
        ContentItem(
            ListItemClick.FORM_ID,
            "Form ID",
            formIdHolder.cachedFormId ?: "Empty!",
            "form_id=${formIdHolder.cachedFormId ?: "null"}"
        )

    private fun hostAppItem(context: Context) : SettingsItem =
        ContentItem(
            ListItemClick.HOST_APP,
            "Host owner:",
            "${context.packageName} (${context.versionName})",
            "host_app=${context.packageName}(${context.versionName})"
        )

    private fun sdkVersionItem(context: Context): SettingsItem {
        // The app's own package is queried; Bundle.getInt returns 0 when the key is absent, so the
        // row then shows api level 0.
        val sdkVersion = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            .getInt("com.yandex.pay.VERSION")
        return ContentItem(
            ListItemClick.SDK_VERSION,
            "Sdk version:",
            "1.2.0 (api level $sdkVersion)",
            "sdk_version=1.2.0(api_level=$sdkVersion)"
        )
    }

    fun initSettings(context: Context) {
        // Rows are built inside the intent block, so the metadata lookup runs there as well.
        intent {
            val sessionId = sessionIdItem()
            val formIdItem = formIdItem()
            val hostAppItem = hostAppItem(context)
            val sdkVersionItem = sdkVersionItem(context)

            reduce {
                // buildList produces a fresh list, so a repeated initSettings replaces the rows
                // instead of appending; add order is display order.
                state.copy(settingsList = buildList {
                    add(sessionId)
                    add(formIdItem)
                    add(hostAppItem)
                    add(sdkVersionItem)
                })
            }
        }
    }

    fun copyAllSettings(context: Context) {
        // Rows that are not ContentItem are dropped; the rest are joined with ", ". With an empty
        // list the snackbar is still shown.
        val allSettings = store.state.value.settingsList
            .filterIsInstance<ContentItem>()
            .joinToString(", ") { it.value }
        context.copyToClipboard(allSettings)
        snackbarDataEmitter.emit(SnackbarEvent.Show(titleRes = CoreStrings.copiedToClipboard))
    }

    fun copySetting(id: ListItemClick, context: Context) {
        val settingsList = store.state.value.settingsList
        // Only the first row with a matching id is used; if none matches or it is not a
        // ContentItem, nothing is copied and no snackbar is shown.
        val setting = settingsList.firstOrNull { it.id == id }
        val item = (setting as? ContentItem)?.value
        item?.let {
            context.copyToClipboard(it)
            snackbarDataEmitter.emit(SnackbarEvent.Show(titleRes = CoreStrings.copiedToClipboard))
        }
    }
}
