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
import com.google.android.flexbox.FlexboxLayout;
import com.zaltalix.app.R;

public abstract class LayoutCompletePaymentBinding extends ViewDataBinding {
  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final ConstraintLayout rootLayout;

  public final FlexboxLayout flexLayout;

  public final AppCompatImageView iconView;

  public final LottieAnimationView animationView;

  public final AppCompatImageView secondIconView;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView amountText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView methodText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView noteText;

  @Bindable
  public ActionCallbacks mPayment;

  public LayoutCompletePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton,
      ConstraintLayout rootLayout, FlexboxLayout flexLayout, AppCompatImageView iconView,
      LottieAnimationView animationView, AppCompatImageView secondIconView,
      ConstraintLayout contentLayout, ScrollView scrollView, AppCompatTextView titleText,
      AppCompatTextView amountText, AppCompatTextView dateText, AppCompatTextView methodText,
      AppCompatTextView detailText, AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.rootLayout = rootLayout;
    this.flexLayout = flexLayout;
    this.iconView = iconView;
    this.animationView = animationView;
    this.secondIconView = secondIconView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.methodText = methodText;
    this.detailText = detailText;
    this.noteText = noteText;
  }

  public abstract void setPayment(ActionCallbacks payment);

  public ActionCallbacks getPayment() {
    return mPayment;
  }

  public static LayoutCompletePaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    try {
      return inflate(inflater, root, attachToRoot, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutCompletePaymentBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeThreeKeys(new byte[]{}, 948541690, -296852394, 821455257, false)) <= 2131558479 ? R.layout.layout_complete_payment_with_single_method : R.layout.layout_fail_payment, root, attachToRoot, component);
  }

  public static LayoutCompletePaymentBinding inflate(LayoutInflater inflater) {
    try {
      return inflate(inflater, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutCompletePaymentBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeThreeKeys(new byte[]{}, 948541690, -296852394, 821455257, false)) <= 2131558479 ? R.layout.layout_complete_payment_with_single_method : R.layout.layout_fail_payment, null, Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) > 1, component);
  }

  public static LayoutCompletePaymentBinding bind(View view) {
    try {
      return bind(view, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentBinding bind(View view, Object component) {
    return (LayoutCompletePaymentBinding)bind(component, view, Integer.parseInt(StringDecoder.decodeThreeKeys(new byte[]{}, 948541690, -296852394, 821455257, false)) <= 2131558479 ? R.layout.layout_complete_payment_with_single_method : R.layout.layout_fail_payment);
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
