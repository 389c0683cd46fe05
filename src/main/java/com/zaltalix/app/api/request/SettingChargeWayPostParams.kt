/*
 * Holds the single DGUID value for a charge-way setting request, which Gson serializes under that
 * key. The value moves between Android components as a Parcel.
 */
package com.zaltalix.app.api.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SettingChargeWayPostParams(
        @SerializedName("DGUID") val dGuid: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dGuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingChargeWayPostParams> {
        override fun createFromParcel(parcel: Parcel): SettingChargeWayPostParams {
            // Reads back the one string that writeToParcel wrote. The !! throws if the parcel
            // holds null there.
            return SettingChargeWayPostParams(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SettingChargeWayPostParams?> {
            return arrayOfNulls(size)
        }
    }
}
