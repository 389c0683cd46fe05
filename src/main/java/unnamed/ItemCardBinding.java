/*
 * Wraps a data-binding layout that holds an image view and a text view, and offers static
 * factories that either inflate a layout or bind an existing view. The overloads without a
 * component fetch one through ReflectiveCalls and then delegate to the deprecated overloads. Those
 * deprecated overloads choose between two layout resources by comparing a decoded integer with a
 * fixed constant.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;

public abstract class ItemCardBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final AppCompatTextView textView;

  public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    try {
      // The length of the argument array, 0 or 1, comes from a decoded integer. Any failure here,
      // including a NumberFormatException from parseInt, lands in the catch.
      return inflate(inflater, root, attachToRoot, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{-81}, -1797216507, 1233945792, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      // Rethrows the original throwable, checked or not, without wrapping it, so callers see the
      // real cause.
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Which of two layouts gets inflated depends on a decoded integer compared with a constant.
    // This overload has no try block, so a parse failure propagates directly to the caller.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeKeysFirst(-1337660316, 860231733, new byte[]{}, false)) > 2131558475 ? R.layout.item_smile_cash_info : R.layout.item_offline_barcode_card, root, attachToRoot, component);
  }

  public static ItemCardBinding inflate(LayoutInflater inflater) {
    try {
      return inflate(inflater, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{-81}, -1797216507, 1233945792, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static ItemCardBinding inflate(LayoutInflater inflater, Object component) {
    // No parent view is passed, and the attach flag comes from the same decoded comparison that
    // sizes the argument arrays.
    return ViewDataBinding.<ItemCardBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeKeysFirst(-1337660316, 860231733, new byte[]{}, false)) <= 2131558477 ? R.layout.item_smile_cash_info : R.layout.layout_complete_payment_with_multi_method, null, Integer.parseInt(StringDecoder.decode(new byte[]{-81}, -1797216507, 1233945792, false)) > 1, component);
  }

  public static ItemCardBinding bind(View view) {
    try {
      return bind(view, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{-81}, -1797216507, 1233945792, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static ItemCardBinding bind(View view, Object component) {
    // Resolves the layout exactly as the component overload of inflate does, using the same
    // comparison and the same constant.
    return (ItemCardBinding)bind(component, view, Integer.parseInt(StringDecoder.decodeKeysFirst(-1337660316, 860231733, new byte[]{}, false)) <= 2131558477 ? R.layout.item_smile_cash_info : R.layout.layout_complete_payment_with_multi_method);
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any throwable leaves unchanged. The
    // RuntimeException return type only lets callers write throw, so the compiler accepts that the
    // path ends there.
    throw (T) thrown;
  }
}
