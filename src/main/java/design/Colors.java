/*
 * Holds the switch thumb color and the track colors for checked, unchecked and disabled states as
 * int resource ids.
 */
package design;

import com.yandex.pay.inapps.core.R;

/**
 * Color resource ids for the switch.
 */
public final class Colors
{
    public static final int switchThumb = R.color.ypay_switch_thumb;
    public static final int switchTrackChecked = R.color.ypay_switch_track_checked;
    public static final int switchTrackDisabled = R.color.ypay_switch_track_disabled;
    public static final int switchTrackUnchecked = R.color.ypay_switch_track_unchecked;
}
