package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

/** "Stay": the back-key confirmation is closed and the screen stays. */
class OPNegativeClickListener implements DialogInterface.OnClickListener {
    final OPBaseActivity activity;

    OPNegativeClickListener(OPBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
