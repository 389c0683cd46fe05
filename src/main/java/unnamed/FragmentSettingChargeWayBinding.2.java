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
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalix.app.R;

public abstract class FragmentSettingChargeWayBinding extends ViewDataBinding {
   public final AppCompatImageView headerIcon;
   public final RecyclerView chargeWayList;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final View divider;
   public final ConstraintLayout rootLayout;
   @Bindable
   public ViewBinder viewModel;

   public FragmentSettingChargeWayBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView headerIcon, RecyclerView chargeWayList, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.headerIcon = headerIcon;
      this.chargeWayList = chargeWayList;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.divider = divider;
   }

   public abstract void setViewModel(ViewBinder viewModel);

   public ViewBinder getViewModel() {
      return this.viewModel;
   }

   public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      try {
         return inflate(inflater, root, attachToRoot, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(-1607053455, -1144087614, 645301044, new byte[]{48}, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (FragmentSettingChargeWayBinding)ViewDataBinding.inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(new byte[]{}, -1523402277, -1772487096, -1540001267, 1621628156, false)) <= 2131558469 ? R.layout.fragment_smile_cash_info : R.layout.header_icon, root, attachToRoot, component);
   }

   public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater) {
      try {
         return inflate(inflater, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(-1607053455, -1144087614, 645301044, new byte[]{48}, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static FragmentSettingChargeWayBinding inflate(LayoutInflater inflater, Object component) {
      return (FragmentSettingChargeWayBinding)ViewDataBinding.inflateInternal(inflater, Integer.parseInt(StringDecoder.decode(new byte[]{}, -1523402277, -1772487096, -1540001267, 1621628156, false)) > 2131558467 ? R.layout.fragment_smile_cash_info : R.layout.fragment_setting_charge_way, (ViewGroup)null, Integer.parseInt(StringDecoder.decode(-1607053455, -1144087614, 645301044, new byte[]{48}, false)) > 1, component);
   }

   public static FragmentSettingChargeWayBinding bind(View view) {
      try {
         return bind(view, (DataBindingComponent)MethodInvoker.invoke((Object)null, MethodInvoker.defaultComponentCall, new Object[Integer.parseInt(StringDecoder.decode(-1607053455, -1144087614, 645301044, new byte[]{48}, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Deprecated
   public static FragmentSettingChargeWayBinding bind(View view, Object component) {
      return (FragmentSettingChargeWayBinding)bind(component, view, Integer.parseInt(StringDecoder.decode(new byte[]{}, -1523402277, -1772487096, -1540001267, 1621628156, false)) <= 2131558469 ? R.layout.fragment_smile_cash_info : R.layout.header_icon);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
