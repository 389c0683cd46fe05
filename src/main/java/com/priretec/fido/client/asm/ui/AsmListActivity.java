/*
 * Shows a chooser screen for UAF authenticators, then hands the choice back through a
 * ResultReceiver taken from the launching intent. When the processor offers exactly one
 * alternative set, onCreate skips the UI and sends a registration or authentication request for
 * each entry in that set. Otherwise setupView lays out one toggle button per authenticator group,
 * and onClick stores the picked AuthenticatorInfo as a keyed tag on its button. submitSelection
 * then gathers those tags into an AAID list and reports it with RESULT_OK. Every failure or cancel
 * goes through abort, which resets ASMManager and UAFProcessor and reports RESULT_CANCELED with an
 * error code.
 */
package com.priretec.fido.client.asm.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.ui.OPUIDesign;
import com.dalleria.touchen.onepass.sdk.OPBaseActivity;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.AlertDialogBuilder;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorGroup;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRegistry;
import com.dalleria.touchen.onepass.sdk.tokenmanager.AesCipher;

import java.util.ArrayList;

/**
 * Activity that listens to its own cancel, submit and toggle buttons. Each path out of it calls
 * finish() after sending exactly one result to mResultReceiver, except where the receiver is
 * cleared in onDestroy.
 */
public class AsmListActivity extends OPBaseActivity implements View.OnClickListener {

    private static final String CLASS_NAME = "AsmListActivity";
    public static final String uiUAFType = "";
    public static final String uiUAFAppID = "";

    public static final String DATA = "DATA";
    public static final String RESULT = "RESULT";
    public static final String ERRORCODE = "ERRORCODE";
    public static final String ERRORMSG = "ERRORMSG";
    /**
     * Set in onPause and cleared in onResume. setupView checks it so that no layout is built while
     * the activity is not in the foreground.
     */
    private boolean isPaused = false;
    /**
     * The request kind read from the launching intent. Only "Reg" and "Auth" are handled. Any
     * other value makes the request paths throw UAFException(20).
     */
    private String uafType;

    static final String HeaderPrefix = "Choice ";
    /**
     * Number of alternative authenticator sets from the last loadAuthenticatorInfo call. It is
     * static, so it is shared by every instance of this activity.
     */
    static int uiheaders;

    /**
     * Records each AuthenticatorInfo that a request was sent for or that was selected, in order.
     * Its length is the total number of entries across all alternative sets, counted in
     * loadAuthenticatorInfo.
     */
    private AuthenticatorInfo[] arrSendAAID;
    /**
     * Next free slot in arrSendAAID. recordSentAaid advances it.
     */
    private int indexSendAAID = 0;

    /**
     * Alternative sets from UAFProcessor. Each inner array is one set of authenticators, and inner
     * entries may be null. It stays null when loadAuthenticatorInfo fails.
     */
    private AuthenticatorInfo[][] arrAuthenticatorInfo;
    static ExpandableListView expListView;

    /**
     * Toggle buttons created by the latest buildAuthenticatorList call. A rebuild replaces the
     * list, so checked states from earlier layouts are lost.
     */
    ArrayList<ToggleButton> listTypeButton;
    /**
     * Channel for the single result of this screen. It is read from the intent in onCreate and
     * used by submitSelection, sendErrorResult and sendResultBundle.
     */
    private ResultReceiver mResultReceiver = null;

    /**
     * Passing -1, which never equals a button id (ids start at 1000), unchecks every toggle and
     * clears the stored authenticator on each. The user therefore has to choose again after the
     * screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        uncheckOthers(-1);
        isPaused = false;
        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

        isPaused = true;
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

    }

    /**
     * Runs loadAuthenticatorInfo first. Its result picks one of two paths: handle a single set
     * directly, or build the chooser UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

        // getExtras() is used without a null check, so the launching intent has to carry extras.
        Bundle e = this.getIntent().getExtras();
        this.uafType = e.getString(uiUAFType);
        mResultReceiver = this.getIntent().getParcelableExtra(TrustedFacets.transformText(""));

        // Returns -1 after it has already aborted, or the number of alternative sets. For example,
        // a value of 1 means one set, which is handled without any UI.
        int rc = loadAuthenticatorInfo();

        if (rc == 1) {

            String[] slAAID = new String[1];
            slAAID[0] = new String(SendUAFResponse.decode(""));
            try {
                // With one alternative set there is nothing to choose. Every authenticator in set
                // 0 gets a request straight away, and the activity shows no layout.
                processAuthenticators(this.arrAuthenticatorInfo[0]);
            } catch (UAFException e1) {

                OnePassLogger.e(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                                .insert(0, SendUAFResponse.decode(""))
                        .append(e1.getMessage()).toString());
                // The UAFException error code is narrowed to short and reported to the caller as a
                // cancel.
                abort((short) e1.getErrorCode());
            }
            OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

            return;
        } else {
            // Also reached when rc is -1. In that case arrAuthenticatorInfo is still null, and
            // setupView returns at its null check, so no layout is shown for the activity that
            // abort already finished.
            setupView();
        }

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

    }

    /**
     * Back press is treated as a user cancel: it reports error code 3 through abort, after the
     * default handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        abort((short) 3);

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
    }

    /**
     * Builds the chooser layout. It is called from onCreate and again on each orientation change,
     * so every call inflates a fresh content view and rebuilds all buttons.
     */
    private void setupView() {

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        // A paused activity gets no new layout. A configuration change that arrives while paused
        // leaves the old view in place.
        if (isPaused) {

            OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                            .insert(0, SendUAFResponse.decode(""))
                    .append(isPaused).toString());
            OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
            return;
        }
        // Guards the path where loadAuthenticatorInfo failed and never assigned the array.
        if (this.arrAuthenticatorInfo == null) {
            OnePassLogger.w(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
            OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
            return;
        }

        // The orientation picks the layout resource here and also the column count in
        // buildAuthenticatorList: 8 in landscape, 4 otherwise.
        int orietation = getResources().getConfiguration().orientation;
        if (orietation == Configuration.ORIENTATION_LANDSCAPE) {

            setContentView(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        } else {
            setContentView(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        }
        // On API 35 and above, when the shared UI design does not use edge-to-edge, the content
        // view is padded by the system window insets so it does not sit under the system bars.
        if (Build.VERSION.SDK_INT >= 35 && !OPUIDesign.getInstance().useEdgeToEdge()) {
            View topLayout = findViewById(android.R.id.content);
            topLayout.setOnApplyWindowInsetsListener((v, windowInsets) -> {
                v.setPadding(windowInsets.getSystemWindowInsetLeft(),
                        windowInsets.getSystemWindowInsetTop(),
                        windowInsets.getSystemWindowInsetRight(),
                        windowInsets.getSystemWindowInsetBottom());
                return windowInsets;
            });
        }

        // setTheme is called after setContentView here, so it does not restyle the views that were
        // already inflated.
        this.setTheme(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        // Has to run after setContentView, because it looks up the list container in the new
        // layout.
        buildAuthenticatorList(this.arrAuthenticatorInfo, orietation);

        Button btnCancel = (Button) findViewById(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        Button btnSubmit = (Button) findViewById(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        // Both buttons are optional in the layout. A missing one is simply not wired.
        if (btnCancel != null) {

            OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                            .insert(0, SendUAFResponse.decode(""))
                    .append(btnCancel.getId()).toString());
            btnCancel.setOnClickListener(this);
        }
        if (btnSubmit != null) {

            OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                            .insert(0, SendUAFResponse.decode(""))
                    .append(btnSubmit.getId()).toString());
            btnSubmit.setOnClickListener(this);
        }

        TextView uiCaption = (TextView) findViewById(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        if (uiCaption != null) {
            RaonUtil.setGlobalFont(this, uiCaption, true);
            // For a request that is not "Reg", the caption text is replaced by another string
            // resource. Registration keeps the caption from the layout.
            if (!this.uafType.equals("Reg")) {
                uiCaption.setText(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
            }
        }

        TextView tvTitle = (TextView) findViewById(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        if (tvTitle != null) {
            RaonUtil.setGlobalFont(this, tvTitle, false);
        }

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
    }

    /**
     * Drops the button list and the result receiver so they are not held after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

        if (listTypeButton != null) {
            listTypeButton = null;
        }
        mResultReceiver = null;
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

    }

    /**
     * Sends one ASM request per authenticator in the given set, in array order, and records each
     * one in arrSendAAID before its request goes out.
     */
    private void processAuthenticators(AuthenticatorInfo[] arrAuthInfo) throws UAFException {

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        // The request JSON is read from the intent extras under uiUAFAppID and passed unchanged to
        // ASMRequester.
        Bundle b = this.getIntent().getExtras();
        String strRequestJSON = b.getString(AsmListActivity.uiUAFAppID);

        RaonUtil.checkTimeEnd(SendUAFResponse.decode(""));
        RaonUtil.checkTimeStart(TrustedFacets.transformText(""));

        // Entries before a null entry have already been requested when the null entry aborts.
        // Requests that were sent are not undone.
        for (AuthenticatorInfo authInfo : arrAuthInfo) {
            if (authInfo == null) {
                abort((short) 3);

                OnePassLogger.w(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                return;
            }

            // uafType is compared separately for every entry. An unknown type throws on the first
            // entry before any request is sent.
            if (this.uafType.equals("Reg")) {
                recordSentAaid(authInfo);
                ASMRequester.requestRegistration(this, strRequestJSON, authInfo);
            } else if (this.uafType.equals("Auth")) {
                recordSentAaid(authInfo);
                ASMRequester.requestAuthentication(this, strRequestJSON, authInfo);
            } else {
                OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                // Error 20 goes up to onCreate, which reports it through abort.
                throw new UAFException(20);
            }
        }

        doNothing();

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        return;
    }

    /**
     * Sends a request to every authenticator, in any set, whose AAID matches the argument. The
     * comparison ignores case.
     */
    private void processByAaid(String AAIDStr) throws UAFException {

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

        Bundle b = this.getIntent().getExtras();
        String strRequestJSON = b.getString(AsmListActivity.uiUAFAppID);

        RaonUtil.checkTimeEnd(TrustedFacets.transformText(""));
        RaonUtil.checkTimeStart(SendUAFResponse.decode(""));

        // A null or empty AAID is reported as a cancel with code 3, and no request is sent.
        if (AAIDStr == null || AAIDStr.isEmpty()) {

            OnePassLogger.e(CLASS_NAME, TrustedFacets.transformText(""),
                    SendUAFResponse.decode(""));
            abort((short) 3);

            OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
            return;
        }

        // The search does not stop at the first match. If the same AAID appears in more than one
        // set, each matching entry gets its own request and its own arrSendAAID slot.
        for (AuthenticatorInfo[] altAuthenticators : arrAuthenticatorInfo) {
            for (AuthenticatorInfo authenticator : altAuthenticators) {
                if (authenticator == null) {
                    continue;
                }

                String curAAID = authenticator.getAaid();
                // getAaid() is called on every non-null entry without a null check on the value it
                // returns.
                if (curAAID.equalsIgnoreCase(AAIDStr)) {

                    if (this.uafType.equals("Reg")) {
                        recordSentAaid(authenticator);
                        ASMRequester.requestRegistration(this, strRequestJSON, authenticator);
                    } else if (this.uafType.equals("Auth")) {
                        recordSentAaid(authenticator);
                        ASMRequester.requestAuthentication(this, strRequestJSON, authenticator);
                    } else {
                        OnePassLogger.e(CLASS_NAME, TrustedFacets.transformText(""),
                                SendUAFResponse.decode(""));
                        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
                        throw new UAFException(20);
                    }
                }
            }
        }

        doNothing();

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
    }

    /**
     * Collects the authenticators chosen on the toggle buttons and reports their AAIDs. onClick
     * stores the chosen AuthenticatorInfo on a checked button under a resource-id key, so a
     * checked button without that tag has no finished choice.
     */
    private void submitSelection() throws UAFException {

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        Bundle b = this.getIntent().getExtras();
        String strRequestJSON = b.getString(AsmListActivity.uiUAFAppID);

        RaonUtil.checkTimeEnd(SendUAFResponse.decode(""));
        RaonUtil.checkTimeStart(TrustedFacets.transformText(""));

        ArrayList<String> listAAID = new ArrayList<String>();
        int cntSelected = 0;

        // Buttons are scanned in creation order, so listAAID follows the layout order from
        // top-left to bottom-right.
        for (int i = 0; i < listTypeButton.size(); i++) {
            ToggleButton toggleButton = listTypeButton.get(i);

            if (toggleButton.isChecked()) {
                // Key lookup for the chosen authenticator. The plain getTag() value is the
                // AuthenticatorGroup, which is a separate tag.
                AuthenticatorInfo authenticator = (AuthenticatorInfo) toggleButton.getTag(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this));
                // A checked button with no stored authenticator ends the whole screen with error
                // 6012. This happens, for example, when the multi-item dialog is still open or was
                // dismissed without a pick.
                if (authenticator == null) {
                    OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                    abort((short) 6012);
                    OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                    return;
                } else {
                    cntSelected++;
                    OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), (new StringBuilder())
                                    .insert(0, TrustedFacets.transformText(""))
                            .append(authenticator.getAaid()).toString());
                }

                // Both handled request types record the pick the same way. Only an unknown type
                // changes the outcome, and it throws error 20.
                if (this.uafType.equals("Reg")) {
                    recordSentAaid(authenticator);
                    listAAID.add(authenticator.getAaid());
                } else if (this.uafType.equals("Auth")) {
                    recordSentAaid(authenticator);
                    listAAID.add(authenticator.getAaid());
                } else {
                    OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                    OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                    throw new UAFException(20);
                }
            }
        }

        doNothing();

        // With nothing checked, the screen stays open and shows a toast. No result is sent.
        if (cntSelected <= 0) {
            Toast.makeText(AsmListActivity.this, RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this), Toast.LENGTH_SHORT).show();

            OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), (new StringBuilder())
                            .insert(0, TrustedFacets.transformText(""))
                    .append(cntSelected).toString());
            OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            return;
        }

        // The RESULT entry holds RESULT_OK, and the AAID list is stored in the same bundle. The
        // receiver also gets RESULT_OK as its result code.
        Bundle bundle = new Bundle();
        bundle.putInt(AsmListActivity.RESULT, Activity.RESULT_OK);
        bundle.putStringArrayList(SendUAFResponse.decode(""), listAAID);
        // mResultReceiver is used without a null check, so the launching intent has to supply it.
        mResultReceiver.send(Activity.RESULT_OK, bundle);
        finish();

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
    }

    /**
     * Common exit for every failure and cancel. Both processors are reset before the error is
     * reported, so the caller sees a cleared state when the result arrives.
     */
    private void abort(short errorCode) {

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                        .insert(0, SendUAFResponse.decode(""))
                .append(errorCode).toString());

        // ASMManager is reset before UAFProcessor. sendErrorResult runs last because it calls
        // finish().
        ASMManager.reset();
        UAFProcessor.reset();
        sendErrorResult(errorCode);

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
    }

    /**
     * Reports a failure to the caller. The bundle holds the request type and the short error code,
     * for example "errorCode"=3 for a user cancel, and is sent with RESULT_CANCELED.
     */
    private void sendErrorResult(short errorCode) {

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), (new StringBuilder())
                        .insert(0, TrustedFacets.transformText(""))
                .append(errorCode).toString());

        Bundle bundle = new Bundle();
        bundle.putString("UAFIntentType", this.uafType);
        bundle.putShort("errorCode", errorCode);
        // The result code is always RESULT_CANCELED, even though errorCode carries the actual
        // reason.
        mResultReceiver.send(Activity.RESULT_CANCELED, bundle);

        finish();

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
    }

    /**
     * Sends a bundle built by the caller of this method, unchanged, with RESULT_CANCELED, and
     * closes the screen.
     */
    private void sendResultBundle(Bundle bundle) {

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                        .insert(0, SendUAFResponse.decode(""))
                .append(bundle).toString());

        mResultReceiver.send(Activity.RESULT_CANCELED, bundle);
        finish();

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
    }

    /**
     * Takes the alternative sets from UAFProcessor and sizes arrSendAAID. When no sets exist, it
     * aborts and returns -1.
     */
    private int loadAuthenticatorInfo() {

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        uiheaders = 0;
        // getAuthenticatorInfos() is called twice here and a third time below, so it is assumed to
        // return the same array on each call.
        if (UAFProcessor.getAuthenticatorInfos() == null || UAFProcessor.getAuthenticatorInfos().length == 0) {

            // For registration, an empty result with a non-empty policy match list is reported as
            // error 8. Every other empty case falls through to error 5.
            if (this.uafType.equals("Reg")) {
                RegistrationRequest reg = UAFProcessor.getRegistrationRequest();
                if (reg != null) {
                    Policy policy = reg.getPolicy();
                    if (policy != null) {
                        ArrayList<MatchCriteria> matchCriteria = policy.getMatchCriteria();

                        // The Reg branch returns as soon as it has aborted with error 8, so error
                        // 5 is never sent after error 8.
                        if (matchCriteria != null && matchCriteria.size() > 0) {

                            OnePassLogger.e(CLASS_NAME, TrustedFacets.transformText(""),
                                    SendUAFResponse.decode(""));
                            abort((short) 8);
                            OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""),
                                    SendUAFResponse.decode(""));
                            return -1;
                        }
                    }
                }
            }

            abort((short) 5);

            OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
            return -1;
        }

        // From here on the array is non-null and has at least one set. setupView relies on this.
        this.arrAuthenticatorInfo = UAFProcessor.getAuthenticatorInfos();
        uiheaders = this.arrAuthenticatorInfo.length;
        int cntTypes = 0;

        // Counts every inner entry, null ones included. For example, sets of sizes 2 and 3 give
        // cntTypes 5 and a five-slot arrSendAAID.
        for (AuthenticatorInfo[] altAuthenticators : arrAuthenticatorInfo) {
            for (AuthenticatorInfo authenticator : altAuthenticators) {
                cntTypes++;
            }
        }

        this.arrSendAAID = new AuthenticatorInfo[cntTypes];

        OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                        .insert(0, SendUAFResponse.decode(""))
                .append(uiheaders).toString());
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        // The return value is the number of sets, not the number of authenticators. onCreate
        // treats exactly 1 as "no choice needed".
        return uiheaders;
    }

    /**
     * Builds the authenticator toggle buttons into the UI.
     *
     * @param authenticators authenticator lists to show
     * @param orientation    current screen orientation
     */
    public void buildAuthenticatorList(AuthenticatorInfo[][] authenticators, int orientation) {
        // Fills the session registry with every authenticator, then lays out one toggle per
        // resulting group in rows of at most cntCol buttons.
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        OnePassLogger.i(CLASS_NAME, TrustedFacets.transformText(""), (new StringBuilder())
                        .insert(0, SendUAFResponse.decode(""))
                .append(orientation).toString());

        // Maximum buttons per row: 8 in landscape, 4 otherwise.
        int cntCol = orientation == Configuration.ORIENTATION_LANDSCAPE ? 8 : 4;

        // A new list on each build. Buttons from an earlier layout are no longer tracked.
        listTypeButton = new ArrayList<ToggleButton>();

        LinearLayout llAuthList = (LinearLayout) findViewById(RaonUtil.getResourceID(TrustedFacets.transformText(""), SendUAFResponse.decode(""), this));
        LayoutInflater inflate = (LayoutInflater) getSystemService(TrustedFacets.transformText(""));

        // The groups come from the session registry in DataManager. Without a session the screen
        // aborts with error 6082.
        AuthenticatorRegistry session = DataManager.getSessionState();
        if (session == null) {

            OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            abort((short) 6082);
            OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            return;
        }

        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        // Groups left from a previous build are cleared first. Without this, a rebuild on rotation
        // would add authenticators again to groups that already hold them.
        session.releaseGroups();
        for (AuthenticatorInfo[] altAuthenticators : authenticators) {
            for (AuthenticatorInfo authenticator : altAuthenticators) {
                if (authenticator == null) {
                    OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                }
                // Null entries are logged but still passed to applyInfo, so the registry handles
                // null itself.
                session.applyInfo(authenticator);
            }
        }
        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        // One button per group, not per authenticator. Authenticators that share a group get a
        // single button, and the choice dialog in onClick picks between them.
        int cntAuthenticator = session.countGroups();
        if (cntAuthenticator <= 0) {

            OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            abort((short) 5);
            OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            return;
        }

        int cntRow = 1;
        int cntPerRow = 0;

        // Rows are balanced instead of filled. Example, portrait with 10 groups: 10/4=2, and the
        // remainder is not zero, so there are 3 rows. 10/3=3 plus 1 gives 4 per row. After the
        // first row 6 are left, which is at least cntCol, so the next row gets 4 again. After that
        // 2 are left, which is below cntCol, so the last row gets 2. With 3 groups, 3/4=0, so
        // there is a single row of 3.
        cntRow = cntAuthenticator / cntCol;
        if (cntRow > 0) {
            cntRow = (cntAuthenticator % cntCol == 0 ? cntRow : cntRow + 1);
            cntPerRow = cntAuthenticator / cntRow;
            cntPerRow = (cntAuthenticator % cntRow == 0 ? cntPerRow : cntPerRow + 1);
        } else {
            cntRow = 1;
            cntPerRow = cntAuthenticator;
        }

        // Must run before the loop so that nextGroup starts from the first group.
        session.resetCursor();
        int sumCol = 0;
        for (int row = 0; row < cntRow; row++) {

            LinearLayout llCol = (LinearLayout) inflate.inflate(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this), null);
            LinearLayout cLayout = (LinearLayout) llCol.findViewById(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this));

            for (int col = 0; col < (cntPerRow); col++) {

                // Each button is inflated from its own item layout and added to the row's inner
                // container, cLayout.
                View subView = inflate.inflate(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this), null);
                ToggleButton typeButton = (ToggleButton) subView.findViewById(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this));
                AuthenticatorGroup group = session.nextGroup();
                // A missing group skips the slot without adding a button. sumCol is not advanced,
                // so the next button id and the remaining count stay consistent.
                if (group == null) {

                    OnePassLogger.w(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
                    continue;
                }
                // The button shows only the group's icon. Its text, on-text and off-text are all
                // cleared below.
                typeButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), group.iconResId, null));

                typeButton.setText("");
                typeButton.setTextOff("");
                typeButton.setTextOn("");
                // The plain tag holds the AuthenticatorGroup. onClick reads it to know which
                // authenticators the button stands for.
                typeButton.setTag(group);
                // Ids run 1000, 1001, ... in placement order. uncheckOthers compares against them,
                // and -1 never matches any of them.
                typeButton.setId((sumCol++) + 1000);

                cLayout.addView(subView);
                listTypeButton.add(typeButton);

                typeButton.setOnClickListener(this);
            }

            // buttons left to place; only rows that are still full get the even share
            cntPerRow = cntAuthenticator - sumCol;
            if (cntPerRow / cntCol > 0) {
                cntPerRow = cntAuthenticator / cntRow;
                cntPerRow = (cntAuthenticator % cntRow == 0 ? cntPerRow : cntPerRow + 1);
            }
            // The row is added even if all of its slots were skipped.
            llAuthList.addView(llCol);
        }

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
    }

    /**
     * Submits the current selection, aborting on error.
     */
    private void submitChoices() {

        // Wrapper used when DataManager.isStrict() makes a single pick submit right away. Errors
        // from submitSelection become an abort carrying their code.
        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        // abort runs before the error is logged, so the result has already been sent when the log
        // line is written.
        try {
            submitSelection();
        } catch (UAFException e) {
            abort((short) e.getErrorCode());
            OnePassLogger.e(CLASS_NAME, SendUAFResponse.decode(""), (new StringBuilder())
                            .insert(0, TrustedFacets.transformText(""))
                    .append(e.getMessage()).toString());
        }

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

    }

    /**
     * Dispatches three kinds of click: the first resource id submits, the second cancels, and any
     * ToggleButton changes the selection.
     */
    @Override
    public void onClick(View v) {
        int clickID = v.getId();

        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), (new StringBuilder())
                        .insert(0, TrustedFacets.transformText(""))
                .append(clickID).toString());

        // Submitting does not end the screen when nothing is selected. In that case
        // submitSelection only shows a toast.
        if (v.getId() == RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this)) {

            OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            try {
                submitSelection();
            } catch (UAFException e) {
                e.printStackTrace();
                abort((short) e.getErrorCode());
            }

        } else if (v.getId() == RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this)) {

            // Cancel reports error 3. When ServerConfig.isSecure() is true, the user has to
            // confirm it in a dialog first.
            OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            // In the confirm dialog, the negative button only dismisses it and the screen stays.
            // The positive button dismisses it and aborts with code 3.
            if (ServerConfig.isSecure()) {
                // confirm
                AlertDialogBuilder cdlg = new AlertDialogBuilder(this);
                String str = this.getString(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this));

                cdlg.setTitle(DataManager.getAppName(this)).setMessage(str)
                        .setNegativeButton(this.getString(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this)), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                OnePassLogger.i(CLASS_NAME, DecodedText.decodeString(""), AttestationCertificateChain.decode(""));
                                dialog.dismiss();
                            }
                        }).setPositiveButton(this.getString(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), DiscoveryData.decode(""));
                        dialog.dismiss();
                        abort((short) 3);
                    }
                });
                cdlg.show();
            } else {
                abort((short) 3);
            }
        } else if (v.getClass() == ToggleButton.class) {
            // Only one button can be checked at a time: checking a button unchecks all others and
            // clears their stored choices.
            final ToggleButton tb = (ToggleButton) v;
            // When a button is unchecked, its keyed tag is cleared, so submitSelection no longer
            // sees it as a choice.
            if (tb.isChecked()){
                final int cntItem;
                // The group set in buildAuthenticatorList. getCount() decides whether a choice
                // dialog is needed.
                final AuthenticatorGroup items = (AuthenticatorGroup) tb.getTag();
                cntItem = items.getCount();
                uncheckOthers(tb.getId());
                // A group with one authenticator is chosen at once. In strict mode the choice is
                // also submitted without pressing submit.
                if (cntItem == 1){
                    tb.setTag(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this), items.authenticators.get(0));
                    if (DataManager.isStrict())
                        submitChoices();
                }else {
                    // Each dialog entry shows the authenticator title and AAID, joined with
                    // decoded separators. The list order matches items.authenticators, so the
                    // index `which` in the dialog maps straight to an authenticator.
                    String[] titles = new String[cntItem];
                    for (int cnt = 0; cnt < cntItem; cnt++)
                        titles[cnt] = (new StringBuilder()).insert(0, items.getAuthenticator(cnt).getTitle()).append(SendUAFResponse.decode("")).append(items.getAuthenticator(cnt).getAaid()).append(TrustedFacets.transformText("")).toString();
                    AlertDialogBuilder dialog = new AlertDialogBuilder(this);
                    dialog.setItems(titles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores the picked authenticator on the button. In strict mode it
                            // also submits at once, as in the single-item case.
                            AuthenticatorInfo authenticator = items.authenticators.get(which);
                            tb.setTag(RaonUtil.getResourceID(TrustedFacets.transformText(""), AesCipher.decode(""), AsmListActivity.this), authenticator);
                            if (DataManager.isStrict()) {
                                submitChoices();
                            }
                        }
                    });
                    // Dismissing the dialog without a pick unchecks the button, so no group is
                    // left checked with no authenticator stored.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            tb.setChecked(false);
                        }
                    });
                    dialog.create();
                    dialog.show();
                }
            } else
                tb.setTag(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this), null);
        }

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

    }

    /**
     * Unchecks every toggle whose id differs from the argument and clears its stored
     * authenticator. Passing -1 resets them all.
     */
    private void uncheckOthers(int id) {

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        // Before the first layout, for example in the first onResume when onCreate took the no-UI
        // path, there are no buttons and nothing to do.
        if (listTypeButton == null) {

            OnePassLogger.w(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
            return;
        }

        for (int i = 0; i < listTypeButton.size(); i++) {
            ToggleButton tb = listTypeButton.get(i);
            // The plain group tag is left in place. Only the keyed choice is cleared.
            if (tb.getId() != id) {
                tb.setChecked(false);
                tb.setTag(RaonUtil.getResourceID(SendUAFResponse.decode(""), TrustedFacets.transformText(""), this), null);
            }
        }

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
    }

    /**
     * Maps an encoded id to a recorded authenticator's AAID. The 0x4000 flag is checked first,
     * then 0x2000; the flag is removed and the remainder is the arrSendAAID index. Example: 0x4003
     * gives index 3. An empty slot gives "".
     */
    private String getAaidAt(int resourceID) {

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        OnePassLogger.i(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));

        String aaid = "";
        int tag = 0;
        int index;
        // Only one flag is removed. An id with both bits set, for example 0x6001, loses only
        // 0x4000 and gives index 0x2001.
        if ((resourceID & 0x4000) == 0x4000) {
            tag = 0x4000;
            index = resourceID - tag;
        } else if ((resourceID & 0x2000) == 0x2000) {
            tag = 0x2000;
            index = resourceID - tag;
        } else {
            index = -1;
        }

        if ((this.arrSendAAID.length + 1) > index) {
            if (this.arrSendAAID[index] != null)
                aaid = this.arrSendAAID[index].getAaid();
        }
        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        return aaid;
    }

    /**
     * Appends to arrSendAAID at indexSendAAID and advances it. The array size was set in
     * loadAuthenticatorInfo and the index is never reset, so the capacity limits how many records
     * fit over the whole life of the activity.
     */
    private void recordSentAaid(AuthenticatorInfo authInfo) {

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        this.arrSendAAID[this.indexSendAAID++] = authInfo;
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

    }

    /**
     * A rotation is handled here by building the layout again with the new orientation's column
     * count. Existing selections are lost because buildAuthenticatorList creates new buttons.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));

        // Only the two known orientations trigger a rebuild. Any other value keeps the current
        // layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupView();
        }
        OnePassLogger.d(CLASS_NAME, TrustedFacets.transformText(""), SendUAFResponse.decode(""));
        return;
    }

    /**
     * Returns the flattened component name of the given activity. It falls back to this app's
     * package name when the activity or its component name is null.
     */
    private String getActivityName(Activity activity) {

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        String resName = "";
        if (activity == null || activity.getComponentName() == null) {
            resName = this.getPackageName();
        } else {
            ComponentName comp = activity.getComponentName();
            resName = comp.flattenToString();
        }

        OnePassLogger.d(CLASS_NAME, SendUAFResponse.decode(""), TrustedFacets.transformText(""));
        return resName;
    }

    /**
     * Empty method called after each request and selection loop. It has no effect.
     */
    private void doNothing(){

    }
}
