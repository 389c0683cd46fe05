package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

/** A refused permission the screen cannot do without: the screen closes. */
class OPPermissionExitListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    OPPermissionExitListener(OPBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.closeActivity(false);
    }
}
