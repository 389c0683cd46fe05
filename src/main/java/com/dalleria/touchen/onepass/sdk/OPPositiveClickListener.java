package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

/** "Leave": the back-key confirmation closes the screen. */
class OPPositiveClickListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    OPPositiveClickListener(OPBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.closeActivity(true);
    }
}
