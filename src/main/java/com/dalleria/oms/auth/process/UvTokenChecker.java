package com.dalleria.oms.auth.process;

import android.content.Context;

import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.TokenRecord;
import com.dalleria.oms.auth.register.MessageStrings;

/**
 * Checks an authenticator's user-verification token (kept in its config row when the user was last verified):
 * whether its lifetime has run out, and whether the token the ASM holds is that one.
 */
public class UvTokenChecker {

	private static TokenRecord config(Context context, byte[] aaid) {
		AuthDbHelper db = AuthDbHelper.getInstance(context);
		return db == null ? null : db.getConfig(aaid);
	}

	/** True when the authenticator holds no live token: none was issued, or its lifetime (seconds) has run out. */
	public boolean checkTimeout(Context context, byte[] aaid) {
		TokenRecord config = config(context, aaid);
		if (config == null || config.getHash() == null || config.getHash().length == 0) {
			return true;
		}
		return config.getLifetime() > 0
				&& System.currentTimeMillis() - config.getTimestamp() > config.getLifetime() * 1000L;
	}

	public boolean verifyUVToken(Context context, byte[] uvToken, byte[] aaid) {
		TokenRecord config = config(context, aaid);
		return config != null && MessageStrings.verify(config, uvToken);
	}
}
