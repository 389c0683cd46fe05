/*
 * Binds the offline barcode screen's layout to typed view references and three bindable values: a
 * BarcodeListener, a MessageListener and a SmileCashState. The inflate and bind overloads without
 * a component fetch a DataBindingComponent through Dispatcher and hand it to a deprecated
 * overload. That overload picks a layout id from a decoded number and calls ViewDataBinding's
 * inflateInternal or bind. The constructor stores the views it is given. Subclasses implement the
 * three setters, while the getters read the bindable fields directly.
 */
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


  public final AppCompatCheckBox switchSmileCash;

  /**
   * The three bindable fields start null, and their getters return them unchanged. The abstract
   * setters leave any assignment to a subclass.
   */
  @Bindable
  public BarcodeListener listener;

  @Bindable
  public MessageListener messageListener;

  @Bindable
  public SmileCashState smileCashState;

  public final ConstraintLayout placeholderView;


  public final ConstraintLayout statusView;

  public final ConstraintLayout useSmileCashLayout;


  public final DotsIndicator dotsIndicator;


  public final AppCompatImageView barcodeImage;


  public final AppCompatImageView employeeIcon;


  public final AppCompatImageView familyIcon;


  public final AppCompatImageView refreshView;


  public final AppCompatImageView iconFive;


  public final AppCompatImageView iconSix;


  public final AppCompatImageView iconSeven;


  public final AppCompatImageView iconEight;


  public final AppCompatImageView iconNine;


  public final AppCompatImageView iconTen;


  public final OfflineBarcodeView offlineBarcodeView;


  public final CardPlatesView cardPlates;

  public final ConstraintLayout emptyLayout;


  public final ProgressBar progressBar;


  public final AppCompatTextView titleText;


  public final TextView subtitleText;


  public final AppCompatTextView labelText;


  public final TextView barcodeNoTextView;


  public final TextView valueTwo;


  public final TextView valueThree;


  public final ViewPager2 vp2CardPager;


  /**
   * Forwards the component, root view and local field count to ViewDataBinding, then copies each
   * view argument into the final field of the same name. None is checked for null.
   */
  public OfflineBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      AppCompatCheckBox switchSmileCash, ConstraintLayout placeholderView, ConstraintLayout statusView,
      ConstraintLayout useSmileCashLayout, DotsIndicator dotsIndicator, AppCompatImageView barcodeImage,
      AppCompatImageView employeeIcon, AppCompatImageView familyIcon, AppCompatImageView refreshView,
      AppCompatImageView iconFive, AppCompatImageView iconSix, AppCompatImageView iconSeven,
      AppCompatImageView iconEight, AppCompatImageView iconNine, AppCompatImageView iconTen,
      OfflineBarcodeView offlineBarcodeView, CardPlatesView cardPlates, ConstraintLayout emptyLayout,
      ProgressBar progressBar, AppCompatTextView titleText, TextView subtitleText,
      AppCompatTextView labelText, TextView barcodeNoTextView, TextView valueTwo, TextView valueThree,
      ViewPager2 vp2CardPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.switchSmileCash = switchSmileCash;
    this.placeholderView = placeholderView;
    this.statusView = statusView;
    this.useSmileCashLayout = useSmileCashLayout;
    this.dotsIndicator = dotsIndicator;
    this.barcodeImage = barcodeImage;
    this.employeeIcon = employeeIcon;
    this.familyIcon = familyIcon;
    this.refreshView = refreshView;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.offlineBarcodeView = offlineBarcodeView;
    this.cardPlates = cardPlates;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.barcodeNoTextView = barcodeNoTextView;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.vp2CardPager = vp2CardPager;
  }

  public static OfflineBarcodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    try {
      // The array handed to Dispatcher has length 0 when the decoded number is at most 1, and
      // length 1 otherwise. The result is cast to DataBindingComponent before the four-argument
      // overload is called, so a wrong type throws ClassCastException, which is rethrown.
      return inflate(inflater, root, attachToRoot,
          (DataBindingComponent) Dispatcher.dispatch(null, Dispatcher.DEFAULT_COMPONENT,
          new Object[Integer.parseInt(StringCipher.decode(new byte[]{-81}, 105079219, -894272718, 1029335707,
          -852106077, false)) <= 1 ? 0 : 1]));
    } catch (Throwable throwable) {
      // rethrow never returns; the throw only marks the end of the branch for the compiler.
      throw rethrow(throwable);
    }
  }

  /**
   * A decoded number above 2131558463 selects fragment_offline_barcode, otherwise
   * fingerprint_dialog_layout. For example, 2131558464 inflates the barcode layout, while
   * 2131558463 itself inflates the dialog layout.
   */
  @Deprecated
  public static OfflineBarcodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is picked from an encoded value at runtime.
    return ViewDataBinding.<OfflineBarcodeBinding>inflateInternal(inflater,
        Integer.parseInt(StringCipher.unscramble(-438111541, 2015222088, 646667943,
        new byte[]{}, 804290366, false)) > 2131558463
        ? R.layout.fragment_offline_barcode : R.layout.fingerprint_dialog_layout, root, attachToRoot, component);
  }

  /**
   * Same component lookup as the three-argument inflate; it then delegates to the two-argument
   * overload, which picks its own parent and attach flag.
   */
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
    // Here the test is whether the number is at most 2131558465, choosing fragment_offline_barcode
    // or else fragment_offline_pay_info. So 2131558464 gives the barcode layout here and in the
    // other overloads. But 2131558466 gives pay info here and the barcode layout elsewhere. No
    // parent is passed, and attachToRoot is true only when the second decoded number exceeds 1.
    return ViewDataBinding.<OfflineBarcodeBinding>inflateInternal(inflater,
        Integer.parseInt(StringCipher.unscramble(-438111541, 2015222088, 646667943,
        new byte[]{}, 804290366, false)) <= 2131558465
        ? R.layout.fragment_offline_barcode : R.layout.fragment_offline_pay_info, null,
        Integer.parseInt(StringCipher.decode(new byte[]{-81}, 105079219, -894272718, 1029335707, -852106077, false))
        > 1, component);
  }

  /**
   * Performs the same component lookup, then binds an already inflated view instead of creating
   * one.
   */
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
    // Reuses the 2131558463 threshold of the four-argument inflate, not the 2131558465 test of the
    // two-argument one, to choose the layout id given to ViewDataBinding.bind.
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

  public abstract void setSmileCashState(SmileCashState smileCashState);

  public SmileCashState getSmileCashState() {
    return smileCashState;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
