package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zaltalix.app.R;

/** The binding of layout layout_fail_payment: its buttons call the payment result listener. */
public class LayoutFailPaymentBindingImpl extends LayoutFailPaymentBinding {
    private boolean dirty = true;

    public LayoutFailPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (AppCompatButton) root.findViewById(R.id.first_button),
                (AppCompatButton) root.findViewById(R.id.second_button), (ConstraintLayout) root.findViewById(R.id.root_layout),
                (AppCompatImageView) root.findViewById(R.id.first_icon), (AppCompatImageView) root.findViewById(R.id.second_icon),
                (ScrollView) root.findViewById(R.id.scroll_view), (AppCompatTextView) root.findViewById(R.id.tv_title),
                (AppCompatTextView) root.findViewById(R.id.message_text));
        invalidateAll();
    }

    @Override
    public void setListener(PaymentResultActionListener listener) {
        this.listener = listener;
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
        final PaymentResultActionListener listener;
        synchronized (this) {
            dirty = false;
            listener = this.listener;
        }
        firstButton.setOnClickListener(listener == null ? null : v -> listener.onActionFinish());
        secondButton.setOnClickListener(listener == null ? null : v -> listener.onActionExecute());
    }
}
