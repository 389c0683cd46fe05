package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.widget.RecyclerViewCompat;

/**
 * The binding of layouts fragment_setting_charge_way and fragment_smile_cash_info (the cash info sheet); the cash info
 * sheet's header icon calls its binder.
 */
public class FragmentSettingChargeWayBindingImpl extends FragmentSettingChargeWayBinding {
    private boolean dirty = true;

    public FragmentSettingChargeWayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ConstraintLayout) root.findViewById(R.id.clLoadingLayer),
                (ProgressBar) root.findViewById(R.id.progress_bar), (RecyclerViewCompat) root.findViewById(R.id.rvPaymentWayList),
                (AppCompatTextView) root.findViewById(R.id.text_view), root.findViewById(R.id.divider));
        invalidateAll();
    }

    public FragmentSettingChargeWayBindingImpl(DataBindingComponent bindingComponent, View root, boolean cashInfo) {
        super(bindingComponent, root, 0, (ConstraintLayout) root.findViewById(R.id.root_layout),
                (AppCompatImageView) root.findViewById(R.id.header_icon), (RecyclerView) root.findViewById(R.id.charge_way_list),
                (AppCompatTextView) root.findViewById(R.id.title_text), (AppCompatTextView) root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.divider), root.findViewById(R.id.info_layout));
        invalidateAll();
    }

    @Override
    public void setViewModel(ViewBinder viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        final ViewBinder binder;
        synchronized (this) {
            dirty = false;
            binder = mViewModel;
        }
        if (headerIcon != null) {
            headerIcon.setOnClickListener(binder == null ? null : binder::bindView);
        }
    }
}
