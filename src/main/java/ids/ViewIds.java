/*
 * Copies the container and coordinator view ids of the core resources under this package.
 */
package ids;

import com.yandex.pay.inapps.core.R;

/**
 * View ids of the Material bottom sheet dialog.
 */
public final class ViewIds
{
    public static final int container = R.id.container;
    public static final int coordinator = R.id.coordinator;
}
