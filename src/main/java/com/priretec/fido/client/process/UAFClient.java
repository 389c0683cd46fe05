/*
 * Runs one UAF client operation on Android and delivers its result to a Handler supplied by the
 * caller. The caller sets the response handler and request code, then calls startProcess.
 * startProcess resets the shared ASMManager and UAFProcessor state, then either launches another
 * activity with a ResultReceiver or hands the intent to UAFProcessor.process. Replies come back
 * through handlerUAFClient, handlerStandardUAFClient or resultReceiver, and failures are reported
 * through sendResult. sendResult posts a Message whose what is the stored request code and whose
 * data carries resultCode, then release wipes the instance state and drops the singleton.
 */
package com.priretec.fido.client.process;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.p.DataManager;

/**
 * Used as a singleton: one instance holds the state of the current operation until sendResult
 * releases it.
 */
public class UAFClient {

    private static final String CLASS_NAME = "UAFClient"; //$NON-NLS-1$

    /**
     * Target of sendResult; while it is null, results are logged and dropped and release is not
     * run.
     */
    private Handler mHandlerMainResponse = null;
    private Context mContext = null;
    /**
     * Copied into Message.what of every result; release sets it to -1.
     */
    private int mRequestCode;
    /**
     * Authenticators indexed by the low bits of a request code in getAaidFromCode; reset clears
     * it.
     */
    private AuthenticatorInfo[] arrSendAAID = null;
    /**
     * The UAFIntentType extra of the intent given to startProcess, echoed into error results; it
     * stays null when that intent has no extras.
     */
    private String uafType;
    /**
     * Kept so handlerStandardUAFClient can run processIntent later without being handed the intent
     * again.
     */
    private Intent mIntent = null;

    /**
     * Created lazily by getInstance and set back to null by release, so each operation after a
     * release gets a fresh instance.
     */
    private static UAFClient mUAFClient;
    /**
     * Static, so all instances share it; startProcess sets it through activate.
     */
    private static boolean clientstate;
    private static boolean isKFTC;

    /**
     * Receives one authenticator reply per message: what is the request code that identifies the
     * authenticator, and the data bundle holds resultCode plus the reply extras.
     */
    OPHandler handlerUAFClient = new OPHandler() {
        @Override
		public void handleMessage(Message msgHandler) {
            OnePassLogger.d(CLASS_NAME, CodeAccuracyDescriptor.decode(""), RegReq.decode("")); //$NON-NLS-1$

            RaonUtil.checkTimeEnd(CodeAccuracyDescriptor.decode("")); //$NON-NLS-1$

            Bundle bundle = msgHandler.getData();

            // A missing resultCode key reads as 0, which is RESULT_CANCELED, so such a message
            // takes the failure branch.
            int resultCode = bundle.getInt("resultCode"); //$NON-NLS-1$
            int requestCode = msgHandler.what;

            OnePassLogger.i(CLASS_NAME, RegReq.decode(""), CodeAccuracyDescriptor.decode("") + resultCode); //$NON-NLS-1$ //$NON-NLS-2$

            if (resultCode == Activity.RESULT_OK) {
                try {
                    Intent intent = new Intent();
                    // The reply bundle is wrapped in a fresh Intent because processResult takes an
                    // Intent, as an activity result would.
                    intent.putExtras(msgHandler.getData());
                    UAFProcessor.processResult(mContext, requestCode, resultCode, intent);
                }
                catch (UAFException e) {
                    OnePassLogger.e(CLASS_NAME, RegReq.decode(""), CodeAccuracyDescriptor.decode("") + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

                    // Both shared processors are cleared before reporting, so a following
                    // startProcess begins from empty state.
                    ASMManager.clear();
                    UAFProcessor.clear();

                    Intent intent = new Intent();
                    intent.putExtra("UAFIntentType", uafType); //$NON-NLS-1$

                    // A generic code 255 or an empty message from the exception may be replaced by
                    // values the authenticator put in its reply bundle.
                    int nErrorCode = resolveErrorCode(bundle, e.getErrorCode());
                    String errorMsg = resolveErrorMessage(bundle, e.getErrorMessage());

                    // Error codes are stored as short; a reader using getShort, as the failure
                    // branch below does, gets 0 for a value stored as int.
                    intent.putExtra("errorCode", (short)nErrorCode); //$NON-NLS-1$
                    intent.putExtra("message", errorMsg); //$NON-NLS-1$
                    // Names the authenticator from the request code, or an empty string when the
                    // code carries no known flag or usable index.
                    intent.putExtra(RegReq.decode(""), getAaidFromCode(requestCode) ); //$NON-NLS-1$
                    // The detail extra is added only when non-empty, so receivers must treat it as
                    // optional.
                    if(e.getDetail() != null && !e.getDetail().isEmpty())
                        intent.putExtra(CodeAccuracyDescriptor.decode(""), e.getDetail()); //$NON-NLS-1$

                    // resultCode 0 marks failure for the receiver; sendResult then releases this
                    // instance.
                    sendResult(intent.getExtras(), 0);
                }
                catch (Exception e) {

                    OnePassLogger.e(CLASS_NAME, RegReq.decode(""), CodeAccuracyDescriptor.decode("") + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

                    ASMManager.clear();
                    UAFProcessor.clear();

                    Intent intent = new Intent();
                    intent.putExtra("UAFIntentType", uafType); //$NON-NLS-1$
                    // An unexpected exception has no code of its own, so the fixed value 255 is
                    // reported together with the exception message.
                    intent.putExtra("errorCode", (short)255); //$NON-NLS-1$
                    intent.putExtra("message", e.getMessage()); //$NON-NLS-1$
                    sendResult(intent.getExtras(), 0);
                }
            }
            else {
                OnePassLogger.i(CLASS_NAME, RegReq.decode(""), CodeAccuracyDescriptor.decode("")); //$NON-NLS-1$

                // A failed reply ends the operation only when it comes from the last available
                // ASM. Otherwise the count is lowered and replies from the remaining ASMs are
                // awaited. For example, with a count of 3, two failures bring it to 1 and the
                // third failure is reported.
                if (ASMManager.availableASMCount == 1) {
                    ASMManager.clear();
                    UAFProcessor.clear();
                    Intent intent = new Intent();
                    // This failure is tagged with the fixed type UAF_OPERATION_RESULT instead of
                    // uafType.
                    intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT"); //$NON-NLS-1$

                    short errCode;
                    if (bundle != null) {
                        errCode = bundle.getShort("errorCode"); //$NON-NLS-1$
                        // A zero code, which is also what getShort returns for a missing key, is
                        // replaced by 6046, so this path does not report 0.
                        if(errCode == 0){
                            errCode = (short)6046;
                        }
                    }
                    else {
                        errCode = (short)13;
                    }

                    intent.putExtra("errorCode", errCode); //$NON-NLS-1$
                    sendResult(intent.getExtras(), 0);
                }
                else {
                    ASMManager.availableASMCount--;
                }
            }
            OnePassLogger.d(CLASS_NAME, RegReq.decode(""), CodeAccuracyDescriptor.decode("")); //$NON-NLS-1$
        }
    };

    /**
     * Ignores the message content and re-runs processIntent on the context and intent saved by
     * startProcess, so startProcess must have run first; after release the saved context is null.
     */
    OPHandler handlerStandardUAFClient = new OPHandler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            OnePassLogger.d(CLASS_NAME, MetadataStatement.decode(""), AttestationCertificateChain.decode("")); //$NON-NLS-1$

            try {
                // processIntent reports its own failures; this catch only sees exceptions that
                // escape it, and reports them with code 255 and no message.
                processIntent(mContext, mIntent);
            }
            catch (Exception e) {

                OnePassLogger.e(CLASS_NAME, MetadataStatement.decode(""), AttestationCertificateChain.decode("") + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

                ASMManager.clear();
                UAFProcessor.clear();

                Intent intent = new Intent();
                intent.putExtra("UAFIntentType", uafType); //$NON-NLS-1$
                intent.putExtra("errorCode", (short)255); //$NON-NLS-1$
                sendResult(intent.getExtras(), 0);
            }

            OnePassLogger.d(CLASS_NAME, MetadataStatement.decode(""), AttestationCertificateChain.decode("")); //$NON-NLS-1$
        }
    };

    /**
     * Created with a null Handler, so onReceiveResult runs on whichever thread delivers the result
     * instead of being posted to a looper. It relays the launched activity's result code and
     * bundle unchanged to sendResult.
     */
    ResultReceiver resultReceiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), DiscoveryData.decode("")); //$NON-NLS-1$

            // sendResult writes resultCode into this same bundle before posting it.
            sendResult(resultData, resultCode);

            OnePassLogger.d(CLASS_NAME, SignatureVerifier.decode(""), DiscoveryData.decode("")); //$NON-NLS-1$
        }
    };

    public UAFClient(){

    }

    /**
     * The instance lives until sendResult delivers a result and release clears the static
     * reference; the next call then builds a new one.
     */
    public static UAFClient getInstance(){
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$

        if(mUAFClient == null)
            mUAFClient = new UAFClient();
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$
        return mUAFClient;
    }

    /**
     * Shows a cancelable dialog with one positive button that has no listener, so pressing it only
     * dismisses the dialog; the context must be able to host a dialog, normally an Activity.
     */
    public static void showAlert(Context context, String msg){

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(StatusCode.decode(""), null); //$NON-NLS-1$
        builder.create().show();

        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$
    }

    public static boolean isClientState() {
        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + clientstate); //$NON-NLS-1$
        return clientstate;
    }

    public static void activate() {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        clientstate = true;

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    public static void deactivate() {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        clientstate = false;

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    public static boolean isKFTC() {
        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + isKFTC); //$NON-NLS-1$ //$NON-NLS-2$
        return isKFTC;
    }

    /**
     * Derives the allowed authenticator IDs for DataManager from a UAF message. It unwraps the
     * protocol message and picks the operation. For registration or authentication it takes the
     * policy AAIDs, and for deregistration the AAID of each listed authenticator. Any other
     * operation, an empty or null message, or any parse failure sets the list to null.
     */
    private void processMessage(String message) {

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        try {
            if(message == null || message.isEmpty()) {
                OnePassLogger.w(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
                DataManager.setAllowedOrigins((String[])null);

                OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
                return ;
            }

            OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + message); //$NON-NLS-1$

            String protocolMessage = UAFMessage.parse(message).getUafProtocolMessage();
            String protocol = PatternParser.parseOperation(protocolMessage);

            // indexOf is case-sensitive, so an operation of Dereg does not contain Reg and reaches
            // its own branch below.
            if (protocol.indexOf("Reg") != -1) { //$NON-NLS-1$
                RegistrationRequest regReq = new RegistrationRequest();
                regReq.fromJson(protocolMessage);
                DataManager.setAllowedOrigins(regReq.getPolicy().getAaids());
            }
            else if (protocol.indexOf("Auth") != -1) { //$NON-NLS-1$
                AuthenticationRequest authReq = new AuthenticationRequest();
                authReq.fromJson(protocolMessage);
                DataManager.setAllowedOrigins(authReq.getPolicy().getAaids());
            }
            else if (protocol.indexOf("Dereg") != -1) { //$NON-NLS-1$
                DeregistrationRequest deregReq = new DeregistrationRequest();
                deregReq.fromJson(protocolMessage);
                // The copy keeps only the aaid of each authenticator, in the same order as the
                // request lists them.
                int length = deregReq.getAuthenticators().length;
                String[] origins = new String[length];

                for (int i = 0; i < length; i++) {
                    origins[i] = deregReq.getAuthenticators()[i].aaid;
                }
                DataManager.setAllowedOrigins(origins);
            }
            else {
                DataManager.setAllowedOrigins((String[])null);
            }

        }
        catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
            DataManager.setAllowedOrigins((String[])null);
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    /**
     * Starts a new operation: it sets the client state, clears both shared processors and the
     * per-operation fields, then saves the context and intent for later use by
     * handlerStandardUAFClient. When DataManager is enabled and an allowed origin fails the
     * authenticator check, the intent is launched as an activity with a receiver attached, and the
     * result arrives later through resultReceiver. Otherwise processIntent runs at once.
     */
    public void startProcess(Context context, Intent intent) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        activate();

        ASMManager.clear();
        UAFProcessor.clear();

        reset();

        mIntent = intent;
        mContext = context;
        // With no intent or no extras, uafType stays null after reset, and error results then
        // carry a null type.
        if((mIntent != null) && (mIntent.getExtras() != null)) {
            uafType = mIntent.getExtras().getString("UAFIntentType"); //$NON-NLS-1$
        }
        try {
            // ASMManager is initialized before either the launch path or processIntent runs.
            ASMManager.initialize(context);

            if(DataManager.isEnabled()) {
                String[] originArr = DataManager.getAllowedOrigins();

                // The first origin that fails the check decides, and the method returns after that
                // one launch, so at most one activity is started. A null array here throws and
                // ends in the generic catch with code 255.
                for(String origin : originArr) {
                    if(!RaonUtil.IsRaonAuthenticator(origin)) {
                        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
                        ((Intent)intent).putExtra(StatusCode.decode(""), RaonUtil.GetReceiverForSending(resultReceiver)); //$NON-NLS-1$

                        // for caller is application, not activity
                        if (!(context instanceof Activity)) {
                            ((Intent)intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The same intent object, now holding the receiver extra, is the one
                        // launched.
                        context.startActivity((Intent)intent);

                        // to remove the activity start animation.
                        if (context instanceof Activity)
                            ((Activity)context).overridePendingTransition(0, 0);

                        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$
                        // Returns without calling processIntent; the operation continues in the
                        // launched activity.
                        return;
                    }
                }
            }
            processIntent(context, (Intent)intent);
        }

        catch (UAFException ufe) {
            // Unlike the reports in processIntent, this one carries only the exception's code and
            // no message.
            OnePassLogger.e(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("") + ufe.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

            ASMManager.clear();
            UAFProcessor.clear();

            Intent res = new Intent();
            res.putExtra("UAFIntentType", uafType); //$NON-NLS-1$
            res.putExtra("errorCode", (short)ufe.getErrorCode()); //$NON-NLS-1$

            sendResult(res.getExtras(), 0);
        }
        catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("") + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

            ASMManager.clear();
            UAFProcessor.clear();

            Intent res = new Intent();
            res.putExtra("UAFIntentType", uafType); //$NON-NLS-1$
            res.putExtra("errorCode", (short)255); //$NON-NLS-1$

            sendResult(res.getExtras(), 0);
        }

        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$
    }

    /**
     * Runs the operation through UAFProcessor.process and turns any exception into a failure
     * result, so callers only see exceptions raised while that result is being reported.
     */
    private void processIntent(Context context, Intent intent) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        try {
            UAFProcessor.process(context, intent);
        }
        catch (UAFException uafe) {

            OnePassLogger.e(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + uafe.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

            ASMManager.clear();
            UAFProcessor.clear();

            Intent res = new Intent();
            res.putExtra("UAFIntentType", uafType); //$NON-NLS-1$
            res.putExtra("errorCode", (short)uafe.getErrorCode()); //$NON-NLS-1$
            res.putExtra("message", uafe.getErrorMessage()); //$NON-NLS-1$
            res.putExtra("message", uafe.getErrorMessage()); //$NON-NLS-1$
            sendResult(res.getExtras(), 0);
        }
        catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$

            ASMManager.clear();
            UAFProcessor.clear();

            Intent res = new Intent();
            res.putExtra("UAFIntentType", uafType); //$NON-NLS-1$
            res.putExtra("errorCode", (short)255); //$NON-NLS-1$
            res.putExtra("message", e.getMessage()); //$NON-NLS-1$

            sendResult(res.getExtras(), 0);
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    /**
     * Must be called before startProcess, and again for each new operation, because release in
     * sendResult clears both values; the request code comes back to the handler as Message.what.
     */
    public void setResponseHandler(Handler handler, int requestCode) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + requestCode); //$NON-NLS-1$ //$NON-NLS-2$

        mHandlerMainResponse = handler;
        mRequestCode = requestCode;

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    public void setArrSendAAID(AuthenticatorInfo [] arr) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        arrSendAAID = arr;

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    /**
     * Clears only the per-operation fields; the handler, request code and context survive until
     * release.
     */
    private void reset(){
        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$

        uafType = null;
        arrSendAAID = null;

        OnePassLogger.d(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("")); //$NON-NLS-1$
    }

    /**
     * Ends the operation: beyond reset it drops the handler, request code, context and singleton,
     * and clears the allowed origins in DataManager. mIntent is left set.
     */
    private void release(){
        OnePassLogger.d(CLASS_NAME, "release", StatusCode.decode("")); //$NON-NLS-1$

        reset();

        mHandlerMainResponse = null;
        mRequestCode = -1;
        mContext = null;
        mUAFClient = null;

        DataManager.setAllowedOrigins((String[])null);

        OnePassLogger.d(CLASS_NAME, "release", TrustedFacets.decode("")); //$NON-NLS-1$
    }

    /**
     * Maps a request code to the AAID of the authenticator it was sent to. For example, 0x4003 has
     * the 0x4000 bit set, so the index is 3 and the result is the AAID of arrSendAAID[3]. 0x4000
     * is tested first, so 0x6001 gives index 0x2001.
     */
    private String getAaidFromCode(int requestCode) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + requestCode); //$NON-NLS-1$ //$NON-NLS-2$

        int nFlag = -1;

        if((requestCode & 0x4000) == 0x4000)
            nFlag = 0x4000;

        else if((requestCode & 0x2000) == 0x2000)
            nFlag = 0x2000;

        // the request code carries the authenticator index below the flag bit
        int nIndex = (nFlag == -1) ? -1 : requestCode - nFlag;

        // No flag bit, or no recorded authenticators, gives an empty AAID.
        if (nIndex < 0 || arrSendAAID == null) {
            OnePassLogger.w(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$ //$NON-NLS-2$
            OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        }

        String aaid = ""; //$NON-NLS-1$

        // An index past the end of the array, or a null entry, also leaves the empty string.
        if (arrSendAAID.length > nIndex) {
            AuthenticatorInfo ai = arrSendAAID[nIndex];
            if (ai != null) {
                aaid = ai.getAaid();
            }
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        return aaid;
    }

    /**
     * Only the generic code 255 can be replaced. The integer under the bundle key wins and
     * defaults to 255 when absent, and a value of 1 is turned back into 255. For example, target
     * 255 with 7 in the bundle gives 7, with 1 it gives 255, and target 12 gives 12 whatever the
     * bundle holds.
     */
    private int resolveErrorCode(Bundle bundle, int targetCode) {
        OnePassLogger.i(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("") + targetCode); //$NON-NLS-1$ //$NON-NLS-2$

        if (targetCode != 255)
            return targetCode;

        if (bundle == null)
            return targetCode;

		int result = bundle.getInt(TrustedFacets.decode(""), targetCode);
        if (result == 1) {
            result = 255;
        }

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + result); //$NON-NLS-1$ //$NON-NLS-2$
        return result;
    }

    /**
     * A non-empty exception message is kept. For a null or empty one, the bundle's resultMsg is
     * used, falling back to the original value when that key is absent.
     */
    private String resolveErrorMessage(Bundle bundle, String targetMsg) {
        OnePassLogger.i(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("") + targetMsg); //$NON-NLS-1$ //$NON-NLS-2$

        if (targetMsg != null && targetMsg.isEmpty() == false)
            return targetMsg;

        if (bundle == null)
            return targetMsg;

		String result = bundle.getString("resultMsg", targetMsg); //$NON-NLS-1$
        OnePassLogger.i(CLASS_NAME, TrustedFacets.decode(""), StatusCode.decode("") + result); //$NON-NLS-1$ //$NON-NLS-2$
        return result;
    }

    /**
     * Writes resultCode into the given bundle itself, so the caller's bundle is changed, and posts
     * it with what set to the stored request code. After the post it calls release, so later
     * results need a new setResponseHandler and startProcess. With no handler set, nothing is sent
     * and nothing is released.
     */
    public void sendResult(Bundle bundle, int resultCode) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("") + resultCode); //$NON-NLS-1$ //$NON-NLS-2$

        Message msg = new Message();
        msg.what = mRequestCode;

        bundle.putInt("resultCode", resultCode); //$NON-NLS-1$
        msg.setData(bundle);

        if(mHandlerMainResponse == null) {
            OnePassLogger.w(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
            OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
            return;
        }

        // The queued message keeps its own reference to the bundle, so release clearing the fields
        // afterwards does not affect delivery.
        mHandlerMainResponse.sendMessage(msg);

        release();

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decode("")); //$NON-NLS-1$
    }

    /**
     * Handler to post authenticator replies to; handlerUAFClient expects the request code in what
     * and resultCode in the data bundle.
     */
    public Handler getHandlerUAFClient() {
        return handlerUAFClient;
    }

    public AuthenticatorInfo[] getArrSendAAID() {
        return arrSendAAID;
    }

    public void doNothing() {
    }

    public Handler getHandlerStandardUAFClient() {
        return handlerStandardUAFClient;
    }

    public Handler getHandlerMainResponse() {
        return mHandlerMainResponse;
    }
}
