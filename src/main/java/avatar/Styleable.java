/*
 * Re-exports that view's styleable attribute array and its background attribute. backgroundAttr is
 * an index into styleableAttrs, used to read the value from the TypedArray obtained with it.
 */
package avatar;

import com.yandex.pay.inapps.core.R;

/**
 * Styleable attributes of PaymentMethodSelectableView.
 */
public final class Styleable
{
    public static final int backgroundAttr = R.styleable.PaymentMethodSelectableView_ypay_background;
    public static final int[] styleableAttrs = R.styleable.PaymentMethodSelectableView;
}
