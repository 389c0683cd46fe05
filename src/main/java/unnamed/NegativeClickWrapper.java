/*
 * Pairs a caller's click listener with an AlertDialog, and createMoreInfoDialog attaches it to the
 * negative button. On a click it forwards the view through CallDispatcher with onClickId, then
 * passes the stored dialog to DialogDismisser with dismissId. If the forwarded call throws, the
 * dialog step is skipped.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public class NegativeClickWrapper implements View.OnClickListener {
    public final View.OnClickListener val$negativeOnClickListener;
    public final AlertDialog val$DIALOG;

    public NegativeClickWrapper(View.OnClickListener neighbourClk, AlertDialog DIALOG){
        val$negativeOnClickListener = neighbourClk;
        val$DIALOG = DIALOG;
    }
    @Override
    public void onClick(View v) {
        try {
            // The array is 1 long when the parsed value is above 0, and v goes to slot 1 or 0. The
            // two values must agree for the store to succeed.
            Object[] args = new Object[Integer.parseInt(ConfigHelper.decodeTwoKeysDataKey(2082303649, -1693279620, new byte[]{(byte) 16}, 2050978604,
                    false)) > 0 ? 1 : 0];
            args[Integer.parseInt(ConfigHelper.decodeThreeKeysDataKey(931439620, 1207101454, 1064727035, new byte[]{(byte) 103}, 1325052095, false))
                    > 1 ? 1 : 0] = v;
            CallDispatcher.invoke(val$negativeOnClickListener
                    , CallDispatcher.onClickId
                    , args
            );
            // This argument array is empty when the parsed value is at most 1.
            DialogDismisser.invoke(val$DIALOG, DialogDismisser.dismissId,
                    new Object[Integer.parseInt(ConfigHelper.decodeThreeKeysDataKey(931439620, 1207101454, 1064727035, new byte[]{(byte) 103},
                    1325052095, false)) <= 1 ? 0 : 1]);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
