package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the alert and the screen that showed it. */
class ActivityDismissListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ActivityDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
