/*
 * Each Factory.create yields a component, whose viewModelCreator gives the bank choice screen a
 * factory for its view model.
 */
package app.banks.di

import app.banks.BankSelectionViewModel

/**
 * The bank choice's component, kept while the payment graph is on the back stack; the screen takes
 * its view-model creator from it.
 */
internal interface BankSelectionComponent {

    fun viewModelCreator(): BankSelectionViewModel.Factory

    fun interface Factory {
        fun create(): BankSelectionComponent
    }
}
