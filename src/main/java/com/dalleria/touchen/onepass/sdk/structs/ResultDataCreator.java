package com.dalleria.touchen.onepass.sdk.structs;

import android.os.Parcel;
import android.os.Parcelable;

final class ResultDataCreator implements Parcelable.Creator<ResultData> {
    @Override
    public ResultData createFromParcel(Parcel parcel) {
        return new ResultData(parcel);
    }

    @Override
    public ResultData[] newArray(int size) {
        return new ResultData[size];
    }
}
