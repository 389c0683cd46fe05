package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.zaltalix.app.R;

/** The binding of layout item_smile_cash_info (a line of the cash info sheet); it has no variables. */
public class ItemCardBindingImpl extends ItemCardBinding {
    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (AppCompatImageView) root.findViewById(R.id.image_view),
                (AppCompatTextView) root.findViewById(R.id.text_view));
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
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
