/*
 * Shows a full-screen, enlarged barcode with a card name, barcode number text and a countdown, and
 * closes itself when the countdown finishes. Callers start it through open(), which packs four
 * intent extras; onCreate inflates the binding, subscribes to the view model's timer events and
 * calls initView, which reads those extras back, draws the barcode and starts the timer. Each
 * timer update rewrites the tip text and its accessibility description, and a FINISH event ends
 * the activity. The companion flag isOpened tracks whether an instance is in the foreground, and
 * release() lets the binding close the screen.
 */
package com.zaltalix.app.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat

import com.zaltalix.app.R
import com.zaltalix.app.viewmodel.BarcodeTimerData
import com.zaltalix.app.viewmodel.BarcodeTimerViewModel
import com.zaltalix.app.viewmodel.TimerEvent
import com.zaltalix.app.viewmodel.TimerState
import com.zaltalix.app.viewmodel.common.HasLastPauseTime

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID

import kotlin.jvm.JvmStatic

import unnamed.ActivitySmilepayOfflineBarcodeBinding
import unnamed.BarcodeUtils
import unnamed.Releasable
import unnamed.ObservedValueHandler
import unnamed.ScreenInfo
import unnamed.StringCrypt
import unnamed.TokenSource
import unnamed.setFullBrightness
import unnamed.keepScreenOn

@AndroidEntryPoint
class SmilePayOfflineBarcodeBiggerActivity : Hilt_SmilePayOfflineBarcodeBiggerActivity(), Releasable,
    TokenSource {

    /**
     * Null until onCreate points it at the view model, which then serves as the pause-time holder.
     */
    override var implLastPauseTime: HasLastPauseTime? = null

    companion object {
        /**
         * These keys are decoded once when the class loads; open() and initView() must use the
         * same constants or the extras will not be found.
         */
        @JvmField
        val KEY_BARCODE_AND_ICON: String = StringCrypt.decrypt(-848730295, 1645906874, byteArrayOf(), false)

        @JvmField
        val KEY_FULL_NAME: String = StringCrypt.decode(47518498, -319677375, -659440933, byteArrayOf(), -324456577, false)

        @JvmField
        val KEY_BARCODE_TIMER_DATA: String = StringCrypt.reveal(1859224298, -470522117, byteArrayOf(), -1191316530, false)

        @JvmField
        val KEY_TRADE_NO: String = StringCrypt.unmask(byteArrayOf(), -446258961, 902089800, 1578619901, 991024886, false)

        /**
         * True only between onResume and onPause; it lives in the companion, so all instances
         * share it.
         */
        var isOpened = false

        @JvmStatic
        fun open(
            context: Context,
            barcodeNo: String,
            cardName: String,
            expiryTime: BarcodeTimerData,
            barcodeNoText: String
        ) {
            // The timer data is stored as a Parcelable extra and read back with getParcelableExtra
            // in initView.
            Intent(context, SmilePayOfflineBarcodeBiggerActivity::class.java).apply {
                putExtra(KEY_BARCODE_AND_ICON, barcodeNo)
                putExtra(KEY_FULL_NAME, cardName)
                putExtra(KEY_BARCODE_TIMER_DATA, expiryTime)
                putExtra(KEY_TRADE_NO, barcodeNoText)
                context.startActivity(this)
            }
        }
    }

    /**
     * Obtained through viewModels, so the timer's state lives in a ViewModel that survives
     * activity recreation.
     */
    private val viewModel by viewModels<BarcodeTimerViewModel>()
    /**
     * Stays null until onCreate inflates it; initView does nothing if called before then.
     */
    var binding: ActivitySmilepayOfflineBarcodeBinding? = null

    override fun release() {
        finish()
    }

    /**
     * Every extra is optional: a missing one leaves its view as laid out, and no timer starts
     * without the timer data.
     */
    fun initView() {
        binding?.let { binding ->

            intent.getStringExtra(KEY_BARCODE_AND_ICON)?.let { barcodeAndIcon ->

                if (barcodeAndIcon.isNotEmpty()) {
                    // The width is the screen width minus 275 dp, the height 108 dp, both
                    // converted with system density; at density 2.0 on a 1080 px wide screen that
                    // gives 1080 − 550 = 530 px by 216 px. An empty barcode string is skipped.
                    val logo = BarcodeUtils.createTrimmedBarcodeBitmap(
                        barcodeAndIcon,
                        ScreenInfo.getScreenWidth(this) - (275 * Resources.getSystem().displayMetrics.density).toInt(),
                        (108 * Resources.getSystem().displayMetrics.density).toInt()
                    )

                    binding.logoImage.setImageBitmap(logo)
                }

            }

            intent.getStringExtra(KEY_FULL_NAME)?.let { cardName ->
                binding.amountText.text = cardName
            }

            intent.getParcelableExtra<BarcodeTimerData>(KEY_BARCODE_TIMER_DATA)?.let { timeData ->
                binding.tipText.text = timeData.barcodeTimerFormat
                viewModel.startTimer(timeData)
            }

            intent.getStringExtra(KEY_TRADE_NO)?.let { barcodeNoText ->
                binding.titleText.text = barcodeNoText
                // Screen readers announce the number through a formatted resource string rather
                // than the raw text.
                binding.titleText.contentDescription = getString(R.string.accessibility_barcode_number, barcodeNoText)

            }

            // Gives the root a pane title so accessibility services announce the page when it
            // appears.
            ViewCompat.setAccessibilityPaneTitle(binding.root, getString(R.string.accessibility_barcode_enlargement_page_close))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySmilepayOfflineBarcodeBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The observer is tied to this activity's lifecycle, so events stop arriving once it is
        // destroyed.
        viewModel.timerEvent.observe(this, ObservedValueHandler(this) { event: TimerEvent, timerText: String ->
            when (event.timerState) {
                TimerState.UPDATE -> {
                    binding?.tipText?.let { amountText ->
                        TooltipCompat.setTooltipText(
                            amountText,
                            getString(
                                if (StringCrypt.restore(-489209792, 2028126956, byteArrayOf(), 885133610, 689536768, false).toInt() <= 2131820573)
                                    R.string.accessibility_barcode_enlargement_page_tap_close
                                else
                                    R.string.accessibility_barcode_number
                            )
                        )
                        // While the screen reader focuses the page, the timer text is replaced.
                        amountText.text = binding?.root?.let { root ->
                            if (root.isAccessibilityFocused) {
                                StringCrypt.unmask(byteArrayOf(), 1793697050, -455310603, -452738536, 1884077011, false)
                            } else {
                                timerText
                            }
                        } ?: timerText
                        // The content description joins the first two split pieces without the
                        // separator; with fewer than two pieces the previous description stays.
                        val description = amountText.text.split(
                            StringCrypt.unscramble(-1547281917, 1546825145, -641508302, byteArrayOf(-112), false)
                        )
                        description.getOrNull(0)?.let { first ->
                            description.getOrNull(1)?.let { second ->
                                amountText.contentDescription = "$first$second"
                            }
                        }

                    }
                }

                // Any state other than UPDATE or FINISH is ignored.
                TimerState.FINISH -> finish()
                else -> {}
            }
        })

        initView()

        // Handing the binding this Releasable lets it close the screen through release().
        binding?.setReleasable(this)
        window?.keepScreenOn()
        implLastPauseTime = viewModel
        // Only a fresh launch clears the last pause time; a recreated activity keeps the value
        // held by the view model.
        if (savedInstanceState == null) {
            viewModel.lastPauseTime = null
        }
    }

    override fun onPause() {
        super.onPause()
        isOpened = false
    }

    override fun onResume() {
        super.onResume()
        isOpened = true
        this.setFullBrightness()
    }

    /**
     * Returns a new random UUID string on every call, so tokens are not reused.
     */
    override fun token(): String {
        return UUID.randomUUID().toString()
    }

}
