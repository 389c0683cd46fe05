package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.zaltalix.app.R;

/**
 * The binding of layout item_offline_barcode_card (a card plate of the barcode screen): the card's name and number on
 * its first labels, the summary on the third, the button calling the card's listener (charge way settings).
 */
public class ItemChargePaymentBindingImpl extends ItemChargePaymentBinding {
    private boolean dirty = true;

    public ItemChargePaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (AppCompatButton) root.findViewById(R.id.confirm_button),
                (ConstraintLayout) root.findViewById(R.id.root_layout), (CardView) root.findViewById(R.id.barcode_card),
                (Group) root.findViewById(R.id.card_group), (AppCompatImageView) root.findViewById(R.id.logo_image),
                (AppCompatImageView) root.findViewById(R.id.icon_image), (AppCompatImageView) root.findViewById(R.id.close_image),
                (LinearLayoutCompat) root.findViewById(R.id.top_row), (ConstraintLayout) root.findViewById(R.id.content_layout),
                (LinearLayoutCompat) root.findViewById(R.id.middle_row), (LinearLayoutCompat) root.findViewById(R.id.bottom_row),
                (AppCompatTextView) root.findViewById(R.id.text_label1),
                (AppCompatTextView) root.findViewById(R.id.text_label2),
                (AppCompatTextView) root.findViewById(R.id.text_label3),
                (AppCompatTextView) root.findViewById(R.id.text_label4),
                (AppCompatTextView) root.findViewById(R.id.text_label5),
                (AppCompatTextView) root.findViewById(R.id.text_label6),
                (AppCompatTextView) root.findViewById(R.id.text_label7),
                (AppCompatTextView) root.findViewById(R.id.text_label8),
                (AppCompatTextView) root.findViewById(R.id.text_label9),
                (AppCompatTextView) root.findViewById(R.id.text_label10),
                (AppCompatTextView) root.findViewById(R.id.text_label11),
                (AppCompatTextView) root.findViewById(R.id.text_label12),
                (AppCompatTextView) root.findViewById(R.id.text_label13),
                (AppCompatTextView) root.findViewById(R.id.text_label14),
                (AppCompatTextView) root.findViewById(R.id.text_label15));
        invalidateAll();
    }

    @Override
    public void setSummary(String summary) {
        this.summary = summary;
        markDirty();
    }

    @Override
    public void setItem(PaymentDetails item) {
        this.item = item;
        markDirty();
    }

    @Override
    public void setPayment(ViewEventListener payment) {
        this.payment = payment;
        markDirty();
    }

    private void markDirty() {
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
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        final PaymentDetails details;
        final ViewEventListener listener;
        final String text;
        synchronized (this) {
            dirty = false;
            details = item;
            listener = payment;
            text = summary;
        }
        textLabel1.setText(details == null ? null : details.getPaymentWayName());
        textLabel2.setText(details == null ? null : details.getCardNumber());
        textLabel3.setText(text);
        confirmButton.setOnClickListener(listener == null ? null : listener::onViewPressed);
    }
}
