// Stand-in for the secure keypad vendor's (TransKey) in-place keypad controller, not served by any registry. It
// shows no keypad (there is none without the vendor's): keys reach it through onKey, as the vendor keypad's keys
// would; each is reported to the key listener, and done hands the typed text, encrypted under a random secure key,
// to the action listener.
package com.softsecurity.transkey;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class TransKeyCtrl {
    private final StringBuilder typed = new StringBuilder();
    private byte[] secureKey;
    private ITransKeyActionListener listener;
    private ITransKeyActionListenerEx listenerEx;
    private boolean touchEnabled = true;

    public TransKeyCtrl(Context context) {
        secureKey = new byte[16];
        new SecureRandom().nextBytes(secureKey);
    }

    public void init(Intent params, FrameLayout container, EditText editView, HorizontalScrollView scrollView,
                     LinearLayout amountView, ImageButton clearButton, RelativeLayout containerRelative) {
    }

    public void setTransKeyListener(ITransKeyActionListener listener) {
        this.listener = listener;
    }

    public void setTransKeyListenerEx(ITransKeyActionListenerEx listenerEx) {
        this.listenerEx = listenerEx;
    }

    public byte[] getSecureKey() {
        return secureKey;
    }

    public void setSecureKey(byte[] secureKey) {
        this.secureKey = secureKey;
    }

    public void showKeypad(int direction) {
    }

    public void showKeypad_changeOrientation() {
    }

    public void setOnTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    // A key of the keypad: a character, or '\b' to remove the last one.
    public void onKey(char key) {
        if (!touchEnabled) {
            return;
        }
        if (key == '\b') {
            if (typed.length() > 0) {
                typed.setLength(typed.length() - 1);
                if (listenerEx != null) listenerEx.input(1);
            }
        } else {
            typed.append(key);
            if (listenerEx != null) listenerEx.input(0);
        }
    }

    public void ClearAllData() {
        typed.setLength(0);
    }

    public void done() {
        Intent result = new Intent();
        try {
            byte[] cipher = TransKeyCipher.crypt(Cipher.ENCRYPT_MODE, secureKey, typed.toString().getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher) {
                hex.append(String.format("%02x", b));
            }
            result.putExtra(TransKeyActivity.CIPHER_DATA, hex.toString());
            result.putExtra(TransKeyActivity.SECURE_KEY, secureKey);
            result.putExtra(TransKeyActivity.DATA_LENGTH, typed.length());
        } catch (Exception e) {
            result = null;
        }
        if (listener != null) {
            listener.done(result);
        }
    }
}
