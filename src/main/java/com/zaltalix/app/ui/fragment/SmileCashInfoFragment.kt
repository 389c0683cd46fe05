/*
 * Shows a bottom sheet describing a cash payment. newInstance packs a SmileCashInfoData into the
 * fragment's arguments, and the fragment reads it back lazily through infoDetail. onCreateView
 * inflates and binds the layout, puts the formatted cash amount in the title, shows the balance
 * limit message only when it is non-empty, and then calls initRecyclerView to list each detail
 * text as its own row. bindView closes the sheet when its dialog check passes. Several argument
 * arrays and slot indexes are sized from values parsed out of Strings.decode, so the call layouts
 * depend on those values.
 */
package com.zaltalix.app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltalix.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.reflect.KClass
import unnamed.PagingController as AdapterExtension
import unnamed.BaseItemViewHolder
import unnamed.BundleCaller
import unnamed.CallDispatcher
import unnamed.CallTable
import unnamed.DiffListAdapter
import unnamed.FragmentSettingChargeWayBinding
import unnamed.HolderRegistry
import unnamed.Matcher2 as ListItem
import unnamed.MethodCaller
import unnamed.ObjectCaller
import unnamed.SmileCashInfoData
import unnamed.SmileCashInfoViewData
import unnamed.SmileCashInfoViewHolder
import unnamed.StringUtils
import unnamed.Strings
import unnamed.ViewBinder
import unnamed.setVisibleAndNotify

class SmileCashInfoFragment : BottomSheetDialogFragment(), ViewBinder {

    companion object {
        @JvmField
        val TAG: String = Strings.decode(-2018221513, byteArrayOf(), 1617348204, false)
        @JvmField
        val ARG_DETAIL_KEY: String = Strings.decode(byteArrayOf(), -1777252475, 621788942, false)

        /**
         * Builds the fragment with the detail stored as a Parcelable in a fresh Bundle. The key
         * used here must equal the one infoDetailLazy reads, or infoDetail comes back null. The
         * key and value go into putArgs at slots chosen by parsed values before BundleCaller
         * applies the put.
         */
        fun newInstance(infoDetail: SmileCashInfoData): SmileCashInfoFragment {
            val fragment = SmileCashInfoFragment()
            Integer.parseInt(Strings.decode(1759219027, -1513869672, byteArrayOf(48), false))
            val bundle = Bundle()
            Integer.parseInt(Strings.decode(1759219027, -1513869672, byteArrayOf(48), false))
            val key = Strings.decode(-184843758, 929098201, byteArrayOf(), 2143309276, 1188840906, false)
            // This cast needs SmileCashInfoData to be Parcelable, or it throws ClassCastException
            // here.
            val parcelable = infoDetail as Parcelable
            val putArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(1092711203, 870573430, -1949038754, byteArrayOf(108), 1861416022, false)) > 3) 3 else 2)
            putArgs[if (Integer.parseInt(Strings.decode(1759219027, -1513869672, byteArrayOf(48), false)) > 1) 1 else 0] = key
            putArgs[if (Integer.parseInt(Strings.decode(699266053, -1322698705, byteArrayOf(), 680554911, -134280826, false)) <= 0) 0 else 1] = parcelable
            BundleCaller.call(bundle, BundleCaller.callCodePutParcelable, putArgs)
            // Arguments must be set before the fragment is attached, because infoDetailLazy reads
            // them later.
            fragment.arguments = bundle
            return fragment
        }
    }

    @JvmField
    var binding: FragmentSettingChargeWayBinding? = null

    @JvmField
    val infoDetailLazy: Lazy<SmileCashInfoData?> = lazy {
        arguments?.getParcelable<Parcelable>(Strings.decode(-1987090338, byteArrayOf(), -1416004320, 362559657, false)) as SmileCashInfoData?
    }

    /**
     * Each access goes through CallTable with the lazy as its target, so the lazy block itself
     * still runs at most once.
     */
    val infoDetail: SmileCashInfoData?
        get() = CallTable.call(infoDetailLazy, CallTable.callCodeLazyValue,
                arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) <= 1) 0 else 1)) as SmileCashInfoData?

    private fun initRecyclerView(recyclerView: RecyclerView) {
        Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
        // The registry gets one registration that pairs the holder class, the matcher and the
        // factory for the adapter.
        val registry = HolderRegistry()
        Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
        Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
        val classArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(byteArrayOf(), 1687285896, 1476192506, -1156855662, -321213697, false)) > 0) 1 else 0)
        classArgs[if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) > 1) 1 else 0] = SmileCashInfoViewHolder::class.java
        val holderClass = CallDispatcher.call(null, CallDispatcher.callCodeAdapter, classArgs) as KClass<SmileCashInfoViewHolder>

        // Decides whether an item is shown by the cash info holder
        val holderMatcher = fun(item: ListItem<*>): Boolean {
            // Only SmileCashInfoViewData items can reach the inner early return. Every other item
            // falls through to the last check, which can still clear matches.
            var matches = true
            if (item is SmileCashInfoViewData) {
                Integer.parseInt(Strings.decode(-2100020192, 236281869, byteArrayOf(-36), false))
                if (Integer.parseInt(Strings.decode(21430632, 1756828852, 1499390712, byteArrayOf(-69), false)) > 0) {
                    if (Integer.parseInt(Strings.decode(21430632, 1756828852, 1499390712, byteArrayOf(-69), false)) > 0) {
                        return matches
                    }
                    matches = false
                    return matches
                }
            }
            if (Integer.parseInt(Strings.decode(-2100020192, 236281869, byteArrayOf(-36), false)) <= 1) {
                matches = false
            }
            return matches
        }

        // Creates a holder for the given parent. The cast to the base holder type fits it to the
        // registry's factory signature.
        val holderFactory = { group: ViewGroup ->
            Integer.parseInt(Strings.decode(byteArrayOf(-112), -211588991, -60450490, false))
            SmileCashInfoViewHolder(group) as BaseItemViewHolder<ListItem<*>>
        }

        registry.add(registry.Registration(holderClass, holderMatcher, holderFactory))
        // extensions holds only null entries, zero or one of them, and is spread into
        // DiffListAdapter.
        val extensions = arrayOfNulls<AdapterExtension>(if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) > 1) 1 else 0)
        val recyclerViewAdapter = DiffListAdapter(registry, *extensions)

        Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
        val items = ArrayList<ListItem<*>>()
        Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
        // A null detail or a null text list leaves items empty. The adapter is still submitted and
        // attached, so the list shows no rows.
        val detail = infoDetail
        if (detail != null) {
            val texts = detail.detailTextList
            if (texts != null) {
                Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
                val iterator = ObjectCaller.call(texts, ObjectCaller.callCodeIterator,
                        arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) <= 1) 0 else 1)) as Iterator<*>
                // One SmileCashInfoViewData is added per text, in iteration order; for example,
                // three texts give three rows. Each element is cast to String, so an element of
                // any other type throws ClassCastException.
                while (ObjectCaller.call(iterator, ObjectCaller.callCodeHasNext, arrayOfNulls<Any>(0)) as Boolean) {
                    val text = ObjectCaller.call(iterator, ObjectCaller.callCodeNext, arrayOfNulls<Any>(0)) as String
                    MethodCaller.call(items, MethodCaller.callCodeAdd, arrayOf<Any?>(SmileCashInfoViewData(text)))
                }
            }
        }

        // Items are submitted before the adapter is set on the RecyclerView.
        recyclerViewAdapter.submitItems(items)

        CallTable.call(recyclerView, CallTable.callCodeSetAdapter, arrayOf<Any?>(recyclerViewAdapter))
    }

    override fun bindView(view: View) {
        // If there is no dialog, or it is not a BottomSheetDialog, the method does nothing.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        if (bottomSheetDialog != null) {
            Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
            if (CallDispatcher.call(bottomSheetDialog, CallDispatcher.callCodeDialog,
                            arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) > 1) 1 else 0)) as Boolean) {
                val cancelable = Integer.parseInt(Strings.decode(byteArrayOf(), 1687285896, 1476192506, -1156855662, -321213697, false)) > 0
                val cancelableArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(byteArrayOf(), 1687285896, 1476192506, -1156855662, -321213697, false)) > 0) 1 else 0)
                cancelableArgs[if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) > 1) 1 else 0] = cancelable
                // The cancelable flag is applied before dismissing. dismissAllowingStateLoss lets
                // the dismiss go through even after the host's state has been saved.
                CallDispatcher.call(bottomSheetDialog, CallDispatcher.callCodeSetCancelable, cancelableArgs)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Picks one of two layouts by comparing a parsed value with a fixed number.
        val layoutId = if (Integer.parseInt(Strings.decode(493828919, 1712378730, byteArrayOf(), -1832764460, 1093014015, false)) <= 2131558469)
            R.layout.fragment_smile_cash_info
        else
            R.layout.header_icon
        val attachToRoot = Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) > 1
        // inflateArgs carries the layout id, the container and the attach flag, at parsed indexes,
        // for the inflate call made through CallTable.
        val inflateArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decode(-1729241136, byteArrayOf(), -1093343349, 1231071134, false)) > 2) 3 else 2)
        inflateArgs[if (Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false)) > 1) 1 else 0] = layoutId
        inflateArgs[if (Integer.parseInt(Strings.decode(byteArrayOf(), 1687285896, 1476192506, -1156855662, -321213697, false)) > 0) 1 else 0] = container
        inflateArgs[if (Integer.parseInt(Strings.decode(byteArrayOf(-112), 400218062, 1027787343, 1310746835, false)) <= 1) 1 else 2] = attachToRoot
        val view = CallTable.call(inflater, CallTable.callCodeInflate, inflateArgs) as View?
        if (view != null) {
            Integer.parseInt(Strings.decode(byteArrayOf(), 82847849, 1718152647, false))
            // If binding fails the result is null, which skips the setup but still stores null in
            // binding. A null view leaves binding unchanged.
            val dataBinding = CallDispatcher.call(null, CallDispatcher.callCodeBind, arrayOf<Any?>(view)) as FragmentSettingChargeWayBinding?
            if (dataBinding != null) {
                // Ties the layout's data binding to this fragment.
                dataBinding.setViewModel(this)

                // Title shows the amount from the passed detail
                val titleText = dataBinding.titleText
                val context = ObjectCaller.call(view, ObjectCaller.callCodeGetContext, arrayOfNulls<Any>(0)) as Context
                // With no detail, the format argument is null. The whole formatArgs array goes to
                // CallTable together with the string id.
                val formatArgs = arrayOfNulls<Any>(1)
                formatArgs[0] = infoDetail?.cashMoneyText
                val title = CallTable.call(context, CallTable.callCodeGetString,
                        arrayOf<Any?>(R.string.cash_payment_info, formatArgs)) as String
                MethodCaller.call(titleText, MethodCaller.callCodeSetText, arrayOf<Any?>(title))

                // The layout is visible only when the balance limit message is non-empty. The
                // block copies that message into subtitleText, and setVisibleAndNotify decides
                // when the block runs.
                dataBinding.infoLayout.setVisibleAndNotify(StringUtils.isNotEmpty(infoDetail?.balanceLimitMessage)) {
                    dataBinding.subtitleText.text = infoDetail?.balanceLimitMessage
                }

                val chargeWayList = dataBinding.chargeWayList
                // The list is set up only after binding succeeds, because chargeWayList comes from
                // the binding.
                initRecyclerView(chargeWayList)
            }
            binding = dataBinding
        }
        return view
    }
}
