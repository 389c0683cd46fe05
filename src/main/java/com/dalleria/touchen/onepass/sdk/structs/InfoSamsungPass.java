/*
 * Holds an app id, an app certificate hash and a certificate filter, set only through the
 * constructor and readable within the package.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class InfoSamsungPass
  implements JsonModel
{
  String appCertHash;
  String appId;
  String certFilter;
  
  public InfoSamsungPass(String appId, String appCertHash, String certFilter)
  {
    this.appId = appId;
    this.appCertHash = appCertHash;
    this.certFilter = certFilter;
  }
}
