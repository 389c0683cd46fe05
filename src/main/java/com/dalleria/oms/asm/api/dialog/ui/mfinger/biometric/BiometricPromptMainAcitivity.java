/*
 * Runs a fingerprint check through the platform BiometricPrompt and reports one integer result
 * code to the caller through a ResultReceiver passed in the launching intent. onCreate checks
 * feature support, hardware, enrolled fingerprints and permission, then prepares an HMAC-SHA256
 * Mac bound to a keystore key, creating the key first when initCipher reports it missing.
 * startAuthenticate shows the prompt with that Mac as its CryptoObject, and the callback from
 * getAuthenticationCallback turns each outcome into a result. On success the Mac signs a fixed
 * message and the bytes go back with code 0; the other paths send a code through onCancel,
 * passError, onLockout, wrapKeyError or keyNotFoundError. Each of these ends in doFinish, which
 * delivers only the first result and then finishes the activity.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ResultReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.priretec.fido.v.u.oms_wl;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.OMSManager;
import com.dalleria.oms.asm.v.oms_lm;
import com.dalleria.oms.asm.v.oms_qe;
import com.dalleria.oms.auth.utility.crypto.oms_za;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

/**
 * Result codes sent in the "resultCode" entry: 0 success, 1 cancel or timeout, -1 general error,
 * -2 key error, -3 key not found, 243 lockout, 244 key creation failure, and 2000 plus the
 * prompt's error code for other prompt errors.
 */
public class BiometricPromptMainAcitivity extends ASMSuperProcessorActivity {

    /**
     * HMAC output of MESSAGE, filled only in onAuthenticationSucceeded and returned to the caller.
     */
    byte[] mEncryptedMessage;
    private static final String CLASS_NAME = "BiometricPromptMainAcitivity";
    private BiometricPrompt mBiometricPrompt;
    /**
     * Caller's receiver from the "receiver" extra; doFinish sets it to null after the first send,
     * so it also marks that a result has been delivered.
     */
    private ResultReceiver mResultReceiver = null;
    /**
     * Counts fingerprints the prompt rejected in this activity instance; the lockout branch reads
     * it to choose between code 243 and -1.
     */
    private int mAuthFailCount = 0;
    /**
     * Offset added to prompt error codes so they stay apart from the other result codes; prompt
     * error 5 becomes 2005.
     */
    private int BIOMETRICPROMPT_ERRORCODE = 2000;

    /**
     * Alias of the HMAC key; createKey, initCipher and deleteKey all work on this one keystore
     * entry.
     */
    private static final String KEY_NAME = "RAON_MFiNGER_WARP";
    /**
     * Fixed input that the unlocked Mac signs; the caller receives the 32-byte HMAC, not this
     * text.
     */
    private static final String MESSAGE = "secret message11";
    private KeyguardManager mKeyguardManager;
    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    /**
     * Replaced by every initCipher call; startAuthenticate wraps it in the CryptoObject, and the
     * success callback needs it already initialised with the key.
     */
    private Mac mMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));

        setContentView(getResourceId(oms_qe.D(""), oms_za.D("")));
        // Read before any check so that even the early failures below can deliver their result
        // through doFinish.
        mResultReceiver = getIntent().getParcelableExtra("receiver");

        mAuthFailCount = 0;

        // Each failed check sends -1 and returns without showing a prompt; doFinish then finishes
        // the activity.
        if (isSupportBiometricPrompt() == false) {
            OnePassLogger.w(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            passError();
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return;
        }

        if (isHardwareSupported(this) == false)
        {
            OnePassLogger.w(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            passError();
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return;
        }
        else if (isFingerprintAvailable(this) == false)
        {
            OnePassLogger.w(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            passError();
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return;
        }
        else if (isPermissionGranted(this) == false) {
            OnePassLogger.w(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            passError();
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return;
        }

        try{
            // Execution continues after passError here; the result is already delivered, so any
            // later result call only meets a null receiver.
            mKeyStore = KeyStore.getInstance(oms_qe.D(""));
        }catch(Exception e){
            OnePassLogger.e(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_qe.D("")).append(e.getMessage()).toString());
            passError();
        }

        // initCipher returns 0 when the Mac is ready, 1 when the key is missing or unusable, and
        // 255 for anything else.
        int ret = initCipher();
        if (ret == 0) {
            OnePassLogger.i(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
            startAuthenticate();
        } else if (ret == 1) {
            // createKey has already sent code 244 on failure, so this branch only returns.
            if (createKey() == false){
                OnePassLogger.w(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
                OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
                return;
            }
            else {
                ret = initCipher();
                if (ret == 0) {
                    OnePassLogger.i(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
                    startAuthenticate();
                }
                else{
                    OnePassLogger.e(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
                    wrapKeyError();
                    OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
                    return;
                }

            }
        }else{
            wrapKeyError();
            OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
            return;
        }
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Shows the prompt; on API levels below 28 nothing is shown and no result is sent from here.
     */
    private void startAuthenticate() {
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));

        // Gives the prompt a freshly initialised Mac; the return value is not checked, and the
        // mMac null check below is the only guard.
        initCipher();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBiometricPrompt = new BiometricPrompt.Builder(this)
                    .setDescription(getDescStr(this))
                    .setTitle(getTitleStr(this))
                    .setSubtitle(getSubTitleStr(this))
                    .setNegativeButton(getCancelStr(this), getMainExecutor(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            OnePassLogger.i(CLASS_NAME, oms_wl.D(""), oms_wl.D(""));
                            onCancel();
                        }
                    })
                    .build();

            CancellationSignal cancellationSignal = new CancellationSignal();
            final BiometricPrompt.AuthenticationCallback authCallback = getAuthenticationCallback();

            if (mMac != null) {
                OnePassLogger.i(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
                // With the Mac as a CryptoObject, the key that requires user authentication is
                // unlocked for this Mac only after a fingerprint matches, which doFinal in the
                // success callback relies on.
                mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(mMac), cancellationSignal, getMainExecutor(), authCallback);
            }
        }
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Picks between two system UI visibility values on API 27 and above depending on
     * OMSManager.GetLightStatusBar(), and sets a single window flag on older levels.
     */
    private void setLightNavigationBar() {
        View view = getWindow().getDecorView();
        Window window = getWindow();

        if(Build.VERSION.SDK_INT>=27) {
            // API 27 and above
            if(OMSManager.GetLightStatusBar()) {
                view.setSystemUiVisibility(-2147475440);
            } else {
                view.setSystemUiVisibility(-2147483632);
            }
        }else if(Build.VERSION.SDK_INT<27){
            // below API 27
            window.setFlags(134217728, 134217728);
        }else{
            window.setFlags(134217728, 134217728);
        }
    }

    /**
     * Pausing sends a cancel and finishes. When doFinish itself calls finish(), the resulting
     * pause reaches onCancel with the receiver already null, so the first result stands.
     */
    @Override
    protected void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        onCancel();
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
    }

    /**
     * A configuration change, such as rotation, ends the flow with a cancel result rather than
     * restarting the prompt.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        onCancel();
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Does not call super, so the back key neither closes the activity nor sends a result; the
     * prompt's cancel button is the way out.
     */
    @Override
    public void onBackPressed() {
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
    }

    /**
     * Builds the callback passed to authenticate; each terminal branch sends one result through
     * the methods below.
     */
    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                OnePassLogger.d(CLASS_NAME, oms_lm.D(""), oms_za.D(""));

                OnePassLogger.i(CLASS_NAME, oms_lm.D(""), new StringBuilder().insert(0, oms_za.D("")).append(errorCode).toString());
                OnePassLogger.i(CLASS_NAME, oms_lm.D(""), new StringBuilder().insert(0, oms_za.D("")).append(errString).toString());

                // Example: three rejected fingers followed by lockout (7) send -1, while a lockout
                // with no rejected fingers in this instance sends 243. Timeout and user cancel
                // report 1; any other code, say 5, sends 2005.
                switch (errorCode) {
                    case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:       // 7
                    case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT: // 9
                        if (mAuthFailCount <= 0)
                            onLockout();
                        else if (mAuthFailCount > 0)
                            passError(-1);
                        else
                            passError(BIOMETRICPROMPT_ERRORCODE + errorCode);
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:       // 3
                        onCancel();
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED: // 10
                        onCancel();
                        break;
                    default:
                        passError(BIOMETRICPROMPT_ERRORCODE + errorCode);
                        break;
                }

                OnePassLogger.d(CLASS_NAME, oms_lm.D(""), oms_za.D(""));
            }

            // Help messages are only logged; the prompt stays open and no result is sent.
            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                OnePassLogger.i(CLASS_NAME, oms_lm.D(""), new StringBuilder().insert(0, oms_za.D("")).append(helpCode).toString());
                OnePassLogger.i(CLASS_NAME, oms_lm.D(""), new StringBuilder().insert(0, oms_za.D("")).append(helpString).toString());
            }

            // Signs MESSAGE with the unlocked Mac and returns code 0 together with the HMAC bytes.
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                OnePassLogger.d(CLASS_NAME, oms_lm.D(""), oms_za.D(""));

                Intent i = new Intent();
                Bundle bundle = new Bundle();

                try {

                    // getBytes uses the platform default charset, so the signed bytes follow that
                    // encoding.
                    mEncryptedMessage = mMac.doFinal(MESSAGE.getBytes());

                    bundle.putInt("resultCode", 0);

                    // The HMAC bytes travel in the same inner bundle as the code, under the key
                    // from oms_lm.D.
                    bundle.putByteArray(oms_lm.D(""), mEncryptedMessage);
                    i.putExtra("data", bundle);

                    doFinish(i);


                } catch (ProviderException e) {
                    // The provider failed during doFinal; the key is deleted when present so the
                    // next run creates a new one, and -2 is sent.
                    OnePassLogger.e(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_lm.D("")).append(e.getMessage()).toString());
                    try {
                        if (mKeyStore.containsAlias(KEY_NAME) == true) {
                            deleteKey();
                        }
                    }
                    catch (Exception ex) {
                        OnePassLogger.e(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_lm.D("")).append(ex.getMessage()).toString());
                        // If containsAlias throws, -1 is sent here and the -2 below is dropped by
                        // doFinish.
                        passError();
                    }

                    // deleteKey reports its own failures with -1, in which case this -2 is dropped
                    // as well.
                    bundle.putInt("resultCode", -2);
                    i.putExtra("data", bundle);
                    doFinish(i);
                    OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_lm.D(""));
                    return;
                } catch (Exception e) {
                    // Any other failure, including a null mMac, sends -1.
                    OnePassLogger.e(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_lm.D("")).append(e.getMessage()).toString());
                    passError();
                }

                OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_lm.D(""));
            }

            // A rejected finger does not end the prompt; only the counter changes.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                mAuthFailCount += 1;
                OnePassLogger.d(CLASS_NAME, oms_lm.D(""), oms_za.D(""));
                OnePassLogger.d(CLASS_NAME, oms_lm.D(""), oms_za.D(""));
            }
        };
        return callback;
    }

    /**
     * Checks a system feature by name before any fingerprint API is used; a false result makes
     * onCreate send -1.
     */
    private boolean isSupportBiometricPrompt() {
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));

        //Feature check
        if (getPackageManager().hasSystemFeature(oms_za.D(""))) {
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return true;
        }

        OnePassLogger.i(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));

        return false;
    }

    /**
     * True when a fingerprint sensor is present, whether or not anything is enrolled.
     */
    public static boolean isHardwareSupported(Context context) {

        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        return fingerprintManager.isHardwareDetected();
    }

    /**
     * True only when at least one fingerprint is enrolled; onCreate checks this after hardware, so
     * a device without a sensor fails the earlier check.
     */
    public static boolean isFingerprintAvailable(Context context) {

        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Checks a runtime permission named by oms_qe.D; a denied permission makes onCreate send -1.
     */
    public static boolean isPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, oms_qe.D("")) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Loads the keystore, creates a new HMAC-SHA256 Mac and initialises it with the key under
     * KEY_NAME. A missing key returns 1 before init, leaving mMac created but uninitialised. The
     * listed keystore and key errors, including an invalidated key, also return 1 so onCreate
     * regenerates the key; anything else, such as a null mKeyStore, returns 255.
     */
    private int initCipher() {
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        try {
            mKeyStore.load(null);
            mMac = Mac.getInstance("HmacSHA256", oms_za.D(""));
            // A null password fetches a keystore-held key; an absent alias yields null rather than
            // an exception.
            SecretKey secretKey = (SecretKey)mKeyStore.getKey(KEY_NAME, null);
            if (secretKey == null) {
                OnePassLogger.w(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
                OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
                return 1;
            }

            mMac.init(secretKey);

            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return 0;           //  0 -> 'init CipherCrypto success'

        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | ProviderException e) {
            OnePassLogger.e(CLASS_NAME, oms_qe.D(""), new StringBuilder().insert(0, oms_za.D("")).append(e.getMessage()).toString());
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return 1;           //  1 -> 'KEY_NOT_FIND'
        }
        catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, oms_qe.D(""), new StringBuilder().insert(0, oms_za.D("")).append(e.getMessage()).toString());
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return 255;             // 255 -> 'Unknown'
        }
    }

    /**
     * Generates the HMAC key under KEY_NAME through the provider named by oms_qe.D. The key can
     * only sign, needs user authentication for each use, and is invalidated when a new fingerprint
     * is enrolled, which initCipher then reports as 1. On failure it sends 244 itself and returns
     * false, so callers must not send another result.
     */
    public boolean createKey() {
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));

        try {
            mKeyStore.load(null);
            mKeyGenerator = KeyGenerator.getInstance("HmacSHA256", oms_qe.D(""));
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_SIGN).setUserAuthenticationRequired(true);
            builder.setInvalidatedByBiometricEnrollment(true);
            mKeyGenerator.init(builder.build());

            mKeyGenerator.generateKey();

            OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
            return true;

        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_qe.D("")).append(e.getMessage()).toString());
            passError(244);
            OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
            return false;
        }
    }

    /**
     * Removes the KEY_NAME entry; a failure sends -1 and finishes the activity, so any result the
     * caller sends afterwards is dropped.
     */
    public void deleteKey() {
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));

        try {
            mKeyStore.load(null);
            mKeyStore.deleteEntry(KEY_NAME);
        }
        catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_qe.D("")).append(e.getMessage()).toString());
            passError();
        }

        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Sends code 1; used by the cancel button, timeout, user cancel, pause and configuration
     * change.
     */
    public void onCancel() {
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 1);
        i.putExtra("data", bundle);
        doFinish(i);
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
    }

    /**
     * Builds the same shape as every result method, a "data" bundle holding "resultCode"; only the
     * code differs.
     */
    private void passError(int errorCode){
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        OnePassLogger.i(CLASS_NAME, oms_za.D(""), new StringBuilder().insert(0, oms_qe.D("")).append(errorCode).toString());
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", errorCode);
        i.putExtra("data", bundle);
        doFinish(i);
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Shorthand for code -1, used by the early checks and by caught exceptions.
     */
    public void passError() {                // default error code -1
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
        passError(-1);
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
    }

    /**
     * Sends 243 when lockout arrives with no rejected fingers counted in this activity.
     */
    public void onLockout(){
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 243);
        i.putExtra("data", bundle);
        doFinish(i);
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Sends -2 when the key cannot be prepared; the provider failure during doFinal sends the same
     * code.
     */
    public void wrapKeyError() {
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", -2);
        i.putExtra("data", bundle);
        doFinish(i);
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Sends -3 in the same result shape.
     */
    public void keyNotFoundError() {
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", -3);
        i.putExtra("data", bundle);
        doFinish(i);
        OnePassLogger.d(CLASS_NAME, oms_za.D(""), oms_qe.D(""));
    }

    /**
     * Delivers the result with code ASMProcessorActivity.DIALOG_RESULT; the intent's extras carry
     * the inner bundle under "data". Clearing the receiver before finish() makes the first result
     * final, and later calls, including the one from onPause while finishing, log and return. When
     * no receiver was supplied, nothing is sent and the activity is not finished here.
     */
    private void doFinish(Intent i){
        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));

        if (mResultReceiver == null) {
            OnePassLogger.w(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
            return;
        }

        mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, i.getExtras());
        mResultReceiver = null;
        finish();

        OnePassLogger.d(CLASS_NAME, oms_qe.D(""), oms_za.D(""));
    }

    /**
     * Looks up a resource by name and type in the app's own package; getIdentifier returns 0 when
     * nothing matches.
     */
    @Override
    public int getResourceId(String defType, String name) {
        return getResources().getIdentifier(name, defType, getPackageName());
    }

    /**
     * Uses the configured title unless it is null or empty, in which case the app's string
     * resource is used.
     */
    private String getTitleStr(Context context) {
        String originValue = OMSFingerPrintManager.GetBiometricTitle();
        if(originValue == null || originValue.equals("")){
            return context.getResources().getString(getResourceId(oms_qe.D(""), oms_za.D("")));
        }else{
            return originValue;
        }
    }

    /**
     * Unlike the other three, only null falls back to the resource, so an empty configured
     * subtitle is passed to the prompt as it is.
     */
    private String getSubTitleStr(Context context) {
        String originValue = OMSFingerPrintManager.GetBiometricSubTitle();
        if(originValue == null){
            return context.getResources().getString(getResourceId(oms_za.D(""), oms_qe.D(""))); // return original
        }else{
            return originValue;
        }
    }

    /**
     * Uses the configured description unless it is null or empty, in which case the string
     * resource is used.
     */
    private String getDescStr(Context context) {
        String originValue = OMSFingerPrintManager.GetBiometricDescription();
        if(originValue == null || originValue.equals("")) {
            return context.getResources().getString(getResourceId(oms_qe.D(""), oms_za.D(""))); // return original
        }else{
            return originValue;
        }
    }

    /**
     * Label for the prompt's negative button; a null or empty configured value falls back to the
     * string resource.
     */
    private String getCancelStr(Context context) {
        String originValue = OMSFingerPrintManager.GetBiometricCancel();
        if(originValue == null || originValue.equals("")) {
            return context.getResources().getString(getResourceId(oms_za.D(""), oms_qe.D(""))); // return original
        }else{
            return originValue;
        }
    }

    /**
     * True on API 28 and above, the same level startAuthenticate requires before it builds a
     * prompt.
     */
    public static boolean isBiometricPromptEnabled() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }
}
