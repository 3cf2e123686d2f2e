/*
 * PaymentMethodsStore subclass that always starts from State.Initial as its initial value.
 */
package inapps.settings

import app.paymentcards.PaymentMethodsStore

class DefaultActionStore : PaymentMethodsStore(State.Initial)
