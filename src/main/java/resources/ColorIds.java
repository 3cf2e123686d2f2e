/*
 * Exposes the active and default contact colors from the core module's R class.
 */
package resources;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for contact rows.
 */
public final class ColorIds
{
    public static final int contactActive = R.color.ypay_contact_active;
    public static final int contactDefault = R.color.ypay_contact_default;
}
