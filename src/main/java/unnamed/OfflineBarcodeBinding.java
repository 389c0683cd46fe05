package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.view.CardPlatesView;
import com.zaltalix.app.ui.view.OfflineBarcodeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OfflineBarcodeBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;


  public final ConstraintLayout contentLayout;


  public final ConstraintLayout footerLayout;


  public final AppCompatCheckBox checkBox;

  @Bindable
  public BarcodeListener listener;

  @Bindable
  public MessageListener messageListener;

  @Bindable
  public PageCallback pageCallback;

  public final ConstraintLayout ticketLayout;


  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout summaryLayout;


  public final DotsIndicator dotsIndicator;


  public final AppCompatImageView iconOne;


  public final AppCompatImageView iconTwo;


  public final AppCompatImageView iconThree;


  public final AppCompatImageView iconFour;


  public final AppCompatImageView iconFive;


  public final AppCompatImageView iconSix;


  public final AppCompatImageView iconSeven;


  public final AppCompatImageView iconEight;


  public final AppCompatImageView iconNine;


  public final AppCompatImageView iconTen;


  public final OfflineBarcodeView barcodeView;


  public final CardPlatesView cardPlatesView;

  public final ConstraintLayout emptyLayout;


  public final ProgressBar progressBar;


  public final AppCompatTextView titleText;


  public final TextView subtitleText;


  public final AppCompatTextView labelText;


  public final TextView valueOne;


  public final TextView valueTwo;


  public final TextView valueThree;


  public final ViewPager2 pager;


  public OfflineBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      AppCompatCheckBox checkBox, ConstraintLayout ticketLayout, ConstraintLayout bottomLayout,
      ConstraintLayout summaryLayout, DotsIndicator dotsIndicator, AppCompatImageView iconOne,
      AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour,
      AppCompatImageView iconFive, AppCompatImageView iconSix, AppCompatImageView iconSeven,
      AppCompatImageView iconEight, AppCompatImageView iconNine, AppCompatImageView iconTen,
      OfflineBarcodeView barcodeView, CardPlatesView cardPlatesView, ConstraintLayout emptyLayout,
      ProgressBar progressBar, AppCompatTextView titleText, TextView subtitleText,
      AppCompatTextView labelText, TextView valueOne, TextView valueTwo, TextView valueThree,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.checkBox = checkBox;
    this.ticketLayout = ticketLayout;
    this.bottomLayout = bottomLayout;
    this.summaryLayout = summaryLayout;
    this.dotsIndicator = dotsIndicator;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.barcodeView = barcodeView;
    this.cardPlatesView = cardPlatesView;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.pager = pager;
  }

  public static OfflineBarcodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    try {
      return inflate(inflater, root, attachToRoot,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-81}, 105079219, -894272718, 1029335707,
          -852106077, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Deprecated
  public static OfflineBarcodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is picked from an encoded value at runtime.
    return ViewDataBinding.<OfflineBarcodeBinding>inflateInternal(inflater,
        Integer.parseInt(StringCipher.unscramble(-438111541, 2015222088, 646667943,
        new byte[]{}, 804290366, false)) > 2131558463
        ? R.layout.fragment_offline_barcode : R.layout.fingerprint_dialog_layout, root, attachToRoot, component);
  }

  public static OfflineBarcodeBinding inflate(LayoutInflater inflater) {
    try {
      return inflate(inflater,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-81}, 105079219, -894272718, 1029335707,
          -852106077, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Deprecated
  public static OfflineBarcodeBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<OfflineBarcodeBinding>inflateInternal(inflater,
        Integer.parseInt(StringCipher.unscramble(-438111541, 2015222088, 646667943,
        new byte[]{}, 804290366, false)) <= 2131558465
        ? R.layout.fragment_offline_barcode : R.layout.fragment_offline_pay_info, null,
        Integer.parseInt(StringCipher.decode(new byte[]{-81}, 105079219, -894272718, 1029335707, -852106077, false))
        > 1, component);
  }

  public static OfflineBarcodeBinding bind(View view) {
    try {
      return bind(view,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-81}, 105079219, -894272718, 1029335707,
          -852106077, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Deprecated
  public static OfflineBarcodeBinding bind(View view, Object component) {
    return (OfflineBarcodeBinding)bind(component, view,
        Integer.parseInt(StringCipher.unscramble(-438111541, 2015222088, 646667943,
        new byte[]{}, 804290366, false)) > 2131558463
        ? R.layout.fragment_offline_barcode : R.layout.fingerprint_dialog_layout);
  }

  public abstract void setListener(BarcodeListener listener);

  public BarcodeListener getListener() {
    return listener;
  }

  public abstract void setMessageListener(MessageListener messageListener);

  public MessageListener getMessageListener() {
    return messageListener;
  }

  public abstract void setPageCallback(PageCallback pageCallback);

  public PageCallback getPageCallback() {
    return pageCallback;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
