/*
 * Gathers thirteen layout ids from app.res.R into static fields, so callers reach each screen or
 * widget layout through this one class.
 */
package app.res;

// Imported by name so that build/prepare.sh has aapt generate app.res.R.
import app.res.R;

/**
 * Layout resource ids.
 */
public final class ResourceIds
{
    public static final int bottomSheetNav = R.layout.ypay_fragment_bottom_sheet_nav;
    /**
     * collapsedLayout and expandedLayout are the two card input layouts. emptyLayout and
     * filledLayout are the two contact edit text layouts.
     */
    public static final int collapsedLayout = R.layout.ypay_card_input_collapsed;
    public static final int emptyLayout = R.layout.ypay_contact_edit_text_empty;
    public static final int errorFragment = R.layout.error_fragment;
    public static final int expandedLayout = R.layout.ypay_card_input_expanded;
    public static final int filledLayout = R.layout.ypay_contact_edit_text_filled;
    public static final int fragmentBackendError = R.layout.fragment_backend_error;
    /**
     * Despite the generic name, this field holds the ypay_fragment_confirm3ds id.
     */
    public static final int layout = R.layout.ypay_fragment_confirm3ds;
    public static final int shimmerPlaceholderLayout = R.layout.shimmer_placeholder;
    public static final int splashLayout = R.layout.ypay_fragment_splash;
    public static final int textInputFormLayout = R.layout.text_input_form;
    public static final int textInputLayout = R.layout.text_input;
    public static final int viewSnackbar = R.layout.ypay_view_snackbar;
}
