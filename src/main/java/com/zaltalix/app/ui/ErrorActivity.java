/*
 * Shows an error screen with a single retry control. open starts it from any Context through
 * ReflectiveDispatch with startActivityCode. onCreate inflates a layout chosen by a comparison on
 * a decoded number and looks up a TextView. It then attaches a click listener through
 * DialogReflector that opens MainWebActivity. ErrorActivity is left on the stack when retry is
 * clicked, since the listener starts the next screen without finishing this one.
 */
package com.zaltalix.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.StringCipher;
import unnamed.DialogReflector;
import unnamed.ReflectiveDispatch;

public class ErrorActivity extends AppCompatActivity
{
    /**
     * Wraps an explicit Intent in a 0- or 1-length argument array. Its slot is picked by another
     * decoded comparison, then the array is dispatched on the given context.
     */
    public static void open(final Context context) {
        try {
            final Intent intent = new Intent(context, ErrorActivity.class);
            final int startActivityCode = ReflectiveDispatch.startActivityCode;
            final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueC(-1450684752, new byte[]{-106}, 1645565773, false))
                    > 0 ? 1 : 0];
            array[Integer.parseInt(StringCipher.decodeValueG(new byte[]{}, -42487671, 2090589665, 1125164704, 1903621301, false))
                    <= 1 ? 0 : 1] = intent;
            ReflectiveDispatch.invoke(context, startActivityCode, array);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        try {
            super.onCreate(bundle);
            // The layout is activity_error or activity_deeplinks, depending on whether the decoded
            // number exceeds the fixed bound.
            this.setContentView(Integer.parseInt(StringCipher.decodeValueG(new byte[]{},
                    -1972452837, 116898561, 412620726, 1862815683, false)) > 2131558429
                    ? com.zaltalix.app.R.layout.activity_error : com.zaltalix.app.R.layout.activity_deeplinks);
            // Whichever id is chosen must resolve to a TextView in the inflated layout, or the
            // cast throws ClassCastException.
            final TextView textView = (TextView) this.findViewById(Integer.parseInt(StringCipher.decodeValueK(1381715828, -259931820,
                    -1107802370, -472481572, new byte[]{}, false)) > 2131361881
                    ? com.zaltalix.app.R.id.app_retry_btn : com.zaltalix.app.R.id.app_permission_webview);
            // The listener casts ErrorActivity.this to Activity for MainWebActivity.open.
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    MainWebActivity.open((Activity) ErrorActivity.this);
                }
            };
            final int setOnClickListenerCode = DialogReflector.setOnClickListenerCode;
            final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueC(-1450684752, new byte[]{-106}, 1645565773, false))
                    > 0 ? 1 : 0];
            array[Integer.parseInt(StringCipher.decodeValueG(new byte[]{}, -42487671, 2090589665, 1125164704, 1903621301, false))
                    <= 1 ? 0 : 1] = listener;
            // The listener is attached through DialogReflector with setOnClickListenerCode, using
            // the same slot-selection scheme as open.
            DialogReflector.invoke(textView, setOnClickListenerCode, array);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
