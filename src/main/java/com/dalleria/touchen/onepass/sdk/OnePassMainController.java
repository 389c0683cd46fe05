/*
 * Runs one request from a calling app through server round trips and local authenticator jobs,
 * then returns a result Bundle to that app. startRequest reads the intent extras and checks a
 * permission. It then clears per-request state and either sends a direct request (type 6) or
 * starts with a device business check. Every RaonHttpRequest call here passes responseHandler, and
 * the job helpers get callbackHandler and jobListener; these OPHandler objects are built with this
 * controller. completeRequest walks the jobs of the shared transaction and hands each one to a
 * helper through dispatchJob. Results and errors reach the caller through deliverResult, which may
 * first ask for log consent or upload logs. The static busy flag and loggerManager are shared by
 * all instances.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.core.app.ActivityCompat;

import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.common.OPHandler;
import com.dalleria.common.error.OPException;
import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonResultCode;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.FailAuthContext;
import com.dalleria.touchen.onepass.sdk.context.JobListContext;
import com.dalleria.touchen.onepass.sdk.context.LockStatusContext;
import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;
import com.dalleria.touchen.onepass.sdk.context.RequestAuthContext;
import com.dalleria.touchen.onepass.sdk.context.RequestDregContext;
import com.dalleria.touchen.onepass.sdk.context.RequestRegContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenDeleteContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenSaveContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenSelectContext;
import com.dalleria.touchen.onepass.sdk.context.RequestTokenStatusContext;
import com.dalleria.touchen.onepass.sdk.context.SimpleAuthContext;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.p.ServerInitInfo;
import com.dalleria.touchen.onepass.sdk.structs.AppendJob;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRegistry;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;
import com.dalleria.touchen.onepass.sdk.structs.InfoJob;
import com.dalleria.touchen.onepass.sdk.tokenmanager.AuthKeyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries the state of one request at a time. startRequest drops the old transaction
 * and helpers on each call, but context and intent only change when a new request passes the null
 * and permission checks. release clears context, after which deliverResult sends nothing.
 */
public class OnePassMainController {
    /**
     * startPlainView puts the same literal 10001 into the plain view launch intent, so the two
     * must stay equal.
     */
    public static final int PLAIN_VIEW_REQUEST_CODE = 10001;
    public static final int SDK_ERROR_CODE_BASE = 20000;
    private static final String TAG = "OPMainActivity";
    public static final String RECEIVER_NAME = "opmain_receiver";
    /**
     * Static and shared by every controller. deliverResult and checkPendingLogSend replace it with
     * a fresh getInstance result, and release calls release on it. showConfirmDialog reads it
     * without a null check, so it must be assigned before that runs.
     */
    static OPLoggerManager loggerManager;
    /**
     * Job list for the current request. It is read by completeRequest, handleP7Sign,
     * handleAuthTransaction, startPlainView and reportLocalAuthFailure, and all but
     * completeRequest dereference it without a null check. resetState sets it to null, and so does
     * a failed completeRequest.
     */
    ServerInitInfo transaction;
    String resultDataValue;
    /**
     * failAuthContext : 로컬인증 실패시 보고 패킷
     */
    FailAuthContext failAuthContext = null;
    /**
     * Comes from an intent extra and defaults to false. It gates startPlainView and is also copied
     * into the authentication helper before each Auth-type job.
     */
    private boolean showPlainView = false;
    /**
     * readIntentExtras overwrites this default with the intent's value. getStringExtra gives null
     * when that extra is absent, so the default only lasts until the first request is read.
     */
    private String charset = "UTF-8";
    /**
     * Package that receives the final Bundle through OnePassManager.ResponseToApp. It is assigned
     * only when the intent carries the extra, so otherwise the value from an earlier request
     * stays.
     */
    String callerPackage;
    /**
     * The four job helpers are created lazily in dispatchJob and set to null by resetState. A new
     * request therefore gets new helpers, while jobs within one request reuse the same instance.
     */
    RegistrationHandler regHandler;
    OPAuthentication authHandler;
    private Pkcs7SignTask p7SignHandler;
    DeregisterProcess deregHandler;
    /**
     * Set by startRequest after the permission check and cleared by release. deliverResult returns
     * without doing anything while it is null, and dispatchJob logs and returns.
     */
    Context context = null;
    /**
     * The request intent as stored by startRequest. dispatchJob reads the optional hash array
     * extra from it for Auth-type and p7Sign jobs.
     */
    private Intent intent = null;
    /**
     * Optional Handler set through setHandler. notifyHandler sends it an empty message 0 just
     * before a result goes to the caller.
     */
    private Handler handler = null;
    private boolean extraFlag = false;
    private String extraValue = null;
    /**
     * Passed as the label to the registration, authentication and deregistration helpers. It is
     * replaced only when the intent has the matching extra.
     */
    private String sessionId;
    /**
     * Passed as the name to the registration, authentication and deregistration helpers.
     * resetState sets it back to null on every request.
     */
    String serviceToken = null;
    /**
     * Set to true when the log-consent dialog opens. While it is true, deliverResult skips the log
     * upload and consent branch and delivers directly.
     */
    private boolean dialogShowing = false;
    private AlertDialog dialog = null;
    /**
     * Passed as the reply handler to every RaonHttpRequest.response call in this class: business
     * checks, direct requests, simple auth and local auth failure reports.
     */
    private OPHandler responseHandler = new ActivityResultHandler(this);
    /**
     * Given to each job helper's constructor in dispatchJob, so every helper reports back to this
     * controller through it.
     */
    private OPHandler callbackHandler = new JobCallbackHandler(this);
    private OPHandler pendingHandler = new DiscoveryResultHost(this);
    private OPHandler fallbackHandler = new FallbackResultHandler(this);
    /**
     * requestType : 수신된 intent 의 요청 타입
     */
    private int requestType;
    /**
     * Static, so one flag covers all controllers. completeRequest sets it to true, while
     * resetState and an unknown job name set it to false.
     */
    public static boolean busy = false;
    /**
     * Returns true without checking anything when ServerConfig.isVerifyCertificates() is false.
     * Otherwise it returns true only if every listed permission is granted. An empty array leaves
     * the denied list empty and also gives true.
     */
    private boolean checkPermissions(Context mContext, String[] permissions)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("")+permissions);
        boolean isGranted = false;
        if (ServerConfig.isVerifyCertificates()) {
            List<String> denilList = new ArrayList<String>();
            for (String permission : permissions)
            {
                // ActivityCompat.checkSelfPermission compares each permission against
                // PackageManager.PERMISSION_GRANTED, and each one that is not granted is
                // collected.
                if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED)
                    denilList.add(permission);
            }

            // If any permission is denied, isGranted stays false and the names are only logged.
            // Asking the user for the permission is left to the caller.
            if (denilList.size() > 0)
            {
                String permissionStr = null;
                for (String permission : denilList)
                {
                    permissionStr += permission;
                    permissionStr += DecodedText.decodeString("");
                }
                OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
                OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), permissionStr);
            }
            else
            {
                isGranted = true;
            }
        } else {
            isGranted = true;
        }

        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        return isGranted;
    }

    /**
     * Entry point for a new request. The intent must be non-null and the permission must be
     * granted before anything is stored. requestType then picks the first network step, and the
     * replies to that step drive the rest of the flow.
     */
    public void startRequest(Intent intent, Context context)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("")+ Build.VERSION.SDK_INT);

        // This check has to come before readIntentExtras, which dereferences the intent at once.
        if (intent == null)
        {
            OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            finishWithError(6106, DecodedText.decodeString(""));
            return;
        }

        // Must run before the switch below, since it sets requestType along with showPlainView,
        // charset, sessionId and callerPackage.
        readIntentExtras(intent);
        String permission;
        // Picks one of two fixed permission names by API level: one for Android 11 (API 30,
        // VERSION_CODES.R) and above, another for older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permission = MetadataStatement.decodeString("");
        }
        else{
            permission = DecodedText.decodeString("");
        }
        OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + permission);
        // Runs before context and intent are stored. When the check fails, finishWithError still
        // sees the fields from the previous request.
        boolean isPermissionsGranted = checkPermissions(context, new String[]{ permission });
        if(!isPermissionsGranted)
        {
            OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            finishWithError(6023, MetadataStatement.decodeString(""));
            OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return;
        }

        this.context = context;
        this.intent = intent;
        if (context == null)
        {
            OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            finishWithError(6105, DecodedText.decodeString(""));
            return;
        }
        // Clears the helpers, the transaction, serviceToken and the busy flag, so nothing carries
        // over from an earlier request. The argument is not used.
        resetState(null);
        switch (requestType)
        {
            /// 6, 8 을 제외한 나머지 모든 경우에 대해서는 먼저 bizReqCheck를 실행
            case 6:
                // sendRequest chooses its server command from a separate string extra, not from
                // requestType.
                sendRequest(intent);
                break;
            case 8:
                break;
            default:
                requestBizCheck();
        }
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * Posts a JobListContext to the device business URL and always returns 0; the reply arrives at
     * responseHandler. The command is picked by requestType: 7 and 9 each have their own fixed
     * command, and every other value sends "bizReqCheck". The trId is whatever
     * DataManager.getLastError() holds, which handleResponse sets after a direct request.
     */
    private int requestBizCheck()
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));

        JobListContext jobContext = new JobListContext();
        jobContext.setTrId(DataManager.getLastError());
        jobContext.setDeviceMac(DataManager.getDeviceId(context));

        // Starts at a fixed default. It is switched to the other value only when an app id is
        // known, the device passes RaonUtil.isSamsungDevice() and
        // RaonUtil.isSupportedSamsungPass(context) is true. Any other combination only logs.
        String isSpass = MetadataStatement.decodeString("");
        if(AdditionalSPassResponseContext.getAppId() != null)
        {
            if (RaonUtil.isSamsungDevice()) {
                // Samsung Pass 를 지원하는 기기인 경우에만 값 변경
                if (RaonUtil.isSupportedSamsungPass(context)) {
                    isSpass = DecodedText.decodeString("");
                }
            }
            // 삼성폰이 아닌 경우
            else{
                OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            }
        }
        else
        {
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        }


        jobContext.setIsSpass(isSpass);
        // The OS kind and SDK version fields are always sent as empty strings from here.
        jobContext.setOsKind("");

        jobContext.setSdkVersion("");

        // The package name is set only while a context exists, so a null context sends the packet
        // without it.
        if (context != null)
            jobContext.setPackageNm(context.getPackageName());

        String param = jobContext.toJSON();
        switch (requestType)
        {
            case 7:
                RaonHttpRequest.response(context, ServerConfig.getDeviceBizUrl(), MetadataStatement.decodeString(""), param, responseHandler);
                break;
            case 9:
                RaonHttpRequest.response(context, ServerConfig.getDeviceBizUrl(), DecodedText.decodeString(""), param, responseHandler);
                break;
            default:
                RaonHttpRequest.response(context, ServerConfig.getDeviceBizUrl(), "bizReqCheck", param, responseHandler);
                break;
        }

        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        return 0;
    }

    /**
     * Ignores isReg, only logs and returns an empty string. Its one caller discards the result.
     */
    private String getStatusString(boolean isReg)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        return "";
    }

    /**
     * Handles the result of a finished step, where 1200 means success. A failure drops the
     * transaction, sends 6017 and returns -1. A missing transaction or one with no jobs sends 6018
     * and returns -2. Otherwise it takes the next job: "complete" builds the final result through
     * completeAuth, and any other named job goes to dispatchJob. Both of those cases return 0.
     */
    int completeRequest(int resCode, Bundle resData)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + resCode);
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + resData);

        // busy is set before the result code is checked, so it is also true on the 6017 and 6018
        // paths.
        setBusy(true);
        if(resCode != 1200)
        {
            OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            this.transaction.clear();
            this.transaction = null;
            OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            // Uses the localized string resource when a context exists, otherwise a fixed text.
            // finishWithError is given a non-empty message either way, so the default message
            // lookup in deliverResult is skipped.
            String msg =
                    context != null
                            ? context.getString( RaonUtil.getResourceID(MetadataStatement.decodeString(""), DecodedText.decodeString(""), context))
                            : MetadataStatement.decodeString("");

            finishWithError(6017, msg);
            OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return -1;
        }

        if( transaction != null && transaction.getJobCount() > 0)
        {
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + transaction.getJobCount());
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + transaction.getJobIndex());

            // getNextJob moves the transaction forward. Each completeRequest call therefore moves
            // one step along the list, and the index logged just above is the value before the
            // move.
            InfoJob job = transaction.getNextJob();
            // A null job or a job with an empty name sends nothing and reaches the final return 0.
            // The request then waits with no further step started.
            if(job == null || job.getJob().isEmpty()) {
            }
            else if("complete".equals(job.getJob())) {
                if("".equals(transaction.getResultType()) || "".equals(transaction.getResultType()))
                {
                    getStatusString(true);
                }
                // The incoming resData becomes completeAuth's p7Result, so the signing outputs of
                // the last step are copied into the final Bundle.
                completeAuth(transaction.getResultToken(context), transaction.getResultType(), resData);
            }
            else
            {
                dispatchJob(job);
            }
        }
        else
        {
            // transaction 이 없거나 job 이 없는 경우 예외처리
            OnePassLogger.e("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            String msg =
                    context != null
                            ? context.getString( RaonUtil.getResourceID(DecodedText.decodeString(""), MetadataStatement.decodeString(""), context))
                            : DecodedText.decodeString("");
            finishWithError(6018, msg);
            OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            return  -2;
        }
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        return 0;
    }

    /**
     * Sends a job to the helper that runs it. "Reg" goes to registration; "Auth", "tokenSave" and
     * "tokenSelect" go to authentication; "p7Sign" goes to PKCS#7 signing; and "Dereg" goes to
     * deregistration. In the default branch, one fixed name starts simple auth, two others end
     * quietly, and any other name clears busy and fails with 6045.
     */
    private void dispatchJob(InfoJob job)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));

        // A null or empty job name is only logged, and no result is sent.
        if (job == null || job.getJob() == null || job.getJob().isEmpty())
        {
            OnePassLogger.w("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return;
        }

        if (context == null)
        {
            OnePassLogger.e("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return;
        }

        String jobName = job.getJob();
        switch (jobName)
        {
            case "Reg":
                // The trId and device id are fixed when a helper is built; a reused helper only
                // gets the new context. Because resetState drops the helpers, each request builds
                // them again with its own trId.
                if (regHandler == null)
                    regHandler = new RegistrationHandler(context, DataManager.getLastError(), DataManager.getDeviceId(context), callbackHandler);
                else
                    regHandler.setContext(context);

                // jobListener receives the helper's progress events, while callbackHandler, given
                // at construction, receives its results.
                regHandler.setHandler(jobListener);
                regHandler.setName(serviceToken);
                regHandler.setLabel(sessionId);
                regHandler.startRegistration(job);
                return;
            case "Auth":
            case "tokenSave":
            case "tokenSelect":
                if (authHandler == null)
                    authHandler = new OPAuthentication(context, DataManager.getLastError(), DataManager.getDeviceId(context), callbackHandler);
                else
                    authHandler.setContext(context);

                authHandler.setHandler(jobListener);
                authHandler.setCharset(charset);
                authHandler.setShowPlainView(showPlainView);
                authHandler.setName(serviceToken);
                authHandler.setLabel(sessionId);
                // The optional extra holds a Serializable Object[]. Arrays.copyOf with
                // byte[][].class turns it into a byte[][] and throws ArrayStoreException if any
                // element is not a byte[]. For example, an array of two byte arrays becomes a
                // byte[2][] holding the same two arrays.
                if (intent != null && intent.hasExtra(MetadataStatement.decodeString("")))
                {
                    Object[] ob = (Object[]) intent.getSerializableExtra(DecodedText.decodeString(""));
                    byte[][] hashes = Arrays.copyOf(ob, ob.length, byte[][].class);
                    authHandler.setExpectedHashes(hashes);
                }
                authHandler.startAuthentication(job);
                return;
            // The signing helper gets no jobListener or name and label; it reports only through
            // the callbackHandler passed to its constructor.
            case "p7Sign":
                if (p7SignHandler == null)
                    p7SignHandler = new Pkcs7SignTask(context, callbackHandler);
                else
                    p7SignHandler.setContext(context);

                if (intent != null && intent.hasExtra(MetadataStatement.decodeString("")))
                {
                    Object[] ob = (Object[]) intent.getSerializableExtra(DecodedText.decodeString(""));
                    byte[][] hashes = Arrays.copyOf(ob, ob.length, byte[][].class);
                    p7SignHandler.setExpectedHashes(hashes);
                }
                // Here the switch ends with break instead of return, so it goes on to the final
                // trace log, which makes no difference to the result.
                p7SignHandler.process(job);
                break;
            case "Dereg":
                if (deregHandler == null)
                    deregHandler = new DeregisterProcess(context, DataManager.getLastError(), DataManager.getDeviceId(context), callbackHandler);
                else
                    deregHandler.setContext(context);

                deregHandler.setHandler(jobListener);
                deregHandler.setName(serviceToken);
                deregHandler.setLabel(sessionId);
                deregHandler.deregister(job);
                return;
            default:
                // This fixed name needs a server round trip before any local step, so
                // requestSimpleAuth posts it and the reply goes to responseHandler.
                if (jobName.equals(DecodedText.decodeString("")))
                {
                    requestSimpleAuth();
                    return;
                }
                // 별도 처리 없이 종료하는 job
                if (jobName.equals(DecodedText.decodeString("")) || jobName.equals(MetadataStatement.decodeString("")))
                    break;
                OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + job.getJob());
                // busy is cleared before the error is sent, so an unknown job does not leave the
                // controller marked as busy.
                setBusy(false);
                finishWithError(6045, MetadataStatement.decodeString(""));
                break;
        }
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * Clears the transaction and all four helpers, sets serviceToken to null and clears busy.
     * Called at the start of every request that gets past the first checks.
     */
    private void resetState(Intent intent)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));

        transaction  = null;
        regHandler   = null;
        authHandler  = null;
        deregHandler = null;
        p7SignHandler = null;

        serviceToken = null;

        setBusy(false);
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * Calls a public no-argument method, found by reflection, on two classes if they exist. The
     * Class object is passed as the receiver, which works for a static method. Any failure,
     * including a class that cannot be found, is swallowed so that release always goes on. It then
     * clears shared DataManager state, releases the logger and sets context to null.
     */
    @SuppressWarnings({"unchecked", "rawtypes", "JavaReflectionMemberAccess"})
    public void release()
    {
        OnePassLogger.d("OPMainActivity", "release", DecodedText.decodeString(""));
        try
        {
            Class biotoken = Class.forName("com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager");
            if (biotoken != null)
            {
                Method method = biotoken.getMethod(MetadataStatement.decodeString(""));
                if (method != null)
                    method.invoke(biotoken);
            }
        }
        catch (Exception e) {}

        try
        {
            Class managerClass = Class.forName(DecodedText.decodeString(""));
            if (managerClass != null)
            {
                Method method = managerClass.getMethod(MetadataStatement.decodeString(""));
                if (method != null)
                    method.invoke(managerClass);
            }
        }
        catch (Exception e) {}

        // These static DataManager values outlive the controller, so they are cleared here;
        // otherwise the next user of DataManager would see them.
        DataManager.setAllowedOrigins((String[])null);
        DataManager.setSessionState((AuthenticatorRegistry)null);

        if( loggerManager != null )
            loggerManager.release();

        // From here on deliverResult returns at once, so any result that arrives later goes to no
        // one.
        context = null;

        OnePassLogger.d("OPMainActivity", "release", DecodedText.decodeString(""));
    }

    /**
     * Turns a JSON reply into a Bundle through LockStatusContext. Any parse or conversion error is
     * logged and the method returns null, so callers must handle a null Bundle.
     */
    Bundle parseResultData(String jsonData)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        Bundle resData = null;
        try
        {
            resData = LockStatusContext.fromJSON(jsonData).toBundle((Bundle)null);
        }
        catch (Exception e)
        {
            OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + e.getMessage());
        }

        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        return resData;
    }

    /**
     * Builds the success Bundle with the result token and the transaction's result type under
     * fixed keys. It copies each signing output found in p7Result and then finishes the work the
     * result type calls for. One type decrypts "securetoken"; another commits the registration
     * through AuthKeyManager. A thrown OPException passes on its own code and message, any other
     * exception becomes 6039, and the Bundle is then delivered.
     */
    private void completeAuth(String jwt, String json_iv, Bundle p7Result)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        Bundle resData = new Bundle();
        resData.putString(MetadataStatement.decodeString(""), jwt);
        resData.putString(DecodedText.decodeString(""), json_iv);
        // Starts from success (1200) and changes only if the token is missing or a step below
        // throws.
        int resCode = 1200;
        String resMsg = MetadataStatement.decodeString("");
        // Only keys that are present in p7Result are copied, so the caller never sees null entries
        // for outputs that this flow did not make.
        if(p7Result != null)
        {
            if(p7Result.getByteArray("p7SignedData")!= null)
                resData.putByteArray("p7SignedData", p7Result.getByteArray("p7SignedData"));

            if(p7Result.getSerializable("p7SignedDataList")!= null)
                resData.putSerializable("p7SignedDataList", p7Result.getSerializable("p7SignedDataList"));

            if(p7Result.getByteArray("PDFSignedData") != null)
                resData.putByteArray("PDFSignedData", p7Result.getByteArray("PDFSignedData"));

            if(p7Result.getSerializable("PDFSignedDataList")!= null)
                resData.putSerializable("PDFSignedDataList", p7Result.getSerializable("PDFSignedDataList"));

            if(p7Result.getByteArray("RValue") != null)
                resData.putByteArray("RValue", p7Result.getByteArray("RValue"));

            if(p7Result.getString("JsonWebToken") != null)
                resData.putString("JsonWebToken", p7Result.getString("JsonWebToken"));

            if(p7Result.getString("sessionKey") != null)
                resData.putString("sessionKey", p7Result.getString("sessionKey"));

            if(p7Result.getString("multiSignData") != null)
                resData.putString("multiSignData", p7Result.getString("multiSignData"));

            if(p7Result.getParcelableArray("multiSignDataParcelable") != null)
                resData.putParcelableArray("multiSignDataParcelable", p7Result.getParcelableArray("multiSignDataParcelable"));

            if(p7Result != null && p7Result.getString("") != null)
                resData.putString("", p7Result.getString(""));

            if(p7Result != null && p7Result.getString("") != null)
                resData.putString("", p7Result.getString(""));
        }

        try
        {
            // completeRequest calls this method only with a non-null transaction, so
            // getResultType() is safe to call here.
            if(DecodedText.decodeString("").equals(transaction.getResultType()))
            {
                if (p7Result != null) {
                    AuthKeyManager keyManager = new AuthKeyManager(context);
                    String encSecuretoken = p7Result.getString("securetoken");

                    if(encSecuretoken != null && !encSecuretoken.isEmpty()) {
                        // In auth mode 2 the decrypted token is stored as raw bytes. In other
                        // modes it becomes a String made with the platform default charset, so
                        // callers must read the key with the matching getter.
                        if (keyManager.getAuthMode() == 2) {
                            resData.putByteArray("securetoken", keyManager.decryptBytes(encSecuretoken));
                        } else {
                            String plaintext = new String(keyManager.decryptBytes(encSecuretoken));
                            resData.putString("securetoken", plaintext);
                        }
                    }
                    else{
                        OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""),
                                DecodedText.decodeString(""));
                        resCode = 6035;
                        resMsg = MetadataStatement.decodeString("");
                    }
                }
            }
            else if( "".equals(transaction.getResultType())) {
                // The registration is committed only once the whole job list has completed. A
                // failure anywhere earlier never reaches this step.
                AuthKeyManager keyManager = new AuthKeyManager(context);
                keyManager.commitRegistration(AuthKeyManager.getUserId() , DataManager.getDeviceKey(), DataManager.getClientName(), DataManager.getUserName(), SdkResources.getDeviceMac(context));
            }
        } catch (OPException e) {
            OnePassLogger.e("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("") + e.getMessage());
            resCode = e.getCode();
            resMsg = e.getMessage();
        } catch(Exception e) {
            OnePassLogger.e("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("") + e.getMessage());
            resCode = 6039;
            resMsg = e.getMessage();
        }

        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("") + Integer.toString(resCode));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("") + resMsg);

        deliverResult(resCode, resMsg, resData);
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * Logs the service's error and ends the request in the same way as finishWithError. The
     * serviceName argument only serves to identify the call.
     */
    private void reportError(String serviceName, int errCode, String errMsg)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + errCode);
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + errMsg);

        finishWithError(errCode, errMsg);
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * Passes a null Bundle, so deliverResult creates one that holds only resultCode and resultMsg.
     */
    final void finishWithError(int resCode, String resMsg)
    {
        deliverResult(resCode, resMsg, null);
    }

    /**
     * Every result goes through here. It returns at once without a context. It then maps resCode
     * with RaonResultCode.getTypedCode, fills an empty message with the default for resCode and
     * stores both in the Bundle. If log sending is on and no dialog is open, delivery is handed to
     * the consent dialog or to the log upload callback. Otherwise it notifies the Handler and
     * sends the Bundle to callerPackage.
     */
    @SuppressWarnings("unchecked")
    void deliverResult(int resCode, String resMsg, Bundle resData)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + resMsg);

        if (context == null)
        {
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            return;
        }

        if (resData != null)
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("")+resData.toString());

        // The Bundle carries the typed code, not resCode itself. The default message below is
        // still looked up with the untyped resCode.
        int typedCode = RaonResultCode.getTypedCode(resCode);
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""),
                DecodedText.decodeString("") + typedCode + MetadataStatement.decodeString("") +

                        resCode +DecodedText.decodeString(""));
        if (resMsg == null || resMsg.isEmpty())
            resMsg = RaonResultCode.getErrorMessage(resCode, context);

        if (resData == null)
            resData = new Bundle();

        resData.putInt("resultCode", typedCode);
        resData.putString("resultMsg", resMsg);

        if (context != null) {
            // The static loggerManager is replaced here, so showConfirmDialog, which runs next,
            // reads this same instance.
            loggerManager = OPLoggerManager.getInstance(context, MetadataStatement.decodeString(""));
            boolean isSendLog = loggerManager.getIsSendLog();
            if (isSendLog && !dialogShowing) {
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));

                if(loggerManager.getIsConfirmDialog()) {
                    OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("") + dialogShowing);
                    // Returns without replying. The listeners hold resData and finish the delivery
                    // after the user chooses an option.
                    showConfirmDialog(resData);

                    OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                    return;

                }
                else {
                    loggerManager.setModuleName(DecodedText.decodeString(""));
                    // LogSendCallback gets this controller and resData, and the result is sent
                    // after the upload finishes.
                    loggerManager.sendLogFileWhihServer(new LogSendCallback(this, resData));

                    OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
                    return;
                }
            }
        }

        // The Handler is told first, then the caller gets the Bundle.
        notifyHandler();
        /* 호출한 앱으로 결과 전달 */
        OnePassManager.ResponseToApp(callerPackage, resData);
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * Dismisses only a dialog that is still showing. dialogShowing is not changed here.
     */
    public void dismissDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Builds a consent dialog that cannot be cancelled, with the logger's message and button
     * texts. Each button's listener gets resData, so the result is delivered whichever option the
     * user picks. Nothing is shown without a context, and in that case deliverResult has already
     * returned.
     */
    private void showConfirmDialog(final Bundle resData)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        if (context != null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage( loggerManager.getAgreeMsg() );
            builder.setPositiveButton( loggerManager.getPositiveString(), new LogAgreeClickListener(this, resData));
            builder.setNegativeButton( loggerManager.getNegativeString(), new LogDeclineClickListener(this, resData));
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
            dialogShowing = true;
        }

        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * When log collection is on, it fetches the logger and sets its device id, and it points the
     * logger at the base URL when the send mode matches a fixed value. If logs should be sent, the
     * last upload did not succeed and a log file exists, it finishes with code 3 and returns true.
     * Otherwise it returns false and sends nothing.
     */
    final boolean checkPendingLogSend()
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        if(OPLoggerManager.GetIsCollectLog()) {
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            loggerManager = OPLoggerManager.getInstance(MetadataStatement.decodeString(""));
            if (context != null) {
                loggerManager.setDeviceId(DataManager.getDeviceId(context));
            }

            String sendMode = loggerManager.getSendMode();
            if( sendMode.equals("")) {
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                loggerManager.setSendSvcInfo(ServerConfig.getBaseUrl(), DataManager.getAppPackageName());
            }

            if (loggerManager.getIsSendLog() && !loggerManager.isLogSendSucceed() && loggerManager.getIsFileExist()) {
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                finishWithError(3, RaonResultCode.getErrorMessage(3, context));
                OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                return true;
            }
        }

        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        return false;
    }

    // SimpleAuth 요청 전송
    private void requestSimpleAuth()
    {
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), "");
        // This local variable hides the context field, so the request below uses this.context by
        // name.
        SimpleAuthContext context = new SimpleAuthContext(this.context);
        context.setTrId(DataManager.getLastError());
        String param = context.toJSON();
        // Posts to the business URL, not the device business URL, and the reply goes to
        // responseHandler.
        RaonHttpRequest.response(this.context, ServerConfig.getBizUrl(), DecodedText.decodeString(""), param, responseHandler);

        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * Copies the request settings from the intent into fields. requestType defaults to -1 and
     * showPlainView to false. sessionId and callerPackage change only when their extras are
     * present.
     */
    private void readIntentExtras(Intent intent)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("")+intent.getExtras().toString());
        if (intent != null && intent.hasExtra(DecodedText.decodeString(""))) {
            callerPackage = intent.getStringExtra(MetadataStatement.decodeString("")); }

        requestType = intent.getIntExtra(DecodedText.decodeString(""), -1);
        showPlainView = intent.getBooleanExtra(MetadataStatement.decodeString(""), false);
        charset = intent.getStringExtra(DecodedText.decodeString(""));
        extraValue = intent.getStringExtra(MetadataStatement.decodeString(""));
        extraFlag = intent.getBooleanExtra(DecodedText.decodeString(""), false);
        if (intent.hasExtra(MetadataStatement.decodeString("")))
        {
            sessionId = intent.getStringExtra(DecodedText.decodeString(""));
        }

        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + callerPackage);
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + requestType);


        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * Builds and posts a direct request from intent extras. Indexes 0 to 2 post registration,
     * release or auth to the business URL, with the app id and device id from OnePassManager.
     * Indexes 6 to 9 post token save, select, status or delete to the token URL. Indexes 3 to 5
     * and unknown types build no payload.
     */
    private void sendRequest(Intent intent)
    {
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), "");
        String type = null;
        String sn = null;
        String packageNms = null;

        if(intent.hasExtra(MetadataStatement.decodeString(""))) {
            type = intent.getStringExtra(DecodedText.decodeString(""));
        }
        if(intent.hasExtra(MetadataStatement.decodeString(""))) {
            packageNms = intent.getStringExtra(DecodedText.decodeString(""));
        }

        String command = null;
        String svcTrId = null;
        String siteId = null; //siteId
        String svcId = null; //svcId
        String loginId = null; //loginId
        String verificationMode = null;
        String appId = null;
        String deviceId = null;
        String param = null;
        RequestRegContext regContext = null;
        RequestDregContext dregContext = null;
        RequestAuthContext authContext = null;
        RequestTokenSelectContext tokenSelectContext = null;
        RequestTokenDeleteContext tokenDeleteContext = null;
        RequestTokenSaveContext tokenSaveContext = null;
        RequestTokenStatusContext tokenStatusContext = null;

        String osKind = "";
        String sdkVersion = "";
        String deviceMac = "";
        // The device business URL is used only as a default; every case that builds a payload sets
        // its own URL.
        String url = ServerConfig.getDeviceBizUrl();

        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("") + callerPackage);

        // 요청 타입 문자열을 처리 번호로 변환
        int typeIndex;
        // Matches the type string in two steps: its hashCode picks a case, and equals then
        // confirms the text. A hash match with different text gives -1, and a null type hashes as
        // 0, which also gives -1.
        switch (type == null ? 0 : type.hashCode())
        {
            case 49:
                typeIndex = type.equals("") ? 0 : -1;
                break;
            case 50:
                typeIndex = type.equals("") ? 1 : -1;
                break;
            case 51:
                typeIndex = type.equals("") ? 2 : -1;
                break;
            case 52:
                typeIndex = type.equals("") ? 3 : -1;
                break;
            case 53:
                typeIndex = type.equals("") ? 4 : -1;
                break;
            case 54:
                typeIndex = type.equals("") ? 5 : -1;
                break;
            case 56:
                typeIndex = type.equals("") ? 6 : -1;
                break;
            case 57:
                typeIndex = type.equals(MetadataStatement.decodeString("")) ? 7 : -1;
                break;
            case 1567:
                typeIndex = type.equals(DecodedText.decodeString("")) ? 8 : -1;
                break;
            case 1568:
                typeIndex = type.equals(MetadataStatement.decodeString("")) ? 9 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }

        switch ( typeIndex )
        {
            case 0 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                regContext = new RequestRegContext();
                svcTrId = intent.getStringExtra(DecodedText.decodeString("")); //svcTrId
                siteId = intent.getStringExtra(MetadataStatement.decodeString("")); //siteId
                svcId = intent.getStringExtra(DecodedText.decodeString("")); //svcId
                loginId = intent.getStringExtra(MetadataStatement.decodeString("")); //loginId
                String tranData = intent.getStringExtra(DecodedText.decodeString("")); //tranData
                verificationMode = intent.getStringExtra(MetadataStatement.decodeString(""));
                appId = OnePassManager.GetAppID(context);
                deviceId = OnePassManager.GetDeviceID(context);
                regContext.setSvcTrId(svcTrId);
                regContext.setSiteId(siteId);
                regContext.setSvcId(svcId);
                regContext.setLoginId(loginId);
                regContext.setTranData(tranData);
                regContext.setVerifyType(verificationMode);
                regContext.setAppId(appId);
                regContext.setDeviceId(deviceId);
                param = regContext.toJSON();
                command = "requestServiceRegist";
                url = ServerConfig.getBizUrl();

                break;
            case 1 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                dregContext = new RequestDregContext();
                svcTrId = intent.getStringExtra(DecodedText.decodeString("")); //svcTrId
                siteId = intent.getStringExtra(MetadataStatement.decodeString("")); //siteId
                svcId = intent.getStringExtra(DecodedText.decodeString("")); //svcId
                loginId = intent.getStringExtra(MetadataStatement.decodeString("")); //loginId
                String tranData2 = intent.getStringExtra(DecodedText.decodeString("")); // tranData
                verificationMode = intent.getStringExtra(MetadataStatement.decodeString("")); // verificationMode
                appId = OnePassManager.GetAppID(context);
                deviceId = OnePassManager.GetDeviceID(context);
                dregContext.setSvcTrId(svcTrId);
                dregContext.setSiteId(siteId);
                dregContext.setSvcId(svcId);
                dregContext.setLoginId(loginId);
                dregContext.setTranData(tranData2);
                dregContext.setVerifyType(verificationMode);
                dregContext.setAppId(appId);
                dregContext.setDeviceId(deviceId);
                param = dregContext.toJSON();
                command = "requestServiceRelease";
                url = ServerConfig.getBizUrl();
                break;
            case 2 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                authContext = new RequestAuthContext();
                svcTrId = intent.getStringExtra(DecodedText.decodeString("")); //svcTrId
                siteId = intent.getStringExtra(MetadataStatement.decodeString("")); //siteId
                svcId = intent.getStringExtra(DecodedText.decodeString("")); //svcId
                loginId = intent.getStringExtra(MetadataStatement.decodeString("")); //loginId
                String tranData3 = intent.getStringExtra(DecodedText.decodeString("")); // tranData
                verificationMode = intent.getStringExtra(MetadataStatement.decodeString("")); // verificationMode
                appId = OnePassManager.GetAppID(context);
                deviceId = OnePassManager.GetDeviceID(context);
                authContext.setSvcTrId(svcTrId);
                authContext.setSiteId(siteId);
                authContext.setSvcId(svcId);
                authContext.setLoginId(loginId);
                authContext.setTranData(tranData3);
                authContext.setVerifyType(verificationMode);
                authContext.setAppId(appId);
                authContext.setDeviceId(deviceId);
                param = authContext.toJSON();
                command = "requestServiceAuth";
                url = ServerConfig.getBizUrl();
                break;
            // Indexes 3 to 5 leave param null, so the check below stops the method before any
            // request is posted.
            case 3 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                command = null;
                break;
            case 4 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                command = null;
                break;
            case 5 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                command = null;
                break;
            case 6 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                tokenSaveContext = new RequestTokenSaveContext();
                svcTrId             = intent.getStringExtra(DecodedText.decodeString(""));
                siteId              = intent.getStringExtra(MetadataStatement.decodeString(""));
                svcId               = intent.getStringExtra(DecodedText.decodeString(""));
                loginId             = intent.getStringExtra(MetadataStatement.decodeString(""));
                verificationMode    = intent.getStringExtra(DecodedText.decodeString(""));
                tokenSaveContext.setSvcTrId(svcTrId);
                tokenSaveContext.setSiteId(siteId);
                tokenSaveContext.setSvcId(svcId);
                tokenSaveContext.setLoginId(loginId);
                tokenSaveContext.setVerifyType(verificationMode);
                tokenSaveContext.setDeviceMac(SdkResources.getDeviceMac(context));
                tokenSaveContext.setPackageNms(DataManager.getAppPackageName());
                tokenSaveContext.setSdkVersion(sdkVersion);
                tokenSaveContext.setOsKind(osKind);
                String tokenPayload = tokenSaveContext.toJSON();
                url = ServerConfig.getTokenUrl();
                command = "requestTokenUpdate";
                param = tokenPayload;
                break;
            case 7 :
                OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
                tokenSelectContext  = new RequestTokenSelectContext();
                siteId              = intent.getStringExtra(DecodedText.decodeString(""));
                svcId               = intent.getStringExtra(MetadataStatement.decodeString(""));
                loginId             = intent.getStringExtra(DecodedText.decodeString(""));
                verificationMode    = intent.getStringExtra(MetadataStatement.decodeString(""));
                svcTrId             = intent.getStringExtra(MetadataStatement.decodeString(""));
                tokenSelectContext.setSvcTrId(svcTrId);
                tokenSelectContext.setSiteId(siteId);
                tokenSelectContext.setSvcId(svcId);
                tokenSelectContext.setLoginId(loginId);
                tokenSelectContext.setVerifyType(verificationMode);
                tokenSelectContext.setDeviceMac(SdkResources.getDeviceMac(context));
                tokenSelectContext.setPackageNms(DataManager.getAppPackageName());
                tokenSelectContext.setSdkVersion(sdkVersion);
                tokenSelectContext.setOsKind(osKind);
                String selectPayload = tokenSelectContext.toJSON();
                url = ServerConfig.getTokenUrl();
                command = "requestTokenSelect";
                param = selectPayload;
                break;
            case 9 :
                OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
                tokenDeleteContext  = new RequestTokenDeleteContext();
                // The token serial number is read through getExtras(), unlike the other fields,
                // which use getStringExtra.
                sn                  = intent.getExtras().getString(MetadataStatement.decodeString(""));
                siteId              = intent.getStringExtra(DecodedText.decodeString(""));
                svcId               = intent.getStringExtra(MetadataStatement.decodeString(""));
                loginId             = intent.getStringExtra(DecodedText.decodeString(""));
                verificationMode    = intent.getStringExtra(MetadataStatement.decodeString(""));
                deviceMac           = DataManager.getDeviceId(context);
                tokenDeleteContext.setSiteId(siteId);
                tokenDeleteContext.setSvcId(svcId);
                tokenDeleteContext.setLoginId(loginId);
                tokenDeleteContext.setVerifyType(verificationMode);
                tokenDeleteContext.setDeviceMac(deviceMac);
                tokenDeleteContext.setTokenSN(sn);
                tokenDeleteContext.setPackageNm(DataManager.getAppPackageName());
                tokenDeleteContext.setSdkVersion(sdkVersion);
                tokenDeleteContext.setOsKind(osKind);
                String deletePayload = tokenDeleteContext.toJSON();
                url = ServerConfig.getTokenUrl();
                command = "deleteTokens";
                param = deletePayload;
                break;
            case 8 :
                OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
                tokenStatusContext  = new RequestTokenStatusContext();
                siteId              = intent.getStringExtra(DecodedText.decodeString(""));
                svcId               = intent.getStringExtra(MetadataStatement.decodeString(""));
                loginId             = intent.getStringExtra(DecodedText.decodeString(""));
                // The status request identifies the device by its MAC from SdkResources. The token
                // serial number comes from AuthKeyManager.getUserId() and not from the intent.
                String deviceID = SdkResources.getDeviceMac(context);
                String tokenSN = AuthKeyManager.getUserId();
                tokenStatusContext.setSiteId(siteId);
                tokenStatusContext.setSvcId(svcId);
                tokenStatusContext.setLoginId(loginId);
                tokenStatusContext.setDeviceId(deviceID);
                tokenStatusContext.setTokenSN(tokenSN);
                tokenStatusContext.setSdkVersion(sdkVersion);
                tokenStatusContext.setOsKind(osKind);
                String createPayload = tokenStatusContext.toJSON();
                url = ServerConfig.getTokenUrl();
                command = "checkTokenStatus";
                param = createPayload;
                break;

            default :
                command = null;
                break;
        }

        // These paths only log and return; finishWithError is not called, so the caller gets no
        // Bundle.
        if (param == null || param.isEmpty())
        {
            OnePassLogger.e("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return;
        }

        // Even a complete payload is not sent unless the intent names the package(s) for the
        // request.
        if (packageNms == null || packageNms.isEmpty())
        {
            OnePassLogger.e("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return;
        }

        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("")+packageNms);

        RaonHttpRequest.response(context, url, command, param, responseHandler);
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * Reads resultCode and resultMsg from a server reply. getString throws JSONException when
     * either is missing, which leads to 6020. On the fixed success code it stores a field of
     * resultData through DataManager.setLastError, which becomes the trId for the next step, and
     * then starts requestBizCheck. Any other code is parsed as an int and delivered as the error.
     */
    final void handleResponse(String resData)
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("")+resData);

        try
        {
            JSONObject json = new JSONObject(resData);
            String errCode = json.getString("resultCode");
            String errMsg = json.getString("resultMsg");

            if ("".equals(errCode) )
            {
                JSONObject obj = json.getJSONObject("resultData");
                DataManager.setLastError(obj.getString(""));
                // A successful direct request thus leads on into the same business check that
                // startRequest uses for the other request types.
                requestBizCheck();
            }
            else
            {
                finishWithError(Integer.valueOf(errCode).intValue(), errMsg);
                return;
            }
        }
        catch (JSONException e)
        {
            OnePassLogger.e("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString("")+e.getMessage());
            finishWithError(6020, e.getMessage());
        }
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * p7Sign Data 추출하여 처리
     */
    final void handleP7Sign()
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        InfoJob[] jobs = transaction.getJobs();
        String p7Data = null;
        String[] p7DataList = null;
        String multisignData = null;
        for (InfoJob job : jobs)
        {
            if ("p7Sign".equals(job.getJob()))
            {
                p7Data = job.getTransaction();
                p7DataList = job.getTransactionList();
                if(job.getMultiSignData() !=null ){
                    // Each MultiSignDataContext becomes one JSON object, and the array is sent as
                    // a single JSON string under "multiSignData".
                    JsonArray contents = new JsonArray();
                    for(MultiSignDataContext signContent : job.getMultiSignData()) {
                        contents.add(signContent.toJsonObject());
                    }
                    multisignData = contents.toString();
                }
            }
            else if ("Auth".equals(job.getJob()))
            {
                for(AppendJob appendJob : job.getAppendJobList())
                {
                    if ("p7Sign".equals(appendJob.getJob())) {
                        p7Data = appendJob.getTransaction();
                    }
                }
            }
        }
        Bundle resData = new Bundle();
        resData.putString("", DataManager.getLastError());
        if (p7Data != null && !p7Data.isEmpty())
            resData.putByteArray("plainData", Base64URLHelper.decodeUrl(p7Data));

        if(p7DataList != null) {
            // Each list entry is decoded on its own, so a list of three base64url strings gives a
            // byte[3][] in the same order.
            byte[][] encodedP7Data = new byte[p7DataList.length][];
            for (int i = 0; i < encodedP7Data.length; i++) {
                encodedP7Data[i] = Base64URLHelper.decodeUrl(p7DataList[i]);
            }
            resData.putSerializable("plainDataList", encodedP7Data);
        }

        if(multisignData != null) {
            resData.putString("multiSignData", multisignData );
        }

        deliverResult(1200, MetadataStatement.decodeString(""), resData);
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * auth Data 추출하여 처리
     */
    final void handleAuthTransaction()
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        InfoJob[] jobs = transaction.getJobs();
        String transactionStr = null;
        for (InfoJob job : jobs)
        {
            if ("Auth".equals(job.getJob()))
            {
                transactionStr = job.getTransaction();
                break;
            }
        }

        if (transactionStr == null)
        {
            OnePassLogger.w("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            return;
        }

        int resultCode;
        String resultMsg;
        Bundle resData = new Bundle();
        resData.putString("", DataManager.getLastError());
        if (transactionStr != null && !transactionStr.isEmpty())
        {
            resultCode = 1200;
            resData.putByteArray("transactionContent", Base64URLHelper.decodeUrl(transactionStr));
            resultMsg = DecodedText.decodeString("");
        }
        else
        {
            resultCode = 6079;
            resultMsg = MetadataStatement.decodeString("");
        }

        deliverResult(resultCode, resultMsg, resData);
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * 로컬인증 실패 처리
     *
     * @param result 에러코드
     * @param aaid 인증에 사용한 기기의 AAID 값
     */
    private void reportLocalAuthFailure(int result, String aaid)
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("")+result);
        OnePassLogger.i("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString("")+aaid);
        failAuthContext = new FailAuthContext();
        failAuthContext.setTrId(DataManager.getLastError());
        failAuthContext.setJob(transaction.getCurrentJob().getJob());
        failAuthContext.setDeviceMac(SdkResources.getDeviceMac(context));
        failAuthContext.setPackageNm(DataManager.getAppPackageName());
        failAuthContext.setAaid(aaid);
        failAuthContext.setResultCode(result);
        // The report carries the code together with its localized default message, looked up with
        // the current context.
        String localErrMsg = RaonResultCode.getErrorMessage(result, context);
        failAuthContext.setResultMsg(localErrMsg);
        String packet = failAuthContext.toJSON();
        RaonHttpRequest.response(context, ServerConfig.getDeviceBizUrl(), "reportLocalAuthFail", packet, responseHandler);
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * Returns false when the plain view is off, when no "p7Sign" job exists or when there is no
     * context. Otherwise it opens OPPlainViewActivity with the last p7Sign job's data and returns
     * true; the screen's answer comes back through resultReceiver. It reads the transaction
     * without a null check whenever showPlainView is true.
     */
    final boolean startPlainView()
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        if (!showPlainView)
        {
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            return false;
        }

        InfoJob[] jobs = transaction.getJobs();
        boolean hasP7 = false;
        InfoJob p7Job = null;
        for (InfoJob job : jobs)
        {
            if ("p7Sign".equals(job.getJob()))
            {
                hasP7 = true;
                p7Job = job;
            }
        }

        if ((!hasP7) || (p7Job == null))
        {
            OnePassLogger.i("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
            return false;
        }

        if (context != null)
        {
            Intent intent = new Intent(context, OPPlainViewActivity.class);
            intent.putExtra(MetadataStatement.decodeString(""), 10001);
            intent.putExtra("plainData", p7Job.getTransaction());
            intent.putExtra("plainDataList", p7Job.getTransactionList());
            intent.putExtra(DecodedText.decodeString(""), charset);
            intent.addFlags(603979776);
            // RaonUtil.GetReceiverForSending wraps resultReceiver so that it can travel in the
            // intent, and the plain view screen sends its result back through it.
            intent.putExtra(MetadataStatement.decodeString(""), RaonUtil.GetReceiverForSending(resultReceiver));
            context.startActivity(intent);
            OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
            return true;
        }

        return false;
    }


    /**
     * Sends an empty message with what 0 to the Handler given in setHandler, if any. deliverResult
     * calls it just before the caller gets the Bundle.
     */
    final void notifyHandler()
    {
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
        if (handler == null)
            return;

        handler.sendEmptyMessage(0);
        OnePassLogger.d("OPMainActivity", MetadataStatement.decodeString(""), DecodedText.decodeString(""));
    }

    /**
     * Ends the request with code 3 and its default message, the same code that checkPendingLogSend
     * uses.
     */
    public void cancel()
    {
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
        finishWithError(3, RaonResultCode.getErrorMessage(3, context));
        OnePassLogger.d("OPMainActivity", DecodedText.decodeString(""), MetadataStatement.decodeString(""));
    }

    /**
     * Writes the static flag, so setting it from any controller changes the value for all of them.
     */
    private void setBusy(boolean state)
    {
        busy = state;
    }

    /**
     * Receives the plain view screen's result; startPlainView puts it into the launch intent.
     */
    ResultReceiver resultReceiver = new PlainViewResultReceiver(this, null);

    /**
     * Given to the registration, authentication and deregistration helpers through setHandler, so
     * that their job events come back to this controller.
     */
    OPHandler jobListener = new JobEventHandler(this);

    /**
     * The Handler may be null, in which case notifyHandler does nothing.
     */
    public void setHandler(Handler returnHandler)
    {
        handler = returnHandler;
    }

    /**
     * Becomes true once the consent dialog is shown; dismissDialog does not reset it.
     */
    public boolean isDialogShowing()
    {
        return dialogShowing;
    }

}
