/*
 * Three public label strings, code, hint and label, each defaulting to empty.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class LabelInfo
{
  public String code = "";
  public String hint = "";
  public String label = "";
}
