/*
 * Backs one NFC scanning screen by sending an analytics event for each user action and navigating
 * back through a router chosen at runtime. The screen-opened event is sent as soon as the object
 * is built. initRouter must run before any back, cancel or close handler, because router is
 * lateinit and reading it earlier throws. onCardChecked keeps the first reported enabled state. It
 * uses that state to report the state at start once and to detect the adapter being turned on
 * later.
 */
package app.nfc

import androidx.lifecycle.ViewModel
import app.navigation.ScreenRouter
import app.nfc.feature.CancelScanByButtonFeature
import app.nfc.feature.CancelScanByNavigationFeature
import app.nfc.feature.CardDetectedFeature
import app.nfc.feature.LeaveToSettingsFeature
import app.nfc.feature.NfcAdapterEnabledAtStartFeature
import app.nfc.feature.NfcAdapterTurnOnFeature
import app.nfc.feature.NfcScannerOpenedFeature
import app.nfc.feature.SuccessScanFeature
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import metrics.ErrorReporter
import routing.RouterSelector
import viewmodel.ViewModelCreator

public class NfcFlowViewModel internal constructor(
    private val featureRouterProvider: RouterSelector,
    private val metrica: ErrorReporter,
    public val nfcController: NfcController,
) : ViewModel() {

    private lateinit var router: ScreenRouter
    /**
     * Null until the first onCardChecked call, then fixed at that call's value.
     */
    private var cardChecked: Boolean? = null

    init {
        metrica.sendEvent(NfcScannerOpenedFeature)
    }

    public fun initRouter(fullScreen: Boolean) {
        router = featureRouterProvider.selectRouter(fullScreen)
    }

    public fun onBackClicked() {
        router.goBack()
        metrica.sendEvent(CancelScanByNavigationFeature)
    }

    public fun onCancelClicked() {
        metrica.sendEvent(CancelScanByButtonFeature)
        router.goBack()
    }

    public fun onInfoClicked() {
        metrica.sendEvent(LeaveToSettingsFeature)
    }

    public fun onCloseClicked() {
        metrica.sendEvent(SuccessScanFeature)
        router.goBack()
    }

    public fun onDoneClicked() {
        metrica.sendEvent(CardDetectedFeature)
    }

    public fun onCardChecked(isCardEnabled: Boolean) {
        // On the first call cardChecked is still null, so no turn-on event is sent. Example: a
        // first report of false stores false and sends EnabledAtStart(false), and a later report
        // of true sends NfcAdapterTurnOnFeature. Because cardChecked never changes after the first
        // call, each later true report sends the event again.
        if (cardChecked == false && isCardEnabled) {
            metrica.sendEvent(NfcAdapterTurnOnFeature)
        }

        // Only the first reported state counts as the state at start.
        if (cardChecked == null) {
            cardChecked = isCardEnabled
            metrica.sendEvent(NfcAdapterEnabledAtStartFeature(isCardEnabled))
        }
    }

    public interface Factory : ViewModelCreator.ViewModelSupplier<NfcFlowViewModel>
}
