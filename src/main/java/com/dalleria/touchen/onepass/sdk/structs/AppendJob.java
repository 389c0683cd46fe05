/*
 * Carries one appended job's data (job and order strings, transaction values, and certificate,
 * issue, identity-confirmation, secure-channel and multi-sign contexts). It is built from JSON
 * through the shared Gson instance in JsonCodec and read back through plain accessors. Gson fills
 * the private fields by their names, so renaming a field changes which JSON key feeds it unless
 * that instance maps names differently.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import com.google.gson.JsonSyntaxException;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;
import com.dalleria.touchen.onepass.sdk.context.IdentityConfirmationContext;
import com.dalleria.touchen.onepass.sdk.context.InfoSecureChannelContext;

public class AppendJob
  implements JsonModel
{
  private AdditionalCertInfoContext[] certInfo;
  private IdentityConfirmationContext icInfo;
  private AdditionalIssueInfoContext issueInfo;
  private String job;
  private MultiSignDataContext[] multiSignData;
  private String order;
  private InfoSecureChannelContext secureChannel;
  private String transaction;
  private String[] transactionList;
  
  /**
   * Delegates straight to Gson, so malformed JSON surfaces as JsonSyntaxException. A null input
   * yields null rather than an object, so callers must check the result.
   */
  public static AppendJob fromJSON(String json)
    throws JsonSyntaxException
  {
    return JsonCodec.gson.fromJson(json, AppendJob.class);
  }
  
  /**
   * Accessors hand out the stored arrays themselves, so a caller changing an element changes this
   * object's state too.
   */
  public AdditionalCertInfoContext[] getCertInfo()
  {
    return this.certInfo;
  }
  
  public IdentityConfirmationContext getIcInfo()
  {
    return this.icInfo;
  }
  
  public AdditionalIssueInfoContext getIssueInfo()
  {
    return this.issueInfo;
  }
  
  public String getJob()
  {
    return this.job;
  }
  
  public MultiSignDataContext[] getMultiSignData()
  {
    return this.multiSignData;
  }
  
  public String getOrder()
  {
    return this.order;
  }
  
  public InfoSecureChannelContext getSecureChannel()
  {
    return this.secureChannel;
  }
  
  public String getTransaction()
  {
    return this.transaction;
  }
  
  public String[] getTransactionList()
  {
    return this.transactionList;
  }
  
  /**
   * Setters store the given reference without copying or checking, so passing null clears the
   * field.
   */
  public void setCertInfo(AdditionalCertInfoContext[] certInfo)
  {
    this.certInfo = certInfo;
  }
  
  public void setIcInfo(IdentityConfirmationContext icInfo)
  {
    this.icInfo = icInfo;
  }
  
  public void setIssueInfo(AdditionalIssueInfoContext issueInfo)
  {
    this.issueInfo = issueInfo;
  }
  
  public void setJob(String job)
  {
    this.job = job;
  }
  
  public void setMultiSignData(MultiSignDataContext[] multiSignData)
  {
    this.multiSignData = multiSignData;
  }
  
  public void setOrder(String order)
  {
    this.order = order;
  }
  
  public void setSecureChannel(InfoSecureChannelContext secureChannel)
  {
    this.secureChannel = secureChannel;
  }
  
  public void setTransaction(String transaction)
  {
    this.transaction = transaction;
  }
  
  public void setTransactionList(String[] transactionList)
  {
    this.transactionList = transactionList;
  }
}
