/*
 * Lays out a card carousel on a ViewPager2, with neighbouring cards peeking in at the sides, and
 * keeps a cash-use switch in step with the selected card. attachBinding stores the binding and
 * builds the pager once. Padding, per-item offsets and a page transformer all come from dp sizes
 * derived from the screen width. When a page is selected, the index goes to the view model, and
 * that item's PaymentDetails decide whether the switch row shows and whether the switch can be
 * toggled. onItem pushes a SmileCashState into the switch, and onCheckedChange writes the switch
 * state back into binding.smileCashState.
 */
package com.zaltalix.app.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zaltalix.app.R
import com.zaltalix.app.ui.viewData.PaymentTypeInView
import com.zaltalix.app.ui.viewData.PaymentWayStatusTypeInView
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import kotlin.math.abs
import kotlin.math.roundToInt
import unnamed.PaymentDetails
import unnamed.CardPlatesBinding
import unnamed.BindableView
import unnamed.SmileCashState
import unnamed.DeviceUtil
import unnamed.StringDecoder

class CardPlatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BindableView<SmileCashState> {

    /**
     * Both lateinit fields must be set before use, or an UninitializedPropertyAccessException is
     * thrown. attachBinding must run before onItem or onCheckedChange, and initViewModel before
     * any page is selected or the switch changes.
     */
    lateinit var binding: CardPlatesBinding
    lateinit var viewModel: OfflineBarcodeViewModel


    /**
     * Recomputed on every read, unlike the lazy sizes below, which capture it once on first use.
     * Width in px is divided by the system density, so 1080 px at density 3 gives 360 dp, which is
     * not below 340, so the card is 297 dp.
     */
    private val VP2_CURRENT_VISIBLE_CARD_DP: Float
        get() {
            val screenWidthPx =
                DeviceUtil.getScreenWidthPx(context)
            val density = Resources.getSystem().displayMetrics.density
            val dpWidth = screenWidthPx / density

            return if (dpWidth.roundToInt() < SMALL_SCREEN_WIDTH_THRESHOLD) {
                260f
            } else {
                297f
            }
        }

    /**
     * With SCREEN_WIDTH 360 this is 360 * 0.0985 / 2 ≈ 17.7 dp, used as each item's left and right
     * offset.
     */
    private val VP2_CURRENT_VISIBLE_ITEM_MARGIN_DP: Float by lazy {
        SCREEN_WIDTH * CURRENT_ITEM_MARGIN_RATIO / 2f
    }

    /**
     * Part of the gap beside a centred card: with a 360 dp screen and a 297 dp card, (360 - 297) /
     * 2 * 0.6923 ≈ 21.8 dp.
     */
    private val VP2_NEXT_VISIBLE_ITEM_DP: Float by lazy {
        (SCREEN_WIDTH - VP2_CURRENT_VISIBLE_CARD_DP) / 2f *  NEXT_ITEM_SCALE_RATIO
    }

    /**
     * The same side gap times 0.30769, e.g. 31.5 * 0.30769 ≈ 9.7 dp, applied by applyPadding as
     * left and right pager padding.
     */
    private val VP2_VERTICAL_PADDING_DP: Float by lazy {
        (SCREEN_WIDTH - VP2_CURRENT_VISIBLE_CARD_DP) / 2f * VERTICAL_PADDING_RATIO
    }

    private val SCREEN_WIDTH: Int by lazy {
        DeviceUtil.getScreenWidthDp(context)
    }

    private fun applyCompositePageTransformer(
        pager: ViewPager2,
        currentVisibleItemPx: Int
    ) {
        pager.setPageTransformer(
            CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer(PAGE_MARGIN_DP))
                // Peek width in px plus the item offset, each truncated separately; at density 2
                // with the numbers above, 43 + 35 = 78 px.
                val previewItemOverlapDensityPx = ((VP2_NEXT_VISIBLE_ITEM_DP * Resources.getSystem().displayMetrics.density).toInt()) + currentVisibleItemPx

                addTransformer { page, position ->
                    val previewItemOverlapPx = previewItemOverlapDensityPx.toFloat()
                    // Pulls side pages toward the centre in proportion to position: the shift is
                    // -(P * 1.437) * position. At P = 78, the page one step to the right moves
                    // about 112 px left, and the page at position 0 does not move.
                    page.translationX = -(previewItemOverlapPx + previewItemOverlapPx * MIN_PAGE_SCALE / 2) * position
                    // Linear from 1 at position 0 to 0.874 at ±1, and 0.937 at 0.5. The same value
                    // drives alpha and horizontal scale, so neighbours look smaller and faded.
                    val scale = (1 - abs(position)) * (1 - MIN_PAGE_SCALE) + MIN_PAGE_SCALE
                    page.alpha = scale
                    page.scaleX = scale
                }
            }
        )
    }


    private fun applyIndicator(pager: ViewPager2) {
        binding.dotsIndicator.attachTo(pager)
    }

    private fun applyItemDecoration(
        pager: ViewPager2,
        currentVisibleItemPx: Int
    ) {
        pager.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item gets the same px offset on both sides, which together with the pager
                // padding narrows the centred card so its neighbours show.
                outRect.right = currentVisibleItemPx
                outRect.left = currentVisibleItemPx
            }
        })
    }

    private fun applyPadding(pager: ViewPager2) {
        val verticalPaddingPx = (VP2_VERTICAL_PADDING_DP * Resources.getSystem().displayMetrics.density).toInt()
        pager.setPadding(verticalPaddingPx, 0, verticalPaddingPx, 0)
    }

    private fun applyRegisterOnPageChangeCallback(
        pager: ViewPager2
    ) {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Items whose data is null leave the switch UI as it was.
                viewModel.updateCurrentSelectedItemIdx(position)

                // 슬라이드 이동 시 선택된 아이템의 PaymentWay의 타입에 따라 UI를 변경합니다.
                viewModel.getCurrentItem(position)?.let {
                    it.data?.let { safeData ->
                        bindSelectedData(safeData)
                    }
                }
            }
        })
    }

    private fun bindSelectedData(data: PaymentDetails) {
        binding.run {
            // 충전, 결제수단 추가 타입이 아닌 경우
            if (data.paymentType != PaymentTypeInView.CHARGE && data.paymentType != PaymentTypeInView.ADD_PAYMENT) {
                enableUseSmileCash(this)
            } else {
                disableUseSmileCash(this)
            }

            // 유효기간 임박 결제 타입인 경우
            if (data.paymentWayStatus == PaymentWayStatusTypeInView.ExpirationOfValidity && !isSmileCashAmountZeroUnder()) {
                enableSwitchSmileCash(this)
            } else {
                disableSwitchSmileCash(this, false)
            }
        }
    }

    /**
     * Called only with false here, so a disabled switch is also unchecked.
     */
    private fun disableSwitchSmileCash(view: CardPlatesBinding, useCash: Boolean) {
        view.switchSmileCash.isChecked = useCash
        view.switchSmileCash.isEnabled = false
    }

    private fun disableUseSmileCash(view: CardPlatesBinding) {
        view.useSmileCashLayout.visibility = GONE
    }

    private fun enableSwitchSmileCash(view: CardPlatesBinding) {
        // Copies the stored checked state; a null state yields unchecked.
        view.switchSmileCash.isChecked = this@CardPlatesView.binding.smileCashState?.isChecked == true
        view.switchSmileCash.isEnabled = true
    }

    private fun enableUseSmileCash(view: CardPlatesBinding) {
        view.switchSmileCash.isChecked = this@CardPlatesView.binding.smileCashState?.isChecked == true
        view.useSmileCashLayout.visibility = VISIBLE
    }

    private fun initViewPager() {
        // Computed once and shared by the decoration and the transformer, so both use the same px
        // offset.
        val currentVisibleItemPx = (VP2_CURRENT_VISIBLE_ITEM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
        binding.vp2CardPager.run {
            // ViewPager가 최대 유지할 수 있는 최대 로드 갯수
            offscreenPageLimit = 1
            setup()
            applyPadding(this)
            applyItemDecoration(this, currentVisibleItemPx)
            applyCompositePageTransformer(this, currentVisibleItemPx)
            applyRegisterOnPageChangeCallback(this)
            applyIndicator(this)
        }
    }

    private fun isSmileCashAmountZeroUnder(): Boolean{
        return binding.smileCashState?.let {
            // An amount of zero or less gives true; a null state gives false.
            it.amount <= 0
        } ?: false
    }

    override fun attachBinding(binding: CardPlatesBinding) {
        // Each call adds another item decoration and page callback to the same pager.
        this@CardPlatesView.binding = binding

        initViewPager()
    }

    override fun onItem(data: SmileCashState) {
        binding.switchSmileCash.run {
            isChecked = data.isChecked
            // 디코딩한 기준값에 따라 접근성 문구 리소스를 고릅니다.
            val decodedId = StringDecoder.decodeString(byteArrayOf(), 1215296700, 542601368, 1017487763, false).toInt()
            val contentDescrId = if (decodedId > 2131820577) R.string.accessibility_use_smilecash_krw else R.string.accessibility_to_payment_method_selection
            // Either string is formatted with data.amount as its argument.
            contentDescription = context.getString(contentDescrId, data.amount)
        }
    }

    fun initViewModel(viewModel: OfflineBarcodeViewModel) {
        this.viewModel = viewModel
    }

    fun onCheckedChange(isChecked: Boolean) {
        viewModel.getCurrentSelectedItem()?.data?.let {
            // Because let is inline, this return leaves onCheckedChange itself. With no current
            // item, no data, or an unselected item, the stored state stays unchanged.
            if (!it.isSelected) return
            binding.smileCashState?.let { safeState ->
                safeState.isChecked = isChecked
            }
        }
    }

    companion object {
        // Carousel 스타일 스펙 비율
        const val CURRENT_ITEM_MARGIN_RATIO = 0.0985f

        // Carousel은 앞 뒤 카드가 보이는 레이아웃 스타일이므로 각각 동일한 패딩의 1/2의 값을 가져갑니다.
        const val VERTICAL_PADDING_RATIO = 0.30769f

        /**
         * Scales the side gap down to the visible width of the next card in
         * VP2_NEXT_VISIBLE_ITEM_DP.
         */
        const val NEXT_ITEM_SCALE_RATIO = 0.6923f

        // 두 개 아이템 사이의 간격
        const val PAGE_MARGIN_DP = 8
        /**
         * Scale and alpha that a page reaches one position away from the centre.
         */
        const val MIN_PAGE_SCALE = 0.874f

        // 작은 폭 사이즈 디바이스의 기준 폭(dp)
        const val SMALL_SCREEN_WIDTH_THRESHOLD = 340
    }

}
