/*
 * Carries the data for a successful payment result screen as a hand-written Parcelable tree, so it
 * can be passed between Android components. The top-level class writes its own scalar fields and
 * asks each nested type to write itself into the same parcel, with no per-object length or class
 * name. Reading rebuilds the tree by calling the nested creators directly, in exactly the order
 * the values were written. Nullable nested objects and nullable Booleans are framed by a 0/1
 * presence int. Enums travel as their name strings and are rebuilt with valueOf. FinancialAmount,
 * OrderId and Metadata go through writeParcelable/readParcelable, which record a null marker
 * themselves.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.inapps.base.api.Metadata
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.core.finances.FinancialAmount
import java.util.Date
import currency.CurrencyCode
import split.PaymentStatus
import card.CardNetwork

/**
 * Being a data class, equality, hashCode and copy cover all thirteen constructor fields. metadata
 * has no default value, so every caller must pass it, even when it is null.
 */
data class PaymentResultSuccessData(
    val orderId: OrderId,
    val currencyCode: CurrencyCode,
    val merchantName: String,
    val cart: Cart,
    val isPrepayment: Boolean,
    val cashback: Cashback? = null,
    val splitDiscount: FinancialAmount? = null,
    val bririRex: BririRex? = null,
    val isToggleEnable: Boolean? = null,
    val userCard: UserCard? = null,
    val userSbpToken: UserSbpToken? = null,
    val metaInfo: MetaInfo,
    val metadata: Metadata?,
) : Parcelable {

    /**
     * An empty discounts list and a null one are kept apart in the parcel and survive a round trip
     * as they were.
     */
    data class Cart(
        val items: List<CartItem>,
        val discounts: List<FinancialAmount>?,
        val total: FinancialAmount,
    ) : Parcelable {
        /**
         * Naming the companion CREATOR gives the class a static field of that name holding this
         * object, which is where the Android Parcelable machinery looks for the creator.
         */
        companion object CREATOR : Parcelable.Creator<Cart> {
            override fun createFromParcel(parcel: Parcel): Cart {
                // The item count written first tells the loop how many CartItem bodies follow. The
                // items are read by calling the CartItem creator directly, because writeToParcel
                // stores their fields inline without the class name that readParcelable would
                // expect.
                val itemsSize = parcel.readInt()
                val items = ArrayList<CartItem>(itemsSize)
                repeat(itemsSize) {
                    items.add(CartItem.CREATOR.createFromParcel(parcel))
                }

                // The presence int comes first. For example, an empty list is written as 1 then 0,
                // and is read back as an empty list. A null list is a single 0 with no size after
                // it.
                val discounts = if (parcel.readInt() == 0) {
                    null
                } else {
                    val discountsSize = parcel.readInt()
                    val discounts = ArrayList<FinancialAmount>(discountsSize)
                    repeat(discountsSize) {
                        // readParcelable returns null only where a null marker was written.
                        // Elements of a non-null List<FinancialAmount> never write one, so the !!
                        // holds for data this class wrote itself.
                        discounts.add(parcel.readParcelable(Cart::class.java.classLoader)!!)
                    }
                    discounts
                }

                // Kotlin evaluates arguments in the order they appear at the call, even when they
                // are named. total is therefore read after the discounts block, matching its
                // position last in writeToParcel.
                return Cart(
                    items = items,
                    discounts = discounts,
                    total = parcel.readParcelable(Cart::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Cart?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means none of these objects carries file descriptors. Every class in this tree
         * returns the same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(items.size)
            // Each item is written inline, with no class name, to match the direct CartItem
            // creator call in createFromParcel.
            items.forEach {
                it.writeToParcel(parcel, flags)
            }

            if (discounts == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(discounts.size)
                discounts.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }

            // total is written last, so any new Cart field has to go after it on both sides, or in
            // the same spot on both sides.
            parcel.writeParcelable(total, flags)
        }
    }

    /**
     * title and total may be null. productId and count are required, and count is kept as a
     * String, not a number.
     */
    data class CartItem(
        val title: String?,
        val productId: String,
        val total: FinancialAmount?,
        val count: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<CartItem> {
            /**
             * The four reads run in argument order: title, productId, total, count. The !! on
             * productId and count holds only because writeToParcel never writes null for those
             * non-null fields.
             */
            override fun createFromParcel(parcel: Parcel) = CartItem(
                title = parcel.readString(),
                productId = parcel.readString()!!,
                total = parcel.readParcelable(CartItem::class.java.classLoader),
                count = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<CartItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(productId)
            parcel.writeParcelable(total, flags)
            parcel.writeString(count)
        }
    }

    /**
     * amount is a nullable string, which writeString encodes without a separate flag. isPlusUser
     * is always present and written inline right after it.
     */
    data class Cashback(
        val amount: String?,
        val isPlusUser: PlusUserSubscribeInfo,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Cashback> {
            override fun createFromParcel(parcel: Parcel) = Cashback(
                amount = parcel.readString(),
                isPlusUser = PlusUserSubscribeInfo.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<Cashback?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(amount)
            isPlusUser.writeToParcel(parcel, flags)
        }
    }

    data class PlusUserSubscribeInfo(
        val hasPlus: Boolean?,
        val trialAccepted: Boolean?,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<PlusUserSubscribeInfo> {
            /**
             * Each Boolean? takes two ints: a presence flag, then the value if present. For
             * example, hasPlus = false and trialAccepted = null is written as 1, 0, 0. Reading 1
             * pulls the next 0 and gives false, then the last 0 gives null.
             */
            override fun createFromParcel(parcel: Parcel) = PlusUserSubscribeInfo(
                hasPlus = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                trialAccepted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<PlusUserSubscribeInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (hasPlus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (hasPlus) 1 else 0)
            }
            if (trialAccepted == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (trialAccepted) 1 else 0)
            }
        }
    }

    /**
     * Holds two amounts, a list of payments, a required first-payment flag, a term in months and
     * an optional colour int for each PaymentStatus.
     */
    data class BririRex(
        val constructorId: String,
        val fee: FinancialAmount,
        val loan: FinancialAmount,
        val payments: List<Payment>,
        val isFirstPayRequired: Boolean,
        val termInMonths: Int,
        val colorMap: Map<PaymentStatus, Int>?,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<BririRex> {
            override fun createFromParcel(parcel: Parcel): BririRex {
                val constructorId: String = parcel.readString()!!
                val fee: FinancialAmount = parcel.readParcelable(BririRex::class.java.classLoader)!!
                val loan: FinancialAmount = parcel.readParcelable(BririRex::class.java.classLoader)!!
                // Payments are stored as a count followed by bodies written inline by
                // Payment.writeToParcel. A count of zero reads back as an empty list.
                val paymentsSize = parcel.readInt()
                val payments = ArrayList<Payment>(paymentsSize)
                repeat(paymentsSize) {
                    payments.add(Payment.CREATOR.createFromParcel(parcel))
                }
                // Non-null Booleans take a single int, where any nonzero value reads as true.
                val isFirstPayRequired = parcel.readInt() != 0

                val termInMonths = parcel.readInt()
                val colorMap = if (parcel.readInt() == 0) {
                    null
                } else {
                    val colorMapSize = parcel.readInt()
                    // LinkedHashMap rebuilds the entries in the order they were written. The
                    // result iterates in the same order as the source map's forEach did.
                    val colorMap = LinkedHashMap<PaymentStatus, Int>(colorMapSize)

                    repeat(colorMapSize) {
                        // Keys are stored as enum names. If a stored name is not a constant of
                        // PaymentStatus in the reading process, valueOf throws
                        // IllegalArgumentException and the whole unparcel fails.
                        val key = PaymentStatus.valueOf(parcel.readString()!!)
                        val value = parcel.readInt()
                        colorMap[key] = value
                    }
                    colorMap
                }

                return BririRex(
                    constructorId = constructorId,
                    fee = fee,
                    loan = loan,
                    payments = payments,
                    isFirstPayRequired = isFirstPayRequired,
                    termInMonths = termInMonths,
                    colorMap = colorMap,
                )
            }

            override fun newArray(size: Int): Array<BririRex?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is constructorId, fee, loan, payments, isFirstPayRequired,
         * termInMonths, then colorMap. It is the exact order read in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(constructorId)
            parcel.writeParcelable(fee, flags)
            parcel.writeParcelable(loan, flags)
            parcel.writeInt(payments.size)
            payments.forEach {
                it.writeToParcel(parcel, flags)
            }

            parcel.writeInt(if (isFirstPayRequired) 1 else 0)
            parcel.writeInt(termInMonths)
            if (colorMap == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(colorMap.size)
                // Each entry becomes a key name followed by an int colour, and the reader consumes
                // them in pairs.
                colorMap.forEach {
                    parcel.writeString(it.key.name)
                    parcel.writeInt(it.value)
                }
            }
        }
    }

    /**
     * status travels as a name string, amount as a Parcelable, and datetime through Java
     * serialization.
     */
    data class Payment(
        val status: PaymentStatus,
        val amount: FinancialAmount,
        val datetime: Date,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Payment> {
            /**
             * readSerializable builds a new Date from the serialized bytes. The as Date cast fails
             * if the slot holds some other object, and it also fails on null, because the type is
             * not nullable.
             */
            override fun createFromParcel(parcel: Parcel): Payment {
                return Payment(
                    status = PaymentStatus.valueOf(parcel.readString()!!),
                    amount = parcel.readParcelable(Payment::class.java.classLoader)!!,
                    datetime = parcel.readSerializable() as Date,
                )
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status.name)
            parcel.writeParcelable(amount, flags)
            parcel.writeSerializable(datetime)
        }
    }

    /**
     * bankLogo is optional and framed by a presence int. bankData has no flag because it is never
     * null; it defaults to a BankData with every Boolean false.
     */
    data class UserCard(
        val cardNetwork: CardNetwork,
        val last4Digits: String,
        val bankLogo: BankLogo? = null,
        val bankData: BankData = BankData(),
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserCard> {
            override fun createFromParcel(parcel: Parcel) = UserCard(
                cardNetwork = CardNetwork.valueOf(parcel.readString()!!),
                last4Digits = parcel.readString()!!,
                bankLogo = if (parcel.readInt() == 0) null else BankLogo.CREATOR.createFromParcel(parcel),
                bankData = BankData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<UserCard?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cardNetwork.name)
            parcel.writeString(last4Digits)
            if (bankLogo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                bankLogo.writeToParcel(parcel, flags)
            }
            // bankData is always written last, as five ints.
            bankData.writeToParcel(parcel, flags)
        }
    }

    /**
     * bankName is required and written inline first. The optional logo follows, behind its
     * presence int.
     */
    data class UserSbpToken(
        val bankName: SbpBankName,
        val bankLogo: BankLogo? = null,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UserSbpToken> {
            override fun createFromParcel(parcel: Parcel) = UserSbpToken(
                bankName = SbpBankName.CREATOR.createFromParcel(parcel),
                bankLogo = if (parcel.readInt() == 0) null else BankLogo.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<UserSbpToken?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            bankName.writeToParcel(parcel, flags)
            if (bankLogo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                bankLogo.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Both logo strings may be null. writeString and readString encode null themselves, so no
     * presence flag is needed.
     */
    data class BankLogo(
        val shortLogo: String?,
        val circleLogo: String?,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<BankLogo> {
            override fun createFromParcel(parcel: Parcel) = BankLogo(
                shortLogo = parcel.readString(),
                circleLogo = parcel.readString(),
            )

            override fun newArray(size: Int): Array<BankLogo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shortLogo)
            parcel.writeString(circleLogo)
        }
    }

    /**
     * The five flags are written as five ints in declaration order. All five have the same type,
     * so a mismatch in order between reader and writer would swap values silently instead of
     * failing.
     */
    data class BankData(
        val isYaBank: Boolean = false,
        val isSplit: Boolean = false,
        val isPlus: Boolean = false,
        val isOwner: Boolean = false,
        val isPro: Boolean = false,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<BankData> {
            override fun createFromParcel(parcel: Parcel) = BankData(
                isYaBank = parcel.readInt() != 0,
                isSplit = parcel.readInt() != 0,
                isPlus = parcel.readInt() != 0,
                isOwner = parcel.readInt() != 0,
                isPro = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<BankData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isYaBank) 1 else 0)
            parcel.writeInt(if (isSplit) 1 else 0)
            parcel.writeInt(if (isPlus) 1 else 0)
            parcel.writeInt(if (isOwner) 1 else 0)
            parcel.writeInt(if (isPro) 1 else 0)
        }
    }

    /**
     * Both names are required strings. Swapping their order on one side would exchange en and ru
     * silently, with no error.
     */
    data class SbpBankName(
        val en: String,
        val ru: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<SbpBankName> {
            override fun createFromParcel(parcel: Parcel) = SbpBankName(
                en = parcel.readString()!!,
                ru = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<SbpBankName?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(en)
            parcel.writeString(ru)
        }
    }

    /**
     * Both flags default to false and are written as two ints, with isTransactionStateSuccess
     * first.
     */
    data class MetaInfo(
        val isTransactionStateSuccess: Boolean = false,
        val isPaymentFinished: Boolean = false,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MetaInfo> {
            override fun createFromParcel(parcel: Parcel) = MetaInfo(
                isTransactionStateSuccess = parcel.readInt() != 0,
                isPaymentFinished = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<MetaInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isTransactionStateSuccess) 1 else 0)
            parcel.writeInt(if (isPaymentFinished) 1 else 0)
        }
    }

    /**
     * The top-level creator. It reads fields strictly in the sequence documented on writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<PaymentResultSuccessData> {
        override fun createFromParcel(parcel: Parcel) = PaymentResultSuccessData(
            orderId = parcel.readParcelable<OrderId>(PaymentResultSuccessData::class.java.classLoader)!!,
            currencyCode = CurrencyCode.valueOf(parcel.readString()!!),
            merchantName = parcel.readString()!!,
            cart = Cart.CREATOR.createFromParcel(parcel),
            isPrepayment = parcel.readInt() != 0,
            cashback = if (parcel.readInt() == 0) null else Cashback.CREATOR.createFromParcel(parcel),
            splitDiscount = parcel.readParcelable(PaymentResultSuccessData::class.java.classLoader),
            bririRex = if (parcel.readInt() == 0) null else BririRex.CREATOR.createFromParcel(parcel),
            isToggleEnable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            userCard = if (parcel.readInt() == 0) null else UserCard.CREATOR.createFromParcel(parcel),
            userSbpToken = if (parcel.readInt() == 0) null else UserSbpToken.CREATOR.createFromParcel(parcel),
            metaInfo = MetaInfo.CREATOR.createFromParcel(parcel),
            metadata = parcel.readParcelable(PaymentResultSuccessData::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<PaymentResultSuccessData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written by position, with no names or tags, so this order must match
     * createFromParcel exactly: orderId, currencyCode, merchantName, cart, isPrepayment, cashback,
     * splitDiscount, bririRex, isToggleEnable, userCard, userSbpToken, metaInfo, metadata.
     * Changing one side alone shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(orderId, flags)
        parcel.writeString(currencyCode.name)
        parcel.writeString(merchantName)
        cart.writeToParcel(parcel, flags)
        parcel.writeInt(if (isPrepayment) 1 else 0)
        // A null cashback costs a single 0 int. Otherwise a 1 is written, followed by the amount
        // string and the inline PlusUserSubscribeInfo.
        if (cashback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cashback.writeToParcel(parcel, flags)
        }
        // No explicit flag is written here, since writeParcelable records null itself and
        // readParcelable returns it as null.
        parcel.writeParcelable(splitDiscount, flags)
        if (bririRex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bririRex.writeToParcel(parcel, flags)
        }
        // Three states are written: null as 0, false as 1 then 0, true as 1 then 1.
        if (isToggleEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isToggleEnable) 1 else 0)
        }
        if (userCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userCard.writeToParcel(parcel, flags)
        }
        if (userSbpToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userSbpToken.writeToParcel(parcel, flags)
        }
        // metaInfo is written unconditionally before metadata, matching the read order.
        metaInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(metadata, flags)
    }
}
