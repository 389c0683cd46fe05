package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

/** Closes the alert. */
class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
