/*
 * Single-method callback interface that hands implementers a PaymentResultFragment instance.
 */
package unnamed;

import com.zaltalix.app.ui.fragment.PaymentResultFragment;

public interface PaymentResultListener {

    void onPaymentResultShown(PaymentResultFragment fragment);
}
