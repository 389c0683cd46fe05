/*
 * Plain record of one authenticator's identifying strings.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class AuthenticatorEntry
{
  public String aaid;
  public String authType;
  public String model;
  public String vendor;
  public String version;
  
  public AuthenticatorEntry() {}
  
  /**
   * Parameters run aaid, authType, vendor, model, version, which differs from field order;
   * swapping two of them at a call site goes unnoticed since all are strings.
   */
  public AuthenticatorEntry(String aaid, String authType, String vendor, String model, String version)
  {
    this.aaid = aaid;
    this.vendor = vendor;
    this.model = model;
    this.version = version;
    this.authType = authType;
  }
}
