/*
 * Pairs a caller's click listener with an AlertDialog, and showCustomDialog attaches it to the
 * positive button. A click forwards the view through CallDispatcher with onClickId, then passes
 * the stored dialog to DialogDismisser with dismissId. A throw from the forwarded call skips the
 * dialog step and propagates through rethrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public class PositiveClickWrapper2 implements View.OnClickListener {
    public final View.OnClickListener val$positiveOnClickListener;
    public final AlertDialog val$DIALOG;

    public PositiveClickWrapper2(View.OnClickListener positiveOnClickListener, AlertDialog DIALOG){
        val$positiveOnClickListener = positiveOnClickListener;
        val$DIALOG = DIALOG;
    }

    @Override
    public void onClick(View v) {
        try {
            // The length is 1 when one parsed value is above 0. The slot for v comes from a second
            // value and must fall inside the array.
            Object[] args = new Object[Integer.parseInt(ConfigHelper.decodeDataThreeKeys(new byte[]{(byte) 220}, 415147154, -787118566, -1742471793,
                    false)) > 0 ? 1 : 0];
            args[Integer.parseInt(ConfigHelper.decodeTwoKeysDataKey(8124970, -678155818, new byte[]{(byte) 194}, 1139935064, false)) > 1 ? 1 : 0] = v;
            CallDispatcher.invoke(val$positiveOnClickListener
                    , CallDispatcher.onClickId
                    , args
            );
            // This reuses the slot value, giving an empty array when it is at most 1.
            DialogDismisser.invoke(val$DIALOG, DialogDismisser.dismissId,
                    new Object[Integer.parseInt(ConfigHelper.decodeTwoKeysDataKey(8124970, -678155818, new byte[]{(byte) 194}, 1139935064, false))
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
