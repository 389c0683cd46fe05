/*
 * Shows the outcome of an offline barcode payment and closes its host activity when the user is
 * done or after a timeout. The payload comes from the fragment arguments when present, otherwise
 * from the activity-shared view model. Its result type picks one of three data-bound layouts,
 * which are then filled in, scrolled to the bottom and given a tappable payment-details phrase. On
 * any non-failure result the fragment publishes a success event and, depending on the ringer mode,
 * vibrates or plays a sound. A job created in onCreate and cancelled in onDestroy scopes the
 * auto-close coroutine.
 */
package com.zaltalix.app.ui.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zaltalix.app.R
import com.zaltalix.app.eventbus.OfflinePaymentEvent
import com.zaltalix.app.ui.OfflineBarcodeWebActivity
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.OfflinePaymentLiveData as EventPublisher
import unnamed.LayoutCompletePaymentWithMultiMethodBinding
import unnamed.LayoutCompletePaymentWithSingleMethodBinding
import unnamed.LayoutFailPaymentBinding
import unnamed.PaymentResultActionListener
import unnamed.PaymentResultData
import unnamed.STLbak
import unnamed.ConstantStrings.composeFifthMessage
import unnamed.StringUtils.isNotEmpty
import unnamed.ViewBindingAdapters.loadImage as loadUrl
import unnamed.CheckoutNavigator.openExternalUrl
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class PaymentResultFragment : Fragment(), PaymentResultActionListener, CoroutineScope {

    /**
     * Assigned in onCreate and read by coroutineContext, so launching a coroutine before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    /**
     * Adding the job means every coroutine launched here runs on the main dispatcher and is
     * cancelled together in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = AppDispatchers.mainDispatcher + job

    /**
     * Shared with the host activity and used only as the fallback payload source when the
     * arguments carry none.
     */
    private val viewModel: OfflineBarcodeViewModel by activityViewModels()

    /**
     * Kept so onDestroy can release it; stays null when no sound was played or MediaPlayer.create
     * failed.
     */
    private var player: MediaPlayer? = null

    /**
     * Set when the payment-details link is tapped, so onResume finishes the activity once the user
     * returns from the web screen.
     */
    private var pendingReturn: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return initView(container)
    }

    private fun initView(container: ViewGroup?): View {
        // The same lookup appears in initView, channelPayment and onViewCreated; arguments always
        // win over the view model, so all three see one payload.
        val payload = arguments?.getParcelable<PaymentResultData>(
            STLbak.STLbay(-1178707765, byteArrayOf(), -1859643884, false)
        ) ?: viewModel.getValue()
        // The when covers each result type, and every branch returns the root of its inflated
        // binding as the fragment view.
        return when (payload.resultType) {
            TypePaymentResult.FAIL -> DataBindingUtil.inflate<LayoutFailPaymentBinding>(
                layoutInflater,
                R.layout.layout_fail_payment,
                container,
                false
            ).also {
                it.tvTitle.text = payload.title
                it.setListener(this)
                setScrollView(it.scrollView)
            }.root

            TypePaymentResult.COMPLETE_WITH_SINGLE_METHOD -> DataBindingUtil.inflate<LayoutCompletePaymentWithSingleMethodBinding>(
                layoutInflater,
                if (Integer.parseInt(STLbak.STLbbb(1495836700, byteArrayOf(), -1903978530, 2022106993, false)) > 2131558477) R.layout.layout_complete_payment_with_single_method else R.layout.layout_complete_payment_with_multi_method,
                container,
                Integer.parseInt(STLbak.STLbbc(-288005981, -1524413873, byteArrayOf(), 1877577368, false)) > 1
            ).also {
                //Back Header
                it.tvTitle.text = payload.title
                //Display Txn Details
                if (payload.showTransactionDetail) {
                    // Detail blocks use GONE rather than INVISIBLE when hidden, so they take no
                    // space in the scrolling layout.
                    it.layoutTransactionDetail.visibility = View.VISIBLE
                    it.tvTransactionId.text = payload.transactionId
                    it.tvTransactionTime.text = payload.transactionTime
                } else {
                    it.layoutTransactionDetail.visibility = View.GONE
                }
                //Approve Details
                if (payload.showApproveDetail) {
                    it.tvApprovalNumber.text = payload.approvalNumber
                    it.layoutApproveDetail.visibility = View.VISIBLE
                } else {
                    it.layoutApproveDetail.visibility = View.GONE
                }
                //Set Banner
                setBannerIfEnable(it.ivBanner, payload)
                //Back Header
                it.setListener(this)
                //Set Scroll View
                setScrollView(it.scrollView)
                //Payment Details
                setPaymentDetail(it.tvPaymentDetail)
            }.root

            TypePaymentResult.COMPLETE_WITH_MULTI_METHOD -> DataBindingUtil.inflate<LayoutCompletePaymentWithMultiMethodBinding>(
                layoutInflater,
                R.layout.layout_complete_payment_with_multi_method,
                container,
                false
            ).also {
                it.tvTitle.text = payload.title
                it.setListener(this)
                setBannerIfEnable(it.ivBanner, payload)
                setScrollView(it.scrollView)
                setPaymentDetail(it.tvPaymentDetail)
            }.root
        }
    }

    /**
     * Works on the text the layout already put into the view, so it must run after binding; if the
     * phrase is not found, the text keeps no link or styling.
     */
    private fun setPaymentDetail(textView: TextView) {
        val spannableString = SpannableString(textView.text)
        val lastSubStr = getString(
            if (Integer.parseInt(STLbak.STLbax(byteArrayOf(), -1095297554, -1213795335, false)) <= 2131820917) {
                R.string.payment_details
            } else {
                R.string.payment_method_registration
            }
        )
        val start = spannableString.indexOf(lastSubStr)
        if (start == -1) {
            return
        }
        // The end index is exclusive, so the spans cover all but the last character of the phrase;
        // a phrase of length 7 at index 10 gets spans over 10 to 16, characters 10 to 15.
        val end = lastSubStr.length + start - 1
        // Tapping opens the web activity and arms pendingReturn so this screen closes on return.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                OfflineBarcodeWebActivity.open(textView.context, composeFifthMessage())
                pendingReturn = Integer.parseInt(STLbak.STLbbf(19877180, byteArrayOf(-15), 1479516828, -1941624504, -1703206697, false)) > 0
            }
        }, start, end, 33)
        // Style 1 is Typeface.BOLD.
        spannableString.setSpan(StyleSpan(1), start, end, 33)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(getString(R.color.gray_700))), start, end, 33)
        textView.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * An empty banner URL hides the image with GONE; otherwise visibility and bounds adjustment
     * are set before the URL is loaded.
     */
    private fun setBannerIfEnable(imageView: ImageView, payload: PaymentResultData) {
        if (isNotEmpty(payload.bannerUrl)) {
            imageView.visibility = if (Integer.parseInt(STLbak.STLbbc(-288005981, -1524413873, byteArrayOf(), 1877577368, false)) > 1) 1 else 0
            imageView.adjustViewBounds = Integer.parseInt(STLbak.STLbbg(1272494949, -1989436116, byteArrayOf(), 1649490445, 2004280145, false)) > 0
            imageView.loadUrl(payload.bannerUrl)
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * post defers the scroll until after layout, when the content height is known, so fullScroll
     * can reach the bottom.
     */
    private fun setScrollView(view: ScrollView) {
        view.post {
            view.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun vibrateOnSuccess(vibrator: Vibrator) {
        // For a waveform the first entry is off time, so this waits 500 ms and then vibrates for
        // 500 ms; a repeat index of -1 plays it once.
        val pattern = longArrayOf(500, 500)
        val repeat = if (Integer.parseInt(STLbak.STLbbg(-704809505, 1336908654, byteArrayOf(), 986800866, 1463166554, false)) > -2) -1 else -2
        // VibrationEffect exists only from API 26; older devices use the long-array vibrate
        // overload with the same pattern and repeat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    pattern,
                    repeat
                )
            )
        else
            vibrator.vibrate(
                pattern,
                repeat
            )
    }

    /**
     * Returns without finishing the activity when there is no context or no channel URL; otherwise
     * it opens the URL externally and then finishes.
     */
    private fun channelPayment() {
        val payload = arguments?.getParcelable<PaymentResultData>(
            STLbak.STLbay(-1178707765, byteArrayOf(), -1859643884, false)
        ) ?: viewModel.getValue()
        openExternalUrl(context ?: return, payload.channelUrl ?: return)
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val payload = arguments?.getParcelable<PaymentResultData>(
            STLbak.STLbay(-1178707765, byteArrayOf(), -1859643884, false)
        ) ?: viewModel.getValue()
        // The safe casts give null when there is no context or the service is not of the expected
        // type, which turns off the matching feedback below.
        val vibrator = context?.getSystemService(STLbak.STLbbg(1499634767, 1870877454, byteArrayOf(), -1826923870, 1577933823, false)) as? Vibrator
        val audioManager = context?.getSystemService(STLbak.STLbbc(-2131077160, -1622830782, byteArrayOf(), 2097314610, false)) as? AudioManager

        // The success event is sent even when neither vibration nor sound follows, for example in
        // silent mode.
        if (payload.resultType != TypePaymentResult.FAIL && audioManager != null) {
            //Vibrate and play sound
            EventPublisher.sendEvent(OfflinePaymentEvent.OFFLINE_PAYMENT_SUCCESS)
            // Ringer mode chooses the feedback: vibrate mode vibrates, normal mode plays the sound
            // unless music is already active, and silent mode does neither.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrator != null) {
                vibrateOnSuccess(vibrator)
            }
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL &&
                !audioManager.isMusicActive()) {
                // A null context here returns from onViewCreated entirely, which also skips
                // starting the auto-close timer below.
                player = (context ?: return).let {
                    // MediaPlayer.create returns null when it fails, and then nothing starts.
                    MediaPlayer.create(it, R.raw.smilepay_sensory_branding_sound)
                }?.also {
                    it.start()
                }
            }
        }

        // Close the screen automatically after 60 seconds
        launch {
            // 60000 ms is 60 seconds; cancelling the job in onDestroy stops this from finishing
            // the activity after the fragment is gone.
            delay(60000)
            activity?.finish()
        }
    }

    override fun onActionPrepare() {
        channelPayment()
    }

    override fun onActionExecute() {
        activity?.finish()
    }

    override fun onActionFinish() {
        // PAY_AGAIN is published before finishing, so listeners receive it while the activity is
        // still closing.
        EventPublisher.sendEvent(OfflinePaymentEvent.PAY_AGAIN)
        activity?.finish()
    }

    /**
     * Cancelling the job ends the pending auto-close, and release frees the media player's
     * resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        player?.apply {
            release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but finishes the activity only after the payment-details link has
        // been tapped.
        if (pendingReturn) {
            activity?.finish()
        }
    }

    companion object {

        @JvmField
        val TAG = STLbak.STLbay(-1178707765, byteArrayOf(), -1859643884, false)

        fun newInstance(
            payload: PaymentResultData
        ): PaymentResultFragment {
            return PaymentResultFragment().apply {
                // The payload goes into the arguments bundle, which initView, channelPayment and
                // onViewCreated read before they fall back to the view model.
                arguments = bundleOf(STLbak.STLbbh(1489340728, -440200548, -880794716, byteArrayOf(), 1991156021, false) to payload)
            }
        }
    }
}
