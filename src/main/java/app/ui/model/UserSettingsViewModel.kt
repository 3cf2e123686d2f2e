/*
 * Builds the user settings list and reacts to taps on it. On creation it reports a show event,
 * then combines the required-fields flow with the selected billing contact flow. Each emission
 * rebuilds the list (an optional billing contact entry, the account entry, and a separator once
 * wizard settings are unlocked) and marks the content as loaded. Taps are routed by the string ids
 * in the companion object. Repeated title taps unlock the wizard settings and store that flag in
 * WizardSettingsStore, so later rebuilds keep the separator.
 */
package app.ui.model

import analytics.UserSettingsCloseEvent
import analytics.UserSettingsShowEvent
import app.core2.toFlow
import app.navigation.FeatureNavigation
import app.navigation2.ResultNavigator
import app.prefs.WizardSettingsStore
import app.requiredfields.RequiredFieldsUseCase
import auth.feature.AuthFeature
import auth.feature.BaseFeatureStore
import billing.models.BillingContact
import contacts.ContactFieldType
import billing.GetSelectedBillingContactFlowUseCase
import checkout.model.RequiredFields
import language.CoreStrings
import metrics.ErrorReporter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import navigation.routes.ConfirmRoute
import navigation.routes.GenericRoute
import store.StoreContexts
import store.intent
import store.reduce
import ui.language.formatPhone
import viewmodel.ViewModelCreator

internal class UserSettingsViewModel(
    router: ResultNavigator,
    storeConfig: StoreContexts,
    authFeature: AuthFeature,
    private val getRequiredFieldsFlowUseCase: RequiredFieldsUseCase,
    private val getSelectedBillingContactFlowUseCase: GetSelectedBillingContactFlowUseCase,
    private val metrica: ErrorReporter,
    private val wizardSettingsAccessCache: WizardSettingsStore,
    private val destinations: Map<Class<out FeatureNavigation>, @JvmSuppressWildcards FeatureNavigation>,
) : BaseFeatureStore<UserSettingsState, Any>(storeConfig, router, UserSettingsState.initialState(), metrica, authFeature) {

    init {
        // Starts the flow subscription as soon as the store is constructed; the constructor
        // properties it reads are already assigned at this point.
        initViewModel()
    }

    interface UserSettingsViewModelFactory : ViewModelCreator.ViewModelSupplier<UserSettingsViewModel>

    /**
     * Fixed resource texts; this entry is appended on every rebuild and its tap calls refresh.
     */
    private fun buildAccountItem(): ListEntry {
        return ListEntry.ListItem(
            id = ACCOUNT_ITEM,
            title = UiText.ResText(CoreStrings.accountTitle),
            subtitle = UiText.ResText(CoreStrings.accountSubtitle, TextStyle.SECONDARY)
        )
    }

    /**
     * Chooses the subtitle from which contact fields are required; a null contact yields a
     * title-only entry.
     */
    private fun buildBillingContactItem(
        requiredFields: RequiredFields,
        billingContact: BillingContact?,
    ): ListEntry {
        if (billingContact == null) {
            return ListEntry.ListItem(
                id = BILLING_CONTACT_ITEM,
                title = UiText.ResText(CoreStrings.billingContactTitle),
            )
        }

        val action = ListEntry.ListItem(
            id = BILLING_CONTACT_ITEM,
            title = UiText.ResText(CoreStrings.billingContactTitle),
        )

        // Branches test EMAIL and PHONE in billingFields; if neither is present, the plain titled
        // entry is returned. Example: fields {EMAIL, PHONE}, phone not hidden, email null gives a
        // formatted phone subtitle and NoText as thirdTitle.
        return when {
            /** Отображалось все и email и phone*/
            requiredFields.billingFields.contains(ContactFieldType.EMAIL) && requiredFields.billingFields.contains(ContactFieldType.PHONE) -> {

                if (billingContact.phoneInfo.isHidden) {
                    action.copy(subtitle = UiText.ResText(CoreStrings.phoneNotSet, TextStyle.NEGATIVE))
                }
                /** Show phone and email*/
                else {
                    action.copy(
                        subtitle = billingContact.phone?.let { phone ->
                            UiText.LiteralText(phone.formatPhone(), TextStyle.SECONDARY)
                        } ?: UiText.NoText,
                        thirdTitle = billingContact.email?.let { email ->
                            UiText.LiteralText(email, TextStyle.SECONDARY)
                        } ?: UiText.NoText
                    )
                }
            }
            /** Отображался только email*/
            requiredFields.billingFields.contains(ContactFieldType.EMAIL) && !requiredFields.billingFields.contains(
                ContactFieldType.PHONE
            ) -> {
                // In the email-only branch, the phoneInfo.isHidden flag selects the emailNotSet
                // subtitle, and a null email also falls back to emailNotSet.
                if (billingContact.phoneInfo.isHidden) {
                    action.copy(subtitle = UiText.ResText(CoreStrings.emailNotSet, TextStyle.NEGATIVE))
                } else {
                    action.copy(
                        subtitle = billingContact.email?.let { email ->
                            UiText.LiteralText(email, TextStyle.SECONDARY)
                        } ?: UiText.ResText(CoreStrings.emailNotSet, TextStyle.NEGATIVE)
                    )
                }
            }
            /** Отображался только phone*/
            !requiredFields.billingFields.contains(ContactFieldType.EMAIL) && requiredFields.billingFields.contains(ContactFieldType.PHONE) -> {
                if (billingContact.phoneInfo.isHidden) {
                    action.copy(subtitle = UiText.ResText(CoreStrings.phoneNotSet, TextStyle.NEGATIVE))
                } else {
                    action.copy(
                        subtitle = billingContact.phone?.let { phone ->
                            UiText.LiteralText(phone.formatPhone(), TextStyle.SECONDARY)
                        } ?: UiText.ResText(CoreStrings.phoneNotSet, TextStyle.NEGATIVE)
                    )
                }
            }
            else -> {
                action
            }
        }
    }

    private fun initViewModel() = intent {
        metrica.sendEvent(UserSettingsShowEvent)

        val requiredFields = getRequiredFieldsFlowUseCase.toFlow()

        val selectedBillingContact = getSelectedBillingContactFlowUseCase.toFlow()

        // combine emits only after both flows have produced a value, then again on every new value
        // from either, so the list always reflects the latest pair.
        val flow = requiredFields.combine(selectedBillingContact) { requiredFields, selectedBillingContact ->
            val actions = buildList {
                // The billing entry is added only when some billing field is required; with an
                // empty set, the list holds just the account entry, plus the separator if
                // unlocked.
                if (requiredFields.billingFields.isNotEmpty()) {
                    val billingContactItem = buildBillingContactItem(
                        requiredFields = requiredFields,
                        billingContact = selectedBillingContact
                    )
                    add(billingContactItem)
                }
                add(buildAccountItem())
            }

            reduce {
                val items = buildList {
                    addAll(actions)

                    // Reads the stored unlock flag on each rebuild, so a separator added by
                    // onTitleClick survives later emissions.
                    if (wizardSettingsAccessCache.wizardSettingsUnlocked) {
                        add(ListEntry.Separator)
                    }
                }

                state.copy(
                    items = items, contentState = UserSettingsState.ContentState.DATA
                )
            }
        }
        // collect suspends until both flows complete, keeping this intent alive and the list
        // updated.
        flow.collect()
    }

    override fun goBack() {
        // The close event is sent before the base store handles navigation back.
        metrica.sendEvent(UserSettingsCloseEvent)
        super.goBack()
    }

    fun onItemClick(itemId: String) {
        when (itemId) {
            BILLING_CONTACT_ITEM -> {
                // destinations is keyed by route class; the entry is cast to GenericRoute, and its
                // feature route is opened with navigateTo.
                val generic = destinations[GenericRoute::class.java] as GenericRoute
                router.navigateTo(generic.createFeatureRoute())
            }

            ACCOUNT_ITEM -> {
                // An account tap reloads through the base store's refresh, passing the class name
                // as its argument.
                refresh("UserSettingsViewModel")
            }

            else -> {
                //nop
            }
        }
    }

    /**
     * Each tap while countWizardClicks is below 3 increments it; once it reaches 3, the next tap
     * sets the stored unlock flag and appends a separator. Starting from 0, taps 1–3 raise the
     * counter to 3, and tap 4 unlocks.
     */
    fun onTitleClick() = intent {
        reduce {
            if (state.countWizardClicks >= 3) {
                // An existing separator means the settings are already unlocked, so the state is
                // returned unchanged and the counter stops growing.
                if (state.items.any { it is ListEntry.Separator }) {
                    state
                } else {
                    wizardSettingsAccessCache.wizardSettingsUnlocked = true
                    val newItems = buildList {
                        addAll(state.items)
                        add(ListEntry.Separator)
                    }
                    state.copy(items = newItems)
                }
            } else {
                state.copy(countWizardClicks = state.countWizardClicks + 1)
            }
        }
    }

    fun openUserSettings() {
        // Uses replaceWith on the router rather than the navigateTo call used in onItemClick.
        val userSettingsFeature = destinations[ConfirmRoute::class.java] as ConfirmRoute
        val request = userSettingsFeature.createRequest()
        router.replaceWith(request)
    }

    companion object {
        /**
         * These ids are set on the entries by the build functions and matched in onItemClick.
         */
        private const val BILLING_CONTACT_ITEM: String = "BILLING_CONTACT_ITEM"
        private const val ACCOUNT_ITEM: String = "ACCOUNT_ITEM"

    }
}
