package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.zaltalix.app.R;

/** The binding of layout layout_complete_payment_with_single_method: its buttons call the payment result listener. */
public class LayoutCompletePaymentWithSingleMethodBindingImpl extends LayoutCompletePaymentWithSingleMethodBinding {
    private boolean dirty = true;

    public LayoutCompletePaymentWithSingleMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (AppCompatButton) root.findViewById(R.id.first_button),
                (AppCompatButton) root.findViewById(R.id.second_button), (ConstraintLayout) root.findViewById(R.id.root_layout),
                (FlexboxLayout) root.findViewById(R.id.layout_approve_detail), (AppCompatImageView) root.findViewById(R.id.icon_view),
                (LottieAnimationView) root.findViewById(R.id.animation_view), (AppCompatImageView) root.findViewById(R.id.iv_banner),
                (ConstraintLayout) root.findViewById(R.id.layout_transaction_detail), (ScrollView) root.findViewById(R.id.scroll_view),
                (AppCompatTextView) root.findViewById(R.id.tv_title), (AppCompatTextView) root.findViewById(R.id.amount_text),
                (AppCompatTextView) root.findViewById(R.id.tv_transaction_time), (AppCompatTextView) root.findViewById(R.id.tv_transaction_id),
                (AppCompatTextView) root.findViewById(R.id.tv_payment_detail), (AppCompatTextView) root.findViewById(R.id.tv_approval_number));
        invalidateAll();
    }

    @Override
    public void setListener(PaymentResultActionListener listener) {
        mListener = listener;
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
            listener = mListener;
        }
        firstButton.setOnClickListener(listener == null ? null : v -> listener.onActionExecute());
        secondButton.setOnClickListener(listener == null ? null : v -> listener.onActionPrepare());
    }
}
