// Stand-in for the secure keypad vendor's (TransKey) full-screen keypad, not served by any registry: with no
// keypad to show it closes at once, as given up.
package com.softsecurity.transkey;

import android.app.Activity;
import android.os.Bundle;

public class TransKeyActivity extends Activity {
    // Names of the extras of the keypad's result.
    public static final String CIPHER_DATA = "cipherData";
    public static final String SECURE_KEY = "secureKey";
    public static final String DATA_LENGTH = "dataLength";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
