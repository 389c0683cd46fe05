/*
 * Mutable id and label strings, both null until set; the setters accept any value, null included.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class IdLabelPair
{
  private String id;
  private String label;
  
  public String getId()
  {
    return this.id;
  }
  
  public String getLabel()
  {
    return this.label;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  public void setLabel(String label)
  {
    this.label = label;
  }
}
