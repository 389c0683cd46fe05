/*
 * Carries an integer code and a message across Android Parcels; the write and read methods must
 * keep the same field order.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultData
  implements android.os.Parcelable
{
  /**
   * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ResultDataCreator();
  private int code;
  private String message;
  
  public ResultData(int code, String message)
  {
    this.code = code;
    this.message = message;
  }
  
  public ResultData(Parcel parcel)
  {
    readFromParcel(parcel);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public int getCode()
  {
    return this.code;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  /**
   * Reads the int before the string, mirroring writeToParcel; changing one order without the other
   * corrupts both fields.
   */
  public void readFromParcel(Parcel parcel)
  {
    this.code = parcel.readInt();
    this.message = parcel.readString();
  }
  
  public void setCode(int code)
  {
    this.code = code;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.code);
    parcel.writeString(this.message);
  }
}
