/*
 * Models cart lines as a closed set of four kinds, each fixing the shared type code and handing
 * its amount and currency to the base. Each subclass writes only its own constructor fields to a
 * Parcel, and its nested creator reads them back in the same order. The base fields, type
 * included, are never written and are rebuilt by the constructor the creator calls. Since CartArgs
 * writes lines with writeParcelable, the class name on the parcel decides which subclass creator
 * runs.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.api.models

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.inapps.core.finances.FinancialAmount

import currency.CurrencyCode

sealed class CartItem(
    val amount: FinancialAmount,
    val currencyCode: CurrencyCode,
    // Kind of cart line: 0 item, 1 coupon, 2 discount, 3 shipping
    val type: Int,
    val quantity: Quantity? = null,
    private val description: String? = null,
) : Parcelable {

    /**
     * Item is the only kind that passes a quantity up, so for every other kind the base quantity
     * stays null.
     */
    class Item(
        val name: String,
        private val itemAmount: FinancialAmount,
        private val itemCurrencyCode: CurrencyCode,
        private val itemQuantity: Quantity,
    ) : CartItem(itemAmount, itemCurrencyCode, 0, itemQuantity) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeParcelable(itemAmount, flags)
            out.writeString(itemCurrencyCode.name)
            // Quantity is written inline with no class name, so the reader must call
            // Quantity.CREATOR at this same position instead of readParcelable.
            itemQuantity.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = ItemCreator()
        }

        class ItemCreator : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item {
                // An Item name is never null, so a null string at this position fails here with a
                // NullPointerException.
                val name = source.readString()!!
                val amount = source.readParcelable<FinancialAmount>(Item::class.java.classLoader)!!
                // valueOf throws IllegalArgumentException if the stored name matches no
                // CurrencyCode constant, for example after an enum entry is renamed.
                val currencyCode = CurrencyCode.valueOf(source.readString()!!)
                val quantity = Quantity.CREATOR.createFromParcel(source)
                return Item(
                    name = name,
                    itemAmount = amount,
                    itemCurrencyCode = currencyCode,
                    itemQuantity = quantity
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Coupon(
        val name: String?,
        private val couponAmount: FinancialAmount,
        private val couponCurrencyCode: CurrencyCode,
    ) : CartItem(couponAmount, couponCurrencyCode, 1) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null and readString returns it as null, so a coupon without a
            // name survives the round trip.
            out.writeString(name)
            out.writeParcelable(couponAmount, flags)
            out.writeString(couponCurrencyCode.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Coupon> = CouponCreator()
        }

        class CouponCreator : Parcelable.Creator<Coupon> {
            override fun createFromParcel(source: Parcel): Coupon {
                val name = source.readString()
                val amount = source.readParcelable<FinancialAmount>(Coupon::class.java.classLoader)!!
                val currencyCode = CurrencyCode.valueOf(source.readString()!!)
                return Coupon(
                    name = name,
                    couponAmount = amount,
                    couponCurrencyCode = currencyCode
                )
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Discount has the same fields and parcel layout as Coupon, so only the type code 2 and the
     * class name from writeParcelable tell them apart.
     */
    class Discount(
        val name: String?,
        private val discountAmount: FinancialAmount,
        private val discountCurrencyCode: CurrencyCode,
    ) : CartItem(discountAmount, discountCurrencyCode, 2) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeParcelable(discountAmount, flags)
            out.writeString(discountCurrencyCode.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Discount> = DiscountCreator()
        }

        class DiscountCreator : Parcelable.Creator<Discount> {
            override fun createFromParcel(source: Parcel): Discount {
                val name = source.readString()
                val amount = source.readParcelable<FinancialAmount>(Discount::class.java.classLoader)!!
                val currencyCode = CurrencyCode.valueOf(source.readString()!!)
                return Discount(
                    name = name,
                    discountAmount = amount,
                    discountCurrencyCode = currencyCode
                )
            }

            override fun newArray(size: Int): Array<Discount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shipping has no name, so its parcel holds only the amount followed by the currency name.
     */
    class Shipping(
        private val shippingAmount: FinancialAmount,
        private val shippingCurrencyCode: CurrencyCode,
    ) : CartItem(shippingAmount, shippingCurrencyCode, 3) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(shippingAmount, flags)
            out.writeString(shippingCurrencyCode.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Shipping> = ShippingCreator()
        }

        class ShippingCreator : Parcelable.Creator<Shipping> {
            override fun createFromParcel(source: Parcel): Shipping {
                val amount = source.readParcelable<FinancialAmount>(Shipping::class.java.classLoader)!!
                val currencyCode = CurrencyCode.valueOf(source.readString()!!)
                return Shipping(
                    shippingAmount = amount,
                    shippingCurrencyCode = currencyCode
                )
            }

            override fun newArray(size: Int): Array<Shipping?> {
                return arrayOfNulls(size)
            }
        }
    }
}
