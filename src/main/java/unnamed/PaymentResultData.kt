package unnamed

import android.os.Parcelable
import com.zaltalix.app.ui.fragment.TypePaymentResult

/** What the payment result screen shows of a payment's result. */
interface PaymentResultData : Parcelable {
    val resultType: TypePaymentResult
    val title: String?
    val showTransactionDetail: Boolean
    val transactionId: String?
    val transactionTime: String?
    val showApproveDetail: Boolean
    val approvalNumber: String?
    val bannerUrl: String?
    val channelUrl: String?
}
