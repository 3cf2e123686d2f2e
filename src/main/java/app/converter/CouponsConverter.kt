/*
 * Maps a nullable list of coupon DTOs to coupons, copying value, status and description.
 */
package app.converter

import checkout.model.Coupon
import models2.CouponDto

public class CouponsConverter {

    public fun convert(from: List<CouponDto>?): List<Coupon>? {
        // A null list stays null rather than becoming empty.
        if (from == null) return null

        return from.map {
            Coupon(
                value = it.value,
                status = it.status,
                description = it.description
            )
        }
    }
}
