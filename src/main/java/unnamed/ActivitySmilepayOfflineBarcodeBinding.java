/*
 * Declares the data-binding class for an offline barcode screen. It holds final references to the
 * inflated container, header, logo, back, title, amount and tip views, plus a bindable
 * OfflineBarcodeViewModel, and leaves setting the view model and a Releasable to a concrete
 * subclass. The overloads without a component first fetch a DataBindingComponent through
 * MethodInvoker, then delegate to the deprecated overloads that take one. Those pick a layout
 * resource by comparing an integer parsed from a decoded string with a fixed constant, and hand it
 * to ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel;

public abstract class ActivitySmilepayOfflineBarcodeBinding extends ViewDataBinding {
   /**
    * getViewModel returns this field as stored; setViewModel is abstract, so assigning it is left
    * to a concrete subclass.
    */
   @Bindable
   public OfflineBarcodeViewModel viewModel;
   public final ConstraintLayout barcodeContainer;
   public final AppCompatImageView logoImage;
   public final AppCompatImageView backImage;
   public final ConstraintLayout headerLayout;
   public final AppCompatTextView titleText;
   public final AppCompatTextView amountText;
   public final AppCompatTextView tipText;

   public ActivitySmilepayOfflineBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout barcodeContainer, AppCompatImageView logoImage, AppCompatImageView backImage, ConstraintLayout headerLayout, AppCompatTextView titleText, AppCompatTextView amountText, AppCompatTextView tipText) {
      // The superclass is set up first, then the final view fields are assigned; the view
      // parameters follow the same order in which the fields are declared.
      super(_bindingComponent, _root, _localFieldCount);
      this.barcodeContainer = barcodeContainer;
      this.logoImage = logoImage;
      this.backImage = backImage;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.amountText = amountText;
      this.tipText = tipText;
   }

   public abstract void setViewModel(OfflineBarcodeViewModel viewModel);

   /**
    * No field backs this value here, so only a concrete subclass decides what is kept.
    */
   public abstract void setReleasable(Releasable releasable);

   public OfflineBarcodeViewModel getViewModel() {
      return this.viewModel;
   }

   public static ActivitySmilepayOfflineBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      try {
         // The argument array has length 0 or 1, depending on an integer parsed from a decoded
         // string; a NumberFormatException from parseInt or any failure inside invoke is caught
         // and rethrown unchanged.
         return inflate(inflater, root, attachToRoot, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{62}, 396139337, -983065683, -310804300, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static ActivitySmilepayOfflineBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // A parsed value above 2131558434 inflates activity_smilepay_offline_barcode_bigger,
      // otherwise activity_smilepay_offline; the other component overloads repeat the same test,
      // so inflate and bind pick the same layout.
      return (ActivitySmilepayOfflineBarcodeBinding)ViewDataBinding.inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(-1774294499, 1418341624, 475752120, new byte[]{}, false)) > 2131558434 ? R.layout.activity_smilepay_offline_barcode_bigger : R.layout.activity_smilepay_offline, root, attachToRoot, component);
   }

   public static ActivitySmilepayOfflineBarcodeBinding inflate(LayoutInflater inflater) {
      try {
         return inflate(inflater, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{62}, 396139337, -983065683, -310804300, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static ActivitySmilepayOfflineBarcodeBinding inflate(LayoutInflater inflater, Object component) {
      // With no parent, attachToRoot comes from the same decoded string that sizes the argument
      // arrays: it is true only if that string parses above 1.
      return (ActivitySmilepayOfflineBarcodeBinding)ViewDataBinding.inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(-1774294499, 1418341624, 475752120, new byte[]{}, false)) > 2131558434 ? R.layout.activity_smilepay_offline_barcode_bigger : R.layout.activity_smilepay_offline, (ViewGroup)null, Integer.parseInt(StringDecoder.decode(new byte[]{62}, 396139337, -983065683, -310804300, false)) > 1, component);
   }

   public static ActivitySmilepayOfflineBarcodeBinding bind(View view) {
      try {
         return bind(view, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(new byte[]{62}, 396139337, -983065683, -310804300, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static ActivitySmilepayOfflineBarcodeBinding bind(View view, Object component) {
      // Binds an already inflated view instead of inflating one; the layout id chosen here tells
      // ViewDataBinding which binding to build for the view.
      return (ActivitySmilepayOfflineBarcodeBinding)bind(component, view, Integer.parseInt(StringDecoder.decode(-1774294499, 1418341624, 475752120, new byte[]{}, false)) > 2131558434 ? R.layout.activity_smilepay_offline_barcode_bigger : R.layout.activity_smilepay_offline);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable, checked or not, propagates as is; the
      // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
      // the branch end.
      throw (T) thrown;
   }
}
