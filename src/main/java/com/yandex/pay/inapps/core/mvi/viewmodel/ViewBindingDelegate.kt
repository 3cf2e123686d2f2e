/*
 * Creates a view binding on the first property read and drops it when the supplied lifecycle owner
 * is destroyed, so the next read builds a fresh one. Reads and clearing must run on the main
 * thread, which is checked each time. getValue registers the destroy observer and then calls the
 * binding supplier. The observer removes itself and clears the cached binding after the destroy
 * callback returns.
 */
package com.yandex.pay.inapps.core.mvi.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Additional implementations for automatically destroy binding after view destroyed.
 * Delegate possible to use only for platform view with lifecycle
 */
internal class ViewBindingDelegate<T : Any, TViewBinding : ViewBinding>(
    private val lifecycleSupplier: () -> LifecycleOwner,
    private val viewBindingSupplier: () -> TViewBinding,
) : ReadOnlyProperty<T, TViewBinding> {

    /**
     * Null before the first read and after each destroy.
     */
    private var binding: TViewBinding? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Clear on the next main loop pass, or right away if posting fails
            if (!handler.post { clearBinding() }) {
                clearBinding()
            }
        }
    }

    private fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Trying attempt access to binding in background thread "
        }
    }

    private fun clearBinding() {
        checkMainThread()
        this.binding = null
    }

    override fun getValue(thisRef: T, property: KProperty<*>): TViewBinding {
        checkMainThread()

        val binding = this.binding
        if (binding != null) {
            return binding
        } else {
            val lifecycle = lifecycleSupplier().lifecycle
            // Only DESTROYED ranks below INITIALIZED, so this rejects reads once the owner is
            // destroyed.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("Binding is unavailable, view already destroyed.")
            }
            lifecycle.addObserver(lifecycleObserver)
            // Cached so that later reads return the same instance until the next destroy.
            return viewBindingSupplier().also { this.binding = it }
        }
    }
}
