/*
 * Binds the splash screen layout's button, linear layout, WebView and image view, plus a bindable
 * SplashActivity. The overloads without a component fetch a default DataBindingComponent through
 * MethodDispatcher and forward it to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Those overloads pick the layout
 * resource by comparing a decoded integer with a fixed threshold.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.SplashActivity;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final LinearLayout layout;
    /**
     * setActivity is abstract, so the generated subclass decides how this field is filled, and
     * getActivity only reads it.
     */
    @Bindable public SplashActivity mActivity;
    public final WebView webView;
    public final AppCompatImageView imageView;
    /**
     * The views arrive already found by the caller, and the first three arguments go unchanged to
     * ViewDataBinding.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, LinearLayout layout, WebView webView, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.layout = layout;
        this.webView = webView;
        this.imageView = imageView;
    }
    public abstract void setActivity(SplashActivity activity);
    public SplashActivity getActivity() {
        return mActivity;
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        try {
            // The dispatcher's argument array has length 0 or 1, depending on a decoded number
            // compared with 1. The result is cast to DataBindingComponent before the four-argument
            // inflate gets it.
            return inflate(inflater, root, attachToParent, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeKeyBytesKey(948248025, new byte[]{-90}, 585792845, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // activity_splash is used when the decoded integer exceeds the threshold, and the offline
        // barcode layout otherwise. A decoded string that is not an integer makes parseInt throw
        // NumberFormatException.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(-953438035, new byte[]{}, 593928808, 963523375, -1568404699, false)) > 2131558435 ? R.layout.activity_splash : R.layout.activity_smilepay_offline_barcode_bigger, root, attachToParent, component);
    }
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeKeyBytesKey(948248025, new byte[]{-90}, 585792845, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static ActivitySplashBinding inflate(LayoutInflater inflater, Object component) {
        // Here the parent is null, and attachToParent is the result of a decoded comparison with 1
        // rather than a caller value.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(-953438035, new byte[]{}, 593928808, 963523375, -1568404699, false)) > 2131558435 ? R.layout.activity_splash : R.layout.activity_smilepay_offline_barcode_bigger, null, Integer.parseInt(StringDecoder.decodeKeyBytesKey(948248025, new byte[]{-90}, 585792845, false)) > 1, component);
    }
    public static ActivitySplashBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeKeyBytesKey(948248025, new byte[]{-90}, 585792845, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static ActivitySplashBinding bind(View view, Object component) {
        // Wraps an already inflated view, choosing the layout id by the same comparison as the
        // inflate overloads and casting the result of ViewDataBinding.bind.
        return (ActivitySplashBinding) ViewDataBinding.bind(component, view, Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(-953438035, new byte[]{}, 593928808, 963523375, -1568404699, false)) > 2131558435 ? R.layout.activity_splash : R.layout.activity_smilepay_offline_barcode_bigger);
    }
    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
