/*
 * Holds the owner values foreigner, hpNum, teleType, uBirth, uName and uSex as Strings and
 * serializes them with JsonCodec.gson. InitDeviceContext, RequestAuthContext, RequestDregContext
 * and RequestInitIssueContext nest it as their ownerInfo field.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class OwnerInfoContext implements JsonPayload {

    private String foreigner;
    private String hpNum;
    private String teleType;
    /**
     * The payload keys come from these field names, such as uBirth, not from the getuBirth-style
     * accessors.
     */
    private String uBirth;
    private String uName;
    private String uSex;


    public OwnerInfoContext(){}

    @Override
    public String toJSON(){ return JsonCodec.gson.toJson(this);

    }

    public String getForeigner() {
        return foreigner;
    }

    public String getHpNum() {
        return hpNum;
    }

    public String getTeleType() {
        return teleType;
    }

    public String getuBirth() {
        return uBirth;
    }

    public String getuName() {
        return uName;
    }

    public String getuSex() {
        return uSex;
    }

    public void setForeigner(String foreigner) {
        this.foreigner = foreigner;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public void setTeleType(String teleType) {
        this.teleType = teleType;
    }

    public void setuBirth(String uBirth) {
        this.uBirth = uBirth;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public void setuSex(String uSex) {
        this.uSex = uSex;
    }
}
