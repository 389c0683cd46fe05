/*
 * Single-method callback interface that hands implementers a CommonWebActivity instance.
 */
package unnamed;

import com.zaltalix.app.ui.CommonWebActivity;

public interface WebActivityListener {

    void onWebActivityCreated(CommonWebActivity activity);
}
