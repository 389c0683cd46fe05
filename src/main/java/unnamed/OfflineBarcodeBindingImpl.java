package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zaltalix.app.R;
import com.zaltalix.app.ui.view.CardPlatesView;
import com.zaltalix.app.ui.view.OfflineBarcodeView;

/** The binding of layout fragment_offline_barcode: the refresh icon and the barcode call the barcode listener. */
public class OfflineBarcodeBindingImpl extends OfflineBarcodeBinding {
    private boolean dirty = true;

    public OfflineBarcodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (ConstraintLayout) root.findViewById(R.id.header_layout),
                (ConstraintLayout) root.findViewById(R.id.content_layout), (ConstraintLayout) root.findViewById(R.id.footer_layout),
                (AppCompatCheckBox) root.findViewById(R.id.switch_smile_cash), (ConstraintLayout) root.findViewById(R.id.placeholder_view),
                (ConstraintLayout) root.findViewById(R.id.status_view), (ConstraintLayout) root.findViewById(R.id.use_smile_cash_layout),
                (DotsIndicator) root.findViewById(R.id.dots_indicator), (AppCompatImageView) root.findViewById(R.id.barcode_image),
                (AppCompatImageView) root.findViewById(R.id.employee_icon), (AppCompatImageView) root.findViewById(R.id.family_icon),
                (AppCompatImageView) root.findViewById(R.id.refresh_view), (AppCompatImageView) root.findViewById(R.id.icon_five),
                (AppCompatImageView) root.findViewById(R.id.icon_six), (AppCompatImageView) root.findViewById(R.id.icon_seven),
                (AppCompatImageView) root.findViewById(R.id.icon_eight), (AppCompatImageView) root.findViewById(R.id.icon_nine),
                (AppCompatImageView) root.findViewById(R.id.icon_ten), (OfflineBarcodeView) root.findViewById(R.id.offline_barcode_view),
                (CardPlatesView) root.findViewById(R.id.card_plates), (ConstraintLayout) root.findViewById(R.id.empty_layout),
                (ProgressBar) root.findViewById(R.id.progress_bar), (AppCompatTextView) root.findViewById(R.id.title_text),
                (TextView) root.findViewById(R.id.subtitle_text), (AppCompatTextView) root.findViewById(R.id.label_text),
                (TextView) root.findViewById(R.id.barcode_no_text_view), (TextView) root.findViewById(R.id.value_two),
                (TextView) root.findViewById(R.id.value_three), (ViewPager2) root.findViewById(R.id.vp2CardPager));
        invalidateAll();
    }

    @Override
    public void setListener(BarcodeListener listener) {
        this.listener = listener;
        markDirty();
    }

    @Override
    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
        markDirty();
    }

    @Override
    public void setSmileCashState(SmileCashState smileCashState) {
        this.smileCashState = smileCashState;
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
        final BarcodeListener barcodeListener;
        synchronized (this) {
            dirty = false;
            barcodeListener = listener;
        }
        refreshView.setOnClickListener(barcodeListener == null ? null : v -> barcodeListener.onStart());
        barcodeImage.setOnClickListener(barcodeListener == null ? null : v -> barcodeListener.onStop());
    }
}
