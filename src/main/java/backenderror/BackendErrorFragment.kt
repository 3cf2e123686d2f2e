/*
 * Shows a backend error screen that displays the session id and lets the user copy it, retry or
 * close. Close, retry and the system back button all go to an abstract store that each subclass
 * supplies. The buttons are bound once when the view is created. The message and the copy click
 * are redone on every render from the latest state. Side effects from the store are received but
 * not acted on.
 */
package backenderror

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.res.ResourceIds
import app.ui.binding.FragmentBackendErrorBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import language.CoreStrings
import mvibase.MviFragment

internal abstract class BackendErrorFragment :
    MviFragment<BackendErrorUiState, BackendErrorSideEffect>(
        layoutRes = ResourceIds.fragmentBackendError,
    ) {
    protected val binding by viewBinding(
        FragmentBackendErrorBinding::bind,
    )

    protected abstract val store: BackendErrorStore

    override fun onSideEffect(
        effect: BackendErrorSideEffect,
    ) {
    }

    override fun onAttach(
        context: Context,
    ) {
        super.onAttach(context)

        // The callback is registered with this fragment as its lifecycle owner, so a back press
        // goes to store.close() instead of the default back handling while the fragment is
        // started.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
        ) {
            store.close()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        bindCloseButton()
        bindRetryButton()
    }

    override fun render(
        state: BackendErrorUiState,
    ) {
        renderMessage(state)
        // The listener is rebound on every render so that a click copies the session id of the
        // current state, not one captured in an earlier render.
        bindCopyClick(state)
    }

    private fun bindCopyClick(
        state: BackendErrorUiState,
    ) {
        binding.messageText.setOnClickListener {
            val clipboard = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is empty, so only the raw session id value ends up on the clipboard.
            val clip = ClipData.newPlainText("", state.sessionId.value)

            clipboard.setPrimaryClip(clip)

            // The snackbar is requested only after the clipboard has been written.
            store.showCopiedSnackbar()
        }
    }

    private fun renderMessage(
        state: BackendErrorUiState,
    ) {
        // The session id is passed as the single format argument of the localized error message.
        binding.messageText.text = getString(
            CoreStrings.backendErrorMessage,
            state.sessionId.value,
        )
    }

    private fun bindCloseButton() {
        binding.closeButton.setOnClickListener {
            store.close()
        }
    }

    private fun bindRetryButton() {
        binding.retryButton.setOnClickListener {
            store.retry()
        }
    }
}
