/*
 * Names the core bottom sheet container view id for this package.
 */
package navigation;

import com.yandex.pay.inapps.core.R;

/**
 * View ids for navigation.
 */
public final class NavigationIds
{
    public static final int bottomSheetContainer = R.id.bottomSheetContainer;
}
