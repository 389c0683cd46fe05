/*
 * Holds a DGUID and a payment-way text that Gson maps under those JSON keys, and can be written to
 * and rebuilt from an Android Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SettingChargeWayPostParams constructor(
    @SerializedName("DGUID") private val dGuid: String,
    @SerializedName("chargePaymentWayText") val chargePaymentWayText: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingChargeWayPostParams> =
            object : Parcelable.Creator<SettingChargeWayPostParams> {
                // Reads both strings in the order writeToParcel writes them; swapping either order
                // would swap the fields.
                override fun createFromParcel(source: Parcel): SettingChargeWayPostParams =
                    SettingChargeWayPostParams(
                        source.readString()!!,
                        source.readString()!!
                    )

                override fun newArray(size: Int): Array<SettingChargeWayPostParams?> =
                    arrayOfNulls(size)
            }


    }
    /**
     * Gives callers access to the private dGuid.
     */
    fun getDGuidText():String?{
        return  dGuid
    }
    fun getPaymentWayText():String?{
        return  chargePaymentWayText
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dGuid)
        parcel.writeString(chargePaymentWayText)
    }


}
