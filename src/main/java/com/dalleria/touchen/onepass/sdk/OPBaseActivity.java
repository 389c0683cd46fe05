/*
 * Base screen that sets up the window from OnePassManager settings, handles the back key according
 * to OPPolicyChecker, and runs a runtime-permission flow. onCreate hides the title, sets the
 * status and navigation bar colors, and applies light-bar flags. checkAndRequestPermissions either
 * reports readiness at once or launches a system request whose answer arrives in
 * onRequestPermissionsResult. Both paths end in the overridable onPermissionsReady hook. The
 * caller's request code is kept in mPermissionRequestCode between the two steps, because the
 * system request always uses the fixed REQUEST_PERMISSIONS code.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSManager;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.OPAlertDialog;
import com.dalleria.touchen.onepass.sdk.f.OPPolicyChecker;
import com.dalleria.touchen.onepass.sdk.f.OPDialogUtil;
import com.dalleria.touchen.onepass.sdk.tokenmanager.OPStringTable;

import java.util.ArrayList;
import java.util.List;

public class OPBaseActivity extends Activity {
    private static final String CLASS_NAME = "";
    /**
     * 255 is 0xFF, so its bits include the values 2 and 4 of CMD_PHONESTATE and CMD_CAMERA.
     */
    public static final int CMD_ALL = 255;
    public static final int CMD_PHONESTATE = 2;
    public static final int CMD_CAMERA = 4;
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Built from the same two decode calls that fill PERMISSIONS_PHONESTATE and PERMISSIONS_CAMERA
     * below.
     */
    public final String[] PERMISSIONS_ALL = new String[]{StatusCode.decode(""), OPStringTable.decode("")};
    public final String[] PERMISSIONS_PHONESTATE = new String[]{StatusCode.decode("")};
    public final String[] PERMISSIONS_CAMERA = new String[]{OPStringTable.decode("")};
    /**
     * Set to false in onCreate; nothing else in this class reads or writes it.
     */
    public boolean isProcessing;
    /**
     * Holds the caller's code from checkAndRequestPermissions so it can be handed back to
     * onPermissionsReady after the system callback, which only sees REQUEST_PERMISSIONS.
     */
    int mPermissionRequestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        OnePassLogger.d(CLASS_NAME, OPStringTable.decode(""), StatusCode.decode(""));

        // Android requires requestWindowFeature before any content is set, so it must stay ahead
        // of a subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        OnePassManager.ChangeStatusBarColor(OPBaseActivity.this);

        // A positive value is used as a color resource ID. Otherwise, when OMSManager reports -1,
        // a color resource looked up by name is used. In any other case the bar keeps its default
        // color.
        if (OnePassManager.GetNavigationBarColor() > 0)
            getWindow().setNavigationBarColor(getResources().getColor(OnePassManager.GetNavigationBarColor()));
        else if (OMSManager.GetNavigationBarColor() == -1)
            getWindow().setNavigationBarColor(getResources().getColor(getResourceIdentifier(OPStringTable.decode(""), StatusCode.decode(""))));

        // setSystemUiVisibility replaces the whole flag set. For that reason the status-bar-only
        // call below runs only when this combined light-navigation path was skipped; otherwise it
        // would wipe the navigation flag.
        if (OnePassManager.IsLightNavigationBar())
            updateNavigationBarAppearance();

        OnePassLogger.i(CLASS_NAME, OPStringTable.decode(""), StatusCode.decode("") + OnePassManager.GetLightStatusBar());

        if (OnePassManager.GetLightStatusBar() && !OnePassManager.IsLightNavigationBar())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        this.isProcessing = false;

        OnePassLogger.d(CLASS_NAME, OPStringTable.decode(""), StatusCode.decode(""));
    }

    /**
     * fileName is passed as the resource type and resourceName as the entry name, both within this
     * app's package. Resources.getIdentifier returns 0 when no match exists.
     */
    public int getResourceIdentifier(String fileName, String resourceName) {
        Resources resources = getResources();
        return resources.getIdentifier(resourceName, fileName, getPackageName());
    }

    /**
     * Only acts on API 27 (O_MR1) and above; on older devices the flags are left as they are.
     */
    private void updateNavigationBarAppearance() {
        View decorView = getWindow().getDecorView();
        getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // high bit set together with the light bar flags
            if (OnePassManager.GetLightStatusBar()) {
                decorView.setSystemUiVisibility(0x80000000 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                // Returning here keeps the second call below from replacing the flags just set
                // with a set lacking the light status bar.
                return;
            }
            decorView.setSystemUiVisibility(0x80000000 | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }

    /**
     * super is never called, so the activity only closes through closeActivity. When the back key
     * policy is off, pressing back does nothing. With confirmation on, a non-cancelable dialog
     * hands the choice to the negative and positive listeners.
     */
    @Override
    public void onBackPressed() {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));

        if (OPPolicyChecker.isBackKeyEnabled()) {
            if (OPPolicyChecker.isBackConfirmEnabled()) {
                final OPAlertDialog alert = new OPAlertDialog(this);
                String message = getString(RaonUtil.getResourceID(StatusCode.decode(""), OPStringTable.decode(""), this));
                String title = OPDialogUtil.getDialogTitle(this);
                alert.setCancelable(false)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(RaonUtil.getResourceID(StatusCode.decode(""), OPStringTable.decode(""), this), new OPNegativeClickListener(this))
                        .setPositiveButton(RaonUtil.getResourceID(StatusCode.decode(""), OPStringTable.decode(""), this), new OPPositiveClickListener(this));

                alert.show();
            }

            else
                closeActivity(true);
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));
    }

    /**
     * Runs the onBeforeFinish hook before finish(), so subclasses can release work while the
     * activity is still alive.
     */
    public void closeActivity(boolean backPressed) {
        OnePassLogger.d(CLASS_NAME, OPStringTable.decode(""), StatusCode.decode(""));

        onBeforeFinish();

        finish();

        OnePassLogger.d(CLASS_NAME, OPStringTable.decode(""), StatusCode.decode(""));
    }

    /**
     * Empty hook for subclasses; called only from closeActivity.
     */
    public void onBeforeFinish() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations removes the transition when leaving the screen.
        overridePendingTransition(0, 0);
    }


    /**
     * Returns true and calls onPermissionsReady synchronously when the policy disables checks or
     * every permission is already granted. Returns false after launching a system request, and the
     * flow then continues in onRequestPermissionsResult. Example: with two permissions of which
     * one is denied, the filter yields one entry, that entry is requested, and the method returns
     * false.
     */
    public boolean checkAndRequestPermissions(String[] permissions, int requestCode) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));

        boolean result = false;
        String[] disableCamera;

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode("") + permissions);
        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode("") + requestCode);
        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode("") + OPPolicyChecker.isPermissionCheckEnabled());

        // Stored before any branch so the asynchronous result handler reports the same code.
        this.mPermissionRequestCode = requestCode;

        if (OPPolicyChecker.isPermissionCheckEnabled()) {
            disableCamera = this.filterMissingPermissions(permissions);

            if (disableCamera.length > 0)
                this.requestMissingPermissions(disableCamera);
            else
                result = true;
        }
        else
            result = true;

        if (result) {
            onPermissionsReady(true, mPermissionRequestCode);
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));

        return result;
    }


    /**
     * Keeps input order and returns only the permissions not yet granted; an empty input gives an
     * empty array.
     */
    private String[] filterMissingPermissions(String[] permissions) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));

        List<String> deniedPermissions = new ArrayList<>();

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode("") + permissions);

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                deniedPermissions.add(permission);
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));

        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }


    private void requestMissingPermissions(String[] permissions) {
        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));

        OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode("") + permissions);

        if (permissions != null && permissions.length > 0) {
            // Always uses the fixed REQUEST_PERMISSIONS code, which is the only code
            // onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnePassLogger.d(CLASS_NAME, OPStringTable.decode(""), StatusCode.decode(""));

        // Results for any other request code are ignored here.
        if (requestCode == REQUEST_PERMISSIONS) {
            String permission;
            int denied_cnt = 0;

            // Which permission leads to the settings dialog depends on the API level; R is API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                permission = OPStringTable.decode("");
            else
                permission = StatusCode.decode("");

            // Each denied result is checked against two names: one shows a dialog with
            // OPPermissionSettingsListener, the other a dialog with OPPermissionExitListener. Any
            // other denied permission is only logged. denied_cnt grows once for each granted
            // result.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    OnePassLogger.i(CLASS_NAME, OPStringTable.decode(""), permissions[i] + StatusCode.decode("") + grantResults[i]);
                    if (permission.equals(permissions[i])) {
                        final OPAlertDialog alert = new OPAlertDialog(this);
                        String title = OPDialogUtil.getDialogTitle(this);
                        String  message = this.getString(RaonUtil.getResourceID(OPStringTable.decode(""), StatusCode.decode(""), this));

                        alert.setTitle(title)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(RaonUtil.getResourceID(OPStringTable.decode(""), StatusCode.decode(""), this), new OPPermissionSettingsListener(this));

                        alert.show();
                    }
                    else if (OPStringTable.decode("").equals(permissions[i])) {
                        final OPAlertDialog alert = new OPAlertDialog(this);
                        String title = OPDialogUtil.getDialogTitle(this);
                        String message = this.getString(RaonUtil.getResourceID(StatusCode.decode(""), OPStringTable.decode(""), this));

                        alert.setTitle(title)
                                .setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton(RaonUtil.getResourceID(StatusCode.decode(""), OPStringTable.decode(""), this), new OPPermissionExitListener(this));

                        alert.show();
                    }
                }
                else
                    denied_cnt++;
            }

            // Readiness is reported only when every returned permission was granted. Example: two
            // permissions, both granted, gives a count of 2 equal to the length of 2, so the hook
            // runs. If one is denied, the count of 1 does not match 2 and a dialog appears
            // instead. Empty arrays from an interrupted request are excluded by the length check.
            if (permissions.length > 0 && denied_cnt == permissions.length) {
                OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));
                onPermissionsReady(true, mPermissionRequestCode);
            }
        }

        OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), OPStringTable.decode(""));
    }


    /**
     * Empty hook for subclasses; every call in this class passes granted as true.
     */
    public void onPermissionsReady(boolean granted, int requestCode) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Disables the opening transition for launches made through this three-argument overload.
        overridePendingTransition(0, 0);
    }
}
