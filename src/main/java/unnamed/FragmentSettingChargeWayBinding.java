/*
 * Binds the setting charge way fragment layout. Two constructors cover two different view sets:
 * one has a progress bar, a RecyclerViewCompat and a text view, and the other has a header icon, a
 * RecyclerView, title and subtitle texts and an info layout. The root layout and divider are
 * shared by both. The overloads without a component fetch a default DataBindingComponent through
 * MethodDispatcher and forward it, and the layout id is chosen by comparing a decoded integer with
 * a threshold.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.widget.RecyclerViewCompat;

public abstract class FragmentSettingChargeWayBinding extends ViewDataBinding {
    /**
     * getViewModel returns this field, not the separate viewModel field below. setViewModel is
     * abstract, so the subclass decides which of the two it writes.
     */
    @Bindable public ViewBinder mViewModel;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerViewCompat recyclerView;
    public final AppCompatTextView textView;
    public final View divider;
    public final View infoLayout;
    public final AppCompatImageView headerIcon;
    public final RecyclerView chargeWayList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    @Bindable
    public ViewBinder viewModel;
    /**
     * Final fields have to be assigned in every constructor, so the views this variant lacks are
     * set to null. Callers must null-check the header icon, list, title, subtitle and info layout.
     */
    public FragmentSettingChargeWayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ProgressBar progressBar, RecyclerViewCompat recyclerView, AppCompatTextView textView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.divider = divider;
        this.headerIcon = null;
        this.chargeWayList = null;
        this.titleText = null;
        this.subtitleText = null;
        this.infoLayout = null;
    }
    /**
     * This constructor mirrors the first one: the progress bar, RecyclerViewCompat and text view
     * stay null here.
     */
    public FragmentSettingChargeWayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView headerIcon, RecyclerView chargeWayList, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider, View infoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerIcon = headerIcon;
        this.chargeWayList = chargeWayList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.infoLayout = infoLayout;
        this.progressBar = null;
        this.recyclerView = null;
        this.textView = null;
    }
    public abstract void setViewModel(ViewBinder viewModel);
    public ViewBinder getViewModel() {
        return mViewModel;
    }
    public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        try {
            // The dispatcher's argument array has length 0 or 1, depending on a decoded number
            // compared with 1.
            return inflate(inflater, root, attachToParent, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-256312843, -482068613, 2002637110, new byte[]{-17}, 1442684984, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // fragment_setting_charge_way is used when the decoded integer is above the threshold, and
        // fragment_payment_result otherwise. A non-numeric decoded string throws
        // NumberFormatException.
        return ViewDataBinding.<FragmentSettingChargeWayBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeTwoKeysBytes(522008920, -1445083014, new byte[]{}, false)) > 2131558466 ? R.layout.fragment_setting_charge_way : R.layout.fragment_payment_result, root, attachToParent, component);
    }
    public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater) {
        try {
            return inflate(inflater, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-256312843, -482068613, 2002637110, new byte[]{-17}, 1442684984, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater, Object component) {
        // This overload uses a different test than the four-argument one (at most a second
        // threshold) and a different fallback layout. The parent is null, and attachToParent comes
        // from a decoded comparison with 1.
        return ViewDataBinding.<FragmentSettingChargeWayBinding>inflateInternal(inflater, Integer.parseInt(StringDecoder.decodeTwoKeysBytes(522008920, -1445083014, new byte[]{}, false)) <= 2131558468 ? R.layout.fragment_setting_charge_way : R.layout.fragment_smile_cash_info, null, Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-256312843, -482068613, 2002637110, new byte[]{-17}, 1442684984, false)) > 1, component);
    }
    public static FragmentSettingChargeWayBinding bind(View view) {
        try {
            return bind(view, (DataBindingComponent) MethodDispatcher.dispatch(null, MethodDispatcher.DEFAULT_COMPONENT, new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-256312843, -482068613, 2002637110, new byte[]{-17}, 1442684984, false)) <= 1 ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    @Deprecated
    public static FragmentSettingChargeWayBinding bind(View view, Object component) {
        // Uses the same threshold and fallback as the four-argument inflate, not those of the
        // two-argument one.
        return (FragmentSettingChargeWayBinding) ViewDataBinding.bind(component, view, Integer.parseInt(StringDecoder.decodeTwoKeysBytes(522008920, -1445083014, new byte[]{}, false)) > 2131558466 ? R.layout.fragment_setting_charge_way : R.layout.fragment_payment_result);
    }
    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
