/*
 * Copies nine view ids from the core module's R class under the same names; each constant equals
 * the R id it names, so findViewById with either finds the same view.
 */
package res;

import com.yandex.pay.inapps.core.R;

/**
 * Resource id constants for view ids in layout.
 */
public final class ViewIds
{
    public static final int backButton = R.id.backButton;
    public static final int cardLayout = R.id.cardLayout;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int mainButton = R.id.mainButton;
    public static final int mainButtonLayout = R.id.mainButtonLayout;
    public static final int primaryText = R.id.primaryText;
    public static final int secondaryText = R.id.secondaryText;
    public static final int title = R.id.title;
}
