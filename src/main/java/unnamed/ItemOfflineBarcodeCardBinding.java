/*
 * Binds a selectable payment card row: root and content layouts, a logo image, a radio button,
 * title, subtitle and amount texts, and a divider, plus two bindable view models. Both bindable
 * fields are read directly by their getters, while their setters are abstract, so the generated
 * subclass handles storage. The overloads without a component fetch a default DataBindingComponent
 * through MethodDispatcher, and a decoded integer compared with a threshold picks the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltalix.app.R;

public abstract class ItemOfflineBarcodeCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    @Bindable public ViewAttachListener chargeWayViewModel;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView logoImage;
    public final RadioButton radioButton;
    /**
     * This is a separate bindable slot for the card's own data, set independently of
     * chargeWayViewModel.
     */
    @Bindable public ChargePaymentViewData cardViewModel;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView amountText;
    public final View divider;
    /**
     * This single constructor takes every view, and no view field is left null here.
     */
    public ItemOfflineBarcodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout, AppCompatImageView logoImage, RadioButton radioButton, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView amountText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.divider = divider;
    }
    public abstract void setChargeWayViewModel(ViewAttachListener chargeWayViewModel);
    public ViewAttachListener getChargeWayViewModel() {
        return chargeWayViewModel;
    }
    public abstract void setCardViewModel(ChargePaymentViewData cardViewModel);
    public ChargePaymentViewData getCardViewModel() {
        return cardViewModel;
    }
    public static ItemOfflineBarcodeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        try {
            // The argument array has length 0 or 1 from a decoded comparison with 1, and the
            // result is cast to DataBindingComponent.
            return inflate(inflater, root, attachToParent, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(1004521163, 1346914130, -1846197588, new byte[]{-38}, -1610810630, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static ItemOfflineBarcodeCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // item_charge_payment is used when the decoded integer is at most the threshold, and
        // item_offline_barcode_card otherwise. A non-numeric decoded string throws
        // NumberFormatException.
        return ViewDataBinding.<ItemOfflineBarcodeCardBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(-947299445, new byte[]{}, -1346135177, -201691091, false)) <= 2131558475 ? R.layout.item_charge_payment : R.layout.item_offline_barcode_card, root, attachToParent, component);
    }
    public static ItemOfflineBarcodeCardBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(1004521163, 1346914130, -1846197588, new byte[]{-38}, -1610810630, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static ItemOfflineBarcodeCardBinding inflate(LayoutInflater inflater, Object component) {
        // This rule differs from the four-argument overload: item_charge_payment above a lower
        // threshold, and iris_print otherwise. The parent is null, and attachToParent comes from a
        // decoded comparison with 1.
        return ViewDataBinding.<ItemOfflineBarcodeCardBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(-947299445, new byte[]{}, -1346135177, -201691091, false)) > 2131558473 ? R.layout.item_charge_payment : R.layout.iris_print, null, Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(1004521163, 1346914130, -1846197588, new byte[]{-38}, -1610810630, false)) > 1, component);
    }
    public static ItemOfflineBarcodeCardBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(1004521163, 1346914130, -1846197588, new byte[]{-38}, -1610810630, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static ItemOfflineBarcodeCardBinding bind(View view, Object component) {
        // Uses the same threshold and fallback as the two-argument inflate above.
        return (ItemOfflineBarcodeCardBinding) ViewDataBinding.bind(component, view, Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(-947299445, new byte[]{}, -1346135177, -201691091, false)) > 2131558473 ? R.layout.item_charge_payment : R.layout.iris_print);
    }
    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
