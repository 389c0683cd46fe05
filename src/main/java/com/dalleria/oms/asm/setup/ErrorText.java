package com.dalleria.oms.asm.setup;

import android.content.Context;

import com.priretec.fido.model.ServiceDescriptor;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.util.AsmStringDecoder;
import com.dalleria.oms.auth.database.AuthDbHelper;

/**
 * Installs the authenticator side's table: each authenticator description that the app ships (the same list as
 * the ASM's table) is saved as an authenticator with a fresh counter, its key kept in software.
 */
public class ErrorText {

	private static final String CLASS_NAME = "ErrorText";

	public static void setup(Context context) {
		AuthDbHelper authDbHelper = AuthDbHelper.getInstance(context);
		for (ServiceDescriptor desc : AsmTableSetup.readDescriptors(context)) {
			if (!authDbHelper.saveAuthenticator(desc, desc.getTitle().getBytes(), null, null, (short) 0, (byte) 1, (short) 1)) {
				OnePassLogger.w(CLASS_NAME, "setup", AsmStringDecoder.decode("") + desc.getTitle());
			}
		}
	}
}
