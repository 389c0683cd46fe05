/*
 * Pairs a caller's click listener with an AlertDialog, and showCustomDialog attaches it to the
 * negative button. A click first forwards the view through CallDispatcher with onClickId, then
 * passes the stored dialog to DialogDismisser with dismissId. A throw from the forwarded call
 * skips the dialog step.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public class NegativeClickWrapper2 implements View.OnClickListener {
    public final View.OnClickListener val$negativeOnClickListener;
    public final AlertDialog val$DIALOG;

    public  NegativeClickWrapper2(View.OnClickListener neighbourClk, AlertDialog DIALOG){
        val$negativeOnClickListener = neighbourClk;
        val$DIALOG = DIALOG;
    }

    @Override
    public void onClick(View v) {
        try {
            // The length is 1 when one parsed value is above 0. The slot for v depends on a second
            // value that must not exceed the length.
            Object[] args = new Object[Integer.parseInt(ConfigHelper.decodeKeyDataKey(1438896138, new byte[]{(byte) 131}, 2140770930, false))
                    > 0 ? 1 : 0];
            args[Integer.parseInt(ConfigHelper.decodeTwoKeysDataKey(-77694639, -1731198152, new byte[]{(byte) 222}, 380896027, false)) > 1 ? 1 : 0] = v;
            CallDispatcher.invoke(val$negativeOnClickListener
                    , CallDispatcher.onClickId
                    , args
            );
            // This reuses the second value, giving an empty array when it is at most 1.
            DialogDismisser.invoke(val$DIALOG, DialogDismisser.dismissId,
                    new Object[Integer.parseInt(ConfigHelper.decodeTwoKeysDataKey(-77694639, -1731198152, new byte[]{(byte) 222}, 380896027, false))
                    <= 1 ? 0 : 1]);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
