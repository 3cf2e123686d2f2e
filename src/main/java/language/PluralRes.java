/*
 * Short names for the core plurals ids of item and product counts, Plus points and the retry
 * cooldown.
 */
package language;

import com.yandex.pay.inapps.core.R;

/**
 * Plurals resource ids.
 */
public final class PluralRes
{
    public static final int itemsCount = R.plurals.ypay_items_count;
    public static final int PLUS_POINTS = R.plurals.ypay_plus_points;
    /**
     * Same id as PLUS_POINTS.
     */
    public static final int plusPoints = R.plurals.ypay_plus_points;
    public static final int PRODUCTS = R.plurals.ypay_products;
    public static final int ypay_retry_cooldown_plurals = R.plurals.ypay_retry_cooldown_plurals;
}
