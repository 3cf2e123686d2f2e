/*
 * Adapter for a mixed list of items: adapterdelegates4 hands each item to the first of the six
 * registered delegates that accepts it.
 */
package app.cashback

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

internal class CashbackItemList : ListDelegationAdapter<List<Any>>(
    createLimitDelegate(),
    createHeadingDelegate(),
    createEntryDelegate(),
    createPaymentDelegate(),
    createConditionDelegate(),
    createEmptyDelegate()
)
