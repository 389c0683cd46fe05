/*
 * Reports a signing outcome under the reportP7Sign command: a transaction id, a result code and
 * message, and the signed output as one string, a string array, or an array of
 * ResponseMultiSignDataContext. toJSON serializes whatever the caller has set, since nothing here
 * requires any one of these to be filled.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class ReportP7SignContext implements JsonPayload {

    public static final String COMMAND_REPORTP7SIGN = "reportP7Sign";

    public ReportP7SignContext(){}

    /**
     * Has no setter, so every instance carries COMMAND_REPORTP7SIGN.
     */
    private String command = COMMAND_REPORTP7SIGN;
    private String trId;
    private String resultCode;
    private String resultMessage;
    private String signedData;
    /**
     * The array setters store the caller's array itself, and the getters hand back that same
     * array, so changing its elements before toJSON changes what is produced.
     */
    private String signedDataList[];
    private ResponseMultiSignDataContext multiSignedData[];

    public String toJSON(){ return JsonCodec.gson.toJson(this);

    }

    public String getCommand() {
        return command;
    }

    public ResponseMultiSignDataContext[] getMultiSignedData() {
        return multiSignedData;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSignedData() {
        return signedData;
    }

    public String[] getSignedDataList() {
        return signedDataList;
    }

    public String getTrId() {
        return trId;
    }

    public void setMultiSignedData(ResponseMultiSignDataContext[] multiSignedData) {
        this.multiSignedData = multiSignedData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSignedDataList(String[] signedDataList) {
        this.signedDataList = signedDataList;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }
}
