package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.SplashActivity;

/** The binding of layout activity_splash: its button calls the activity's onPermissionClick. */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    private boolean dirty = true;

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (AppCompatButton) root.findViewById(R.id.button),
                (LinearLayout) root.findViewById(R.id.layout), (WebView) root.findViewById(R.id.webView),
                (AppCompatImageView) root.findViewById(R.id.imageView));
        invalidateAll();
    }

    @Override
    public void setActivity(SplashActivity activity) {
        mActivity = activity;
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
        final SplashActivity activity;
        synchronized (this) {
            dirty = false;
            activity = mActivity;
        }
        button.setOnClickListener(activity == null ? null : activity::onPermissionClick);
    }
}
