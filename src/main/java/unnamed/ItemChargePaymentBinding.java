/*
 * Declares the data-binding class for a charge payment list item. It holds final references to its
 * button, card, group, images, rows and fifteen text labels, plus three bindable values: a summary
 * string, a PaymentDetails item and a ViewEventListener, whose setters are left to a concrete
 * subclass. The overloads without a component get a DataBindingComponent through MethodInvoker and
 * delegate to the deprecated overloads that take one. Those choose a layout resource from an
 * integer parsed from a decoded string and pass it to ViewDataBinding, and any throwable is
 * rethrown unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;

public abstract class ItemChargePaymentBinding extends ViewDataBinding {
   public final AppCompatButton confirmButton;
   public final CardView barcodeCard;
   public final Group cardGroup;
   public final AppCompatImageView logoImage;
   public final ConstraintLayout rootLayout;
   public final LinearLayoutCompat topRow;
   public final AppCompatTextView textLabel1;
   public final AppCompatTextView textLabel2;
   public final AppCompatTextView textLabel15;
   public final ConstraintLayout contentLayout;
   public final LinearLayoutCompat middleRow;
   public final LinearLayoutCompat bottomRow;
   public final AppCompatTextView textLabel3;
   public final AppCompatTextView textLabel4;
   public final AppCompatTextView textLabel14;
   public final AppCompatTextView textLabel5;
   public final AppCompatTextView textLabel6;
   public final AppCompatTextView textLabel7;
   public final AppCompatTextView textLabel8;
   public final AppCompatTextView textLabel9;
   public final AppCompatTextView textLabel10;
   public final AppCompatTextView textLabel11;
   public final AppCompatTextView textLabel12;
   public final AppCompatTextView textLabel13;
   public final AppCompatImageView iconImage;
   public final AppCompatImageView closeImage;
   /**
    * getSummary returns this field as stored; the abstract setSummary is where a subclass assigns
    * it.
    */
   @Bindable
   public String summary;
   /**
    * Read back by getItem; the abstract setItem is left to a concrete subclass to store.
    */
   @Bindable
   public PaymentDetails item;
   /**
    * Read back by getPayment; assigning it is left to a concrete subclass through the abstract
    * setPayment.
    */
   @Bindable
   public ViewEventListener payment;

   /**
    * The parameter order differs from the field order: rootLayout comes second, iconImage and
    * closeImage follow logoImage, and the labels run 1 through 15. Many neighbouring parameters
    * share a type, so views passed in the wrong order would still compile but land in the wrong
    * fields.
    */
   public ItemChargePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, ConstraintLayout rootLayout, CardView barcodeCard, Group cardGroup, AppCompatImageView logoImage, AppCompatImageView iconImage, AppCompatImageView closeImage, LinearLayoutCompat topRow, ConstraintLayout contentLayout, LinearLayoutCompat middleRow, LinearLayoutCompat bottomRow, AppCompatTextView textLabel1, AppCompatTextView textLabel2, AppCompatTextView textLabel3, AppCompatTextView textLabel4, AppCompatTextView textLabel5, AppCompatTextView textLabel6, AppCompatTextView textLabel7, AppCompatTextView textLabel8, AppCompatTextView textLabel9, AppCompatTextView textLabel10, AppCompatTextView textLabel11, AppCompatTextView textLabel12, AppCompatTextView textLabel13, AppCompatTextView textLabel14, AppCompatTextView textLabel15) {
      // Superclass setup comes before any view field is assigned, and each final field is set
      // exactly once here.
      super(_bindingComponent, _root, _localFieldCount);
      this.confirmButton = confirmButton;
      this.rootLayout = rootLayout;
      this.barcodeCard = barcodeCard;
      this.cardGroup = cardGroup;
      this.logoImage = logoImage;
      this.iconImage = iconImage;
      this.closeImage = closeImage;
      this.topRow = topRow;
      this.contentLayout = contentLayout;
      this.middleRow = middleRow;
      this.bottomRow = bottomRow;
      this.textLabel1 = textLabel1;
      this.textLabel2 = textLabel2;
      this.textLabel3 = textLabel3;
      this.textLabel4 = textLabel4;
      this.textLabel5 = textLabel5;
      this.textLabel6 = textLabel6;
      this.textLabel7 = textLabel7;
      this.textLabel8 = textLabel8;
      this.textLabel9 = textLabel9;
      this.textLabel10 = textLabel10;
      this.textLabel11 = textLabel11;
      this.textLabel12 = textLabel12;
      this.textLabel13 = textLabel13;
      this.textLabel14 = textLabel14;
      this.textLabel15 = textLabel15;
   }

   public abstract void setSummary(String summary);

   public String getSummary() {
      return this.summary;
   }

   public abstract void setItem(PaymentDetails item);

   public PaymentDetails getItem() {
      return this.item;
   }

   public abstract void setPayment(ViewEventListener payment);

   public ViewEventListener getPayment() {
      return this.payment;
   }

   public static ItemChargePaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      try {
         // The argument array has length 0 or 1, depending on an integer parsed from a decoded
         // string; parse or invoke failures are caught and rethrown unchanged.
         return inflate(inflater, root, attachToRoot, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(-311692058, new byte[]{53}, -896279843, -1793676236, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static ItemChargePaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // This overload's test differs from the other component overloads. It picks
      // item_offline_barcode_card when the parsed value is at most 2131558476, else
      // item_smile_cash_info, while they test above 2131558474 against item_charge_payment. For
      // example, 2131558470 gives item_offline_barcode_card here but item_charge_payment in them.
      return (ItemChargePaymentBinding)ViewDataBinding.inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(new byte[]{}, 694394496, 1910119002, -1438276144, false)) <= 2131558476 ? R.layout.item_offline_barcode_card : R.layout.item_smile_cash_info, root, attachToRoot, component);
   }

   public static ItemChargePaymentBinding inflate(LayoutInflater inflater) {
      try {
         return inflate(inflater, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(-311692058, new byte[]{53}, -896279843, -1793676236, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static ItemChargePaymentBinding inflate(LayoutInflater inflater, Object component) {
      // With no parent, attachToRoot is true only when the decoded string that sizes the argument
      // arrays parses above 1.
      return (ItemChargePaymentBinding)ViewDataBinding.inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(new byte[]{}, 694394496, 1910119002, -1438276144, false)) > 2131558474 ? R.layout.item_offline_barcode_card : R.layout.item_charge_payment, (ViewGroup)null, Integer.parseInt(StringDecoder.decode(-311692058, new byte[]{53}, -896279843, -1793676236, false)) > 1, component);
   }

   public static ItemChargePaymentBinding bind(View view) {
      try {
         return bind(view, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(-311692058, new byte[]{53}, -896279843, -1793676236, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static ItemChargePaymentBinding bind(View view, Object component) {
      // Uses the same above-2131558474 test as the inflater-only overload, so a view is bound with
      // the layout id that overload would have inflated.
      return (ItemChargePaymentBinding)bind(component, view, Integer.parseInt(StringDecoder.decode(new byte[]{}, 694394496, 1910119002, -1438276144, false)) > 2131558474 ? R.layout.item_offline_barcode_card : R.layout.item_charge_payment);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure makes the cast a no-op, so the caught throwable escapes unchanged; the declared
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
