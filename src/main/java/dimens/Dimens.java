/*
 * Collects the dimension ids that size the switch (container, track, thumb, paddings, thumb
 * elevation) and the tooltip (padding, pointer, radius) under short names; each one is the core
 * resource id itself, read when the class is first loaded.
 */
package dimens;

import com.yandex.pay.inapps.core.R;

/**
 * Dimension resource ids for the switch and the tooltip.
 */
public final class Dimens
{
    public static final int switchContainerHeight = R.dimen.ypay_switch_container_height;
    public static final int switchContainerWidth = R.dimen.ypay_switch_container_width;
    public static final int switchHorizontalPadding = R.dimen.ypay_switch_horizontal_padding;
    /**
     * Like every field here, this is an id to resolve through resources, not a size in pixels.
     */
    public static final int switchThumbElevation = R.dimen.ypay_switch_thumb_elevation;
    public static final int switchThumbSize = R.dimen.ypay_switch_thumb_size;
    public static final int switchTrackHeight = R.dimen.ypay_switch_track_height;
    public static final int switchTrackWidth = R.dimen.ypay_switch_track_width;
    public static final int switchVerticalPadding = R.dimen.ypay_switch_vertical_padding;
    public static final int tooltipHorizontalPadding = R.dimen.ypay_tooltip_horizontal_padding;
    public static final int tooltipPointerWidth = R.dimen.ypay_tooltip_pointer_width;
    public static final int tooltipRadius = R.dimen.ypay_tooltip_radius;
}
