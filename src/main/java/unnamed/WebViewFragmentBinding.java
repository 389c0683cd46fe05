/*
 * Data binding holder for a fragment layout holding a WebViewEx and its root ConstraintLayout,
 * with no bindable variables. Factories without a component fetch one by reflective call and
 * delegate to the deprecated overloads. Those overloads compare a decoded integer with a fixed id
 * to choose the layout passed to ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.widget.WebViewEx;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
    public final WebViewEx webView;
    public final ConstraintLayout rootLayout;

    /**
     * Both view references are final and are set once, after ViewDataBinding has received the root
     * and component.
     */
    public WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, WebViewEx webView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.rootLayout = rootLayout;
    }

    public static WebViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        try {
            // The array length is 0 if the decoded number is at most 1, else 1. Failures are
            // rethrown unchanged.
            return inflate(inflater, root, attachToRoot, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(1649161581, -90373550, new byte[]{62}, 935851961, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static WebViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A decoded value at most 2131558592 gives webview_fragment, and a larger value gives
        // worm_dot_layout.
        return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(-1525858423, new byte[]{}, -1381373714, false)) <= 2131558592 ? R.layout.webview_fragment : R.layout.worm_dot_layout, root, attachToRoot, component);
    }

    public static WebViewFragmentBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(1649161581, -90373550, new byte[]{62}, 935851961, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static WebViewFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Here a value above 2131558590 gives webview_fragment, and anything else gives a layout
        // from the com.ebay.kr.mage resources. The parent is null, and attachToRoot follows the
        // array-length test.
        return ViewDataBinding.<WebViewFragmentBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(-1525858423, new byte[]{}, -1381373714, false)) > 2131558590 ? R.layout.webview_fragment : com.ebay.kr.mage.R.layout.text_view_without_line_height, null, Integer.parseInt(StringDecoder.decode(1649161581, -90373550, new byte[]{62}, 935851961, false)) > 1, component);
    }

    public static WebViewFragmentBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.bindingComponentGetter, new Object[Integer.parseInt(StringDecoder.decode(1649161581, -90373550, new byte[]{62}, 935851961, false)) <= 1 ? 0 : 1]));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Deprecated
    public static WebViewFragmentBinding bind(View view, Object component) {
        // This uses the same test and layouts as the two-argument inflate.
        return (WebViewFragmentBinding) bind(component, view, Integer.parseInt(StringDecoder.decode(-1525858423, new byte[]{}, -1381373714, false)) > 2131558590 ? R.layout.webview_fragment : com.ebay.kr.mage.R.layout.text_view_without_line_height);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught throwable propagates as is.
        throw (T) thrown;
    }
}
