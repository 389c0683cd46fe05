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

public abstract class LayoutCompletePaymentWithSingleMethodBinding extends ViewDataBinding {
  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final ConstraintLayout rootLayout;

  public final FlexboxLayout layoutApproveDetail;

  public final AppCompatImageView iconView;

  public final LottieAnimationView animationView;

  public final AppCompatImageView ivBanner;

  public final ConstraintLayout layoutTransactionDetail;

  public final ScrollView scrollView;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView amountText;

  public final AppCompatTextView tvTransactionTime;

  public final AppCompatTextView tvTransactionId;

  public final AppCompatTextView tvPaymentDetail;

  public final AppCompatTextView tvApprovalNumber;

  @Bindable
  public PaymentResultActionListener mListener;

  public LayoutCompletePaymentWithSingleMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton,
      ConstraintLayout rootLayout, FlexboxLayout layoutApproveDetail, AppCompatImageView iconView,
      LottieAnimationView animationView, AppCompatImageView ivBanner,
      ConstraintLayout layoutTransactionDetail, ScrollView scrollView, AppCompatTextView tvTitle,
      AppCompatTextView amountText, AppCompatTextView tvTransactionTime, AppCompatTextView tvTransactionId,
      AppCompatTextView tvPaymentDetail, AppCompatTextView tvApprovalNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.rootLayout = rootLayout;
    this.layoutApproveDetail = layoutApproveDetail;
    this.iconView = iconView;
    this.animationView = animationView;
    this.ivBanner = ivBanner;
    this.layoutTransactionDetail = layoutTransactionDetail;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.amountText = amountText;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionId = tvTransactionId;
    this.tvPaymentDetail = tvPaymentDetail;
    this.tvApprovalNumber = tvApprovalNumber;
  }

  public abstract void setListener(PaymentResultActionListener listener);

  public PaymentResultActionListener getListener() {
    return mListener;
  }

  public static LayoutCompletePaymentWithSingleMethodBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    try {
      return inflate(inflater, root, attachToRoot, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentWithSingleMethodBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutCompletePaymentWithSingleMethodBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeThreeKeys(new byte[]{}, 948541690, -296852394, 821455257, false)) <= 2131558479 ? R.layout.layout_complete_payment_with_single_method : R.layout.layout_fail_payment, root, attachToRoot, component);
  }

  public static LayoutCompletePaymentWithSingleMethodBinding inflate(LayoutInflater inflater) {
    try {
      return inflate(inflater, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentWithSingleMethodBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutCompletePaymentWithSingleMethodBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeThreeKeys(new byte[]{}, 948541690, -296852394, 821455257, false)) <= 2131558479 ? R.layout.layout_complete_payment_with_single_method : R.layout.layout_fail_payment, null, Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) > 1, component);
  }

  public static LayoutCompletePaymentWithSingleMethodBinding bind(View view) {
    try {
      return bind(view, (DataBindingComponent) ReflectiveCalls.invoke(null, ReflectiveCalls.defaultComponentMethod, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{9}, -1241558066, 899074703, false)) <= 1 ? 0 : 1]));
    } catch (Throwable error) {
      throw rethrowUnchecked(error);
    }
  }

  @Deprecated
  public static LayoutCompletePaymentWithSingleMethodBinding bind(View view, Object component) {
    return (LayoutCompletePaymentWithSingleMethodBinding)bind(component, view, Integer.parseInt(StringDecoder.decodeThreeKeys(new byte[]{}, 948541690, -296852394, 821455257, false)) <= 2131558479 ? R.layout.layout_complete_payment_with_single_method : R.layout.layout_fail_payment);
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
