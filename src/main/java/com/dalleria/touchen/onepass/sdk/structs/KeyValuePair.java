/*
 * Mutable key and value strings that read as empty until set; the setters accept null, which then
 * replaces the default.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class KeyValuePair
{
  private String key = "";
  private String value = "";
  
  public String getKey()
  {
    return this.key;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public void setKey(String key)
  {
    this.key = key;
  }
  
  public void setValue(String value)
  {
    this.value = value;
  }
}
