/*
 * Runs one FIDO ASM request per call and returns the outcome to a caller-supplied Handler as a
 * Bundle whose "message" entry is a JSON ASMResponse. process() stores the request code and
 * context, registers for lifecycle callbacks, ensures the BouncyCastle provider is present, opens
 * the two database singletons, seeds default records on first use and then hands the request to
 * dispatchRequest. dispatchRequest reads the operation type from the JSON and creates the matching
 * operation Handler, stored in m_handler. The dialog methods and the ResultReceiver send user
 * choices back into that same handler. setFidoClientResponseHandler must be called before any
 * response is produced, because responseToFidoClient sends through it once and then clears it.
 * getInfo and getRegistrations instead return an Intent directly to their caller.
 */
package com.priretec.fido.sw.asm.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priretec.fido.auth.crypto.SignatureVerifier2;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.lifecycle.IOPLifeCycleListener;
import com.dalleria.common.lifecycle.OPLifeCycleManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSManager;
import com.dalleria.oms.asm.api.proc_dialog.ASMAuthenticateHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMDeregisterHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMGetInfoHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMGetRegistrationsHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMOpenSettingsHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMRegisterHandler;
import com.dalleria.oms.asm.command.ASMRequest;
import com.dalleria.oms.asm.command.ASMResponse;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.asm.setup.AsmTableSetup;
import com.dalleria.oms.asm.setup.ErrorText;
import com.dalleria.oms.auth.command.UserNameKeyHandle;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.utility.crypto.ChannelException;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;
import com.dalleria.oms.auth.utility.RawKeyHandle;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Despite the name this is a plain object, not an Android Activity; it borrows a Context from its
 * caller and only observes lifecycle events through OPLifeCycleManager.
 */
public class ASMProcessorActivity implements IOPLifeCycleListener {

    private static final String CLASS_NAME = "ASMProcessorActivity";

    /**
     * AAIDs allowed for the current request, taken from the request extras.
     */
    public static String[] ALLOWED_AAID_LIST;

    /**
     * Context used for dialogs, resource lookup and the database singletons; set by process,
     * getInfo or setContext and cleared by release, so it must be set again before any dialog
     * method or getResourceId is used after a response.
     */
    private Context m_context;
    /**
     * Stays -1 until process stores the caller's code; responseToFidoClient copies it into
     * Message.what so the client can match the reply to its request.
     */
    private int m_requestCode = -1;

    /**
     * One-shot reply channel: responseToFidoClient sends exactly one message through it and then
     * sets it to null.
     */
    private Handler m_handlerFidoClientResponse = null;

    /**
     * Database helpers are filled by initASM and passed into every operation handler; m_handler is
     * the single operation currently in progress, and the dialogs and resultReceiver route all
     * user input to it.
     */
    RecordStore m_asmDbHelper;
    AuthDbHelper m_authDbHelper;
    Handler m_handler;

    /**
     * Index of the checked entry in the user selection dialog; reset to 0 each time that dialog
     * opens so it matches the item that is pre-checked.
     */
    private int m_selected_UserName;
    public static int DIALOG_RESULT = 100; // 다이얼로그 결과

    /**
     * The text and image confirmation dialogs share m_dlg_confirm_tc, so opening one replaces the
     * reference to the other, and button listeners dismiss whichever dialog the field holds when
     * they run.
     */
    private ImageView m_image_tc;
    String m_requestType;
    private TextView m_txt_tc;
    private Dialog m_dlg_confirm_tc;

    /**
     * Receives the outcome of a dialog shown outside this object (callers get a parcelled copy
     * from getResultReceiver); it is created with a null Handler, so results are not posted to a
     * looper of this class.
     */
    private ResultReceiver resultReceiver = new ResultReceiver(null) {

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            OnePassLogger.d(CLASS_NAME, ChannelException.decodeString(""), PasswordCipher.deobfuscateString(""));
            OnePassLogger.i(CLASS_NAME, ChannelException.decodeString(""), PasswordCipher.deobfuscateString("") + resultCode);
            OnePassLogger.i(CLASS_NAME, ChannelException.decodeString(""), PasswordCipher.deobfuscateString("") + resultData);

            // Result codes other than DIALOG_RESULT are only logged and leave the current handler
            // untouched.
            if (resultCode == DIALOG_RESULT) {

                // Message.what is set to the handler's current stage so the handler resumes the
                // stage that was waiting for the dialog; only the register, authenticate and
                // deregister handlers expose a stage, so for other handler types what stays 0.
                Message msg = Message.obtain();
                if (m_handler instanceof ASMRegisterHandler) {
                    msg.what = ((ASMRegisterHandler) m_handler).getCurrentStage();
                } else if (m_handler instanceof ASMAuthenticateHandler) {
                    msg.what = ((ASMAuthenticateHandler) m_handler).getCurrentStage();
                } else if (m_handler instanceof ASMDeregisterHandler) {
                    msg.what = ((ASMDeregisterHandler) m_handler).getCurrentStage();
                }

                // The dialog's payload is nested under the "data" key of the result Bundle and
                // becomes the message data seen by the stage.
                msg.setData(resultData.getBundle("data"));

                if (m_handler != null) {
                    m_handler.sendMessage(msg);
                } else {
                    OnePassLogger.d(CLASS_NAME, ChannelException.decodeString(""), PasswordCipher.deobfuscateString(""));
                }

                // Clearing the field means this receiver object delivers at most one
                // DIALOG_RESULT.
                resultReceiver = null;
            }

            OnePassLogger.d(CLASS_NAME, ChannelException.decodeString(""), PasswordCipher.deobfuscateString(""));
        }
    };

    /**
     * Only logs; all working state is set later by process, getInfo or the setters.
     */
    public ASMProcessorActivity() {
        OnePassLogger.d(CLASS_NAME, CLASS_NAME, SignatureVerifier2.decodeString(""));
        OnePassLogger.i(CLASS_NAME, CLASS_NAME, RawKeyHandle.decodeString(""));
        OnePassLogger.i(CLASS_NAME, CLASS_NAME, SignatureVerifier2.decodeString(""));
        OnePassLogger.d(CLASS_NAME, CLASS_NAME, RawKeyHandle.decodeString(""));
    }

    /**
     * Decodes the whole byte array at full resolution (inSampleSize 1 means no downsampling); if
     * BitmapFactory cannot decode the bytes it returns null and the drawable ends up with no
     * bitmap.
     */
    public static BitmapDrawable toBitmapDrawable(Resources res, byte[] byteArray) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        return bitmapDrawable;
    }

    /**
     * Reads the request JSON from "message" and optional extra data from "additionalinfo", then
     * chooses a handler by operation type, compared ignoring case. GetInfo, GetRegistrations and
     * OpenSettings are started by queueing message 1, so their work runs later on the handler's
     * looper. Register, Authenticate and Deregister get their context and additional info first
     * and then startStage, because their stages may use both.
     */
    private void dispatchRequest(Bundle bundle) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        String requestMessageStr = bundle.getString("message");

        String requestType = getRequestType(requestMessageStr);
        AdditionalInfoContext additionalInfoContext = null;
        // When "additionalinfo" is absent, null is passed on to setAdditionalInfo.
        if (bundle.getString("additionalinfo") != null) {
            additionalInfoContext = AdditionalInfoContext.fromJSON(bundle.getString("additionalinfo"));
        }

        // A null type means the JSON failed to parse or parsed to nothing; the client then
        // receives the generic error code 1.
        if (requestType == null) {
            OnePassLogger.e(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
            returnErrorResponse();
        } else {
            if (requestType.equalsIgnoreCase("GetInfo")) {
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + requestMessageStr); //JSON DATA
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

                // This handler is built from the context alone; unlike the others it is not given
                // this object.
                m_handler = new ASMGetInfoHandler(m_context, requestMessageStr, m_asmDbHelper);
                ((ASMGetInfoHandler) m_handler).sendEmptyMessage(1);
            } else if (requestType.equalsIgnoreCase("Register")) {
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + requestMessageStr); //JSON DATA
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

                m_handler = new ASMRegisterHandler(this, requestMessageStr, m_asmDbHelper, m_authDbHelper);
                ((ASMRegisterHandler) m_handler).setContext(m_context);
                ((ASMRegisterHandler) m_handler).setAdditionalInfo(additionalInfoContext);
                ((ASMRegisterHandler) m_handler).startStage();
            } else if (requestType.equalsIgnoreCase("Authenticate")) {
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + requestMessageStr); //JSON DATA
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

                m_handler = new ASMAuthenticateHandler(this, requestMessageStr, m_asmDbHelper, m_authDbHelper);
                ((ASMAuthenticateHandler) m_handler).setContext(m_context);
                ((ASMAuthenticateHandler) m_handler).setAdditionalInfo(additionalInfoContext);
                ((ASMAuthenticateHandler) m_handler).startStage();
            } else if (requestType.equalsIgnoreCase("Deregister")) {
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + requestMessageStr); //JSON DATA
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

                m_handler = new ASMDeregisterHandler(this, requestMessageStr, m_asmDbHelper, m_authDbHelper);
                ((ASMDeregisterHandler) m_handler).setContext(m_context);
                ((ASMDeregisterHandler) m_handler).setAdditionalInfo(additionalInfoContext);
                ((ASMDeregisterHandler) m_handler).startStage();
            } else if (requestType.equalsIgnoreCase("GetRegistrations")) {
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + requestMessageStr); //JSON DATA
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

                m_handler = new ASMGetRegistrationsHandler(this, requestMessageStr, m_asmDbHelper);
                ((ASMGetRegistrationsHandler) m_handler).setContext(m_context);
                ((ASMGetRegistrationsHandler) m_handler).sendEmptyMessage(1);
            } else if (requestType.equalsIgnoreCase("OpenSettings")) {
                OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + requestMessageStr); //JSON DATA

                m_handler = new ASMOpenSettingsHandler(this, requestMessageStr, m_asmDbHelper);
                ((ASMOpenSettingsHandler) m_handler).setContext(m_context);
                ((ASMOpenSettingsHandler) m_handler).sendEmptyMessage(1);
            } else {
                // Any type not matched above also gets error code 1.
                returnErrorResponse(); // not supported OP type
            }
        }

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Returns the request's type string, or null when ASMRequest.parse throws any exception or
     * returns null, so callers only need a single null check.
     */
    private String getRequestType(String jsonMessage) {
        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
        OnePassLogger.i(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString("") + jsonMessage);

        ASMRequest request;

        try {
            request = ASMRequest.parse(jsonMessage);
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
            return null;
        }

        if (request == null) {
            OnePassLogger.w(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));

            OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
            return null;
        }

        String result = request.getType();

        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
        return result;
    }

    /**
     * Obtains both database singletons and reports false if either is null; process answers that
     * case with error code 251, and getInfo ignores the result.
     */
    private boolean initASM() {
        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));

        m_asmDbHelper = RecordStore.getInstance(m_context);
        m_authDbHelper = AuthDbHelper.getInstance(m_context);

        if ((m_asmDbHelper == null) || (m_authDbHelper == null)) {
            OnePassLogger.w(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
            OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));

            return false;
        }

        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
        return true;
    }

    /**
     * A non-null authenticator list, even an empty one, counts as already installed and skips
     * seeding. Otherwise the table and error-text setup runs before inserting the default ASM
     * records and authenticator configs.
     */
    private void installAuthenticatorIfNot(Context context) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        if (m_authDbHelper.getAuthenticators() != null) {
            OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
            OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
            return;
        }

        AsmTableSetup.setup(context);
        ErrorText.setup(context);

        m_asmDbHelper.insertRecords();
        m_authDbHelper.insertDefaultConfigs();

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Builds one label per entry from the bytes of getKeyHandle(), using the platform default
     * charset via new String(byte[]), and shows a single-choice list with item 0 checked. Both
     * buttons send message 11 to the current handler: OK carries userconfirm=true and
     * usernameindex, Cancel carries usercancel=true. Example: three entries where the user taps
     * the third gives which=2, so usernameindex is 2. m_handler must be an ASMAuthenticateHandler
     * when a button is pressed, because of the casts in the listeners.
     */
    public void openSelectUserNameDialog(UserNameKeyHandle[] userNameKeyHandles) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        String[] usernameArr = new String[userNameKeyHandles.length];

        for (int i = 0; i < userNameKeyHandles.length; i++) {
            usernameArr[i] = new String(userNameKeyHandles[i].getKeyHandle());
        }

        m_selected_UserName = 0;

        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(m_context);
        alertDlgBuilder.setIcon(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        alertDlgBuilder.setTitle(SignatureVerifier2.decodeString(""));
        // Not cancelable, so the dialog closes only through a button and the handler always
        // receives message 11.
        alertDlgBuilder.setCancelable(false);
        alertDlgBuilder.setSingleChoiceItems(usernameArr, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only records the choice; nothing is sent until a button is pressed.
                m_selected_UserName = which;
            }
        });

        alertDlgBuilder.setPositiveButton(RawKeyHandle.decodeString(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Handler authHandler = ((ASMAuthenticateHandler) m_handler);

                Message message = m_handler.obtainMessage();
                message.what = 11;

                Bundle bundle = new Bundle();
                bundle.putBoolean("userconfirm", true);
                // If the user never touches the list, the index sent is the pre-checked 0.
                bundle.putInt("usernameindex", m_selected_UserName);
                message.setData(bundle);

                authHandler.sendMessage(message);
            }
        });

        alertDlgBuilder.setNegativeButton(SignatureVerifier2.decodeString(""), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Handler authHandler = ((ASMAuthenticateHandler) m_handler);

                Message message = m_handler.obtainMessage();
                message.what = 11;

                Bundle bundle = new Bundle();
                bundle.putBoolean("usercancel", true);
                message.setData(bundle);

                authHandler.sendMessage(message);
            }
        });

        AlertDialog alertDialog = alertDlgBuilder.create();
        alertDialog.show();

        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
    }

    /**
     * Shows the transaction text in a layout found by resource name at runtime. OK and Cancel both
     * send message 6 to the authenticate handler, with userconfirm set to true or false, and then
     * dismiss the dialog. Because it is not cancelable, exactly one message 6 follows each
     * display.
     */
    public void openTransactionContentConfirmDialog(String transaction) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
        OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + transaction);

        m_dlg_confirm_tc = new Dialog(m_context, getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        m_dlg_confirm_tc.setTitle(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        m_dlg_confirm_tc.setCancelable(false);
        m_dlg_confirm_tc.setContentView(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));

        m_txt_tc = ((TextView) m_dlg_confirm_tc.findViewById(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""))));
        // The transaction string is shown exactly as received.
        m_txt_tc.setText(transaction);

        Button btnOK = (Button) m_dlg_confirm_tc.findViewById(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = ((ASMAuthenticateHandler) m_handler);
                Message message = m_handler.obtainMessage();
                message.what = 6;
                Bundle bundle = new Bundle();
                bundle.putBoolean("userconfirm", true);
                message.setData(bundle);
                handler.sendMessage(message);
                m_dlg_confirm_tc.dismiss();
            }
        });


        Button btnCancel = (Button) m_dlg_confirm_tc.findViewById(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = ((ASMAuthenticateHandler) m_handler);
                Message message = m_handler.obtainMessage();
                message.what = 6;
                Bundle bundle = new Bundle();
                bundle.putBoolean("userconfirm", false);
                message.setData(bundle);
                handler.sendMessage(message);
                m_dlg_confirm_tc.dismiss();
            }
        });

        m_dlg_confirm_tc.show();

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Same confirmation protocol as the text dialog, with message 6 and userconfirm true or false,
     * but it shows PNG bytes decoded through toBitmapDrawable instead of text.
     */
    public void openTransactionImageConfirmDialog(byte[] pngData) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        m_dlg_confirm_tc = new Dialog(m_context, getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        m_dlg_confirm_tc.setTitle(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        m_dlg_confirm_tc.setCancelable(false);
        m_dlg_confirm_tc.setContentView(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        m_image_tc = ((ImageView) m_dlg_confirm_tc.findViewById(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""))));
        m_image_tc.setImageDrawable(toBitmapDrawable(m_context.getResources(), pngData));
        // The image view is made visible explicitly.
        m_image_tc.setVisibility(View.VISIBLE);

        Button btnOK = (Button) m_dlg_confirm_tc.findViewById(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = ((ASMAuthenticateHandler) m_handler);
                Message message = m_handler.obtainMessage();
                message.what = 6;
                Bundle bundle = new Bundle();
                bundle.putBoolean("userconfirm", true);
                message.setData(bundle);
                handler.sendMessage(message);
                m_dlg_confirm_tc.dismiss();
            }
        });


        Button btnCancel = (Button) m_dlg_confirm_tc.findViewById(getResourceId(SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("")));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = ((ASMAuthenticateHandler) m_handler);
                Message message = m_handler.obtainMessage();
                message.what = 6;
                Bundle bundle = new Bundle();
                bundle.putBoolean("userconfirm", false);
                message.setData(bundle);
                handler.sendMessage(message);
                m_dlg_confirm_tc.dismiss();
            }
        });

        m_dlg_confirm_tc.show();

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Every response path, including success, passes -1 (the value of Activity.RESULT_OK) as the
     * result code, so the outcome is carried only by the error code in the JSON; this path always
     * uses code 1.
     */
    private void returnErrorResponse() {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        ASMResponse response = new ASMResponse();
        response.setErrorCode((short) 1);

        String jsonStr = response.toJson();

        new Intent().putExtra("message", jsonStr);

        Bundle resultBundle = new Bundle();
        resultBundle.putString("message", jsonStr);

        responseToFidoClient(resultBundle, -1);

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Same response shape as the generic error, but with the error code chosen by the caller.
     */
    private void returnErrorResponse(short errorCode) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
        OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString("") + errorCode);

        ASMResponse response = new ASMResponse();
        response.setErrorCode(errorCode);

        String jsonStr = response.toJson();

        new Intent().putExtra("message", jsonStr);

        Bundle resultBundle = new Bundle();
        resultBundle.putString("message", jsonStr);

        responseToFidoClient(resultBundle, -1);

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Sent only from process when initASM cannot obtain a database helper; the code used is 251.
     */
    private void returnDBErrorResponse() {
        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));

        ASMResponse response = new ASMResponse();
        response.setErrorCode((short) 251);

        String jsonStr = response.toJson();

        new Intent().putExtra("message", jsonStr);

        Bundle resultBundle = new Bundle();
        resultBundle.putString("message", jsonStr);

        responseToFidoClient(resultBundle, -1);

        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
    }

    /**
     * Public wrappers let operation handlers end the request with an error through the private
     * response methods.
     */
    public void returnErrorResponseFromHelper() {
        returnErrorResponse();
    }

    public void returnErrorResponseFromHelper(short errorCode) {
        returnErrorResponse(errorCode);
    }

    /**
     * Ends the request with error code 0 and no other payload.
     */
    public void returnNormalResponse() {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        ASMResponse response = new ASMResponse();
        response.setErrorCode((short) 0);

        String jsonStr = response.toJson();

        new Intent().putExtra("message", jsonStr);

        Bundle resultBundle = new Bundle();
        resultBundle.putString("message", jsonStr);

        responseToFidoClient(resultBundle, -1);

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Looks up a resource id by type and name in the context's package; getIdentifier returns 0
     * when no such resource exists.
     */
    public int getResourceId(String type, String name) {
        int resourceId = m_context.getResources().getIdentifier(name, type, m_context.getPackageName());
        return resourceId;
    }

    /**
     * Releases the current handler if it is one of the four types with a release method; any other
     * handler is simply dropped. Clearing m_context means the dialog methods need a new context
     * afterwards.
     */
    private void release() {
        OnePassLogger.d(CLASS_NAME, "release", SignatureVerifier2.decodeString(""));

        if (m_handler != null) {
            if (m_handler instanceof ASMRegisterHandler) {
                ((ASMRegisterHandler) m_handler).release();
            } else if (m_handler instanceof ASMAuthenticateHandler) {
                ((ASMAuthenticateHandler) m_handler).release();
            } else if (m_handler instanceof ASMDeregisterHandler) {
                ((ASMDeregisterHandler) m_handler).release();
            } else if (m_handler instanceof ASMGetInfoHandler) {
                ((ASMGetInfoHandler) m_handler).release();
            }
        }

        m_handler = null;
        m_context = null;

        OnePassLogger.d(CLASS_NAME, "release", RawKeyHandle.decodeString(""));
    }

    /**
     * Synchronous path: the Intent built by ASMGetInfoHandler is returned directly instead of
     * going through responseToFidoClient, and no lifecycle observer is registered.
     */
    public Intent getInfo(Context context, Intent intent) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        if (intent.hasExtra(SignatureVerifier2.decodeString(""))) {
            ALLOWED_AAID_LIST = intent.getStringArrayExtra(RawKeyHandle.decodeString(""));
        } else {
            // The list is static and shared, so it is reset when the extra is absent; otherwise a
            // previous request's list would stay in effect.
            ALLOWED_AAID_LIST = null;
        }

        m_context = context;

        initASM();

        String requestMessageStr = intent.getStringExtra("message");
        ASMGetInfoHandler getInfoHandler = new ASMGetInfoHandler(context, requestMessageStr, m_asmDbHelper);

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
        return getInfoHandler.getInfo();
    }

    /**
     * Does not call initASM, so it uses whatever m_asmDbHelper an earlier process or getInfo call
     * left on this instance, or null if there was none.
     */
    public Intent getRegistrations(Context context, Intent intent) {

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        String requestMessageStr = intent.getStringExtra("message");

        ASMGetRegistrationsHandler registrationsHandler = new ASMGetRegistrationsHandler(this, requestMessageStr, m_asmDbHelper);
        registrationsHandler.setContext(context);

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
        return registrationsHandler.getRegistrations(intent);
    }

    /**
     * Main entry point. The order matters: request code and context are stored first because
     * responses and handlers read them, the provider and databases are prepared before any handler
     * runs, and seeding happens before dispatch so a first-time request finds the default records.
     * The static allowed-AAID list is overwritten on every call and becomes null when the bundle
     * lacks the key.
     */
    public void process(Bundle resultBundle, int requestCode, Context context) {
        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
        OnePassLogger.i(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString("") + requestCode);

        ALLOWED_AAID_LIST = resultBundle.getStringArray(RawKeyHandle.decodeString(""));
        m_requestCode = requestCode;
        m_context = context;

        // Registering here lets onStopBackground release the running operation when the app goes
        // to the background.
        OPLifeCycleManager.getInstance().addObserver(this);

        checkBouncyCastleProvider();

        if (initASM()) {
            installAuthenticatorIfNot(m_context);
            dispatchRequest(resultBundle);
        } else {
            returnDBErrorResponse();
        }

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Adds the BouncyCastle provider only when Security.getProvider returns null for the looked-up
     * name, so repeated calls do not register it again while it is present.
     */
    private void checkBouncyCastleProvider() {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        if (Security.getProvider("") == null) {
            OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
            Security.addProvider(new BouncyCastleProvider());
        }

        OnePassLogger.i(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    /**
     * Releases the handler and context first, then adds "resultCode" to the bundle and sends it
     * with what set to the stored request code. Example: after process(..., 7, ...), an error
     * reply arrives as what=7 with "message" holding the JSON and "resultCode" -1. Because the
     * client handler is cleared after sending, setFidoClientResponseHandler must be called again
     * before this method can be used once more.
     */
    public void responseToFidoClient(Bundle resultBundle, int resultCode) {
        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
        OnePassLogger.i(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString("") + resultBundle);
        OnePassLogger.i(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString("") + resultCode);

        release();
        resultBundle.putInt("resultCode", resultCode);
        Message responseMessage = new Message();
        responseMessage.setData(resultBundle);
        responseMessage.what = m_requestCode;

        m_handlerFidoClientResponse.sendMessage(responseMessage);

        m_handlerFidoClientResponse = null;

        OnePassLogger.d(CLASS_NAME, RawKeyHandle.decodeString(""), SignatureVerifier2.decodeString(""));
    }

    /**
     * The returned copy forwards every send() to this instance's resultReceiver, so dialog results
     * come back into onReceiveResult above.
     */
    public ResultReceiver getResultReceiver() {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        ResultReceiver receiverForSending;

        // Round-trip through a Parcel so the receiver can be handed across processes
        Parcel parcel = Parcel.obtain();
        resultReceiver.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel just
        // wrote.
        parcel.setDataPosition(0);
        receiverForSending = ResultReceiver.CREATOR.createFromParcel(parcel);
        // The copy is complete once created, so the parcel can go back to the pool.
        parcel.recycle();

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
        return receiverForSending;
    }

    /**
     * Stops observing, then releases the current operation unless the custom view mode is on; in
     * that mode the handler and context stay alive while the app is in the background.
     */
    @Override
    public void onStopBackground(boolean isLocked) {
        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));

        OPLifeCycleManager.getInstance().removeObserver(this);

        if (!OMSManager.ismEnableCustomView()) {
            release();
        }

        OnePassLogger.d(CLASS_NAME, SignatureVerifier2.decodeString(""), RawKeyHandle.decodeString(""));
    }

    public void setOnePassMainResponseHandler(Handler handler) {
    }

    /**
     * Lets a caller supply the context used by the dialogs and resource lookups without going
     * through process.
     */
    public void setContext(Context context) {
        m_context = context;
    }

    /**
     * Must be set before the request finishes; responseToFidoClient sends through it exactly once
     * and then clears it.
     */
    public void setFidoClientResponseHandler(Handler handlerFidoClientResponse) {
        m_handlerFidoClientResponse = handlerFidoClientResponse;
    }
}
