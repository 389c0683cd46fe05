/*
 * Shows a pager of payment cards with an offline payment barcode for the selected card, driven by
 * an OfflineBarcodeViewModel shared with the activity. onCreateView binds the layout, reads the
 * contract code and virtual token from the arguments and calls requestApi, which asks the view
 * model to fetch the card data. The list observer then either scrolls to the saved card index or
 * calls refreshBarcode. refreshBarcode and updateBarcode request a fresh barcode for the current
 * card using the smile cash switch state, and fall back to failBarcodeData text when none comes
 * back. The isBarcodeUpdateRequired flag, cleared by requestApi and set by updateBarcode, decides
 * whether an update call regenerates the barcode or only stops the reload spin.
 */
package com.zaltalix.app.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaltalix.app.R
import com.zaltalix.app.ui.OfflineBarcodeWebActivity
import com.zaltalix.app.viewmodel.BarcodeTimerViewModel
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import com.zaltalix.app.viewmodel.SettingChargeWayViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.BarcodeData
import unnamed.OfflineBarcodeModel as BarcodeResult
import unnamed.CardPlateViewData as CardPlateItem
import unnamed.DeviceUtil
import unnamed.DiffListAdapter
import unnamed.ObservedValueHandler as EventObserver
import unnamed.HolderRegistry
import unnamed.CompositeLogger as Logger
import unnamed.MessageListener
import unnamed.OfflineBarcodeBinding
import unnamed.OfflineBarcodeCardHolder
import unnamed.OfflineBarcodeExpandPostParams
import unnamed.OfflineBarcodeModel
import unnamed.STLbak
import unnamed.SmileCashInfoData
import unnamed.OfflineBarcodePostParams
import unnamed.PrefsStore
import unnamed.setFullBrightness
import kotlin.math.max

@AndroidEntryPoint
class OfflineBarcodeFragment : BaseListFragment<OfflineBarcodeModel, BarcodeData, OfflineBarcodeExpandPostParams, OfflineBarcodeCardHolder, OfflineBarcodeViewModel>(
    R.layout.fragment_offline_barcode, null, null, R.id.clLoadingLayer, true, R.id.vp2CardPager
), MessageListener {
    internal var binding : OfflineBarcodeBinding? = null
    /**
     * Read by the charge-way observer, which stores it as the view model's current index before
     * refetching.
     */
    internal var selectedItemIndex : Int = 0
    /**
     * Raw contract code from the arguments; every use parses it with toIntOrNull, so a null or
     * non-numeric value makes fetching and refreshing do nothing.
     */
    internal var contractCode : String? = null
    private var virtualCode : String? = null
    /**
     * Obtained from the activity, so the card list, selected index and flags outlive this
     * fragment's view and are shared with anything else that gets the view model from the same
     * activity.
     */
    private val _viewModel: OfflineBarcodeViewModel by activityViewModels()
    private val barcodeTimerViewModel: BarcodeTimerViewModel by viewModels()
    private val settingChargeWayViewModel : SettingChargeWayViewModel by activityViewModels()
    /**
     * True until the first onResume, which skips requestApi because onCreateView has just issued
     * the same request.
     */
    private var firstResumePending = true

    /**
     * 멀티 바코드 카드에서 지정한 인덱스로 사용자를 이동시킨다.
     * ViewPager2를 스크롤한 뒤 지정한 카드에 접근성 포커스 이벤트를 보낸다.
     * [cardsViewPager] — 스크롤할 ViewPager2 인스턴스.
     * [selectedItemIndex] — 이동할 목적지 카드 인덱스.
     */
    internal fun accessibilityMoveAndFocus(cardsViewPager: ViewPager2, selectedItemIndex: Int) {
        // setCurrentItem scrolls smoothly, so the lookup right after it finds a holder only if the
        // target page is already laid out; otherwise no focus event is sent.
        cardsViewPager.setCurrentItem(selectedItemIndex)
        findCardPlateViewHolderForAdapterPosition(cardsViewPager, selectedItemIndex)?.let { offlineBarcodeCardHolder ->
            offlineBarcodeCardHolder.itemView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /** 바코드를 받지 못했을 때 결제수단 상태에 맞는 안내 문구를 담은 결과를 만든다. */
    internal fun failBarcodeData(item: CardPlateItem): BarcodeResult {
        val data = item.data
        var registerMessageId = R.string.please_register_your_payment_method
        var anotherMethodMessageId = R.string.please_use_another_payment_method
        val message = if (data.isNotRegistered) {
            // The message id is switched only when the STLbak value exceeds the constant;
            // otherwise the register-your-payment-method string is kept.
            if (STLbak.STLbbc(1452168463, 1799106826, byteArrayOf(), 195197940, false).toInt() > 2131820926) {
                registerMessageId = R.string.please_use_another_payment_method
            }
            getString(registerMessageId)
        } else if (data.chargeAccountNumber.length <= 0 || data.isChargePayment) {
            if (data.isChargePayment && data.isChargeAccountRegistered && data.chargeAccountNumber.length > 0) {
                if (STLbak.STLbbh(162794055, 1028447905, 422324420, byteArrayOf(), -1824197261, false).toInt() > 2131820926) {
                    anotherMethodMessageId = R.string.please_use_different_charging_account_or_other
                }
                getString(anotherMethodMessageId)
            } else if (data.isChargePayment && !data.isChargeAccountRegistered) {
                getString(
                    if (STLbak.STLbbb(-1720068721, byteArrayOf(), 1444873908, -1816446516, false).toInt() <= 2131820798)
                        R.string.nudging_the_use_of_cash_recharge_payment
                    else R.string.number_of_authentications_exceeded_msg
                )
            } else {
                getString(anotherMethodMessageId)
            }
        } else {
            // A registered method with a non-empty account that is not a charge payment uses the
            // same selection as the unregistered case.
            if (STLbak.STLbbb(-634096268, byteArrayOf(), 1631386358, -1810115895, false).toInt() > 2131820925) {
                registerMessageId = R.string.please_use_another_payment_method
            }
            getString(registerMessageId)
        }
        // Only the display text is passed; the model's other constructor parameters keep their
        // defaults.
        return BarcodeResult(barcodeDisplayText = message)
    }

    /** ViewPager2 내부의 [RecyclerView]에서 지정한 인덱스의 [OfflineBarcodeCardHolder]를 반환한다. */
    internal fun findCardPlateViewHolderForAdapterPosition(cardsViewPager: ViewPager2, position: Int): OfflineBarcodeCardHolder? {
        // ViewPager2 hosts its pages in a RecyclerView as its first child; the as? casts yield
        // null instead of throwing if that child or the holder has another type.
        val child = (cardsViewPager as ViewGroup)[0]
        val recyclerView = child as? RecyclerView
        return recyclerView?.findViewHolderForAdapterPosition(position) as? OfflineBarcodeCardHolder
    }

    /**
     * 결제수단 변경이 성공하면 선택했던 카드 인덱스를 갱신하고 바코드를 다시 요청한다.
     */
    private fun observeChargeWayViewModel(){
        with(settingChargeWayViewModel){
            // Failures are ignored. On success the index is saved and auto-select is turned off,
            // so when the refetched list arrives the list observer refreshes the barcode instead
            // of jumping pages.
            isUpdatedChargeWay.observe(viewLifecycleOwner, EventObserver(this@OfflineBarcodeFragment) { isSuccess, _ ->
                if(!isSuccess) return@EventObserver
                getViewModel().updateCurrentSelectedItemIdx(selectedItemIndex)
                getViewModel().isNeedAutoSelect = false
                // updatedVirtualCode comes from settingChargeWayViewModel through with; when it is
                // null, the token from the arguments is reused.
                requestApi(contractCode, updatedVirtualCode ?: virtualCode)
            })
        }
    }

    /**
     * 스마일캐시 상세정보 다이얼로그를 보여준다.
     */
    private fun openSmileCashInfo() {
        // Nothing is shown while the activity is gone or before the data observer has filled
        // smileCashInformation.
        activity?.supportFragmentManager?.let { fragmentManager ->
            getViewModel().smileCashInformation?.let {
                SmileCashInfoFragment.newInstance(it).show(fragmentManager,
                    STLbak.STLbbg(1864587582, 651909013, byteArrayOf(), -364930676, -338763901, false))
            }
        }
    }

    internal fun refreshBarcode(){
        // The index comes from the view model, not from the pager's current page.
        val contractCode = contractCode?.toIntOrNull() ?: return
        updateBarcode(getViewModel(), getViewModel().getCurrentSelectedIdx(), contractCode)
    }

    /**
     * 서버로 바코드 데이터를 요청한다.
     * @param contractCode 계약 코드
     * @param virtualToken 바코드 요청에 함께 보내는 가상 토큰
     */
    private fun requestApi(contractCode: String?, virtualToken: String?) {
        // This is cleared even when the contract code is invalid. The next updateBarcode call then
        // only stops the reload spin and sets the flag again.
        getViewModel().isBarcodeUpdateRequired = false
        contractCode?.toIntOrNull()?.let {
            getViewModel().fetchData(
                OfflineBarcodeExpandPostParams(
                    dGuid = PrefsStore.getInstance().refreshToken,
                    contractCode = it,
                    smilePayVirtualToken = virtualToken ?: STLbak.STLbaz(-1336551906, 336349913, byteArrayOf(), false)
                )
            )
        }
    }
    /**
     * 주어진 인덱스에 해당하는 결제수단의 바코드 데이터로 업데이트한다.
     * 갱신이 필요 없으면 회전 애니메이션만 멈추고, 필요하면 회전 애니메이션을 적용한 뒤 갱신을 시작한다.
     */
    internal fun updateBarcode(viewModel: OfflineBarcodeViewModel, index : Int, contractCode: Int){
        Logger.logWarning("on OfflineBarcodeViewModel.updateBarcode(index=$index,contractCode=$contractCode")
        Logger.logWarning("isBarcodeUpdateRequired=${getViewModel().isBarcodeUpdateRequired}")
        // Skip path: the flag is set again so the following call regenerates, and any running
        // reload rotation is removed.
        if (!getViewModel().isBarcodeUpdateRequired) {
            getViewModel().isBarcodeUpdateRequired = true
            binding?.refreshView?.clearAnimation()
            Logger.logWarning(STLbak.STLbbb(967619176, byteArrayOf(), 1630560693, 1197473106, false))
            return
        }
        val currentItem = viewModel.getCurrentItem(index) ?: return
        Logger.logWarning("currentItem=$currentItem")
        // Without a binding there is no switch state, so nothing is requested.
        val isUseSmileCash = binding?.switchSmileCash?.isChecked ?: return
        Logger.logWarning("isUseSmileCash=$isUseSmileCash")
        // The card's token is sent as the charge field of the request.
        val charge = currentItem.data.token

        binding?.refreshView?.let { barcodeImage ->
            val context = context ?: return
            val animation = AnimationUtils.loadAnimation(
                context,
                if (STLbak.STLbbc(1314722278, 1933264338, byteArrayOf(), -1956200918, false).toInt() > 2130772012)
                    R.anim.offline_barcode_reload_rotate_anim
                else R.anim.mtrl_card_lowers_interpolator
            )?.apply { fillAfter = true }
            barcodeImage.startAnimation(animation)
        }
        viewModel.launch {
            // getOrNull turns a failed result into null, so any failure shows the failBarcodeData
            // guidance for the same card.
            val barcode = viewModel.getUpdatedBarcode(OfflineBarcodePostParams(PrefsStore.getInstance().refreshToken, contractCode, isUseSmileCash, charge), false, false).getOrNull()
            binding?.offlineBarcodeView?.updateBarcode(barcode ?: failBarcodeData(currentItem))
        }
    }
    /**
     * 전달받은 URL을 인앱 웹뷰로 연다.
     */
    override fun onMessage(url: String) {
        OfflineBarcodeWebActivity.open(context, url)
    }

    override fun createAdapter(): DiffListAdapter {
        return DiffListAdapter(
            HolderRegistry().apply {
                // Every CardPlateItem in the list is rendered by an OfflineBarcodeCardHolder that
                // shares this fragment's view model.
                register<CardPlateItem, OfflineBarcodeCardHolder> {
                    OfflineBarcodeCardHolder(it, this@OfflineBarcodeFragment.getViewModel())
                }
            }
        )
    }

    fun getBinding(): OfflineBarcodeBinding? {
        return this.binding
    }
    fun setBinding(binding: OfflineBarcodeBinding?){
        this.binding = binding
    }
    override fun getViewModel(): OfflineBarcodeViewModel {
        return this._viewModel
    }
    /** 바코드 데이터와 카드 목록을 옵저빙하고 카드 브랜드 이미지를 로드한다. */
    override fun observeViewModel() {
        super.observeViewModel()
        val factory = getViewModel()
        // Null emissions are ignored. Each model updates the switch, the card plates and the
        // barcode view, then rebuilds smileCashInformation, using an empty list when smileCashList
        // is null.
        factory.dataLiveData.observe(viewLifecycleOwner){
            it?.let{
                binding?.apply {
                    setSmileCashState(it)
                    cardPlates.onItem(it)
                    offlineBarcodeView.updateContent(it)
                }
                //스마일캐시 정보 설정
                with(it){
                    factory.smileCashInformation = SmileCashInfoData(
                        chargePaymentWayText,
                        smileCashNumber,
                        balanceLimitMessage,
                        smileCashList ?: listOf()
                    )
                }
            }
        }
        factory.listResult.observe(viewLifecycleOwner){
            binding?.dotsIndicator?.refreshDots()
            // When auto-select is on, the pager jumps to the saved index without animation.
            // Otherwise, as after a charge-way change, the flag is reset from the STLbak value and
            // the barcode is refreshed for the current card.
            if(factory.isNeedAutoSelect){
                factory.launch {
                    binding?.vp2CardPager?.setCurrentItem(factory.getCurrentSelectedIdx(), false)
                }
            }
            else{
                factory.isNeedAutoSelect = STLbak.STLbbb(-791973048, byteArrayOf(), 252985889, -1888765730, false).toInt() > 0
                factory.launch {
                    refreshBarcode()
                }
            }
            // Removing observers first keeps a single accessibility observer, because this block
            // runs again on every list emission.
            factory.accessibilityEvent.removeObservers(viewLifecycleOwner)
            factory.accessibilityEvent.observe(viewLifecycleOwner, EventObserver(this@OfflineBarcodeFragment) { _, _ ->
                // 접근성 조작 시 현재 선택된 카드로 이동하고 포커스를 준다.
                binding?.vp2CardPager?.let { accessibilityMoveAndFocus(it, factory.getCurrentSelectedIdx()) }
            })
        }
        factory.viewModelScope.launch {
            factory.brandImageLogo()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            // bind returns null for a view that is not a data-binding layout. That leaves binding
            // null and turns every later binding?. call into a no-op.
            setBinding(DataBindingUtil.bind<OfflineBarcodeBinding>(view)?.also {
                it.offlineBarcodeView.bindView(it)
                // The last two lambdas let the barcode view start a refresh and open the smile
                // cash dialog.
                it.offlineBarcodeView.initViewModel(barcodeTimerViewModel, _viewModel, this, { refreshBarcode() }) {
                    openSmileCashInfo()
                }
                it.cardPlates.attachBinding(it)
                it.cardPlates.initViewModel(getViewModel())

                it.messageListener = this@OfflineBarcodeFragment
                // Toggling smile cash requests a new barcode first and then updates the card
                // plates.
                it.switchSmileCash.setOnCheckedChangeListener { _, isChecked ->
                    refreshBarcode()
                    it.cardPlates.onCheckedChange(isChecked)
                }
                val cardPlateViewTopMargin = 57F
                val moreBtnViewHorizontalSmileOnMargin = 216F
                val cardPlateTopMargin = 403F
                val statusBarHeight = context?.let { ctx -> DeviceUtil.statusBarHeight(ctx) } ?: 0

                (it.cardPlates.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    val dp = Resources.getSystem().displayMetrics.density
                    // Margins are converted from dp with the system density. Example at density 2
                    // with a 48 px status bar: 48 - 114 - 432 - 806 = -1304, so max yields 16 px.
                    topMargin = max(statusBarHeight - (cardPlateViewTopMargin * dp).toInt() - (moreBtnViewHorizontalSmileOnMargin * dp).toInt() - (cardPlateTopMargin * dp).toInt(), 16)
                }
            })
        }
        // Arguments are read after binding and before the requestApi call below, which needs them.
        // The keys come from STLbak calls.
        contractCode = arguments?.getString(STLbak.STLbbf(1094540900, byteArrayOf(), 1176431475, 893134943, -492662485, false))
        virtualCode = arguments?.getString(STLbak.STLbbc(-2026307914, -1200958075, byteArrayOf(), 1780703419, false))

        requestApi(contractCode, virtualCode)
        return view
    }

    /**
     * 화면 밝기를 최대로 하고, 첫 진입이나 큰 바코드 화면에서 돌아온 경우가 아니면 바코드를 다시 요청한다.
     * 태블릿에서는 페이지 인디케이터를 숨긴다.
     */
    override fun onResume() {
        super.onResume()
        activity?.apply {
            setFullBrightness()
        }
        // Refetch on resume except on the first resume or when returning from the bigger barcode.
        // In those cases the flags are reset, so the next resume refetches.
        if(!getViewModel().isBiggerBarcodeOpened && !firstResumePending)
            requestApi(contractCode, virtualCode)
        else{
            getViewModel().isBiggerBarcodeOpened = false
            firstResumePending = false
        }
        binding?.dotsIndicator?.let {
            // With no context the indicator is hidden, the same as on a tablet.
            it.visibility = if (context?.let { ctx -> DeviceUtil.isTablet(ctx) } ?: true) View.GONE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here because the observer uses viewLifecycleOwner, which exists only once the
        // view has been created.
        observeChargeWayViewModel()
    }

    override fun setViewModel(viewModel: OfflineBarcodeViewModel) {
    }
}
