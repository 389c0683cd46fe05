/*
 * Represents a protocol version as a major and a minor number, with 1.0 as the default. It
 * compares versions for exact equality, tests for 1.0, and moves to and from JSON as a
 * pretty-printed object. validate accepts only 1.0.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.google.gson.GsonBuilder;

public class Version
  implements UAFObject
{
  private Short major;
  private Short minor;

  public Version()
  {
    this.major = Short.valueOf((short)1);
    this.minor = Short.valueOf((short)0);
  }
  public Version(int major, int minor) {
    // Casting to short keeps only the low 16 bits, so 65537 becomes 1 and 32768 becomes -32768.
    this.major = Short.valueOf((short)major);
    this.minor = Short.valueOf((short)minor);
  }
  public boolean isCompatibleWith(Version other) {
    // Compatible means equal major and equal minor numbers, so 1.1 is not compatible with 1.0.
    if (this.major.shortValue() != other.getMajor())
      return false;
    if (this.minor.shortValue() != other.getMinor()) {
      return false;
    }
    return true;
  }
  public static boolean isDefaultVersion(Version other) {
    if ((other.major.shortValue() != 1) || (other.minor.shortValue() != 0))
      return false;
    return true;
  }

  public short getMajor() {
    return this.major.shortValue();
  }
  public short getMinor() {
    return this.minor.shortValue();
  }
  public void setMajor(short major) {
    this.major = Short.valueOf(major);
  }
  public void setMinor(short minor) {
    this.minor = Short.valueOf(minor);
  }
  @Override
  public String toJson() {
    // A new pretty-printing Gson is built on each call.
    return new GsonBuilder().setPrettyPrinting().create().toJson(this);
  }

  @Override
  public void fromJson(String jsonTxt) throws InvalidException {
    Version ver = 
      new GsonBuilder().setPrettyPrinting().create().fromJson(jsonTxt, getClass());

    this.major = ver.getMajor();
    this.minor = ver.getMinor();
  }

  @Override
  public void validate() throws InvalidException {
    // Null fields give code -9 and any version other than 1.0 gives -12, checked in that order.
    if ((this.major == null) || (this.minor == null)) {
      throw new InvalidException(-9, getClass().getName());
    }
    if ((this.major.shortValue() != 1) || (this.minor.shortValue() != 0)) {
      throw new InvalidException(-12, getClass().getName());
    }
  }
}
