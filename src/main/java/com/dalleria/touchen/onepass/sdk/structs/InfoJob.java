/*
 * Describes a job request parsed from JSON by the shared Gson instance, with helpers that fill the
 * append-job list and multi-sign data from org.json arrays. fromJSON is the usual way in.
 * setAppendJobList and setMultiSignDataFromJSON later overwrite their arrays, turning each element
 * back into a string and parsing it with the element type's own fromJSON. Most methods log entry
 * and exit through OnePassLogger.
 */
package com.dalleria.touchen.onepass.sdk.structs;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.google.gson.JsonSyntaxException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;
import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoJob
  implements JsonModel
{
  private static final String CLASS_NAME = "InfoJob";
  private AppendJob[] appendJobList;
  private String fidoClientType;
  private String issueType;
  private String job;
  private String mainJob;
  private MultiSignDataContext[] multiSignData;
  private byte[] signReqDt;
  private String transType;
  private String transaction;
  private String[] transactionList;
  
  /**
   * Gson calls this no-argument constructor when it builds an instance, so these resets run before
   * the parsed fields are written.
   */
  public InfoJob()
  {
    OnePassLogger.d(CLASS_NAME, "InfoJob", MetadataTOCJwt.decodeString(""));
    this.job = null;
    this.appendJobList = null;
    this.fidoClientType = null;
    this.transaction = null;
    OnePassLogger.d(CLASS_NAME, "InfoJob", SendUAFResponse.decodeText(""));
  }
  
  /**
   * Returns the number of elements stored, for example 3 for a three-element array. On a
   * JSONException the partly filled array is kept with null slots and 0 is returned. A
   * JsonSyntaxException from AppendJob.fromJSON, or a null array, is not caught and propagates.
   */
  public int setAppendJobList(JSONArray array)
  {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
    // Clearing first means a failure before allocation leaves the list null rather than holding
    // the previous one.
    this.appendJobList = null;
    int count = 0;
    try
    {
      int length = array.length();
      this.appendJobList = new AppendJob[length];
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText("") + length);
      int i = 0;
      while (i < length)
      {
        AppendJob appendJob = new AppendJob();
        appendJob = AppendJob.fromJSON(array.getJSONObject(i).toString());
        this.appendJobList[i] = appendJob;
        i += 1;
      }
      count = length;
    }
    catch (JSONException e)
    {
      OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText("") + e.getMessage());
    }
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
    return count;
  }
  
  /**
   * An empty array is logged and leaves any previous multiSignData untouched. Failures of any kind
   * are logged and swallowed, and a failure mid-loop leaves the new array partly filled with
   * nulls.
   */
  public void setMultiSignDataFromJSON(String json)
  {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
    try
    {
      JSONArray jsonArray = new JSONArray(json);
      int length = jsonArray.length();
      int i;
      if (length <= 0)
      {
        OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
        return;
      }
      this.multiSignData = new MultiSignDataContext[length];
      i = 0;
      while (i < length)
      {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        MultiSignDataContext signData = MultiSignDataContext.fromJSON(jsonObject.toString());
        this.multiSignData[i] = signData;
        i += 1;
      }
      return;
    }
    catch (Exception e)
    {
      OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText("") + e);
    }
  }
  
  /**
   * A JsonSyntaxException is rethrown as a plain Exception carrying only its message, so callers
   * cannot catch the Gson type or see its cause. The raw input is also written to the info log.
   */
  public static InfoJob fromJSON(String json)
    throws Exception
  {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
    OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText("") + json);
    try
    {
      InfoJob infoJob = JsonCodec.gson.fromJson(json, InfoJob.class);
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
      return infoJob;
    }
    catch (JsonSyntaxException e)
    {
      OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText("") + e.getMessage());
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decodeString(""), SendUAFResponse.decodeText(""));
      throw new Exception(e.getMessage());
    }
  }
  
  /**
   * Accessors return stored arrays, signReqDt included, by reference, so changes made through them
   * reach this object.
   */
  public AppendJob[] getAppendJobList()
  {
    return this.appendJobList;
  }
  
  public String getFidoClientType()
  {
    return this.fidoClientType;
  }
  
  public String getIssueType()
  {
    return this.issueType;
  }
  
  public String getJob()
  {
    return this.job;
  }
  
  public String getMainJob()
  {
    return this.mainJob;
  }
  
  public MultiSignDataContext[] getMultiSignData()
  {
    return this.multiSignData;
  }
  
  public byte[] getSignReqDt()
  {
    return this.signReqDt;
  }
  
  public String getTransType()
  {
    return this.transType;
  }
  
  public String getTransaction()
  {
    return this.transaction;
  }
  
  public String[] getTransactionList()
  {
    return this.transactionList;
  }
  
  public void setFidoClientType(String fidoClientType)
  {
    this.fidoClientType = fidoClientType;
  }
  
  public void setIssueType(String issueType)
  {
    this.issueType = issueType;
  }
  
  public void setJob(String job)
  {
    this.job = job;
  }
  
  public void setMainJob(String mainJob)
  {
    this.mainJob = mainJob;
  }
  
  public void setMultiSignData(MultiSignDataContext[] multiSignData)
  {
    this.multiSignData = multiSignData;
  }
  
  public void setSignReqDt(byte[] signReqDt)
  {
    this.signReqDt = signReqDt;
  }
  
  public void setTransType(String transType)
  {
    this.transType = transType;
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
