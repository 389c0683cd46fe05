/*
 * Runs one UAF registration and reports its outcome to a caller-supplied Handler.
 * startRegistration builds a "Reg" request with this app's package, service name and facet ID,
 * reads the job type from the info job's append list, and fetches the request through the HTTP
 * helper. The client's result arrives in onOperationResult under request code 3501. Depending on
 * jobType and issueType, that result either starts a certificate issue or update (answered through
 * certHandler) or goes straight to sendRegistrationResponse, which posts the UAF response with any
 * auth tokens, bio certificate and custom challenge. The fields hold the state shared across these
 * steps, and sendResult finally sends one reply Message and clears that state.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.application.UAFContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.biocertmanager.OPBioCertManager;
import com.dalleria.touchen.onepass.biocertmanager.OPCertManagerHelper;
import com.dalleria.touchen.onepass.sdk.common.RaonResultCode;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.CustomDataResContext;
import com.dalleria.touchen.onepass.sdk.i.SdkException;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.AppendJob;
import com.dalleria.touchen.onepass.sdk.structs.InfoJob;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorEntry;
import com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;

import java.lang.reflect.Method;

public class RegistrationHandler extends SdkRequestState {

    private static final String TAG = "OPRegister";

    /**
     * Target for the single result Message that sendResult builds; set once by the constructor and
     * never replaced.
     */
    private Handler replyHandler;

    String appPackage;
    private String serviceName;

    /**
     * Set by startRegistration before determineJobType runs. determineJobType, prepareContext and
     * createCustomChallenge read it, so those must not run before a registration has started.
     */
    InfoJob infoJob;
    /**
     * The UAF message string from the client's successful result. requestIssueCert parses it to
     * find the authenticator entry, and clearState resets it to null.
     */
    String responseMessage;
    /**
     * jobType and issueType stay empty until determineJobType copies them from the first
     * recognised append job. An empty issueType is itself a case: needsCustomChallenge and
     * isFirstIssue treat it as distinct from any named issue type.
     */
    String jobType = "";
    String issueType = "";
    /**
     * jsonWebToken and sessionKey are added to the reply bundle only when non-empty. sendResult
     * then sets each back to null, so each value is delivered at most once.
     */
    String jsonWebToken = null;
    String sessionKey = null;
    /**
     * Filled either from the ASM response in sendRegistrationResponse or from the stored extras in
     * buildAuthResponse. It is sent with the UAF response and copied into the additional info by
     * prepareContext.
     */
    CustomChallengeContext customChallenge;

    /**
     * Certificate bytes that sendResult exports in the reply and then overwrites through
     * initByteArray; clearState overwrites them again.
     */
    byte[] certificate = null;

    /**
     * Token strings from the client result bundle. They are attached to the server response only
     * when the array is non-empty.
     */
    private String[] authTokens = null;

    /**
     * Request codes handed to the certificate managers together with certHandler, so the issue
     * reply (1000) and the update reply (1001) can be told apart.
     */
    public static final int ISSUE_CERT_REQUEST = 1000;
    public static final int UPDATE_CERT_REQUEST = 1001;
    /**
     * Parsed from the client's result bundle. It stays null when the bundle carried no response
     * string, and sendRegistrationResponse reads it in the certificate and custom-challenge
     * branches.
     */
    private ResponseDataFromASMContext asmResponse;

    OPHandler certHandler = new RegCertHandler(this);

    public OPHandler messageHandler = new RegMessageHandler(this);

    /**
     * requestCallback receives the outcome of posting the UAF response in
     * sendRegistrationResponse; responseCallback receives the fetched UAF request in
     * startRegistration.
     */
    private IRaonHTTPCallback requestCallback = new RegResponseCallback(this);
    private IRaonHTTPCallback responseCallback = new RegRequestCallback(this);

    OPHandler uiHandler = new RegUiHandler(this);

    /**
     * Package-private, so callers outside the package cannot create an instance. The Context is
     * stored in the inherited field that every later step uses until clearState sets it to null.
     */
    RegistrationHandler(Context context, String appPackage, String serviceName, Handler replyHandler) {
        this.context = context;
        this.appPackage = appPackage;
        this.serviceName = serviceName;
        this.replyHandler = replyHandler;
        authTokens = null;
    }

    /**
     * Only request code 3501 is handled; any other code is just logged. On RESULT_OK, a non-zero
     * client errorCode becomes the reported result code. On any other result code, the error is
     * reported as 6000 with its message looked up from the result-code table.
     */
    public void onOperationResult(int requestCode, int resultCode, Bundle bundle) {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + requestCode);
        OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + resultCode);
        OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + bundle);
        if (requestCode == 3501) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Only bundles whose UAFIntentType matches UAF_OPERATION_RESULT are processed,
                    // ignoring case; any other type falls through with nothing reported.
                    if ("UAF_OPERATION_RESULT".equalsIgnoreCase(bundle.getString("UAFIntentType"))) {
                        short errorCode = bundle.getShort("errorCode");
                        if (errorCode != 0) {
                            noop(SendUAFResponse.decode(""), StatusCode.decode("") + errorCode);
                            notifyError(errorCode, SendUAFResponse.decode(""));
                            OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                            return;
                        }
                        String strResult = bundle.getString("message");
                        if (strResult != null) {
                            // The tokens and ASM response are stored before the branch, because
                            // sendRegistrationResponse reads them later, either directly or after
                            // the certificate step completes.
                            authTokens = bundle.getStringArray(StatusCode.decode(""));
                            String strResponse = bundle.getString(SendUAFResponse.decode(""));
                            if (strResponse != null) {
                                asmResponse = ResponseDataFromASMContext.fromJSON(strResponse);
                            }
                            responseMessage = strResult;
                            // Example: jobType "issueCert" with issueType "" calls
                            // requestIssueCert, and "updateCert" with issueType "" calls
                            // requestUpdateCert. A jobType such as "p7Sign" falls to
                            // sendRegistrationResponse with a null bioCert.
                            if ("issueCert".equals(jobType) && ("".equals(issueType) || StatusCode.decode("").equals(issueType))) {
                                requestIssueCert();
                            } else if ("updateCert".equals(jobType) && ("".equals(issueType) || SendUAFResponse.decode("").equals(issueType))) {
                                requestUpdateCert();
                            } else {
                                sendRegistrationResponse(strResult, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any runtime failure in this branch, including one thrown inside
                    // requestIssueCert or requestUpdateCert, lands here and is reported as 6020
                    // with the exception message.
                    OnePassLogger.e(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + e.getMessage());
                    notifyError(6020, e.getMessage());
                }
            } else {
                // The errorCode is only described here. Whatever it holds, the caller receives
                // 6000 with the table message, because null is passed as the message.
                if (bundle != null) {
                    short errorCode = bundle.getShort("errorCode");
                    noop(StatusCode.decode(""), SdkException.describeCode(errorCode));
                }
                notifyError(6000, null);
            }
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    /**
     * Wraps the client's UAF message for the server. If parsing fails, 6020 is reported and
     * nothing is sent. The bioCert argument is used only in the cert-job branch below, where
     * issueType is empty or matches the decoded value.
     */
    public void sendRegistrationResponse(String uafMsg, AdditionalBioCertResponseContext bioCert) {
        OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        OnePassLogger.i(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        UAFMessage uafMessage = null;
        try {
            uafMessage = UAFMessage.parse(uafMsg);
        } catch (Exception e) {
            notifyError(6020, e.getMessage());
            OnePassLogger.e(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + e.getMessage());
            OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            return;
        }
        String uafResponse = null;

        SendUAFResponse svcResponse = new SendUAFResponse();
        uafResponse = uafMessage.getUafProtocolMessage();
        svcResponse.setUafResponse(uafResponse);
        // A null or empty token array leaves the SPass context unset.
        if (authTokens != null && authTokens.length > 0) {
            AdditionalSPassResponseContext spassResponseContext = new AdditionalSPassResponseContext();
            spassResponseContext.setAuthToken(authTokens);
            svcResponse.setSpass(spassResponseContext);
        }
        if ("issueCert".equals(jobType) || "updateCert".equals(jobType)) {
            if (!"".equals(issueType) && !StatusCode.decode("").equals(issueType)) {
                if ("".equals(issueType)) {
                    certificate = asmResponse.getPrivateCertificate();
                    byte[] hashValue = asmResponse.getPrivateSequencePubkeyInfo();
                    if (certificate != null && hashValue != null) {
                        OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                        byte[] digest;
                        try {
                            AdditionalBioCertResponseContext certResponse = new AdditionalBioCertResponseContext();
                            digest = OPSha256.digest(hashValue);
                            certResponse.setPukHash(OPBase64URLHelper.encodeToString(digest));
                            certResponse.setCertificate(OPBase64URLHelper.encodeToString(certificate));
                            svcResponse.setBioCert(certResponse);
                        } catch (Exception e2) {
                            OnePassLogger.e(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + e2.toString());
                        }
                    }
                }
            } else {
                // Reached for issueCert or updateCert when issueType is empty or matches the
                // decoded value. The caller's bioCert is attached as given; when onOperationResult
                // calls this method directly, that is null.
                OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                svcResponse.setBioCert(bioCert);
            }
        }

        // For jobs that need a custom challenge, a non-empty challenge from the ASM response
        // replaces the field. Otherwise any earlier value, such as one taken from the extras, is
        // kept. asmResponse must be non-null whenever needsCustomChallenge is true.
        if (needsCustomChallenge()) {
            String strCustomChallenge = asmResponse.getNewcustomchallenge();
            if (!(strCustomChallenge == null || strCustomChallenge.isEmpty())) {
                OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                customChallenge = CustomChallengeContext.fromJSON(strCustomChallenge);
            }
        }
        if (customChallenge != null) {
            svcResponse.setCustomChallenge(customChallenge);
        } else {
            OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        }
        // Posted to the response URL with mode 2, where startRegistration uses mode 1; the
        // server's answer continues in requestCallback.
        RaonHttpRequest.response(context, ServerConfig.getUafResponseUrl(), 2, svcResponse.toJSON(), requestCallback);
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    /**
     * Throws SdkException when the client list activity holds no FIDO client info; otherwise it
     * returns without side effects.
     */
    public void checkFidoClientInfo(short hasIntent, String logMessage) throws SdkException {
        OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        if (OPClientListActivity.getFidoClientInfo() == null) {
            OnePassLogger.e(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            throw new SdkException(StatusCode.decode(""));
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    /**
     * Puts the text under one bundle key and queues it on messageHandler, so it is handled on that
     * handler's looper rather than inline.
     */
    private void sendMessage(String msg) {
        Message m = messageHandler.obtainMessage();
        Bundle d = new Bundle();
        d.putString(SendUAFResponse.decode(""), msg);
        m.setData(d);
        messageHandler.sendMessage(m);
    }

    /**
     * A NameNotFoundException while resolving the facet ID is reported as 6024. In that case the
     * method returns before infoJob is stored and before anything is sent.
     */
    public void startRegistration(InfoJob infoJob) {
        OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        GetUAFRequest getUAFRequest = new GetUAFRequest();
        UAFContext uafContext;
        String uafRequest;
        try {
            getUAFRequest.setOp("Reg");

            uafContext = new UAFContext();
            uafContext.getContextData().setAppPackage(this.appPackage);
            uafContext.getContextData().setServiceName(this.serviceName);
            uafContext.getContextData().setFacetId(UAFFacetID.getFacetId(this.context));
            getUAFRequest.setContext(uafContext.toJSON());

            uafRequest = getUAFRequest.toJSON();
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + e.getMessage());
            notifyError(6024, e.getMessage());
            OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            return;
        }
        // infoJob must be stored before determineJobType, which reads its append list. jobType and
        // issueType must be set before the client result arrives, because onOperationResult
        // branches on them.
        this.infoJob = infoJob;
        determineJobType();
        OnePassLogger.i(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + jobType);
        OnePassLogger.i(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + issueType);
        OnePassLogger.i(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + uafRequest);
        sendMessage(StatusCode.decode("") + ServerConfig.getUafRequestUrl() + SendUAFResponse.decode(""));
        // Fetched with mode 1; the server's request is handed to responseCallback.
        RaonHttpRequest.response(context, ServerConfig.getUafRequestUrl(), 1, uafRequest, responseCallback);
    }

    /**
     * A null message is replaced with the table message for the code. No custom challenge is ever
     * passed on, so sendResult's custom-data override never applies to errors.
     */
    void notifyError(int resultCode, String resultMsg) {
        Object challenge = null;
        if (resultMsg == null) {
            resultMsg = RaonResultCode.getErrorMessage(resultCode, context);
        }
        sendResult(resultCode, resultMsg, challenge);
    }

    /**
     * Builds and sends the only reply Message. A CustomChallengeContext in userData can override
     * the result when resultCode is not 1200. Example: with resultCode 6000 and custom data
     * decoding to result code "7001" and a non-empty message, RESULT becomes 7001 and
     * APPENDRESULT/APPENDMESSAGE are added.
     */
    void sendResult(int resultCode, String resultMsg, Object userData) {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + resultCode);
        OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + resultMsg);
        CustomChallengeContext customChallenge = null;
        if (!(userData == null || !(userData instanceof CustomChallengeContext))) {
            customChallenge = (CustomChallengeContext) userData;
        }
        Message msg = replyHandler.obtainMessage();
        Bundle data = new Bundle();
        if (!(resultCode == 1200 || customChallenge == null)) {
            try {
                // The custom data is Base64URL-decoded and parsed as JSON. A parse error or a
                // non-numeric code throws before any value is stored, so the original code and
                // message stand.
                CustomDataResContext customDataRes = CustomDataResContext.fromJSON(new String(Base64URLHelper.decodeUrl(customChallenge.getCustomData())));
                String customRetCode = customDataRes.getResultCode();
                String customRetMsg = customDataRes.getResultMsg();
                OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + customRetCode);
                OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + customRetMsg);
                if (!(customRetCode == null || customRetCode.isEmpty() || customRetMsg == null || customRetMsg.isEmpty())) {
                    data.putInt("APPENDRESULT", Integer.valueOf(customDataRes.getResultCode()).intValue());
                    data.putString("APPENDMESSAGE", customDataRes.getResultMsg());
                    resultCode = Integer.valueOf(customRetCode).intValue();
                    resultMsg = customRetMsg;
                }
            } catch (Exception e) {
                OnePassLogger.e(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + e.getMessage());
            }
        }
        if (!(jsonWebToken == null || jsonWebToken.isEmpty())) {
            data.putString("JsonWebToken", jsonWebToken);
            jsonWebToken = null;
        }
        if (!(sessionKey == null || sessionKey.isEmpty())) {
            data.putString("sessionKey", sessionKey);
            sessionKey = null;
        }
        // The certificate is encoded both as NO_WRAP Base64 (flag 2) and as PEM, then its bytes
        // are overwritten.
        if (certificate != null) {
            OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            OnePassLogger.i(TAG, SendUAFResponse.decode(""), Base64URLHelper.encodeUrlToString(certificate));
            data.putString("", Base64.encodeToString(certificate, 2));
            data.putString("", RaonUtil.encodeToPEM(certificate));
            RaonUtil.initByteArray(certificate);
        }
        // The operation name "Reg" and RESULT are always present. clearState runs before the
        // Message is sent, so this instance has no Context left after any result.
        data.putString(StatusCode.decode(""), "Reg");
        data.putInt("RESULT", resultCode);
        data.putString(SendUAFResponse.decode(""), resultMsg);
        clearState();
        msg.setData(data);
        replyHandler.sendMessage(msg);
        OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
    }

    /**
     * A parse failure is only logged, leaving the server challenge as an empty string. The custom
     * data is built from infoJob, the Context and a bundle holding label.
     */
    final CustomChallengeContext createCustomChallenge(String uafMessageJson) throws OPException {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        String challenge = "";
        try {
            UAFMessage uafMessage = UAFMessage.parse(uafMessageJson);
            String protocolMessage = uafMessage.getUafProtocolMessage();
            RegistrationRequest registrationRequest = new RegistrationRequest();
            registrationRequest.fromJson(protocolMessage);
            challenge = registrationRequest.getChallenge();
        } catch (Exception e) {
            OnePassLogger.e(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + e.getMessage());
        }
        CustomChallengeContext customChallenge = new CustomChallengeContext();
        customChallenge.setServerChallenge(challenge);
        Bundle addCustomChallenge = new Bundle();
        addCustomChallenge.putString(SendUAFResponse.decode(""), label);
        customChallenge.setCustomData(SdkResources.buildCustomData(infoJob, context, addCustomChallenge));
        OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        return customChallenge;
    }

    /**
     * Swaps the challenge in the parsed registration request for serverChallenge and rewraps it in
     * a fresh UAFMessage. Any failure returns an empty string rather than throwing.
     */
    String buildRegistrationMessage(String uafMessageJson, byte[] serverChallenge) {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        String message = "";
        try {
            UAFMessage uafMessage = UAFMessage.parse(uafMessageJson);
            String protocolMessage = uafMessage.getUafProtocolMessage();
            RegistrationRequest registrationRequest = new RegistrationRequest();
            registrationRequest.fromJson(protocolMessage);
            registrationRequest.setChallenge(serverChallenge);
            UAFMessage newUafMessage = new UAFMessage();
            newUafMessage.setUafProtocolMessage(registrationRequest.toJson());
            message = newUafMessage.toJSON();
        } catch (Exception e) {
            OnePassLogger.e(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + e.getMessage());
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return message;
    }

    /**
     * The stored additional info is reset to null first, so if a later step throws, no stale info
     * from a previous run remains. The new context is published only once every field is set.
     */
    final void prepareContext() {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        AdditionalInfoContext additionalInfo = new AdditionalInfoContext();
        AdditionalCertInfoContext[] certInfo = null;
        DataManager.setAdditionalInfo((AdditionalInfoContext) null);
        AppendJob[] appendJobList = infoJob.getAppendJobList();
        String des = null;
        AdditionalIssueInfoContext issueInfo = null;
        if (appendJobList != null) {
            // Use the first append job that matches; its data goes into the context
            for (AppendJob appendJob : appendJobList) {
                String strJob = appendJob.getJob();
                String sDes = "";
                // A p7Sign job is always taken. issueCert and revokeCert are taken only when their
                // issue type is empty, and every other job name is skipped. Example:
                // [bioTokenSelect, issueCert with issueType "X"] matches nothing, leaving des,
                // certInfo and issueInfo null.
                if (!"p7Sign".equals(strJob)) {
                    if ("issueCert".equals(strJob)) {
                        sDes = appendJob.getIssueInfo() != null ? appendJob.getIssueInfo().getIssueType() : "";
                    } else if ("revokeCert".equals(strJob)) {
                        if (appendJob.getCertInfo() != null) {
                            AdditionalCertInfoContext[] addCertInfo = appendJob.getCertInfo();
                            if (addCertInfo.length > 0) {
                                sDes = addCertInfo[0].getIssueType();
                            }
                        }
                    } else {
                        continue;
                    }
                    // A non-empty issue type skips this job and moves on to the next entry.
                    if (!"".equals(sDes) && !"".equals(sDes)) {
                        continue;
                    }
                }
                // For a job with an empty issue type, p7Sign included, the custom challenge (when
                // present) and the service app id go into the context.
                if ("".equals(sDes)) {
                    if (customChallenge != null) {
                        additionalInfo.setCustomChallenge(customChallenge.toJSON());
                    }
                    additionalInfo.setServiceAppId(AdditionalSPassResponseContext.getAppId());
                }
                certInfo = appendJob.getCertInfo();
                issueInfo = appendJob.getIssueInfo();
                des = appendJob.getJob();
                break;
            }
        }
        // An app id, when present, is copied together with the service event id. With no app id,
        // only a log line is written.
        if (AdditionalSPassResponseContext.getAppId() == null || AdditionalSPassResponseContext.getAppId().isEmpty()) {
            OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        } else {
            additionalInfo.setServiceAppId(AdditionalSPassResponseContext.getAppId());
            additionalInfo.setServiceEventId(DataManager.getLastError());
        }
        // The remaining fields come from DataManager and ServerConfig. issueInfo, certInfo and des
        // stay null when no append job was taken.
        additionalInfo.setDeviceId(SdkResources.getDeviceId(context));
        additionalInfo.setTrId(DataManager.getLastError());
        additionalInfo.setJob(infoJob.getJob());
        additionalInfo.setPackageNm(DataManager.getAppPackageName());
        additionalInfo.setServiceURL(ServerConfig.getDeviceBizUrl());
        additionalInfo.setIssueInfoContext(issueInfo);
        additionalInfo.setCertInfoContext(certInfo);
        additionalInfo.setJobType(des);
        additionalInfo.setServiceUserId(DataManager.getUserName());
        additionalInfo.setAvlblTime(DataManager.getAppId());
        additionalInfo.setOnScreen(DataManager.getLanguages());
        additionalInfo.setSitdId(DataManager.getDeviceKey());
        additionalInfo.setSvcId(DataManager.getClientName());
        additionalInfo.setUserId(DataManager.getUserName());
        DataManager.setAdditionalInfo(additionalInfo);
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    /**
     * True for p7Sign, and for issueCert, revokeCert or updateCert when issueType is empty.
     * Example: "issueCert" with issueType "" gives true, while "bioTokenSelect" gives false.
     */
    private boolean needsCustomChallenge() {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        if ("p7Sign".equals(jobType) || ("issueCert".equals(jobType) && "".equals(issueType)) || (("revokeCert".equals(jobType) && "".equals(issueType)) || ("updateCert".equals(jobType) && "".equals(issueType)))) {
            OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            return true;
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return false;
    }

    /**
     * The first recognised job name sets jobType and returns at once, and unknown names are
     * skipped. If no job matches, jobType and issueType keep their previous values, which are
     * empty strings for a fresh instance. The first switch maps each name to an index, and the
     * second applies it.
     */
    private void determineJobType() {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        AppendJob[] appendJobList = infoJob.getAppendJobList();
        if (appendJobList != null) {
            for (AppendJob appendJob : appendJobList) {
                OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + appendJob.getJob());
                String str = appendJob.getJob();
                int i;
                switch (str) {
                    case "bioTokenSelect":
                        i = 4;
                        break;
                    case "p7Sign":
                        i = 0;
                        break;
                    case "revokeCert":
                        i = 2;
                        break;
                    case "updateCert":
                        i = 3;
                        break;
                    case "issueCert":
                        i = 1;
                        break;
                    default:
                        i = -1;
                        break;
                }
                switch (i) {
                    case 0:
                        jobType = "p7Sign";
                        return;
                    case 1:
                        jobType = "issueCert";
                        if (appendJob.getIssueInfo() != null) {
                            issueType = appendJob.getIssueInfo().getIssueType();
                        }
                        return;
                    case 2:
                        AdditionalCertInfoContext[] addCertInfo = appendJob.getCertInfo();
                        jobType = "revokeCert";
                        if (addCertInfo.length > 0) {
                            issueType = addCertInfo[0].getIssueType();
                            return;
                        }
                        return;
                    case 3:
                        jobType = "updateCert";
                        if (appendJob.getIssueInfo() != null) {
                            issueType = appendJob.getIssueInfo().getIssueType();
                        }
                        return;
                    case 4:
                        jobType = "bioTokenSelect";
                        return;
                    default:
                        break;
                }
            }
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    /**
     * True only for issueCert with an empty issueType.
     */
    private boolean isFirstIssue() {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        if ("issueCert".equals(jobType) && "".equals(issueType)) {
            OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            return true;
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return false;
    }

    /**
     * Returns null when no extras are stored. Otherwise it takes the tokens, and for jobs that
     * need one, a non-empty custom challenge. The stored extras are then set to null, so they are
     * consumed only once.
     */
    private AdditionalSPassResponseContext buildAuthResponse() {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        Bundle extras = DataManager.getExtras();
        if (extras == null) {
            OnePassLogger.w(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            return null;
        }
        AdditionalSPassResponseContext spassResponse = new AdditionalSPassResponseContext();
        spassResponse.setAuthToken(extras.getStringArray(SendUAFResponse.decode("")));
        if (needsCustomChallenge()) {
            String customChallenge = extras.getString(StatusCode.decode(""));
            if (!(customChallenge == null || customChallenge.isEmpty())) {
                OnePassLogger.i(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                this.customChallenge = CustomChallengeContext.fromJSON(customChallenge);
            }
        }
        DataManager.setExtras((Bundle) null);
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return spassResponse;
    }

    /**
     * Looks up the authenticator entry by the first element of the parsed assertion. A missing
     * entry is reported as 6087, and an OID of zero or less as 6088. Otherwise the manager is
     * given the OID and vendor and issues with the taken private key, and the result reaches
     * certHandler with code 1000.
     */
    private void requestIssueCert() {
        OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
        try {
            OPCertManagerHelper manager = OPCertManagerHelper.getInstance(issueType, context);
            OPBioAuthKeyManager oPBioAuthKeyManager = OPBioAuthKeyManager.getInstance(context);
            // If parsing fails, parseRegistrationAssertion returns null. The resulting exception
            // is not an OPException, so it reaches onOperationResult's catch and is reported as
            // 6020.
            AuthenticatorEntry entry = DataManager.getSessionState().getEntry(parseRegistrationAssertion(responseMessage)[0]);
            if (entry == null) {
                notifyError(6087, SendUAFResponse.decode(""));
                OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
                return;
            }
            int oid = RaonUtil.GetOID(entry.authType);
            if (oid <= 0) {
                notifyError(6088, SendUAFResponse.decode(""));
                OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
                return;
            }
            manager.setOIDInfo(oid, entry.vendor);
            manager.issue(oPBioAuthKeyManager.takePrivateKey(), certHandler, ISSUE_CERT_REQUEST);
        } catch (OPException e) {
            OnePassLogger.e(TAG, "requestIssueCert", SendUAFResponse.decode("") + e.getMessage());
            notifyError(e.getCode(), e.getMessage());
        }
        OnePassLogger.d(TAG, "requestIssueCert", StatusCode.decode(""));
    }

    /**
     * Unlike requestIssueCert, no authenticator entry or OID is checked before the update. An
     * OPException is reported with its own code and message.
     */
    private void requestUpdateCert() {
        OnePassLogger.d(TAG, "requestUpdateCert", SendUAFResponse.decode(""));
        try {
            OPBioCertManager.getInstance(context).update(OPBioAuthKeyManager.getInstance(context).takePrivateKey(), certHandler, UPDATE_CERT_REQUEST);
        } catch (OPException e) {
            OnePassLogger.e(TAG, "requestUpdateCert", StatusCode.decode("") + e.getMessage());
            notifyError(e.getCode(), e.getMessage());
        }
        OnePassLogger.d(TAG, "requestUpdateCert", SendUAFResponse.decode(""));
    }

    /**
     * Sets the Context and response message to null and overwrites the certificate bytes in place;
     * the array reference itself is kept.
     */
    private void clearState() {
        context = null;
        responseMessage = null;
        RaonUtil.initByteArray(certificate);
    }

    /**
     * Reads only the first assertion in the list and returns {assertion data, encoded part}. Any
     * failure, including an empty list, returns null.
     */
    final String[] parseRegistrationAssertion(String uafMessage) {
        OnePassLogger.d(TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        String[] assertionData = null;
        try {
            UAFMessage mess = UAFMessage.parse(uafMessage);
            String protocolMessage = mess.getUafProtocolMessage();
            RegistrationResponse registrationResponse = new RegistrationResponse();
            registrationResponse.fromJson(protocolMessage);
            AuthenticatorRegistrationAssertion assertion = (AuthenticatorRegistrationAssertion) registrationResponse.getAssertionList().get(0);
            assertion.decodeAssertion();
            assertionData = new String[2];
            assertionData[0] = assertion.getAssertionData();
            assertionData[1] = assertion.getEncodedPart();
            return assertionData;
        } catch (Exception e) {
            OnePassLogger.e(TAG, StatusCode.decode(""), SendUAFResponse.decode("") + e.getMessage());
            return assertionData;
        }
    }

    /**
     * Parses the text as a registration request and stores its policy's allowed origins in
     * DataManager. On any failure, null is stored instead.
     */
    final void handleRegistrationResponse(String uafMessage) {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        try {
            UAFMessage uafMessageObject = UAFMessage.parse(uafMessage);
            String protocolMessage = uafMessageObject.getUafProtocolMessage();
            RegistrationRequest registrationRequest = new RegistrationRequest();
            registrationRequest.fromJson(protocolMessage);
            DataManager.setAllowedOrigins(registrationRequest.getPolicy().getAllowedOrigins());
        } catch (Exception e) {
            OnePassLogger.e(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + e.getMessage());
            DataManager.setAllowedOrigins((String[]) null);
        }
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    private void noop(String uafMessage, String noopMessage) {
        // Intentionally does nothing.
    }

    /**
     * Does nothing for a null or empty array. Otherwise it resolves a class and a two-String
     * method by reflection and calls the method once per token with (key, token). The Class object
     * is passed as the receiver, which Method.invoke ignores for a static method. Any reflection
     * failure is logged and ends the loop.
     */
    private void notifyAuthTokens(String key, String[] authTokens) {
        OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        if (authTokens != null) {
            if (authTokens.length > 0) {
                try {
                    Class c = Class.forName(SendUAFResponse.decode(""));
                    if (c != null) {
                        Method method = c.getMethod(StatusCode.decode(""), new Class[]{String.class, String.class});
                        if (method != null) {
                            for (String token : authTokens) {
                                method.invoke(c, new Object[]{key, token});
                            }
                        }
                    }
                } catch (Exception e) {
                    OnePassLogger.e(TAG, SendUAFResponse.decode(""), StatusCode.decode("") + e.getMessage());
                }
                OnePassLogger.d(TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            }
        }
    }
}
