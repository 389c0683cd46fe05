/*
 * Holds three short values, set together through the three-argument constructor or one at a time
 * through setters. toString puts each value after a text piece from KeyParts.xorTransform or
 * TlvHeader.decodeText and ends with one more such piece.
 */
package com.dalleria.oms.auth.command;

import com.dalleria.oms.auth.utility.crypto.KeyParts;
import com.dalleria.oms.auth.utility.crypto.TlvHeader;

public class ShortTriple
{
  private short first;
  private short second;
  private short third;
  
  /**
   * All three values start at zero when this constructor is used.
   */
  public ShortTriple() {}
  
  public ShortTriple(short first, short second, short third)
  {
    this.first = first;
    this.second = second;
    this.third = third;
  }
  
  @Override
  public String toString()
  {
    return KeyParts.xorTransform("") + this.first + TlvHeader.decodeText("") + this.second + KeyParts.xorTransform("") + this.third + TlvHeader.decodeText("");
  }
  
  public short getThird() {
    return this.third;
  }
  
  public void setThird(short third) {
    this.third = third;
  }
  
  public short getSecond() {
    return this.second;
  }
  
  public void setSecond(short second) {
    this.second = second;
  }
  
  public short getFirst() {
    return this.first;
  }
  
  public void setFirst(short first) {
    this.first = first;
  }
}
