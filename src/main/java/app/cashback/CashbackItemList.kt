package app.cashback

import r4.e

/**
 * Six delegates are passed in this order: limit, heading, entry, payment, condition, empty.
 */
internal class CashbackItemList : e<List<Any>>(
    AdapterDelegates.createLimitDelegate(),
    AdapterDelegates.createHeadingDelegate(),
    AdapterDelegates.createEntryDelegate(),
    AdapterDelegates.createPaymentDelegate(),
    AdapterDelegates.createConditionDelegate(),
    AdapterDelegates.createEmptyDelegate()
)
