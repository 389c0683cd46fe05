/*
 * Binds a payment result layout to typed view references and a bindable
 * PaymentResultActionListener. The inflate and bind overloads that take no component fetch a
 * DataBindingComponent through Dispatcher. They pass it to a deprecated overload, which picks a
 * layout id at runtime and calls ViewDataBinding's inflateInternal or bind. The constructor only
 * stores the views it receives. Subclasses implement setListener, and getListener reads the field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zaltalix.app.R;

public abstract class LayoutCompletePaymentWithMultiMethodBinding extends ViewDataBinding {
  /**
   * Starts null and is returned unchanged by getListener; the abstract setListener leaves
   * assigning it to a subclass.
   */
  @Bindable
  public PaymentResultActionListener listener;

  public final AppCompatButton primaryButton;


  public final ConstraintLayout rootLayout;


  public final AppCompatImageView ivBanner;


  public final LottieAnimationView animationView;


  public final ScrollView scrollView;


  public final AppCompatTextView tvTitle;


  public final AppCompatTextView amountText;


  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores each view,
   * including secondaryButton and tvPaymentDetail, which are declared near the end of the class.
   * No view is checked for null.
   */
  public LayoutCompletePaymentWithMultiMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout rootLayout,
      AppCompatImageView ivBanner, LottieAnimationView animationView, ScrollView scrollView,
      AppCompatTextView tvTitle, AppCompatTextView amountText, AppCompatTextView tvPaymentDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rootLayout = rootLayout;
    this.ivBanner = ivBanner;
    this.animationView = animationView;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.amountText = amountText;
    this.tvPaymentDetail = tvPaymentDetail;
  }

  public static LayoutCompletePaymentWithMultiMethodBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    try {
      // The Dispatcher argument array has length 0 if the decoded number is at most 1, else 1, and
      // its slots stay null. A result that is not a DataBindingComponent throws
      // ClassCastException, which is rethrown.
      return inflate(inflater, root, attachToRoot,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-84}, -458790150, 1771805368, -1751074492,
          423693194, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * A decoded number above 2131558476 selects layout_complete_payment_with_multi_method, otherwise
   * item_smile_cash_info. For example, 2131558477 gives the payment layout and 2131558476 itself
   * gives the other one.
   */
  @Deprecated
  public static LayoutCompletePaymentWithMultiMethodBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is picked from an encoded value at runtime.
    return ViewDataBinding.<LayoutCompletePaymentWithMultiMethodBinding>inflateInternal(inflater,
        Integer.parseInt(StringCipher.decrypt(1366290249, new byte[]{},
        1321024475, false)) > 2131558476 ? R.layout.layout_complete_payment_with_multi_method
        : R.layout.item_smile_cash_info, root, attachToRoot, component);
  }

  public static LayoutCompletePaymentWithMultiMethodBinding inflate(LayoutInflater inflater) {
    try {
      return inflate(inflater,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-84}, -458790150, 1771805368, -1751074492,
          423693194, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentWithMultiMethodBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is passed, and attachToRoot is true only when the second decoded number exceeds 1.
    // A non-integer decode throws NumberFormatException, which this overload does not catch.
    return ViewDataBinding.<LayoutCompletePaymentWithMultiMethodBinding>inflateInternal(inflater,
        Integer.parseInt(StringCipher.decrypt(1366290249, new byte[]{},
        1321024475, false)) > 2131558476 ? R.layout.layout_complete_payment_with_multi_method
        : R.layout.item_smile_cash_info, null,
        Integer.parseInt(StringCipher.decode(new byte[]{-84}, -458790150, 1771805368, -1751074492, 423693194, false))
        > 1, component);
  }

  public static LayoutCompletePaymentWithMultiMethodBinding bind(View view) {
    try {
      return bind(view,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-84}, -458790150, 1771805368, -1751074492,
          423693194, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentWithMultiMethodBinding bind(View view, Object component) {
    // Applies the same 2131558476 threshold as the inflate overloads to choose the layout id
    // passed to ViewDataBinding.bind, then casts the result to this class.
    return (LayoutCompletePaymentWithMultiMethodBinding)bind(component, view,
        Integer.parseInt(StringCipher.decrypt(1366290249, new byte[]{},
        1321024475, false)) > 2131558476 ? R.layout.layout_complete_payment_with_multi_method
        : R.layout.item_smile_cash_info);
  }

  public abstract void setListener(PaymentResultActionListener listener);

  public PaymentResultActionListener getListener() {
    return listener;
  }

  public final AppCompatButton secondaryButton;

  public final AppCompatTextView tvPaymentDetail;

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
