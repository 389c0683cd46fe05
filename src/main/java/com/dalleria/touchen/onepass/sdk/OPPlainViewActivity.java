package com.dalleria.touchen.onepass.sdk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.priretec.fido.uaf.util.Base64URLHelper;

import java.nio.charset.StandardCharsets;

/**
 * Shows the plain data of a transaction to sign; the user's answer (1200 confirmed, 3 cancelled) goes back through the
 * result receiver the caller put in the intent.
 */
public class OPPlainViewActivity extends OPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String plainData = getIntent().getStringExtra("plainData");
        String text = plainData == null ? "" : new String(Base64URLHelper.decodeUrl(plainData), StandardCharsets.UTF_8);
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(1200))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(3))
                .show();
    }

    private void answer(int result) {
        Bundle data = new Bundle();
        data.putInt("RESULT", result);
        for (String key : getIntent().getExtras().keySet()) {
            Object value = getIntent().getExtras().get(key);
            if (value instanceof ResultReceiver) {
                ((ResultReceiver) value).send(result, data);
            }
        }
        finish();
    }
}
