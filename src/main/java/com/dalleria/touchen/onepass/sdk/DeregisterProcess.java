/*
 * Runs one UAF deregistration and reports its outcome to the caller's Handler. deregister builds a
 * "Dereg" request from the user id, app key and facet id, and records the job type from the
 * InfoJob's appended jobs. It then posts the request to the UAF request URL, with responseCallback
 * taking the reply. The device result comes back through onResult; on success reportResult posts
 * the result code, trId and auth tokens to the response URL through serviceCallback. sendError and
 * sendResult post a Bundle tagged "Dereg" to resultHandler, add any pending token or session key
 * once, and then drop the context. Helpers parse dereg messages for authenticator AAIDs, delete
 * stored key records, rebuild challenges and fill DataManager's additional info from the first
 * eligible appended job.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.UAFContext;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.OPHandler;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.IRaonHTTPCallback;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonResultCode;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.CustomCmdsContext;
import com.dalleria.touchen.onepass.sdk.context.CustomDataResContext;
import com.dalleria.touchen.onepass.sdk.context.ResponseDeregContext;
import com.dalleria.touchen.onepass.sdk.i.SdkException;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.AppendJob;
import com.dalleria.touchen.onepass.sdk.structs.InfoJob;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;
import com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;

/**
 * Package-private fields such as deregMessage, jsonWebToken, sessionKey and customChallenge are
 * reachable from the callback objects built with this instance below, and those objects share this
 * one instance's state.
 */
public class DeregisterProcess
        extends SdkRequestState {

    private static final String TAG = "OPDeregister";
    /**
     * Set by loadAuthResponse from the extras string only when hasValidJob holds;
     * prepareServiceContext copies it as JSON into the additional info when it finds an eligible
     * job.
     */
    CustomChallengeContext customChallenge;
    /**
     * Read by removeAuthenticators; while it is null or unparsable, removeAuthenticators returns
     * without deleting any record.
     */
    String deregMessage = null;
    /**
     * Receives the reply to the request that deregister posts with method code 1.
     */
    private IRaonHTTPCallback responseCallback = new DeregisterHttpCallback(this);
    OPHandler handler2 = new OpHandlerAdapter(this);
    InfoJob infoJob;
    /**
     * Sent once: when non-empty, sendResult adds it under "JsonWebToken" and resets it to null, so
     * the next message does not carry it again.
     */
    String jsonWebToken = null;
    /**
     * Filled only on the success branch of onResult and sent as the spass auth tokens by
     * reportResult; it stays null if that branch never ran.
     */
    private String[] authTokens = null;
    private ResponseDataFromASMContext responseData;
    /**
     * jobType and issueType start empty, are set by selectJobType from the first recognized job,
     * and are read by hasValidJob; deregister does not reset them, so they keep older values when
     * no recognized job is found.
     */
    private String jobType = "";
    private String issueType = "";
    /**
     * Receives the reply to the result report that reportResult posts with method code 2.
     */
    private IRaonHTTPCallback serviceCallback = new ServiceHttpCallback(this);
    /**
     * Handled like jsonWebToken: added under "sessionKey" by sendResult and then cleared.
     */
    String sessionKey = null;
    private String appKey;
    /**
     * Target of every sendResult message; it must be non-null, since sendResult calls
     * obtainMessage on it directly.
     */
    private Handler resultHandler;
    private String userId;

    /**
     * Stores the caller's context, user id, app key and result handler; infoJob and authTokens
     * stay null until deregister and onResult fill them.
     */
    DeregisterProcess(Context context, String userId, String appKey, android.os.Handler resultHandler) {
        OnePassLogger.d("OPDeregister", "OPDeregister", AttestationCertificateChain.unmask(""));

        this.context = context;
        this.userId = userId;
        this.appKey = appKey;
        this.resultHandler = resultHandler;
        this.infoJob = null;
        this.authTokens = null;

        OnePassLogger.d("OPDeregister", "OPDeregister", DecodedText.decodeString(""));
    }

    /**
     * Only request code 3503 with result code -1 (the platform's RESULT_OK) is handled; every
     * other pair ends in error 6000. Inside, only a Bundle whose "UAFIntentType" equals
     * "UAF_OPERATION_RESULT", ignoring case, leads to a report; any other type returns without
     * sending a message.
     */
    public void onResult(int requestCode, int resultCode, Bundle data) {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));

        // A null Bundle on this branch makes data.getString throw NullPointerException, which the
        // catch below turns into error 6020.
        if ((requestCode == 3503) && (resultCode == -1)) {
            try {
                if ("UAF_OPERATION_RESULT".equalsIgnoreCase(data.getString("UAFIntentType"))) {
                    // Bundle.getShort returns 0 when "errorCode" is absent, so a missing code
                    // counts as success. A nonzero code is passed on as text, e.g. code 3 becomes
                    // reportResult("3"), while success sends "".
                    short code = data.getShort("errorCode");
                    if (code != 0) {
                        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + code);

                        logPair(AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + code);
                        reportResult(String.valueOf(code));
                    } else {
                        logPair(AttestationCertificateChain.unmask("") + DataManager.getLastError(), DecodedText.decodeString(""));

                        this.authTokens = data.getStringArray(AttestationCertificateChain.unmask(""));
                        String deviceResponse = data.getString(DecodedText.decodeString(""));
                        // The device response is optional; when it is absent, responseData keeps
                        // whatever value it held before.
                        if (deviceResponse != null) {
                            this.responseData = ResponseDataFromASMContext.fromJSON(deviceResponse);
                        }
                        reportResult("");
                    }
                }
            } catch (Exception e) {
                OnePassLogger.e("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + e.getMessage());
                sendError(6020, e.getMessage());
            }
        } else {
            // The Bundle may be null on this branch, so errorCode is read only when it is present;
            // the code is only logged, and the result sent is always 6000 with the default
            // message.
            if (data != null) {
                short code = data.getShort("errorCode");
                logPair(AttestationCertificateChain.unmask(""), SdkException.describeCode(code));
            }
            sendError(6000, null);
        }
        OnePassLogger.d("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask(""));
    }

    /**
     * Only a NameNotFoundException from the facet id lookup aborts early with 6024, before infoJob
     * is stored. Otherwise infoJob is saved, the job type is chosen and the request is posted; the
     * flow continues asynchronously in responseCallback.
     */
    public void deregister(InfoJob infoJob) {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));

        String payload;
        try {
            GetUAFRequest uafRequest = new GetUAFRequest();
            uafRequest.setOp("Dereg");

            UAFContext uafContext = new UAFContext();
            uafContext.getRequestInfo().setUserId(this.userId);
            uafContext.getRequestInfo().setAppKey(this.appKey);
            uafContext.getRequestInfo().setFacetId(UAFFacetID.getFacetId(this.context));

            uafRequest.setContext(uafContext.toJSON());
            payload = uafRequest.toJSON();
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + e.getMessage());

            sendError(6024, e.getMessage());
            OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            return;
        }

        // infoJob must be non-null here, because selectJobType dereferences it without a check.
        this.infoJob = infoJob;
        selectJobType();

        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + this.jobType);

        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + this.issueType);

        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), "");

        RaonHttpRequest.response(this.context, ServerConfig.getUafRequestUrl(), 1, payload, this.responseCallback);

        OnePassLogger.d("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask(""));
    }

    /**
     * A null message is replaced by RaonResultCode's text for the code, so sendError(6000, null)
     * sends the stored message for 6000; that lookup needs the context, which sendResult clears
     * only afterwards.
     */
    void sendError(int result, String message) {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));

        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + result);
        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + message);

        sendResult(result, message == null ? RaonResultCode.getErrorMessage(result, this.context) : message, null);

        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * Only a CustomChallengeContext in data is inspected; any other object is ignored, and result
     * 1200 skips the inspection entirely.
     */
    void sendResult(int result, String message, Object data) {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));

        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + result);
        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + message);

        CustomChallengeContext challenge = ((data instanceof CustomChallengeContext)) ? (CustomChallengeContext) data : null;

        Message msg = this.resultHandler.obtainMessage();
        Bundle bundle = new Bundle();
        // For non-1200 results, the challenge's custom data is Base64URL-decoded and parsed. When
        // both its code and message are non-empty they replace result and message and are also
        // stored as APPENDRESULT and APPENDMESSAGE; e.g. code "7001" with message "x" gives RESULT
        // 7001.
        if ((result != 1200) && (challenge != null)) {
            try {
                new String(Base64URLHelper.decodeUrl(challenge.getCustomData()), "UTF-8");

                CustomDataResContext response = CustomDataResContext.fromJSON(new String(Base64URLHelper.decodeUrl(challenge.getCustomData())));
                String resultCd = response.getResultCode();
                String resultMsg = response.getResultMsg();

                OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + resultCd);
                OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + resultMsg);

                // A non-numeric code such as "E1" makes Integer.valueOf throw before anything is
                // put, so the catch keeps the original result and message.
                if ((resultCd != null) && (!resultCd.isEmpty()) && (resultMsg != null) && (!resultMsg.isEmpty())) {
                    bundle.putInt("APPENDRESULT", Integer.valueOf(response.getResultCode()));
                    bundle.putString("APPENDMESSAGE", response.getResultMsg());
                    result = Integer.valueOf(resultCd);
                    message = resultMsg;
                }
            } catch (Exception e) {
                OnePassLogger.e("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + e.getMessage());
            }
        }
        if ((this.jsonWebToken != null) && (!this.jsonWebToken.isEmpty())) {
            bundle.putString("JsonWebToken", this.jsonWebToken);
            this.jsonWebToken = null;
        }
        if ((this.sessionKey != null) && (!this.sessionKey.isEmpty())) {
            bundle.putString("sessionKey", this.sessionKey);
            this.sessionKey = null;
        }
        // Every message carries the operation tag "Dereg" and the RESULT int, so the handler can
        // tell deregistration results apart from other operations.
        bundle.putString(AttestationCertificateChain.unmask(""), "Dereg");
        bundle.putInt("RESULT", result);
        bundle.putString(DecodedText.decodeString(""), message);
        msg.setData(bundle);

        // The message is handled on the Handler's thread. Because the context is cleared right
        // after, later calls that need it, such as reportResult or a default-message lookup,
        // require setContext first.
        this.resultHandler.sendMessage(msg);

        clearContext();

        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * health is the device error code as text, or "" on success. The trId comes from
     * DataManager.getLastError and the tokens are the ones stored by onResult. A JSON failure
     * throws to the caller, which in onResult becomes error 6020.
     */
    public void reportResult(String health)
            throws Exception {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + health);

        ResponseDeregContext response = new ResponseDeregContext();
        response.setTrId(DataManager.getLastError());
        response.setResultCode(health);

        AdditionalSPassResponseContext spass = new AdditionalSPassResponseContext();
        spass.setAuthToken(this.authTokens);
        response.setSpass(spass);

        String payload = response.toJSON();
        RaonHttpRequest.response(this.context, ServerConfig.getUafResponseUrl(), 2, payload, this.serviceCallback);

        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * Reads the server challenge from the request's UAF protocol message; any parse failure gives
     * an empty challenge instead of an exception. The custom data is built from infoJob, the
     * context and a Bundle holding this.label.
     */
    final CustomChallengeContext buildChallenge(String uafRequest)
            throws OPException {
        OnePassLogger.d("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask(""));

        new CustomCmdsContext();
        String serverChallenge;
        try {
            String protocolMessage = UAFMessage.fromJSON(uafRequest).getUafProtocolMessage();
            RegistrationRequest request = new RegistrationRequest();
            request.fromJson(protocolMessage);
            serverChallenge = request.getChallenge();
        } catch (Exception e) {
            OnePassLogger.e("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask("") + e.getMessage());
            serverChallenge = "";
        }

        CustomChallengeContext challenge = new CustomChallengeContext();
        challenge.setServerChallenge(serverChallenge);

        Bundle bundle = new Bundle();
        bundle.putString(DecodedText.decodeString(""), this.label);
        challenge.setCustomData(SdkResources.buildCustomData(this.infoJob, this.context, bundle));

        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        return challenge;
    }

    /**
     * Replaces the challenge in the protocol message with the given bytes and wraps it in a fresh
     * UAFMessage, so only the protocol message carries over. On any failure it returns "", which
     * callers must treat as no message.
     */
    String buildDeregMessage(String message, byte[] challenge) {
        OnePassLogger.d("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask(""));

        String result;
        try {
            String protocolMessage = UAFMessage.fromJSON(message).getUafProtocolMessage();
            RegistrationRequest request = new RegistrationRequest();
            request.fromJson(protocolMessage);
            request.setChallenge(challenge);

            UAFMessage uafMessage = new UAFMessage();
            uafMessage.setUafProtocolMessage(request.toJson());
            result = uafMessage.toJSON();
        } catch (Exception e) {
            OnePassLogger.e("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask("") + e.getMessage());
            result = "";
        }

        OnePassLogger.d("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask(""));
        return result;
    }

    /**
     * Clears DataManager's additional info first, so an exception further down leaves it null
     * rather than stale. Then it takes the first eligible appended job: p7Sign always, issueCert
     * or revokeCert only with an empty issue type. E.g. [issueCert with type "A", revokeCert
     * without cert info] skips the first and takes the second.
     */
    final void prepareServiceContext() {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));

        AdditionalInfoContext info = new AdditionalInfoContext();
        String jobName = null;
        DataManager.setAdditionalInfo((AdditionalInfoContext) null);

        AppendJob[] jobList = this.infoJob.getAppendJobList();
        AdditionalIssueInfoContext issueInfo = null;
        AdditionalCertInfoContext[] certInfo = null;
        if (jobList != null) {
            for (AppendJob job : jobList) {
                String name = job.getJob();
                // A job with a null name matches none of the names and falls to continue, so it is
                // skipped.
                if (!"p7Sign".equals(name)) {
                    String type = "";
                    if ("issueCert".equals(name)) {
                        if (job.getIssueInfo() != null) {
                            type = job.getIssueInfo().getIssueType();
                        }
                    } else if ("revokeCert".equals(name)) {
                        if (job.getCertInfo() != null) {
                            AdditionalCertInfoContext[] jobCertInfo = job.getCertInfo();
                            if (jobCertInfo.length > 0) {
                                type = jobCertInfo[0].getIssueType();
                            }
                        }
                    } else {
                        continue;
                    }
                    // certificate jobs are only taken when they carry no issue type
                    if (!"".equals(type)) {
                        continue;
                    }
                }

                // The custom challenge is attached only when an eligible job is found, because the
                // loop reaches these lines only for such a job.
                if (this.customChallenge != null) {
                    info.setCustomChallenge(this.customChallenge.toJSON());
                }
                certInfo = job.getCertInfo();
                issueInfo = job.getIssueInfo();
                jobName = job.getJob();
                break;
            }
        }

        // Service fields are set only when the shared app id is non-empty. When no job matched,
        // certInfo, issueInfo and jobName are all null.
        if (AdditionalSPassResponseContext.getAppId() != null && !AdditionalSPassResponseContext.getAppId().isEmpty()) {
            info.setServiceAppId(AdditionalSPassResponseContext.getAppId());
            info.setServiceUserId(DataManager.getUserName());
            info.setServiceEventId(DataManager.getLastError());
            info.setCertInfoContext(certInfo);
            info.setIssueInfoContext(issueInfo);
            info.setJobType(jobName);
        } else {
            OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        }

        // The device fields below are set in every case, and the finished object replaces the null
        // stored at the start.
        info.setDeviceId(SdkResources.getDeviceId(this.context));
        info.setTrId(DataManager.getLastError());
        info.setAvlblTime(DataManager.getAppId());
        info.setJob(this.infoJob.getJob());
        info.setPackageNm(DataManager.getPackageName());
        info.setServiceURL(ServerConfig.getDeviceBizUrl());
        info.setOnScreen(DataManager.getLanguages());
        DataManager.setAdditionalInfo(info);

        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * True for p7Sign with any issue type, or for issueCert, revokeCert or updateCert with an
     * empty issue type. E.g. issueCert with issueType "X" gives false. It relies on selectJobType
     * having run.
     */
    private boolean hasValidJob() {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        if (("p7Sign".equals(this.jobType)) || (("issueCert".equals(this.jobType)) && ("".equals(this.issueType))) || (("revokeCert".equals(this.jobType)) && ("".equals(this.issueType))) || (("updateCert".equals(this.jobType)) && ("".equals(this.issueType)))) {
            OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            return true;
        }
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        return false;
    }

    /**
     * Returns null when DataManager holds no extras. Otherwise it always returns the auth tokens
     * and loads customChallenge only for a valid job with non-empty data. The extras are then
     * cleared, so a second call returns null.
     */
    private AdditionalSPassResponseContext loadAuthResponse() {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        Bundle bundle = DataManager.getExtras();
        if (bundle == null) {
            OnePassLogger.w("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            return null;
        }
        AdditionalSPassResponseContext authResponse = new AdditionalSPassResponseContext();
        authResponse.setAuthToken(bundle.getStringArray(AttestationCertificateChain.unmask("")));
        if (hasValidJob()) {
            String result = bundle.getString(DecodedText.decodeString(""));
            if ((result != null) && (!result.isEmpty())) {
                OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));

                this.customChallenge = CustomChallengeContext.fromJSON(result);
            }
        }
        DataManager.setExtras(null);
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        return authResponse;
    }

    /**
     * Unknown job names are skipped. If no recognized job exists, or the list is null, jobType and
     * issueType stay unchanged.
     */
    private void selectJobType() {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        AppendJob[] jobList = this.infoJob.getAppendJobList();
        String job;
        if (jobList != null) {
            int count = jobList.length;
            for (int index = 0; index < count; index++) {
                AppendJob j = jobList[index];

                OnePassLogger.i("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + j.getJob());

                // Switching on a null String throws NullPointerException, so a job with a null
                // name aborts the loop, and deregister does not catch it.
                job = j.getJob();
                // the first known job decides, and the method ends there
                switch (job) {
                    case "p7Sign":
                        this.jobType = "p7Sign";
                        return;
                    case "issueCert":
                        this.jobType = "issueCert";
                        if (j.getIssueInfo() != null) {
                            this.issueType = j.getIssueInfo().getIssueType();
                        }
                        return;
                    case "revokeCert":
                        // For revokeCert, the issue type comes only from the first cert info
                        // entry; a null or empty array leaves issueType as it was.
                        AdditionalCertInfoContext[] certInfo = j.getCertInfo();
                        this.jobType = "revokeCert";
                        if (certInfo != null && certInfo.length > 0) {
                            this.issueType = certInfo[0].getIssueType();
                        }
                        return;
                    case "updateCert":
                        this.jobType = "updateCert";
                        if (j.getIssueInfo() != null) {
                            this.issueType = j.getIssueInfo().getIssueType();
                        }
                        return;
                    default:
                        break;
                }
            }
        }
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * Deletes the stored key record for each (AAID, key ID) pair named in deregMessage. A null or
     * unparsable message is swallowed and leads to the early return below.
     */
    final void removeAuthenticators() {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        DeregisterAuthenticator[] authenticators = null;
        try {
            UAFMessage message = UAFMessage.fromJSON(this.deregMessage);
            DeregistrationRequest request = new DeregistrationRequest();
            request.fromJson(message.getUafProtocolMessage());
            authenticators = request.getAuthenticators();
        } catch (Exception e) {
            // an unreadable message leaves no authenticators to remove
        }
        if (authenticators == null) {
            OnePassLogger.w("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            return;
        }
        OPBioAuthKeyManager keyManager = OPBioAuthKeyManager.getInstance(this.context);
        for (DeregisterAuthenticator authenticator : authenticators) {
            String aaid = authenticator.getAaid();
            keyManager.deleteRecord(aaid, authenticator.getKeyID());
        }
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * Publishes the request's AAIDs through DataManager.setAllowedOrigins. Any failure, including
     * a null authenticator array that throws on .length, sets null instead, while an empty array
     * publishes an empty array.
     */
    final void storeAaids(String deregMessage) {
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        try {
            UAFMessage message = UAFMessage.fromJSON(deregMessage);
            String request = message.getUafProtocolMessage();
            DeregistrationRequest deregReq = new DeregistrationRequest();
            deregReq.fromJson(request);

            DeregisterAuthenticator[] authenticators = deregReq.getAuthenticators();
            String[] aaids = new String[authenticators.length];
            for (int i = 0; i < aaids.length; i++) {
                aaids[i] = deregReq.getAuthenticators()[i].aaid;
            }
            DataManager.setAllowedOrigins(aaids);
        } catch (Exception e) {
            OnePassLogger.e("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + e.getMessage());

            DataManager.setAllowedOrigins((String[]) null);
        }
        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
    }

    /**
     * Class.forName throws rather than returning null, so a missing class reaches the catch and
     * yields false, and success yields true.
     */
    final boolean isClassAvailable(Context context) {
        OnePassLogger.d("OPDeregister", DecodedText.decodeString(""), AttestationCertificateChain.unmask(""));
        try {
            Class c = Class.forName(DecodedText.decodeString(""));

            if (c == null) {
                OnePassLogger.w("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
                OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString("") + e.getMessage());

            OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
            return false;
        }

        OnePassLogger.d("OPDeregister", AttestationCertificateChain.unmask(""), DecodedText.decodeString(""));
        return true;
    }

    /**
     * Stores the handler in the field inherited from SdkRequestState.
     */
    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Run after each sendResult, so this instance holds no context once a result has been sent.
     */
    private void clearContext() {
        this.context = null;
    }

    /**
     * Restores a context after sendResult has cleared it; code that needs the context after a
     * result was sent must call this first.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    private void logPair(String key, String value) {
        // no-op
    }
}
