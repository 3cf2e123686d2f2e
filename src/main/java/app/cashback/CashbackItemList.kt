package app.cashback

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Six delegates are passed in this order: limit, heading, entry, payment, condition, empty.
 */
internal class CashbackItemList : ListDelegationAdapter<List<Any>>(
    AdapterDelegates.createLimitDelegate(),
    AdapterDelegates.createHeadingDelegate(),
    AdapterDelegates.createEntryDelegate(),
    AdapterDelegates.createPaymentDelegate(),
    AdapterDelegates.createConditionDelegate(),
    AdapterDelegates.createEmptyDelegate()
)
