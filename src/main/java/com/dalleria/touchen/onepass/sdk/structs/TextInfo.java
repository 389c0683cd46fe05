/*
 * Three public text strings for title, subtitle and detail, each defaulting to empty.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class TextInfo
{
  public String detail = "";
  public String subtitle = "";
  public String title = "";
}
