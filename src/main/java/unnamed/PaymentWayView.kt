package unnamed

import com.zaltalix.app.ui.viewData.PaymentWayStatusTypeInView

interface PaymentWayView {
    val title: String
    val subtitle: String
    val description: String
    val hint: String
    var isEnabled: Boolean
    val status: PaymentWayStatusTypeInView
    val label: String
    val isSelected: Boolean
}
