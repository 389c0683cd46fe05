/*
 * Abstract data binding for a payment info layout: two text views, two divider views and a
 * bindable ItemActionListener view model, whose setter a subclass implements. The static inflate
 * and bind methods pick the layout resource at runtime by comparing a decoded number against fixed
 * thresholds. The overloads without a component first fetch a default binding component through
 * LangInvoker, then delegate to the overloads that take one. Failures in that lookup are rethrown
 * unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;

/**
 * Data binding for the offline payment and payment result fragment layouts.
 */
public abstract class PaymentInfoBinding extends ViewDataBinding {
    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    public final View topDivider;

    public final View bottomDivider;

    /**
     * Read by getViewModel; the field is written by the subclass's setViewModel.
     */
    @Bindable
    public ItemActionListener viewModel;

    public PaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatTextView labelText, AppCompatTextView valueText,
                              View topDivider, View bottomDivider) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * The default component is obtained through LangInvoker with a null target and an argument
     * array of length 0 or 1, then passed to the component-taking overload.
     */
    public static PaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        try {
            return inflate(inflater, root, attachToRoot, (DataBindingComponent) LangInvoker.invoke(null, LangInvoker.DEFAULT_COMPONENT,
                    new Object[Integer.parseInt(StringDecoder.decode(-1032042473, new byte[]{-110}, 1989573476, false)) <= 1
                    ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // The layout id is chosen at runtime
    @Deprecated
    public static PaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A decoded number of 2131558466 or less selects fragment_offline_pay_info; anything
        // larger selects fragment_payment_result.
        return (PaymentInfoBinding) ViewDataBinding.inflateInternal(inflater,
                Integer.parseInt(StringDecoder.decode(1452736097, 1864879533, -301729745, -258536998, new byte[]{}, false)) <= 2131558466
                        ? R.layout.fragment_offline_pay_info
                        : R.layout.fragment_payment_result,
                root, attachToRoot, component);
    }

    public static PaymentInfoBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) LangInvoker.invoke(null, LangInvoker.DEFAULT_COMPONENT,
                    new Object[Integer.parseInt(StringDecoder.decode(-1032042473, new byte[]{-110}, 1989573476, false)) <= 1
                    ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Deprecated
    public static PaymentInfoBinding inflate(LayoutInflater inflater, Object component) {
        // Uses a different threshold and fallback from the root-taking overload. Above 2131558464
        // it selects fragment_offline_pay_info, otherwise fragment_offline_barcode. It always
        // inflates with a null parent, and the attach flag is true only when its decoded number
        // exceeds 1.
        return (PaymentInfoBinding) ViewDataBinding.inflateInternal(inflater,
                Integer.parseInt(StringDecoder.decode(1452736097, 1864879533, -301729745, -258536998, new byte[]{}, false)) > 2131558464
                        ? R.layout.fragment_offline_pay_info
                        : R.layout.fragment_offline_barcode,
                null, Integer.parseInt(StringDecoder.decode(-1032042473, new byte[]{-110}, 1989573476, false)) > 1, component);
    }

    public static PaymentInfoBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) LangInvoker.invoke(null, LangInvoker.DEFAULT_COMPONENT,
                    new Object[Integer.parseInt(StringDecoder.decode(-1032042473, new byte[]{-110}, 1989573476, false)) <= 1
                    ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Deprecated
    public static PaymentInfoBinding bind(View view, Object _bindingComponent) {
        // Applies the same threshold and layout pair as the root-taking inflate overload, so bind
        // expects the layout that overload would choose.
        return (PaymentInfoBinding) ViewDataBinding.bind(_bindingComponent, view,
                Integer.parseInt(StringDecoder.decode(1452736097, 1864879533, -301729745, -258536998, new byte[]{}, false)) <= 2131558466
                        ? R.layout.fragment_offline_pay_info : R.layout.fragment_payment_result);
    }

    public abstract void setViewModel(ItemActionListener viewModel);

    public ItemActionListener getViewModel() {
        return viewModel;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the original Throwable, checked or
     * not, propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
