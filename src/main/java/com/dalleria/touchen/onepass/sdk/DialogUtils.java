/*
 * Shows a one-button alert dialog built from a title and a message. The two overloads differ only
 * in the listener attached to the positive button. The Activity overload gives that activity to
 * its listener. The Context overload uses a listener created with no arguments.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.Context;

import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.dalleria.touchen.onepass.sdk.common.AlertDialogBuilder;

public class DialogUtils {

    /**
     * Java picks this overload whenever the argument's static type is Activity, so the button's
     * listener receives that activity.
     */
    public static void showAlertDialog(Activity activity, String title, String message) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(AttestationCertificateChain.unmask(""), new ActivityDismissListener(activity));
        alertDialogBuilder.create().show();
    }

    /**
     * Callers holding only a Context land here, and the button listener is built without any
     * reference to the caller.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(Pkcs7SignTask.decryptString(""), new DismissClickListener());
        alertDialogBuilder.create().show();
    }
}
