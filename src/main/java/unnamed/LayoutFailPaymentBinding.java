/*
 * Data binding holder for a payment-failure screen with two buttons, two icons, a scroll view, a
 * title, a message text and a bindable action listener. The inflate and bind overloads without a
 * component fetch one through ReflectiveCalls and pass it to the deprecated overloads. Those
 * overloads pick a layout resource by comparing a decoded, parsed integer with a fixed id, then
 * delegate to ViewDataBinding. A throwable raised while fetching the component is passed on
 * unchanged through rethrow.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;

public abstract class LayoutFailPaymentBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final ScrollView scrollView;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView messageText;

    /**
     * This field is written only through the abstract setListener, so a concrete subclass decides
     * how the value is stored and how bound views react. getListener just returns it.
     */
    @Bindable
    public PaymentResultActionListener listener;

    /**
     * The view references are final, so they stay fixed for the life of the binding.
     */
    public LayoutFailPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton, ConstraintLayout rootLayout, AppCompatImageView firstIcon, AppCompatImageView secondIcon, ScrollView scrollView, AppCompatTextView tvTitle, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.scrollView = scrollView;
        this.tvTitle = tvTitle;
        this.messageText = messageText;
    }

    public abstract void setListener(PaymentResultActionListener listener);

    public PaymentResultActionListener getListener() {
        return listener;
    }

    public static LayoutFailPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        try {
            // The getter is invoked with a null receiver, as a static method. Its argument array
            // has length 0 when the decoded number is at most 1, and length 1 otherwise.
            return inflate(inflater, root, attachToRoot, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(-401881361, new byte[]{14}, -409424941, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static LayoutFailPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A decoded value above 2131558478 selects layout_fail_payment, and any other value
        // selects layout_complete_payment_with_single_method. Text that is not an integer makes
        // parseInt throw NumberFormatException, which is not caught here.
        return ViewDataBinding.<LayoutFailPaymentBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(-1954733721, -1120075594, new byte[]{}, false)) > 2131558478 ? R.layout.layout_fail_payment : R.layout.layout_complete_payment_with_single_method, root, attachToRoot, component);
    }

    public static LayoutFailPaymentBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(-401881361, new byte[]{14}, -409424941, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static LayoutFailPaymentBinding inflate(LayoutInflater inflater, Object component) {
        // The root is null. attachToRoot is true only when the other decoded number exceeds 1,
        // which is the same test that gives the callers' argument array length 1.
        return ViewDataBinding.<LayoutFailPaymentBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(-1954733721, -1120075594, new byte[]{}, false)) <= 2131558480 ? R.layout.layout_fail_payment : R.layout.layout_zeropay_custom_barcode_scanner, null, Integer.parseInt(StringDecoder.decode(-401881361, new byte[]{14}, -409424941, false)) > 1, component);
    }

    public static LayoutFailPaymentBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(-401881361, new byte[]{14}, -409424941, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static LayoutFailPaymentBinding bind(View view, Object component) {
        // The layout id passed to ViewDataBinding.bind follows the same test as the two-argument
        // inflate.
        return (LayoutFailPaymentBinding) bind(component, view, Integer.parseInt(StringDecoder.decode(-1954733721, -1120075594, new byte[]{}, false)) <= 2131558480 ? R.layout.layout_fail_payment : R.layout.layout_zeropay_custom_barcode_scanner);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
