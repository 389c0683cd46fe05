package unnamed;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zaltalix.app.R;

/**
 * The binding of layout item_charge_payment (a charge way row): shows the way and whether it charges the cash; a click
 * picks the way, or opens the account registration on the registration row.
 */
public class ItemOfflineBarcodeCardBindingImpl extends ItemOfflineBarcodeCardBinding {
    private boolean dirty = true;

    public ItemOfflineBarcodeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ConstraintLayout) root.findViewById(R.id.root_layout),
                (ConstraintLayout) root.findViewById(R.id.content_layout), (AppCompatImageView) root.findViewById(R.id.logo_image),
                (RadioButton) root.findViewById(R.id.radio_button), (AppCompatTextView) root.findViewById(R.id.title_text),
                (AppCompatTextView) root.findViewById(R.id.subtitle_text), (AppCompatTextView) root.findViewById(R.id.amount_text),
                root.findViewById(R.id.divider));
        invalidateAll();
    }

    @Override
    public void setChargeWayViewModel(ViewAttachListener chargeWayViewModel) {
        this.chargeWayViewModel = chargeWayViewModel;
        invalidateAll();
    }

    @Override
    public void setCardViewModel(ChargePaymentViewData cardViewModel) {
        this.cardViewModel = cardViewModel;
        invalidateAll();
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
        final ViewAttachListener listener;
        final ChargePaymentViewData card;
        synchronized (this) {
            dirty = false;
            listener = chargeWayViewModel;
            card = cardViewModel;
        }
        if (card != null) {
            PaymentWayView way = card.getData();
            titleText.setText(way.getTitle());
            subtitleText.setText(way.getSubtitle());
            amountText.setText(way.getDescription());
            radioButton.setChecked(card.getChangeValid());
        }
        boolean registration = card != null && card.getData() instanceof SettingChargeWayModel.SmileCashChargePaymentWay
                && ((SettingChargeWayModel.SmileCashChargePaymentWay) card.getData()).isAccountRegistration();
        rootLayout.setOnClickListener(listener == null ? null
                : registration ? listener::onViewDetached : listener::onClickChargeWay);
    }
}
