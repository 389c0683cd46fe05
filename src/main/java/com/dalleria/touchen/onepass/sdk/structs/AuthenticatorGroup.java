package com.dalleria.touchen.onepass.sdk.structs;

import android.content.Context;

import com.dalleria.touchen.onepass.sdk.R;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import java.util.ArrayList;

/**
 * The authenticators of one kind (user verification method code 2, 4, ... 512) shown as one button of the
 * authenticator list; the kinds take the list's button images in that order.
 */
public class AuthenticatorGroup {
    private static final String[] TYPES = {"2", "4", "8", "16", "32", "64", "128", "256", "512"};
    private static final int[] ICONS = {R.drawable.op_bt_01, R.drawable.op_bt_02, R.drawable.op_bt_03,
            R.drawable.op_bt_04, R.drawable.op_bt_05, R.drawable.op_bt_06, R.drawable.op_bt_07,
            R.drawable.op_bt_08, R.drawable.op_bt_09};

    public final String type;
    public int iconResId;
    private final ArrayList<AuthenticatorEntry> entries = new ArrayList<>();
    public final ArrayList<AuthenticatorInfo> authenticators = new ArrayList<>();

    public AuthenticatorGroup(String type, Context context) {
        this.type = type;
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                iconResId = ICONS[i];
            }
        }
    }

    public void add(AuthenticatorEntry entry, AuthenticatorInfo info) {
        entries.add(entry);
        authenticators.add(info);
    }

    public void add(AuthenticatorEntry entry) {
        AuthenticatorInfo info = new AuthenticatorInfo();
        info.setAaid(entry.aaid);
        add(entry, info);
    }

    public int getCount() {
        return authenticators.size();
    }

    public AuthenticatorInfo getAuthenticator(int index) {
        return authenticators.get(index);
    }

    public void release() {
        entries.clear();
        authenticators.clear();
    }
}
