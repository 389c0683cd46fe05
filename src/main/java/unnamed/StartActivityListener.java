/*
 * Single-method callback interface that hands implementers a CommonStartActivity instance.
 */
package unnamed;

import com.zaltalix.app.ui.CommonStartActivity;

public interface StartActivityListener {

    void onStartActivityCreated(CommonStartActivity activity);
}
