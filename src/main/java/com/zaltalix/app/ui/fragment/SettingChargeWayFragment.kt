/*
 * Shows a bottom-sheet list of charge payment ways for a request passed in through the fragment
 * arguments, backed by view models shared with the host activity. newInstance stores the request
 * in the arguments, requestData reads it back lazily, and getSettingChargeWayData hands it to the
 * list view model when the view is created and again on each resume. createAdapter registers
 * ChargeWayViewHolder for charge payment cells and scrolls to the top once an update finishes.
 * observeViewModel toggles the root layout while a change is in progress and dismisses the sheet
 * after a successful change. The sheet is also dismissed on every pause, and onDismiss asks the
 * view model to refresh.
 */
package com.zaltalix.app.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltalix.app.R
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import com.zaltalix.app.viewmodel.SettingChargeWayViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.PagingController as AdapterExtension
import unnamed.BaseItemViewHolder
import unnamed.BaseListViewModel
import unnamed.CallDispatcher
import unnamed.CallRouter
import unnamed.Matcher2 as Cell
import unnamed.ChargePaymentViewData
import unnamed.ChargeWayViewHolder
import unnamed.DiffListAdapter
import unnamed.ObservedValueHandler as EventObserver
import unnamed.HolderRegistry
import unnamed.Invoker
import unnamed.MethodRouter
import unnamed.ObservedValueHandler
import unnamed.ReflectiveDispatch
import unnamed.ResponseGate
import unnamed.FragmentSettingChargeWayBinding as SettingChargeWayBinding
import unnamed.SettingChargeWayModel
import unnamed.SettingChargeWayPostParams
import unnamed.StringDecoder
import unnamed.TokenSource
import unnamed.ViewBinder
import unnamed.setValueSafely

/**
 * The base constructor receives the layout to inflate, the payment way list id and the loading
 * layer id, among other options; the base inflates the view that onCreateView then binds.
 */
@AndroidEntryPoint
class SettingChargeWayFragment :
    Hilt_SettingChargeWayFragment<SettingChargeWayViewModel>(
        R.layout.fragment_setting_charge_way,
        R.id.rvPaymentWayList,
        null,
        R.id.clLoadingLayer,
        1,
        true
    ), ViewBinder {

    companion object {
        /**
         * Computed once when the companion is initialised and exposed to Java callers as a plain
         * static field.
         */
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 1436697352, 1941278932, false)

        /**
         * newInstance and requestData each compute their own key rather than reading this field,
         * so the key written there and the key read back must be kept matching for requestData to
         * find the request.
         */
        @JvmField
        val KEY_REQUEST_DATA: String =
            StringDecoder.decode(1399253879, byteArrayOf(), -701514735, 1272842806, false)

        /**
         * The parcelable written here is what requestData later reads, so the key built below must
         * match the one used there.
         */
        fun newInstance(requestDTO: SettingChargeWayPostParams): SettingChargeWayFragment {
            val fragment = SettingChargeWayFragment()
            StringDecoder.decode(-1152127307, byteArrayOf(), 601973750, false).toInt()
            val bundle = Bundle()
            StringDecoder.decode(-1152127307, byteArrayOf(), 601973750, false).toInt()
            val key = StringDecoder.decode(52541004, 866342514, -725830422, 1796957671, byteArrayOf(), false)
            // Puts the request parameters into the arguments bundle under the key above.
            val putArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(1275313153, -988016963, byteArrayOf(), -136224553, false).toInt() > 1) 2 else 1
            )
            // The array length and both slot indexes are computed at run time, so the length must
            // cover both the key slot and the request slot or the writes fail.
            putArgs[if (StringDecoder.decode(-1152127307, byteArrayOf(), 601973750, false).toInt() > 1) 1 else 0] = key
            putArgs[if (StringDecoder.decode(byteArrayOf(), 2071665168, 306151275, false).toInt() > 0) 1 else 0] =
                requestDTO
            // The bundle is attached as the fragment's arguments only after the put call, so the
            // fragment never holds a partly filled bundle.
            CallRouter.dispatch(bundle, CallRouter.PUT_PARCELABLE, putArgs)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access and then cached. It is null when there are no arguments or nothing
     * is stored under the key; in that case no fetch happens and the info text gets no payment way
     * name.
     */
    private val requestData: SettingChargeWayPostParams? by lazy {
        arguments?.getParcelable<SettingChargeWayPostParams>(
            StringDecoder.decode(-1021929418, byteArrayOf(), -1851874915, false)
        )
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * loading and success state.
     */
    private val _viewModel: SettingChargeWayViewModel by activityViewModels()

    /**
     * Also activity-scoped; it is handed to every ChargeWayViewHolder that the adapter creates.
     */
    private val barcodeViewModel: OfflineBarcodeViewModel by activityViewModels()

    /**
     * Satisfies the base class's view model property by returning the activity-scoped instance.
     */
    override var viewModel: SettingChargeWayViewModel
        get() = _viewModel
        set(model) {
        }

    /**
     * Runs after the dialog closes and asks the shared view model to refresh, passing a flag
     * computed at run time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.refresh(
            StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257, false).toInt() > 0
        )
    }

    /**
     * Acts only when the dialog is a BottomSheetDialog. If the check routed through Invoker
     * returns true, it sets a flag on the sheet and closes it.
     */
    override fun bindView(view: View) {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        if (bottomSheetDialog != null) {
            StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
            val checkArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false)
                        .toInt() > 1
                ) 1 else 0
            )
            if (Invoker.dispatch(bottomSheetDialog, Invoker.DIALOG_CHECK, checkArgs) as Boolean) {
                val flag = StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257, false)
                    .toInt() > 0
                val flagArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257, false)
                            .toInt() > 0
                    ) 1 else 0
                )
                flagArgs[if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469,
                        false).toInt() > 1) 1 else 0] = flag
                Invoker.dispatch(bottomSheetDialog, Invoker.DIALOG_SET_FLAG, flagArgs)
                // Allowing state loss lets the close go ahead even if the fragment's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The base inflates the view, which is then bound through Invoker, and this fragment is set on
     * the binding. If the bind yields null, binding becomes null; if the base returns no view,
     * binding is left unchanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        var newBinding: SettingChargeWayBinding? = null
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
            val bindArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257, false)
                        .toInt() > 0
                ) 1 else 0
            )
            bindArgs[if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469,
                    false).toInt() > 1) 1 else 0] = view
            val bound = Invoker.dispatch(null, Invoker.BIND_VIEW, bindArgs) as SettingChargeWayBinding?
            if (bound != null) {
                StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
                bound.setViewModel(this)
                newBinding = bound
            }
            // Assigned even when the bind failed, which clears any binding left over from an
            // earlier view.
            binding = newBinding
        }
        return view
    }

    /**
     * Starts the fetch, then fills the info text view with a string resource formatted with the
     * request's payment way name.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSettingChargeWayData()
        val infoText = binding?.textView
        if (infoText != null) {
            var text: String? = null
            val hostContext = context
            if (hostContext != null) {
                val selector = StringDecoder.decode(311047385, 1861817237, -1147171908, byteArrayOf(), 451961904, false)
                    .toInt()
                var resId = R.string.cash_payment_info
                // A decoded number is compared with a fixed threshold: above it the cash payment
                // way string is used, otherwise the cash payment info string.
                if (selector > 2131820607) {
                    resId = R.string.cash_payment_way
                }
                val formatArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257, false)
                            .toInt() > 0
                    ) 1 else 0
                )
                val formatIndex = if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074,
                        -1488554469, false).toInt() > 1) 1 else 0
                // Without a request the single format argument stays null.
                val request = requestData
                if (request != null) {
                    text = request.chargePaymentWayText
                }
                formatArgs[formatIndex] = text
                // Formats the chosen string resource with the payment way name.
                val stringArgs = arrayOfNulls<Any>(
                    if (StringDecoder.decode(-380952478, -2062894654, -1826341745, -1684839242, byteArrayOf(), false)
                            .toInt() > 3
                    ) 3 else 2
                )
                stringArgs[if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074,
                        -1488554469, false).toInt() > 1) 1 else 0] = resId
                stringArgs[if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257,
                        false).toInt() > 0) 1 else 0] = formatArgs
                text = CallDispatcher.dispatch(hostContext, CallDispatcher.GET_STRING, stringArgs) as String?
            }
            // With no context, text stays null and the text view is given null.
            val textArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257, false)
                        .toInt() <= 0
                ) 0 else 1
            )
            // Slot 0 is written directly, so the array must have at least one element for this
            // write to succeed.
            textArgs[0] = text
            MethodRouter.dispatch(infoText, MethodRouter.SET_TEXT, textArgs)
        }
    }

    /**
     * Dropping the binding releases the destroyed view; callbacks that read binding through a null
     * check then do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Fetches again every time the fragment resumes; on the first show this comes on top of the
     * fetch in onViewCreated, so two fetches run.
     */
    override fun onResume() {
        super.onResume()
        getSettingChargeWayData()
    }

    /**
     * Closes the sheet whenever it pauses, so it does not stay open across a pause; allowing state
     * loss keeps the close from failing after state has been saved.
     */
    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    /**
     * Returns without fetching when requestData is null; otherwise the request goes through the
     * BaseListViewModel fetchData entry point of the shared view model.
     */
    private fun getSettingChargeWayData() {
        val listViewModel: BaseListViewModel<SettingChargeWayPostParams, SettingChargeWayModel> = _viewModel
        val request = requestData ?: return
        listViewModel.fetchData(request)
    }

    /**
     * Builds a DiffListAdapter whose registry maps matching cells to ChargeWayViewHolder, then
     * observes the adapter's list update status with viewLifecycleOwner. That is why this must run
     * only after the view exists.
     */
    override fun createAdapter(): DiffListAdapter {
        StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
        val registry = HolderRegistry()
        StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
        StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
        val holderClass = ChargeWayViewHolder::class
        // Accepts only cells that carry charge payment data.
        val matcher: (Cell<*>) -> Boolean = matcher@{ item ->
            if (item is ChargePaymentViewData) {
                StringDecoder.decode(-125628985, byteArrayOf(75), -2065315405, false).toInt()
                if (StringDecoder.decode(-674761738, -1591886859, byteArrayOf(-127), false).toInt() > 0) {
                    return@matcher StringDecoder.decode(-674761738, -1591886859, byteArrayOf(-127), false)
                        .toInt() > 0
                }
            }
            // Items that are not charge payment data reach this final comparison and get its
            // result.
            StringDecoder.decode(-125628985, byteArrayOf(75), -2065315405, false).toInt() > 1
        }
        // Each holder gets this fragment's view model and the barcode view model; the cast widens
        // it to the registry's cell type.
        val factory: (ViewGroup) -> BaseItemViewHolder<Cell<*>> = { parent ->
            StringDecoder.decode(byteArrayOf(), 1426552058, 491353300, false).toInt()
            ChargeWayViewHolder(parent, viewModel, barcodeViewModel) as BaseItemViewHolder<Cell<*>>
        }
        // A single registration pairs the holder class with its matcher and factory.
        registry.add(registry.Registration(holderClass, matcher, factory))
        // The array holds only nulls; its length is computed at run time, and it is spread into
        // the adapter as its extensions.
        val extensions = arrayOfNulls<AdapterExtension>(
            if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false)
                    .toInt() > 1
            ) 1 else 0
        )
        val adapter = DiffListAdapter(registry, *extensions)
        StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
        val updateStatus: LiveData<ResponseGate<Boolean>> = adapter.listUpdateStatus
        val owner = viewLifecycleOwner
        val handler = this as TokenSource
        // Scrolls only when an update has finished. The update is ignored once the view is gone,
        // because binding is then null.
        val onUpdated: (Boolean, String?) -> Unit = { isFinished, _ ->
            if (isFinished) {
                binding?.recyclerView?.scrollToTop()
            }
        }
        // This fragment is passed as the observer's TokenSource.
        val observer = EventObserver(handler, onUpdated)
        val observeArgs = arrayOfNulls<Any>(
            if (StringDecoder.decode(-380952478, -2062894654, -1826341745, -1684839242, byteArrayOf(), false)
                    .toInt() <= 3
            ) 2 else 3
        )
        observeArgs[if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469,
                false).toInt() > 1) 1 else 0] = owner
        observeArgs[if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257,
                false).toInt() <= 0) 0 else 1] = observer
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        ReflectiveDispatch.dispatch(updateStatus, ReflectiveDispatch.OBSERVE, observeArgs)
        return adapter
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a null check,
     * because callbacks can arrive while it is null.
     */
    var binding: SettingChargeWayBinding? = null

    /**
     * Registers two observers on the shared view model, one for the change in progress and one for
     * success, both tied to viewLifecycleOwner.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469, false).toInt()
            val changingChargeWay: LiveData<ResponseGate<Boolean>> = isChangingChargeWay
            val owner = viewLifecycleOwner
            val handler = this@SettingChargeWayFragment as TokenSource
            // Shows the loading layer while the charge way is being changed.
            val onChanging: (Boolean, String?) -> Unit = { isChanging, _ ->
                val layout = binding?.rootLayout
                if (layout != null) {
                    StringDecoder.decode(2052304285, byteArrayOf(), -1954043529, false).toInt()
                    layout.visibility = if (isChanging) {
                        if (StringDecoder.decode(2052304285, byteArrayOf(), -1954043529, false).toInt() <= 1) {
                            View.VISIBLE
                        } else {
                            1
                        }
                    } else {
                        View.GONE
                    }
                }
            }
            // The change-in-progress observer also uses this fragment as its TokenSource.
            val changingObserver = EventObserver(handler, onChanging)
            val changingArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(-380952478, -2062894654, -1826341745, -1684839242, byteArrayOf(), false)
                        .toInt() > 1
                ) 2 else 1
            )
            changingArgs[if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469,
                    false).toInt() > 1) 1 else 0] = owner
            changingArgs[if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257,
                    false).toInt() > 0) 1 else 0] = changingObserver
            ReflectiveDispatch.dispatch(changingChargeWay, ReflectiveDispatch.OBSERVE, changingArgs)

            // The view model is activity-scoped, so this value outlives the sheet. On success it
            // is replaced with a new ResponseGate built from a run-time flag before the sheet is
            // dismissed.
            val settingSuccess: MutableLiveData<ResponseGate<Boolean>> = isSettingSuccess
            val successOwner = viewLifecycleOwner
            val onSuccess: (Boolean, String?) -> Unit = { isSuccess, _ ->
                if (isSuccess) {
                    isSettingSuccess.setValueSafely(
                        ResponseGate(
                            StringDecoder.decode(571977067, byteArrayOf(-73), 2087244206, -820035442, -1191793867,
                                false).toInt() > 1
                        )
                    )
                    dismissAllowingStateLoss()
                }
            }
            val successObserver = EventObserver(handler, onSuccess)
            val successArgs = arrayOfNulls<Any>(
                if (StringDecoder.decode(-380952478, -2062894654, -1826341745, -1684839242, byteArrayOf(), false)
                        .toInt() <= 1
                ) 1 else 2
            )
            successArgs[if (StringDecoder.decode(byteArrayOf(76), 1911785392, -995968760, -1944278074, -1488554469,
                    false).toInt() > 1) 1 else 0] = successOwner
            successArgs[if (StringDecoder.decode(684943189, byteArrayOf(104), -335846867, 437114499, -1587149257,
                    false).toInt() <= 0) 0 else 1] = successObserver
            // The success observer is registered through CallDispatcher and is bound to the same
            // view lifecycle owner.
            CallDispatcher.dispatch(settingSuccess, CallDispatcher.OBSERVE, successArgs)
        }
    }
}
