package com.zaltalix.app.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

// Time left on a barcode, counted down by BarcodeTimerViewModel and handed to the enlarged barcode screen.
public class BarcodeTimerData implements Parcelable {
    public int minute;
    public int seconds;

    public BarcodeTimerData(int minute, int seconds) {
        this.minute = minute;
        this.seconds = seconds;
    }

    public String getBarcodeTimerFormat() {
        return String.format(Locale.US, "%02d:%02d", minute, seconds);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(minute);
        parcel.writeInt(seconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeTimerData> CREATOR = new Creator<BarcodeTimerData>() {
        @Override
        public BarcodeTimerData createFromParcel(Parcel parcel) {
            return new BarcodeTimerData(parcel.readInt(), parcel.readInt());
        }

        @Override
        public BarcodeTimerData[] newArray(int size) {
            return new BarcodeTimerData[size];
        }
    };
}
