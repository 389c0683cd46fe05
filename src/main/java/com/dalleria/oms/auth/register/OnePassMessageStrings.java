package com.dalleria.oms.auth.register;

import android.content.Context;

import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.TokenRecord;

import java.security.SecureRandom;

/**
 * Issues the user-verification token of an authenticator once its user is verified: the token (a fresh random one
 * when none is given) is kept with the time in the authenticator's config row, where MessageStrings.verify checks
 * it later, and is handed to the ASM. Null when the authenticator has no config row or it cannot be written.
 */
public class OnePassMessageStrings {

	public byte[] getMessageBytes(Context context, byte[] token, byte[] aaid) {
		AuthDbHelper db = AuthDbHelper.getInstance(context);
		TokenRecord config = db == null ? null : db.getConfig(aaid);
		if (config == null) {
			return null;
		}
		if (token == null) {
			token = new byte[32];
			new SecureRandom().nextBytes(token);
		}
		config.setHash(token);
		config.setTimestamp(System.currentTimeMillis());
		return db.updateConfig(config) ? token : null;
	}
}
