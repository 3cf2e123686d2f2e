/*
 * Reuses the Material bottom sheet dialog's window animation style under one name.
 */
package styles;

import com.yandex.pay.inapps.core.R;

/**
 * Window animation style ids.
 */
public final class WindowAnimations
{
    public static final int bottomSheet = R.style.Animation_Design_BottomSheetDialog;
}
