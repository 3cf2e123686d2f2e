package com.yandex.pay.inapps.core.mvi.viewmodel

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * DialogFragment can have two LifecycleOwner :
 * 1. If view not provided - using base Fragment LifecycleOwner with owner longer
 * life than view lifecycle.
 * 2. If view provided - clean up binding after view destroyed
 */
private fun lifecycleOwnerSupplierFor(fragment: Fragment): () -> LifecycleOwner {
    // The view is checked once, when the delegate is created. A dialog delegate made before its
    // view exists keeps the fragment as owner for good.
    return if (fragment is DialogFragment) {
        if (fragment.view == null) {
            { fragment }
        } else {
            { fragment.viewLifecycleOwner }
        }
    } else {
        { fragment.viewLifecycleOwner }
    }
}

/**
 * The binding is built from requireView() on first access, which throws if the fragment has no
 * view at that moment.
 */
fun <TViewBinding : ViewBinding> Fragment.viewBindingDelegateFor(
    viewBindingProducer: (View) -> TViewBinding,
): ReadOnlyProperty<Fragment, TViewBinding> {
    return ViewBindingDelegate(
        lifecycleOwnerSupplierFor(this),
        { viewBindingProducer(requireView()) },
    )
}
