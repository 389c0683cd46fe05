/*
 * Public entry point that an app uses to configure the SDK, queue FIDO requests and manage stored
 * tokens, with results delivered later rather than returned. Request methods check their input,
 * take a single process-wide busy flag and post a Bundle to an internal request handler; a
 * RESULT_OK return means only that the work was queued. Results come back through ResponseToApp,
 * which clears the busy flag, finds the caller's Handler and what code in a static pending-request
 * map keyed by transaction ID, and sends the result Bundle there. Most static setters forward
 * global settings to DataManager or ServerConfig, so they affect every instance at once.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.process.UAFFacetID;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.RaonHttpManager;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.lifecycle.IOPLifeCycleListener;
import com.dalleria.common.lifecycle.OPLifeCycleManager;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.sdk.callback.IOnePassAsmListUIHelper;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.SdkResponseParser;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.common.SecureUniqueIdSource;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.DeviceInfoUpdateContext;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.TextInfo;
import com.dalleria.touchen.onepass.sdk.tokenmanager.AuthKeyManager;
import com.dalleria.touchen.onepass.sdk.tokenmanager.TokenReader;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Implements the lifecycle listener so that onStopBackground can cancel the active session when
 * the app stops in the background.
 */
public class OnePassManager implements IOPLifeCycleListener {
    private static final String TAG = "OnePassManager";

    /**
     * Success code returned by the queueing paths once a message is posted, and used as the
     * baseline when checking token import results. Other paths return plain codes: 6028 for
     * missing input or a missing response handler, and 6073 while another operation holds the busy
     * flag.
     */
    public static final short RESULT_OK = 1200;
    public static final int ASM_STATUS_AUTH_START = 1;
    public static final int ASM_STATUS_AUTH_SUCCESS = 2;
    public static final int ASM_STATUS_AUTH_FAIL = 3;
    public static final int ASM_STATUS_REG_START = 4;
    public static final int ASM_STATUS_REG_SUCCESS = 5;
    public static final int ASM_STATUS_REG_FAIL = 6;

    /**
     * Bundle keys that callers can use to read entries from the result Bundle delivered to their
     * Handler.
     */
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_MSG = "resultMsg";
    public static final String RESULT_DATA = "resultData";
    public static final String RESULT_PLAINDATA = "plainData";
    public static final String RESULT_PLAINDATALIST = "plainDataList";
    public static final String RESULT_MULTISIGNDATA = "multiSignData";
    public static final String RESULT_P7SIGNEDDATA = "p7SignedData";
    public static final String RESULT_P7SIGNEDDATALIST = "p7SignedDataList";
    public static final String RESULT_PDFSIGNEDDATA = "PDFSignedData";
    public static final String RESULT_PDFSIGNEDDATALIST = "PDFSignedDataList";
    public static final String RESULT_RVALUE = "RValue";
    public static final String RESULT_TRANSACTIONCONTENT = "transactionContent";
    public static final String RESULT_HTTP_OK = "";
    public static final String RESULT_TRANID = "";
    public static final String RESULT_CERT_PEM = "";
    public static final String RESULT_CERT_DER = "";
    public static final String RESULT_LOCKSTATUS = "lockStatus";
    public static final String RESULT_LOCALFAILCNT = "localFailCnt";
    public static final String RESULT_LOCALFAILTYPE = "localFailType";
    public static final String RESULT_SUPPORTEDAAIDS = "supportedaaids";
    public static final String RESULT_ALLOWEDCOUNT = "allowedaaidcount";
    public static final String RESULT_ISSUPPORTEDDEVICE = "issupporteddevice";
    public static final String RESULT_LIMITTARGET = "limitTarget";
    public static final String RESULT_LOCALFAILALLOWCNT = "localFailAllowCnt";
    public static final String RESULT_LOCALFAILLOCKTIME = "localFailLockTime";
    public static final String RESULT_LOCKDT = "lockDt";

    public static final String BIZ_REG_1 = "";
    public static final String BIZ_AUTH_3 = "";
    public static final String BIZ_DREG_2 = "";
    public static final String BIZ_CHANGE_4 = "";
    public static final String BIZ_REREG_6 = "";
    public static final String BIZ_SIMPLE_AUTH_7 = "";
    public static final String BIZ_REGCONFIRM_5 = "";

    public static final String RESULT_JWT = "JsonWebToken";
    public static final String RESULT_MULTISIGNDATA_PARCELABLE = "multiSignDataParcelable";
    public static final String RESULT_MULTISIGNEDDATA_SIGNREQID = "signReqId";
    public static final String RESULT_MULTISIGNEDDATA_SIGNEDDATA = "signedData";
    public static final String RESULT_MULTISIGNEDDATA_SIGNTYPE = "signType";

    public static final String RESULT_SESSIONKEY = "sessionKey";
    public static final String RESULT_ASMPROCESSSTATUS = "asmprocessstatus";
    public static final String RESULT_SECURETOKEN = "securetoken";

    public static final String APPEND_RESULT_CODE = "APPENDRESULT";
    public static final String APPEND_RESULT_MSG = "APPENDMESSAGE";

    /**
     * Context given at construction and used for the package name, token storage and device-info
     * collection. clearState sets it to null, so methods that read it must not run after release.
     */
    Context context;
    /**
     * Session controller for the current operation. clearState releases it and sets it to null,
     * and onStopBackground cancels it unless customView is set.
     */
    OnePassMainController asmSession = null;

    int progressResId;
    String verifyType = null;
    /**
     * App Handler that receives results. The request entry points refuse with 6028 while it is
     * null, and registerPendingRequest captures whatever value it holds at registration time.
     */
    Handler responseHandler = null;
    /**
     * Set by getPlainData and getTransactionContent after they queue their request.
     */
    Boolean plainDataRequested = false;
    byte[][] plainDataToCompare = null;
    /**
     * Static busy flag shared by every instance, so only one queued operation can be outstanding
     * in the whole process. The queueing methods set it, and ResponseToApp, clearState and both
     * constructors clear it.
     */
    private static boolean inProgress;
    boolean plainDataVisible = false;
    String charset = "UTF-8";
    /**
     * Transaction ID of the pending entry registered by setCheckASMProcessStatus, or null when
     * that status callback is disabled.
     */
    String asmProcessKey = null;

    /**
     * Static map from transaction ID to the Handler and what code waiting for that response. It is
     * created lazily on first registration and set back to null by clearState, which discards
     * registrations from every instance.
     */
    private static Map<String, Object> pendingRequests;
    /**
     * Entry registered most recently. takePendingRequest returns it as a fallback when the map is
     * null, and ResponseToApp clears it after each delivery.
     */
    private static HandlerWithCode pendingRequest;

    /**
     * Message codes the internal request handler receives: 10000 for dispatchRequest, 10001 for
     * sendRegistrationRequest and 10002 for isSupportedDevice.
     */
    private final int REQUEST_WHAT = 10000;

    private final int REGISTER_WHAT = 10001;
    private final int SUPPORTED_WHAT = 10002;
    /**
     * Bundle key under which each queued request carries the caller's what code.
     */
    private final String WHAT_KEY = "WHAT";

    public static final String AUTHENTICATOR_FINGERPRINT = "Fingerprint";
    public static final String AUTHENTICATOR_IRIS = "Iris";

    public static final int BACKGROUND_DEFAULT = 0;

    public static final int BACKGROUND_TRANSPARENT = -1;

    public static final int BACKGROUND_TRANSLUCENT = -2;

    /**
     * Holds a color resource ID, not a color value. ChangeStatusBarColor applies it only when it
     * is above zero.
     */
    private static int statusBarColor;
    private static int navigationBarColor;
    private static boolean lightStatusBar;
    private static boolean lightNavigationBar;
    private static boolean deviceIdForAppToApp;
    private static SSLSocketFactory sslSocketFactory;

    String userId;
    String uid;
    String topsUrl;
    String serviceName;
    String serverUrl;

    /**
     * 요청 메시지를 처리하는 SDK 내부 Handler
     */
    private OPHandler messageHandler = new RequestHandler(this);

    /**
     * 서버 통신 응답에 대한 Handler(응답이 왔을때 동작하는 Handler)
     */
    private static OPHandler defaultHandler = new DefaultResponseHandler();

    /**
     * Static what code for device-info responses. Both registrationPush and RegistrationPush write
     * it, so the most recent call sets it for every instance.
     */
    static int pushCode = -1;
    /**
     * Static context and handler stored by RegistrationPush. The call itself uses its own
     * parameters for the request.
     */
    static Context appContext;
    static Handler appHandler;

    /**
     * When true, onStopBackground leaves asmSession running instead of cancelling it.
     */
    boolean customView = false;
    private OPLifeCycleManager lifeCycleManager = null;

    /**
     * This constructor leaves responseHandler null, so request, requestByPush, requestByQR,
     * getPlainData and getTransactionContent return 6028 until setResponseHandler is called.
     */
    public OnePassManager(Context context) {
        OnePassLogger.d(TAG, "OnePassManager", DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, "OnePassManager", AttestationCertificateChain.decodeString("") + context.getClass());

        this.context = context;
        // Clears the static busy flag even if another instance still has a request outstanding.
        setInProgress(false);
        // The package name goes into global DataManager state, which every instance then shares.
        DataManager.setAppPackageName(this.context.getPackageName());
        OnePassLogger.d(TAG, "OnePassManager", DiscoveryData.decodeString(""));
    }

    /**
     * Stores the notifier as responseHandler, so the request entry points can queue work at once.
     * progressResId starts at 0.
     */
    public OnePassManager(Context context, Handler notifier) {
        OnePassLogger.d(TAG, "OnePassManager", AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, "OnePassManager", DiscoveryData.decodeString("") + context.getClass());

        this.context = context;
        responseHandler = notifier;
        progressResId = 0;
        setInProgress(false);
        DataManager.setAppPackageName(this.context.getPackageName());
        OnePassLogger.d(TAG, "OnePassManager", AttestationCertificateChain.decodeString(""));
    }

    /**
     * Upper bound, in bytes, for a stored token value. A 239-byte value passes, while a 240-byte
     * value is rejected in storeTokenBytes with 6049 before anything is stored.
     */
    private static final int MAX_TOKEN_BYTES = 239;

    /**
     * Global switch forwarded to DataManager.setStrict, so it applies to every instance.
     */
    public static void setOneTouch(boolean is_one_touch) {
        DataManager.setStrict(is_one_touch);
    }

    /**
     * Ends use of this instance. Afterwards context and responseHandler are null, so the request
     * entry points return 6028 until a handler is set again, and methods that read context receive
     * null.
     */
    public void release() {
        OnePassLogger.d(TAG, "release", DiscoveryData.decodeString(""));
        clearState();
        OnePassLogger.d(TAG, "release", AttestationCertificateChain.decodeString(""));
    }

    private void clearState() {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        setInProgress(false);
        // Clearing the context and handler stops this instance from delivering into an Activity or
        // Handler that may already be gone.
        context = null;
        responseHandler = null;
        // The session is released before the reference is dropped, so its resources are freed
        // rather than only unreferenced.
        if(asmSession != null) {
            asmSession.release();
            asmSession = null;
        }
        // These DataManager values are global, so releasing one manager also clears the allowed
        // origins, session state and list UI helper for every other instance.
        DataManager.setAllowedOrigins(null);
        DataManager.setSessionState(null);
        DataManager.setUiHelper(null);
        SdkResources.clear();
        RaonUtil.Release();
        // Setting the static map to null drops every pending registration, including those of
        // other instances. A later ResponseToApp then falls back to the last registered entry,
        // which this method does not clear.
        if (pendingRequests != null) {
            if (pendingRequests.size() <= 0) pendingRequests.clear();
            pendingRequests = null;
        }
        // uid is reset to empty rather than null, so later reads of it do not meet a null.
        uid = "";
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));

    }

    /**
     * Stores the client ID and certificate hash as static values in
     * AdditionalSPassResponseContext, where every later request can read them.
     */
    public static void setInfoSamsungPass(String clientID, String certHash) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + clientID);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + certHash);
        AdditionalSPassResponseContext.setAppId(clientID);
        AdditionalSPassResponseContext.setAppCertHash(certHash);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * FIDO요청을 받을 서버의 URL 및 API ID 설정.
     * @param serviceUrl FIDO요청원 서버 URL
     * @param serviceName FIDO요청원 서버의 API URL
     * @param fidoServerUrl FIDO서버 URL
     */
    public void setInitInfo(String serviceUrl, String serviceName, String fidoServerUrl){
        // The three-argument form passes an empty user ID, so userId becomes empty rather than
        // keeping an earlier value.
        setInitValues(serviceUrl, serviceName, fidoServerUrl, "");
    }

    /**
     * FIDO요청을 받을 서버의 URL 및 API ID 설정.
     * @param topsUrl FIDO요청원 서버 URL
     * @param serviceName FIDO요청원 서버의 API URL
     * @param serverUrl FIDO서버 URL
     * @param userId 사용자 ID
     */
    public void setInitInfo(String topsUrl, String serviceName, String serverUrl, String userId) {
        setInitValues(topsUrl, serviceName, serverUrl, userId);
    }

    /**
     * Stores all four values on this instance and resets uid to empty, so a uid set earlier with
     * setUID is lost when init info is set again.
     */
    private void setInitValues(String topsUrl, String serviceName, String serverUrl, String userID) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + topsUrl);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + serviceName);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + serverUrl);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + userID);
        this.topsUrl = topsUrl;
        this.serviceName = serviceName;
        this.serverUrl = serverUrl;
        this.userId = userID;
        uid = "";

        // serviceName is stored globally as the DataManager device key and serverUrl as the client
        // name, so the most recent call made on any instance wins.
        DataManager.setDeviceKey(this.serviceName);
        DataManager.setClientName(this.serverUrl);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * Path setters store values in ServerConfig for all instances. RegistrationPush appends the
     * device-biz path directly to its uri argument.
     */
    public static void SetUAFRequestPath(String serviceName) {
        ServerConfig.setUafRequestPath(serviceName);
    }

    public static void SetUAFResponsePath(String serviceName) {
        ServerConfig.setUafResponsePath(serviceName);
    }
    public static void SetDeviceBizRequestPath(String uri){
        ServerConfig.setDeviceBizPath(uri);
    }
    public static void SetBizRequestPath(String uri){
        ServerConfig.setBizPath(uri);
    }
    public static void SetTokenRequestPath(String uri)
    {
        ServerConfig.setTokenPath(uri);
    }


    /**
     * OnePass 기능의 팝업 띄우기에 필요한 progressbar 설정.
     *
     * @param resID progressbar의 resource-ID
     */
    public void setProgressResID(int resID) {
        // Stores the progress resource ID on this instance only. The notifier constructor resets
        // it to 0.
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + resID);
        progressResId = resID;
    }

    /**
     * OnePass 팝업 화면 상단 title 설정.
     *
     * @param title app title
     */
    public static void SetPopupTitle(String title) {
        // The title is stored globally as the DataManager app name.
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + title);
        DataManager.setAppName(title);
    }

    /**
     * OnePass 팝업 화면에 Theme값 설정.
     *
     * @param theme OnePass 팝업 화면의 theme.
     */
    public static void SetPopupTheme(int theme) {
        // The theme value is stored through DataManager.setRetryCount.
        DataManager.setRetryCount(theme);
    }

    /**
     * app의 app-id값을 가져오기
     *
     * @param context the UI thread
     * @return app-id, 실패 시 null
     */
    public static String GetAppID(Context context) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        try {
            // Any exception from the facet lookup is printed and swallowed, and the method then
            // returns null, so callers must handle a null result.
            return UAFFacetID.getFacetId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * app의 device-id값을 가져오기
     *
     * @param context the UI thread
     * @return device-id
     */
    public static String GetDeviceID(Context context) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // The ID comes from DataManager.getDeviceId for the given context. The string set through
        // SetDeviceID is stored through a separate call.
        return DataManager.getDeviceId(context);
    }

    /**
     * OnePass 기능의 팝업 띄우기에 필요한 글꼴 설정
     *
     * @param fonticon font of icon
     * @param fontstr  using font
     */
    public static void SetFont(Typeface fonticon, Typeface fontstr) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // Both typefaces are stored globally, the first as the icon typeface and the second as the
        // text typeface.
        DataManager.setIconTypeface(fonticon);
        DataManager.setTypeface(fontstr);
    }

    private static void setCollectionMode(int dConsent) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        DataManager.setMode(dConsent);
    }

    /**
     * Android push message-ID 설정.
     *
     * @param pushId message-ID 설정값
     */
    public static void SetPushID(String pushId) {
        // The push ID is stored through DataManager.setPackageName.
        DataManager.setPackageName(pushId);
    }

    /**
     * Intent.getExtra로 받은 요청 데이터를 처리한다.
     *
     * @param orignData Intent.getExtra로 받은 요청 데이터
     * @param pushId    응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int request(String orignData, int pushId) {

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));

        // Checks run in a fixed order: empty data first, then a missing responseHandler. Both
        // return 6028 without touching the busy flag, so nothing needs to be cleared afterwards.
        if (orignData == null || orignData.isEmpty()) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }

        if (responseHandler == null) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }

        // Status -1 marks an ordinary request, while getPlainData uses 7 and getTransactionContent
        // uses 9. RESULT_OK here means only that the message was queued. 6073 means another
        // operation still holds the busy flag and nothing was queued.
        int retCode = dispatchRequest(orignData, -1, pushId);

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));

        return retCode;
    }

    /**
     * Push로 받은 Bundle의 요청 데이터를 처리한다.
     *
     * @param origin push로 받은 데이터
     * @param pushId 응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int requestByPush(Bundle origin, int pushId) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));

        String orignData = "";
        // Only a null Bundle is rejected. Unlike request, the data extracted from the Bundle is
        // not checked for emptiness before it is queued.
        if (origin == null) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }

        if (responseHandler == null) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }
        // Both the request data and topsUrl come from the push Bundle. topsUrl on this instance is
        // overwritten, and becomes null if the Bundle has no value under that key, because
        // Bundle.getString returns null for absent keys.
        orignData = origin.getString("");
        topsUrl = origin.getString(DiscoveryData.decodeString(""));

        int retCode = dispatchRequest(orignData, -1, pushId);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));

        return retCode;
    }

    /**
     * QR code로 받은 요청 데이터를 처리한다.
     *
     * @param originData QR code 통해 받는 값
     * @param pushId 응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int requestByQR(String originData, int pushId) {

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + pushId);
        // The empty-data check runs before the responseHandler check, matching request, so a call
        // with both problems reports the same 6028 either way.
        if (originData == null || originData.isEmpty()) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }

        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + originData);

        if (responseHandler == null) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }

        int retCode = 0;

        try {
            // The QR text is parsed into a TextInfo whose subtitle replaces topsUrl and whose
            // title is queued as the request data with status -1. A parse failure returns the
            // OPException's own code, does not queue anything and leaves topsUrl unchanged.
            TextInfo textInfo = SdkResponseParser.parseTokens(originData);
            topsUrl = textInfo.subtitle;

            retCode = dispatchRequest(textInfo.title, -1, pushId);
        } catch (OPException e) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + e.getMessage());
            retCode = e.getCode();
        }

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));

        return retCode;
    }

    /**
     * 인증시 전달된 평문을 취득한다.
     *
     * @param originData QR code 통해 받는 값
     * @param pushId     응답 메시지의 what 값
     * @return OnePassManager.RESULT_OK 성공
     */
    public int getPlainData(String originData, int pushId) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));

        if (originData == null || originData.isEmpty()) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }

        if (responseHandler == null) {
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }

        // Status 7 tells the request handler to retrieve the plain data. plainDataRequested is set
        // on this instance after the message is posted.
        int retCode = dispatchRequest(originData, 7, pushId);
        plainDataRequested = true;

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        return retCode;
    }

    /**
     * 요청 데이터를 Handler로 전달한다.
     *
     * @param originData 요청 데이터
     * @param status     요청 기능의 상태 코드
     * @param pushId     응답 메시지의 what 값
     * @return OnePassManager.RESULT_OK 성공
     */
    private int dispatchRequest(String originData, int status, int pushId){
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // Starts timing measurements. ResponseToApp ends a timing measurement when the result is
        // delivered.
        RaonUtil.checkTimeStart(DiscoveryData.decodeString(""));
        RaonUtil.checkTimeStart(AttestationCertificateChain.decodeString(""));
        // Check-then-set on the static busy flag. Any queueing call in the process made before
        // ResponseToApp clears the flag gets 6073, and nothing is posted.
        if (isInProgress()) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6073;
        } else {
            setInProgress(true);
        }

        // The request data, status and caller's what code travel together in one Bundle, so the
        // handler needs nothing from the caller's thread once the message is posted.
        Bundle msgData = new Bundle();
        msgData.putString(DiscoveryData.decodeString(""), originData);
        msgData.putInt(AttestationCertificateChain.decodeString(""), status);
        msgData.putInt(WHAT_KEY, pushId);

        //핸들러로 메시지를 보낸다.
        Message msg = messageHandler.obtainMessage();
        // The what value tells the internal request handler which kind of message this is. The
        // handler is built over this instance, so the request is processed against this manager's
        // fields, such as topsUrl and responseHandler.
        msg.what = REQUEST_WHAT;
        msg.setData(msgData);
        messageHandler.sendMessage(msg);

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return RESULT_OK;
    }

    /**
     * 서비스 요청을 생성하여 Handler로 전달한다.
     *
     * @param data     서비스 처리 데이터
     * @param procName 처리 URL이름
     * @param svcid    응답 메시지의 what 값
     * @return OnePassManager.RESULT_OK 성공
     */
    private int sendRegistrationRequest(String data, String procName, String fidoSvrUrl, Bundle retry, int svcid) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + data);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + procName);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + fidoSvrUrl);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + retry);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + svcid);
        // Same busy-flag rule as dispatchRequest: while another operation is outstanding it
        // returns 6073 without posting anything.
        if (isInProgress()) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6073;
        } else {
            setInProgress(true);
        }
        // registration, authentication, deregistration and the token operations all reach this
        // path. They differ only in the data, procName, URL and optional retry Bundle, which
        // deleteToken uses to carry the token name.
        Bundle msgData = new Bundle();
        msgData.putString(DiscoveryData.decodeString(""), data);
        msgData.putString(AttestationCertificateChain.decodeString(""), procName);
        msgData.putString(DiscoveryData.decodeString(""), fidoSvrUrl);
        msgData.putBundle(AttestationCertificateChain.decodeString(""), retry);
        msgData.putInt(WHAT_KEY, svcid);

        //핸들러로 메시지를 보낸다.
        Message msg = messageHandler.obtainMessage();
        // Posted with REGISTER_WHAT so the handler tells these service requests apart from
        // dispatchRequest and isSupportedDevice messages.
        msg.what = REGISTER_WHAT;
        msg.setData(msgData);
        messageHandler.sendMessage(msg);

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return RESULT_OK;
    }

    /**
     * 응답 핸들러와 what 값을 pending-requests에 등록한다.
     *
     * @param whatSvcId   응답 메시지의 what 값
     * @param svcTID      요청 일련번호. 없으면 새로 생성한다.
     * @return 요청 일련번호
     */
    String registerPendingRequest(int whatSvcId, String svcTID) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + whatSvcId);
        // Created lazily because clearState sets the static map to null.
        if (pendingRequests == null) {
            pendingRequests = new HashMap<String, Object>();
        }

        //일련번호가 없으면 새로 생성한다.
        if (svcTID == null || svcTID.isEmpty()) {
            // A new numeric ID is drawn only when the caller gives none. The returned ID is the
            // key ResponseToApp must later receive to find this entry.
            SecureUniqueIdSource nextUID = new SecureUniqueIdSource();
            svcTID = nextUID.nextNumeric();
        }

        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + svcTID);

        // Captures responseHandler as it is now, so a later setResponseHandler does not redirect
        // this entry. Registering an ID that already exists replaces the earlier entry.
        HandlerWithCode hwc = new HandlerWithCode(this.responseHandler, whatSvcId);
        pendingRequests.put(svcTID, hwc);

        // Also kept as the single fallback entry, used when the map has been discarded before the
        // response arrives.
        pendingRequest = hwc;
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return svcTID;
    }

    /**
     * 요청 일련번호에 의해서 해당 handler를 취득한다.
     *
     * @param svcTID 발송시 요청한 일련번호
     * @param remove 해당 handler를 취득후 삭제 플래그
     * @return 응답을 받아야 할 Handler
     */
    private static HandlerWithCode takePendingRequest(String svcTID, boolean remove) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));

        // After clearState the map is null, so the last registered entry is returned whatever
        // svcTID was asked for, and the remove flag has no effect.
        if (pendingRequests == null) {
            OnePassLogger.w(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return pendingRequest;
        }

        // An unknown ID yields null. With remove set the entry is consumed, so a second response
        // for the same ID finds nothing.
        Object weakValue = (HandlerWithCode) pendingRequests.get(svcTID);
        if (remove) {
            pendingRequests.remove(svcTID);
        }

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return (HandlerWithCode) weakValue;
    }

    /**
     * 해당 Action을 처리한 결과를 응답하기 위한 내부 함수.
     *
     * @param svcTID 발송시 요청한 일련번호
     * @param returnMsg 해당 Action을 수행후 응답값
     */
    public static void ResponseToApp(String svcTID, Bundle returnMsg) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + svcTID);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + returnMsg);
        // The last error and the busy flag are cleared before the lookup, so a new request can be
        // queued even when this response finds no handler.
        DataManager.setLastError(null);
        setInProgress(false);

        // The entry is removed and the fallback cleared, so each registration is delivered at most
        // once. A null entry means the result is dropped with only a warning logged.
        HandlerWithCode hwc = OnePassManager.takePendingRequest(svcTID, true);
        OnePassManager.pendingRequest = null;
        if (hwc == null) {
            OnePassLogger.w(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return;
        }

        // The result goes out as a message whose what is the code registered for this ID and whose
        // data is returnMsg unchanged. For example, an entry registered with code 300 makes the
        // app's Handler receive msg.what == 300.
        Handler hd = hwc.handler;
        Message returnMessage = hd.obtainMessage();
        returnMessage.setData(returnMsg);
        returnMessage.what = hwc.code;
        hd.sendMessage(returnMessage);

        RaonUtil.checkTimeEnd(AttestationCertificateChain.decodeString(""));
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    /**
     * 등록 요청함수
     *
     * @param originData: 요청 데이터
     * @param procName: URL path
     * @param pid: request Id
     * @return OnePassManager.RESULT_OK 성공
     */
    public int registration(String originData, String procName, int pid) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // Queued with an empty server URL and no retry Bundle. pid travels under WHAT_KEY as the
        // caller's what code.
        return sendRegistrationRequest(originData, procName, "", null, pid);
    }

    /**
     * 인증 요청함수
     *
     * @param originData: 요청 데이터
     * @param procName: URL path
     * @param pid: request Id
     * @return OnePassManager.RESULT_OK 성공
     */
    public int authentication(String originData, String procName, int pid) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // Passes exactly the same arguments to sendRegistrationRequest as registration, so only
        // the caller's data and procName tell the two apart.
        return sendRegistrationRequest(originData, procName, "", null, pid);
    }

    /**
     * 해지 요청함수
     *
     * @param originData: 요청 데이터
     * @param procName: URL path
     * @param pid: request Id
     * @return OnePassManager.RESULT_OK 성공
     */
    public int deregistration(String originData, String procName, int pid) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // Same argument pattern as registration and authentication. The caller-supplied data and
        // procName are the only distinguishing inputs.
        return sendRegistrationRequest(originData, procName, "", null, pid);
    }

    /**
     * 서비스 트랜잭션 ID를 생성한다.
     *
     * @return serviceTranId
     */
    public String getServiceTranId() {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // Each call uses a new ID source and registers nothing in the pending map. The ID is only
        // returned for the caller to use.
        SecureUniqueIdSource nextUID = new SecureUniqueIdSource();
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        return nextUID.nextNumeric();

    }

    /**
     * 주어진 AAID 목록으로 기기 지원 여부를 확인한다.
     *
     * @param authrs AAIDList
     * @param whatId 응답 메시지의 what 값
     * @return OnePassManager.RESULT_OK 성공
     */
    public int isSupportedDevice(String[] authrs, int whatId) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // Input is checked before the busy flag. A null or empty AAID list, or a negative whatId,
        // returns 6028, while a whatId of 0 is accepted.
        if (authrs == null || authrs.length <= 0 || whatId < 0) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }

        if (isInProgress()) {
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6073;
        } else {
            setInProgress(true);
        }

        // Only the AAID list and the what code are sent. The handler distinguishes this message by
        // SUPPORTED_WHAT, not by a status value.
        Bundle msgData = new Bundle();
        msgData.putStringArray(AttestationCertificateChain.decodeString(""), authrs);
        msgData.putInt(WHAT_KEY, whatId);

        //핸들러로 메시지를 보낸다.
        Message msg = messageHandler.obtainMessage();
        msg.what = SUPPORTED_WHAT;
        msg.setData(msgData);
        messageHandler.sendMessage(msg);

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return RESULT_OK;
    }

    // /////////////////////////////////////////////////////////////////////////////////
    // push-notification
    // /////////////////////////////////////////////////////////////////////////////////

    /**
     * 기기 정보를 서버에 갱신한다.
     */
    public static void UpdateDeviceInfo(Context context, Handler responseHandler, int whatID, String uri) {
        // Sends an empty push ID, so only device information is refreshed. The request goes to uri
        // plus the configured device-biz path.
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        RegistrationPush("", context, responseHandler, whatID, uri);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * Receives the HTTP response for the instance method registrationPush and is bound to this
     * manager. The static path uses defaultHandler instead.
     */
    private OPHandler pushHandler = new PushResponseHandler(this);

    /**
     * Push ID와 기기 정보를 서버에 전달한다.
     *
     * @param pushId   Android push ID값
     * @param whatCode 응답 메시지의 what 값
     */
    public void registrationPush(String pushId, int whatCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + pushId);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + whatCode);
        // Written to the static pushCode that RegistrationPush also writes, so concurrent use of
        // both paths shares a single code.
        pushCode = whatCode;
        DeviceInfoUpdateContext clientContext = new DeviceInfoUpdateContext();
        clientContext.init(context);
        clientContext.setPushId(pushId);

        // Device info is collected from this instance's context and serialised to JSON. If
        // serialisation yields null or empty, no request is sent and no response will arrive.
        String data2send = clientContext.toJSON();
        if (data2send != null && !data2send.isEmpty()) {
            // Posts to the full URL from ServerConfig.getDeviceBizUrl. This path neither checks
            // nor sets the busy flag and does not use the pending-request map.
            RaonHttpRequest.response(context, ServerConfig.getDeviceBizUrl(), DiscoveryData.decodeString(""), data2send, pushHandler);
        }

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * Push ID와 기기 정보를 지정한 서버에 전달한다.
     *
     * @param pushId   Android push ID값
     * @param context  context값
     * @param handler  응답을 받을 Handler
     * @param whatCode 응답 메시지의 what 값
     * @param uri      서버 URL
     */
    public static void RegistrationPush(String pushId, Context context, Handler handler, int whatCode, String uri) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + pushId);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + whatCode);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + uri);
        // These static fields keep the given context and handler after the call returns, where
        // they can be read outside it.
        appContext = context;
        appHandler = handler;
        pushCode = whatCode;

        DeviceInfoUpdateContext clientContext = new DeviceInfoUpdateContext();
        clientContext.init(context);
        clientContext.setPushId(pushId);

        String data2send = clientContext.toJSON();
        if (data2send != null && !data2send.isEmpty()) {
            // The URL is built by plain string concatenation of uri and the configured path, with
            // no separator added. The response goes to the static defaultHandler.
            RaonHttpRequest.response(context, uri + ServerConfig.getDeviceBizPath(), AttestationCertificateChain.decodeString(""), data2send, defaultHandler);
        }

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    /**
     * 기기 정보를 서버에 갱신한다.
     *
     * @param whatId   응답 메시지의 what 값
     */
    public void updateDeviceInfo(int whatId) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));

        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + whatId);
        // Same as registrationPush with an empty push ID, so it uses this instance's context and
        // the configured device-biz URL.
        registrationPush("", whatId);

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));

    }

    /**
     * 취소 팝업 사용 여부를 설정한다.
     *
     * @param cancelEnable 사용 여부
     */
    public static void EnableCancelPopup(boolean cancelEnable) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + cancelEnable);
        // The flag is stored through ServerConfig.setSecure.
        ServerConfig.setSecure(cancelEnable);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * 기기의 BackKey 사용 여부를 설정한다.
     *
     * @param backEnable 사용 여부
     */
    public static void EnableBackKey(boolean backEnable) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + backEnable);
        // The flag is stored through ServerConfig.setSandbox.
        ServerConfig.setSandbox(backEnable);
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    /**
     * checkSelfPermission 사용 여부를 설정한다.
     *
     * @param sslEnable 사용 여부
     */
    public static void SetCheckSelfPermission(boolean sslEnable) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + sslEnable);
        // The flag is stored through ServerConfig.setVerifyCertificates.
        ServerConfig.setVerifyCertificates(sslEnable);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * writable log 기능 허가 여부를 설정한다.
     *
     * @param Enable true : writable log setting, false : writable log setting 하지 않음.
     */
    public static void SetWriteableLog(boolean Enable) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // Changes the logger's global writable-log setting, which affects every instance.
        OPLoggerManager.SetIsWritableLog(Enable);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * writable log 기능 허가 여부를 설정한다.
     *
     * @param Enable         true : writable log setting, false : writable log setting 하지 않음.
     * @param sessionKeyData 함께 설정할 문자열
     */
    public static void SetWriteableLog(boolean Enable, String sessionKeyData) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OPLoggerManager.SetIsWritableLog(Enable);
        // Besides the log setting, the string is stored as the ServerConfig session token.
        ServerConfig.setSessionToken(sessionKeyData);
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    /**
     * CA 인증서를 설정한다.
     *
     * @param cerFileByteArray 인증서 byte데이터
     */
    public static void SetCACertificate(byte[] cerFileByteArray) {
        // The byte data is stored through DataManager.setSecretKey.
        DataManager.setSecretKey(cerFileByteArray);
    }

    /**
     * verify host name을 설정하도록 한다.
     *
     * @param hostName host name을 적용하기 위한 string값
     */
    public static void SetVerifyHostName(String hostName) {
        // The host name is stored through ServerConfig.setServerHost.
        ServerConfig.setServerHost(hostName);
    }

    /**
     * 토큰을 저장하거나 갱신한다. 토큰은 239바이트 까지 저장가능하다.
     *
     * @param tokenName   인증토큰 키값
     * @param tokenValue  인증토큰
     * @param pushCode  응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int saveTokenByteArray(String tokenName, byte[] tokenValue, int pushCode){
        // Mode 2 marks a byte-array token. The array is passed straight through, so it must be
        // non-null and at most MAX_TOKEN_BYTES long.
        return storeTokenBytes(tokenName, tokenValue, 2, pushCode);
    }

    /**
     * 토큰을 저장하거나 갱신한다. 토큰은 239바이트 까지 저장가능하다.
     *
     * @param tokenName   인증토큰 키값
     * @param tokenValue  인증토큰
     * @param pushCode  응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int saveToken(String tokenName, String tokenValue, int pushCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));

        // An empty or null name returns 6028 before any storage is touched.
        if (tokenName == null || tokenName.length() <= 0) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }

        // The existence check result is only logged. A token that already exists does not stop the
        // save.
        int checkTokenExist = tokenExists(tokenName);
        if (checkTokenExist == 6041) {
            OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        }

        byte[] keyVal = null;
        try {
            // The limit checked later applies to the encoded byte length, so a character the
            // charset encodes in several bytes counts several times. A null tokenValue throws here
            // and is reported as 6039.
            keyVal = tokenValue.getBytes(AuthKeyManager.CHARSET);
        } catch (Exception e) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + e.getMessage());
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6039;
        }


        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // Mode 1 marks a string token, so the stored bytes can later be read back as text.
        return storeTokenBytes(tokenName, keyVal, 1, pushCode);
    }

    /**
     * 토큰을 저장하고 등록 요청을 전달한다.
     *
     * @param tokenName   인증토큰 키값
     * @param keyData     인증토큰 값
     * @param mode        토큰 모드 (1: 문자열, 2: byteArray)
     * @param pushCode    응답 메시지의 what 값
     */
    private int storeTokenBytes(String tokenName, byte[] keyData, int mode, int pushCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));

        // Repeats the name check so the byte-array entry point is covered as well.
        if (tokenName == null || tokenName.length() <= 0) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }

        int checkTokenExist = tokenExists(tokenName);
        if (checkTokenExist == 6041) {
            OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        }

        // Length is checked before anything is stored. For example, 239 bytes continues and 240
        // returns 6049 with the store untouched.
        if (keyData.length > MAX_TOKEN_BYTES) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + keyData.length);
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6049;
        }

        AuthKeyManager authKeyManager = new AuthKeyManager(context);
        int retCode = RESULT_OK;

        try {
            // The value is imported before sendRegistrationRequest checks the busy flag. A 6073
            // return from that call therefore still leaves the new value stored.
            authKeyManager.importKey(tokenName, keyData);
        } catch (OPException e) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + e.getMessage());
            retCode = e.getCode();
        }

        // An import failure returns the OPException's code and nothing is queued.
        if (retCode != RESULT_OK) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + retCode);
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return retCode;
        }

        // A new numeric ID is generated and sent as the request data. It is separate from
        // pushCode, which travels under WHAT_KEY.
        SecureUniqueIdSource nextUID = new SecureUniqueIdSource();
        String pid = nextUID.nextNumeric();
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + pid);

        // The token name and mode are handed to the static setUserInfo before the request is
        // queued.
        AuthKeyManager.setUserInfo(tokenName, mode);
        // Queued with an empty procName and URL and no retry Bundle.
        retCode = this.sendRegistrationRequest(pid, "", "", null, pushCode);

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return retCode;
    }

    /**
     * 저장된 토큰을 문자열로 요청한다.
     *
     * @param tokenName 인증토큰 키값
     * @param whatCode  응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int getToken(String tokenName, int whatCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // Mode 1 asks for the token back as a string.
        return requestToken(tokenName, 1, whatCode);
    }

    /**
     * 저장된 토큰을 byteArray로 요청한다.
     *
     * @param tokenName 인증토큰 키값
     * @param whatCode  응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int getTokenByteArray(String tokenName, int whatCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // Mode 2 asks for the token back as a byte array.
        return requestToken(tokenName, 2, whatCode);
    }

    /**
     * 저장된 토큰을 요청한다.
     *
     * @param tokenName 인증토큰 키값
     * @param mode      토큰 모드 (1: 문자열, 2: byteArray)
     * @param pushCode  응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    private int requestToken(String tokenName, int mode, int pushCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + tokenName);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + mode);
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + pushCode);
        if (tokenName == null || tokenName.length() <= 0) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6028;
        }

        int checkTokenExist = tokenExists(tokenName);
        // Only a missing token is rejected here, with 6042. Any other result goes on to queue the
        // request.
        if (checkTokenExist == 6042) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
            return 6042;
        }

        SecureUniqueIdSource nextUID = new SecureUniqueIdSource();
        String pid = nextUID.nextNumeric();
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + pid);

        // Same ordering as storeTokenBytes: user info is set before the request is queued with a
        // new numeric ID as its data.
        AuthKeyManager.setUserInfo(tokenName, mode);
        int retCode = this.sendRegistrationRequest(pid, "", DiscoveryData.decodeString(""), null, pushCode);

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        return retCode;
    }

    /**
     * 저장된 토큰을 삭제 한다.
     *
     * @param tokenName 인증토큰 키값
     * @param whatCode  응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int deleteToken(String tokenName, int whatCode) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        if (tokenName == null || tokenName.isEmpty()) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }

        // The local entry is reset at once, before the busy check. A 6073 from the queueing call
        // below still leaves the token removed.
        AuthKeyManager akmtk = new AuthKeyManager(context);
        akmtk.resetAccount(tokenName);

        SecureUniqueIdSource nextUID = new SecureUniqueIdSource();
        String pid = nextUID.nextNumeric();
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + pid);

        Bundle requestParam = new Bundle();
        // The token name travels in the retry Bundle. No existence check is made, so deleting an
        // unknown name still queues a request.
        requestParam.putString(AttestationCertificateChain.decodeString(""), tokenName);

        int retCode = this.sendRegistrationRequest(pid, "", DiscoveryData.decodeString(""), requestParam, whatCode);

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        return retCode;
    }

    /**
     * 토큰의 존재 유무를 체크하는 함수
     *
     * @param tokenName 토큰 이름값
     * @return 6041 존재하는 경우, 6042 없는 경우
     */
    public int checkToken(String tokenName) {
        int chkRtn;
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + tokenName);
        try {
            // Only a non-empty name reaches the storage read. Any exception from that read is
            // turned into 6039.
            if (tokenName != null && tokenName.length() > 0) {
                chkRtn = tokenExists(tokenName);
            } else {
                OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
                OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
                return 6028;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + e.getMessage());
            chkRtn = 6039;
        }

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return chkRtn;
    }

    /**
     * 토큰의 존재 유무를 체크하는 함수
     *
     * @param tkname 토큰 이름값
     * @return 6041 존재하는 경우, 6042 없는 경우
     */
    private int tokenExists(String tkname) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + tkname);

        // Starts at 6042 and switches to 6041 only when TokenReader returns a non-empty string. A
        // null or empty read leaves 6042.
        int errorCode = 6042;

        // A new reader over this instance's context is created per call, so a context set to null
        // by release reaches the reader.
        TokenReader tokenReader = new TokenReader(context);
        String m_Data = tokenReader.read(tkname);
        if (m_Data != null && !m_Data.isEmpty()) {
            if (m_Data.length() > 0) {
                errorCode = 6041;
            }
        }

        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return errorCode;
    }

    /**
     * plain data를 화면에 보이도록 설정
     *
     * @param isTxtView plain data 표시 여부
     * @param charset plain data의 문자셋
     */
    public void setPlainDataVisible(boolean isTxtView, String charset) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + isTxtView);
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + charset);
        // Replaces the default UTF-8 charset held on this instance with the given value.
        this.plainDataVisible = isTxtView;
        this.charset = charset;
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }


    /**
     * Static accessors for the busy flag, so the static ResponseToApp can clear it without an
     * instance.
     */
    private static boolean isInProgress() {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + inProgress);
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        return inProgress;
    }

    private static void setInProgress(boolean bln) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + bln);
        inProgress = bln;
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * 상태 표시줄 색상 리소스를 설정한다. 0 이하이면 변경하지 않는다.
     *
     * @param backgroundColor 색상 resource-ID
     */
    public static void SetStatusBarColor(int backgroundColor) {
        // Takes a color resource ID. A value of 0 or below makes ChangeStatusBarColor leave the
        // bar unchanged.
        statusBarColor = backgroundColor;
    }

    public static void ChangeStatusBarColor(Activity activity) {
        // The resource is resolved at call time through the activity's resources, so the ID must
        // name a color resource available there.
        if (statusBarColor > 0) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
        }
    }

    /**
     * 밝은 상태 표시줄 사용 여부를 설정한다.
     *
     * @param isLight 밝은 상태 표시줄 사용 여부
     */
    public static void SetLightStatusBar(boolean isLight) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + isLight);
        // Stored in a static field, read back through GetLightStatusBar.
        lightStatusBar = isLight;
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    public static void SetNavigationBarColor(int backgroundColor, boolean isLight) {
        // Both values are stored as given and read back through GetNavigationBarColor and
        // IsLightNavigationBar. No range check is made here.
        navigationBarColor = backgroundColor;
        lightNavigationBar = isLight;
    }

    /**
     * 개인 정보 수집 여부 설정
     *
     * @param debugModel 개인정보 수집 여부
     */
    public static void EnableCollectingPersonalInfo(boolean debugModel) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + debugModel);
        // The flag is stored through DataManager.setDebugMode.
        DataManager.setDebugMode(debugModel);
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    public static void EnableCollectingUICCID(boolean isShow) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + isShow);
        // The flag is stored through DataManager.setShowProgress.
        DataManager.setShowProgress(isShow);
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * 핸들러에게 ASM 처리 상태를 받을 callbackCode를 설정한다.
     *
     * @param statusCode 응답을 받을 code값, 0 이하이면 비활성화
     */
    public void setCheckASMProcessStatus(int statusCode) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + statusCode);
        // A positive code registers a pending entry with a new ID, bound to the current
        // responseHandler, and keeps that ID in asmProcessKey. Zero or below only forgets the key
        // and leaves any earlier entry in the map. Registering also replaces the static fallback
        // entry.
        if (statusCode > 0)
            this.asmProcessKey = registerPendingRequest(statusCode, null);
        else
            this.asmProcessKey = null;
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    private static void setInternalMode(int level) {
        DataManager.setLoggingLevel(level);
    }

    /**
     * @param connectionTimeoutSec 연결 타임 아웃
     * @param readTimeoutSec 읽는 타임 아웃
     */
    @Deprecated
    public static void SetHttpConnectionTimeout(int connectionTimeoutSec, int readTimeoutSec) {
        // Both values are in seconds and are set on the HTTP manager for every request.
        RaonHttpManager.setConnectionTimeoutSec(connectionTimeoutSec);
        RaonHttpManager.setReadTimeoutSec(readTimeoutSec);
    }

    /**
     * @param context Application의 Context
     */
    public static void PrepareInit(Context context) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    /**
     * 요청 데이터의 거래 본문을 취득한다.
     *
     * @param orignData 요청 데이터
     * @param pushId    응답 메시지의 what 값
     * @return RESULT_OK 성공하는 경우
     */
    public int getTransactionContent(String orignData, int pushId){
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + pushId);

        if (orignData == null || orignData.isEmpty()) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }
        OnePassLogger.i(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString("") + orignData);

        if (responseHandler == null) {
            OnePassLogger.e(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
            return 6028;
        }
        // Status 9 selects retrieval of the transaction content. plainDataRequested is set as in
        // getPlainData.
        int retCode = dispatchRequest(orignData, 9, pushId);
        plainDataRequested = true;

        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        return retCode;
    }

    /**
     * ASM 팝업내 리스트 이벤트 핸들러를 등록하는 기능.
     * ASM 팝업내 리스트에서 특별한 처리가 필요한 경우에 이벤트를 처리할 수 있도록 ASM 이벤트 핸들러를 등록한다.
     */
    public void setASMListUIHelper(IOnePassAsmListUIHelper eventHandler) {
        // Stored globally in DataManager, so it applies to every instance and is cleared by
        // clearState.
        DataManager.setUiHelper(eventHandler);
    }

    /**
     * 로컬에서 허용할 AAID 목록을 설정한다.
     */
    public static void SetLocalAAIDAllowList(String[] aaid){
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        // The AAID list is stored through DataManager.setOptions.
        DataManager.setOptions(aaid);
    }

    public static String makeSvcTrChallenge(String serviceTransactionId) throws OPException {
        try {
            // The challenge is the SHA-256 digest of the ID's UTF-8 bytes, encoded with the
            // URL-safe Base64 helper, so the same ID always gives the same 32-byte digest. UTF-8
            // support is guaranteed by Java, so the catch only wraps a checked exception. A null
            // ID throws NullPointerException.
            return OPBase64URLHelper.encodeToString(OPSha256.digest(serviceTransactionId.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {

            throw new OPException(e.getMessage());
        }
    }

    /**
     * 기기 ID를 설정한다.
     *
     * @param context 기기 ID
     * @param ctx Context
     */
    public static void SetDeviceID(String context, Context ctx) {
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
        OnePassLogger.i(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString("") + context);
        // The first parameter is the device ID string. It is passed with the context to
        // RaonUtil.SetDeviceID.
        RaonUtil.SetDeviceID(context, ctx);
        OnePassLogger.d(TAG, DiscoveryData.decodeString(""), AttestationCertificateChain.decodeString(""));
    }

    @Override
    public void onStopBackground(boolean cycle) {
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
        // Unregisters itself before acting, then cancels the active session unless customView was
        // enabled.
        OPLifeCycleManager.getInstance().removeObserver(this);
        if (!customView) {
            if (null != this.asmSession)
                this.asmSession.cancel();
        }
        OnePassLogger.d(TAG, AttestationCertificateChain.decodeString(""), DiscoveryData.decodeString(""));
    }

    public static boolean GetDeviceIDForAppToApp() {
        // Static flag set through SetDeviceIDForAppToApp and shared by all instances.
        return deviceIdForAppToApp;
    }

    public static void SetDeviceIDForAppToApp(boolean enable) {
        deviceIdForAppToApp = enable;
    }

    public static int GetNavigationBarColor() {
        return navigationBarColor;
    }

    public static boolean GetLightStatusBar() {
        return lightStatusBar;
    }

    public static SSLSocketFactory GetSSLSocketFactory() {
        // Returns the factory stored by SetSSLSocketFactory, or null if none was set.
        return sslSocketFactory;
    }

    public static String GetVersion() {
        return "";
    }

    public static void SetSSLSocketFactory(SSLSocketFactory factory) {
        sslSocketFactory = factory;
    }

    @Deprecated
    public static void SetVerifyServerCertChain(boolean enable) {
    }

    @Deprecated
    public static void SetVerifyServerCertChain(boolean enable, byte[] cacert) {
    }

    public static Boolean IsLightNavigationBar() {
        return lightNavigationBar;
    }

    public void enableCustomView(boolean enable) {
        // When enabled, moving to the background does not cancel asmSession.
        this.customView = enable;
    }

    public void setPlainDataToCompare(byte[] value) {
        // Wraps the single array as a one-element list. The array itself is stored, not copied.
        this.plainDataToCompare = new byte[][]{value};
    }

    public void setTopsUrl(String topsUrl){
        this.topsUrl = topsUrl;
    }

    public void setUID(String uid){
        // Setting init info later resets this value to empty.
        this.uid = uid;
    }

    public void setUserID(String userID){this.userId = userID;}

    /**
     * Setting a non-null handler lets the request entry points queue work. Entries already
     * registered keep the handler they captured.
     */
    public void setResponseHandler(Handler responseHandler){this.responseHandler = responseHandler;}

    /**
     * Stores the given arrays as they are, replacing any value set earlier.
     */
    public void setPlainDataToCompare(byte[][] value){this.plainDataToCompare = value;}

    public void setVerifyType(String type){this.verifyType = type;}

}
