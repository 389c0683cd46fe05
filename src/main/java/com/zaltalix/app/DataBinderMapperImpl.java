package com.zaltalix.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.ActivitySplashBindingImpl;
import unnamed.FragmentSettingChargeWayBindingImpl;
import unnamed.ItemCardBindingImpl;
import unnamed.ItemChargePaymentBindingImpl;
import unnamed.ItemOfflineBarcodeCardBindingImpl;
import unnamed.LayoutCompletePaymentWithMultiMethodBindingImpl;
import unnamed.LayoutCompletePaymentWithSingleMethodBindingImpl;
import unnamed.LayoutFailPaymentBindingImpl;
import unnamed.OfflineBarcodeBindingImpl;

/** Maps each data-bound layout of the app to its binding class, as the data binding compiler would. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_splash) {
            return new ActivitySplashBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_setting_charge_way) {
            return new FragmentSettingChargeWayBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_smile_cash_info) {
            return new FragmentSettingChargeWayBindingImpl(component, view, true);
        }
        if (layoutId == R.layout.item_charge_payment) {
            return new ItemOfflineBarcodeCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_smile_cash_info) {
            return new ItemCardBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_fail_payment) {
            return new LayoutFailPaymentBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_complete_payment_with_single_method) {
            return new LayoutCompletePaymentWithSingleMethodBindingImpl(component, view);
        }
        if (layoutId == R.layout.layout_complete_payment_with_multi_method) {
            return new LayoutCompletePaymentWithMultiMethodBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_offline_barcode) {
            return new OfflineBarcodeBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_offline_barcode_card) {
            return new ItemChargePaymentBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // the tag that a bound layout's root carries
        if ("layout/fragment_offline_barcode_0".equals(tag)) {
            return R.layout.fragment_offline_barcode;
        }
        if ("layout/item_offline_barcode_card_0".equals(tag)) {
            return R.layout.item_offline_barcode_card;
        }
        if ("layout/item_charge_payment_0".equals(tag)) {
            return R.layout.item_charge_payment;
        }
        if ("layout/fragment_setting_charge_way_0".equals(tag)) {
            return R.layout.fragment_setting_charge_way;
        }
        if ("layout/fragment_smile_cash_info_0".equals(tag)) {
            return R.layout.fragment_smile_cash_info;
        }
        if ("layout/item_smile_cash_info_0".equals(tag)) {
            return R.layout.item_smile_cash_info;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
