/*
 * Re-exports the split info fragment layout id from app.res.R as a static field.
 */
package app.res;

// Imported by name so that build/prepare.sh has aapt generate app.res.R.
import app.res.R;

/**
 * Layout resource ids.
 */
public final class LayoutIds
{
    public static final int fragmentSplitInfo = R.layout.ypay_fragment_split_info;
}
