/*
 * Data binding holder for an offline-payment screen that exposes one FrameLayout and a bindable
 * viewModel of type Callback. The factories that take no component obtain one reflectively and
 * delegate to the deprecated overloads. Those overloads pick between activity_smilepay_offline and
 * activity_smilepay_offline_barcode_bigger by comparing a decoded integer with 2131558435.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;

public abstract class SmilePayOfflineBinding extends ViewDataBinding {
    
    public final FrameLayout frameLayout;

    /**
     * The viewModel field changes only through the abstract setViewModel, whose subclass
     * implementation controls what the binding does with it.
     */
    @Bindable
    public Callback viewModel;

    public SmilePayOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public abstract void setViewModel(Callback _viewModel);

    public Callback getViewModel() {
        return viewModel;
    }

    public static SmilePayOfflineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        try {
            // The argument array for the reflective getter has length 0 when the decoded number is
            // at most 1, and length 1 otherwise. Any throwable is rethrown unchanged.
            return inflate(inflater, root, attachToRoot, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(1996643131, new byte[]{23}, -25745673, -713466550, -79853714, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static SmilePayOfflineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A decoded value at most 2131558435 gives activity_smilepay_offline, and a larger value
        // gives the barcode_bigger layout. Non-numeric text makes parseInt throw here.
        return ViewDataBinding.<SmilePayOfflineBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(new byte[]{}, 1243602472, 1929500982, 1564736723, false)) <= 2131558435 ? R.layout.activity_smilepay_offline : R.layout.activity_smilepay_offline_barcode_bigger, root, attachToRoot, component);
    }

    public static SmilePayOfflineBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(1996643131, new byte[]{23}, -25745673, -713466550, -79853714, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static SmilePayOfflineBinding inflate(LayoutInflater inflater, Object component) {
        // The parent is null, and attachToRoot is true only when the decoded number used for the
        // array length exceeds 1.
        return ViewDataBinding.<SmilePayOfflineBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(new byte[]{}, 1243602472, 1929500982, 1564736723, false)) <= 2131558435 ? R.layout.activity_smilepay_offline : R.layout.activity_smilepay_offline_barcode_bigger, null, Integer.parseInt(StringDecoder.decode(1996643131, new byte[]{23}, -25745673, -713466550, -79853714, false)) > 1, component);
    }

    public static SmilePayOfflineBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(1996643131, new byte[]{23}, -25745673, -713466550, -79853714, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static SmilePayOfflineBinding bind(View view, Object component) {
        // This uses the same layout test as both inflate overloads, so bind and inflate resolve to
        // the same resource id.
        return (SmilePayOfflineBinding) bind(component, view, Integer.parseInt(StringDecoder.decode(new byte[]{}, 1243602472, 1929500982, 1564736723, false)) <= 2131558435 ? R.layout.activity_smilepay_offline : R.layout.activity_smilepay_offline_barcode_bigger);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
