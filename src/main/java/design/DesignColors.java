/*
 * Holds color resource ids for field text in its plain, error and success states, for retry text
 * during cooldown, and for the skeleton placeholder in a normal and a light shade.
 */
package design;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for the code challenge.
 */
public final class DesignColors
{
    public static final int ypay_field_text_color = R.color.ypay_field_text_color;
    public static final int ypay_field_text_color_error = R.color.ypay_field_text_color_error;
    public static final int ypay_field_text_color_success = R.color.ypay_field_text_color_success;
    public static final int ypay_retry_text_color_cooldown = R.color.ypay_retry_text_color_cooldown;
    public static final int ypay_skeleton_color = R.color.ypay_skeleton_color;
    public static final int ypay_skeleton_color_light = R.color.ypay_skeleton_color_light;
}
