/*
 * Callback contract that receives a SmilePayOfflineActivity instance.
 */
package unnamed;

import com.zaltalix.app.ui.SmilePayOfflineActivity;

public interface OfflineActivityCallback {
    void bindActivity(SmilePayOfflineActivity activity);
}
