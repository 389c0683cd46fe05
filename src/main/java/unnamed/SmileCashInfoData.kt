/*
 * Holds three nullable strings and one list of strings, and lets them travel in an Android Parcel.
 * writeToParcel first sends the parcel and a decoded string to CallDispatcher with
 * checkNotNullCall. It then gives each field, one at a time, to a dispatcher with a writer code.
 * CREATOR.createFromParcel makes the same checkNotNullCall dispatch and rebuilds the object from
 * four CallDispatcher reads. Both sides depend on one fixed order: the three strings first, then
 * the list.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The three strings may be null, but the list may not; the list is written as a whole and comes
 * back as an ArrayList.
 */
data class SmileCashInfoData(
    val cashMoneyText: String?,
    val chargePaymentWayText: String?,
    val balanceLimitMessage: String?,
    val detailTextList: List<String>
) : Parcelable, Matcher2<SmileCashInfoViewData> {
    /**
     * Returns 0 or 1, depending on whether a decoded value is at most 1; Android reads this as the
     * flags for special parcel contents.
     */
    override fun describeContents() = if (StringDecoder.decode(-1837451760, byteArrayOf(-127), -96709126, -1280495927, false).toInt() <= 1) 0 else 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val s: String = StringDecoder.decode(64889577, -764058921, byteArrayOf(), 315447375, false)
        val i = CallDispatcher.checkNotNullCall
        // The array length and the slot for each argument are picked by comparing decoded values,
        // so the parcel and s share one array whose layout the dispatcher must match.
        val os = arrayOfNulls<Any>(if (StringDecoder.decode(868042879, -729977252, byteArrayOf(), 732925986, false).toInt() <= 3) 2 else 3)
        os[if (StringDecoder.decode(-1837451760, byteArrayOf(-127), -96709126, -1280495927, false).toInt() > 1) 1 else 0] =  parcel
        os[if (StringDecoder.decode(1909392068, 329890471, 952694339, byteArrayOf(82), -1398479481, false).toInt() > 0) 1 else 0] =  s
        CallDispatcher.dispatch(null, i, os)
        // Each field is written through the dispatched parcel writers.
        val i2 = ReflectiveDispatch.callCode49
        // Each field gets a new array, and the field's slot is 0 or 1 by a decoded comparison;
        // that index must fit the array size, or the store throws.
        val os1 = arrayOfNulls<Any>(if (StringDecoder.decode(1909392068, 329890471, 952694339, byteArrayOf(82), -1398479481, false).toInt() > 0) 1 else 0)
        os1[if (StringDecoder.decode(-1837451760, byteArrayOf(-127), -96709126, -1280495927, false).toInt() > 1) 1 else 0] = cashMoneyText
        ReflectiveDispatch.dispatch(parcel, i2, os1)
        val i3 = ReflectiveDispatch.callCode49
        val os2 = arrayOfNulls<Any>(if (StringDecoder.decode(1909392068, 329890471, 952694339, byteArrayOf(82), -1398479481, false).toInt() > 0) 1 else 0)
        os2[if (StringDecoder.decode(-1837451760, byteArrayOf(-127), -96709126, -1280495927, false).toInt() > 1) 1 else 0] = chargePaymentWayText
        ReflectiveDispatch.dispatch(parcel, i3, os2)
        val i4 = ReflectiveDispatch.callCode49
        val os3 = arrayOfNulls<Any>(if (StringDecoder.decode(1909392068, 329890471, 952694339, byteArrayOf(82), -1398479481, false).toInt() > 0) 1 else 0)
        os3[if (StringDecoder.decode(-1837451760, byteArrayOf(-127), -96709126, -1280495927, false).toInt() > 1) 1 else 0] = balanceLimitMessage
        ReflectiveDispatch.dispatch(parcel, i4, os3)
        // The list goes through DialogReflector with writeStringListCall, not the string writer,
        // and is always stored at index 0.
        val i5 = DialogReflector.writeStringListCall
        val os4 = arrayOfNulls<Any>(if (StringDecoder.decode(1909392068, 329890471, 952694339, byteArrayOf(82), -1398479481, false).toInt() <= 0) 0 else 1)
        os4[0] = detailTextList
        DialogReflector.dispatch(parcel, i5, os4)
    }

    companion object CREATOR : Parcelable.Creator<SmileCashInfoData> {
        override fun createFromParcel(parcel: Parcel): SmileCashInfoData {
            // Makes the same checkNotNullCall dispatch as writeToParcel before any field is read.
            val s: String = StringDecoder.decode(488051943, -1979387883, byteArrayOf(), false)
            val i = CallDispatcher.checkNotNullCall
            val os = arrayOfNulls<Any>(if (StringDecoder.decode(byteArrayOf(82), 649757518, -1468126077, false).toInt() > 1) 2 else 1)
            os[if (StringDecoder.decode(byteArrayOf(69), -683138252, 1963851647, false).toInt() > 1) 1 else 0] =  parcel
            os[if (StringDecoder.decode(-475777257, byteArrayOf(-24), -301070078, -1873649386, false).toInt() > 0) 1 else 0] =  s
            CallDispatcher.dispatch(null, i, os)
            // Fields are read back in the order they were written.
            return SmileCashInfoData(
                CallDispatcher.dispatch(parcel, CallDispatcher.readStringCall, arrayOfNulls<Any>(if (StringDecoder.decode(byteArrayOf(69), -683138252, 1963851647, false).toInt() > 1) 1 else 0)) as String?,
                CallDispatcher.dispatch(parcel, CallDispatcher.readStringCall, arrayOfNulls<Any>(if (StringDecoder.decode(byteArrayOf(69), -683138252, 1963851647, false).toInt() > 1) 1 else 0)) as String?,
                CallDispatcher.dispatch(parcel, CallDispatcher.readStringCall, arrayOfNulls<Any>(if (StringDecoder.decode(byteArrayOf(69), -683138252, 1963851647, false).toInt() > 1) 1 else 0)) as String?,
                CallDispatcher.dispatch(parcel, CallDispatcher.createStringArrayListCall, arrayOfNulls<Any>(if (StringDecoder.decode(byteArrayOf(69), -683138252, 1963851647, false).toInt() > 1) 1 else 0)) as ArrayList<String>
            )
        }

        /**
         * Returns an array of nulls of the requested size; a negative size throws.
         */
        override fun newArray(size: Int): Array<SmileCashInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
