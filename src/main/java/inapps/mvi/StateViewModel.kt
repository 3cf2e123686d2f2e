/*
 * Abstract base view model whose state is RequiredFields, passing the given initial value to
 * StateHolder.
 */
package inapps.mvi

import checkout.model.RequiredFields
import state2.StateHolder

abstract class StateViewModel(initialState: RequiredFields) : StateHolder<RequiredFields>(initialState)
