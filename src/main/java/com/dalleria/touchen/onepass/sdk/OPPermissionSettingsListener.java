package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** A refused permission: the app's settings page is opened and the screen closes. */
class OPPermissionSettingsListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    OPPermissionSettingsListener(OPBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        activity.closeActivity(false);
    }
}
