package com.dalleria.oms.auth.register;

import android.content.Context;

import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.command.DeregisterCmdResp;
import com.dalleria.oms.auth.command.DeregisterCommand;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.AuthRecord;
import com.priretec.fido.auth.model.AuthException2;

/**
 * The authenticator's side of a Deregister: reads the command (TLV; its first byte names the authenticator by
 * index), removes the key it names from that authenticator's keys and answers with the Deregister response (TLV)
 * holding the result: 0 when the key was removed, 1 otherwise.
 */
public class CommandProcessor {
	private static final String CLASS_NAME = "CommandProcessor";

	public byte[] processCommand(Context context, byte[] command) {
		short result = 1;
		try {
			DeregisterCommand deregister = DeregisterCommand.parse(command);
			AuthDbHelper db = AuthDbHelper.getInstance(context);
			AuthRecord authenticator = db.getAuthenticatorByIndex(deregister.getStatusCode());
			if (authenticator != null && db.deleteKeyInfo(authenticator.getTag(), deregister.getKeyId())) {
				result = 0;
			}
		} catch (AuthException2 e) {
			OnePassLogger.e(CLASS_NAME, MessageStrings.decode(""), MessageStrings.decode("") + e.getMessage());
		}

		DeregisterCmdResp response = new DeregisterCmdResp();
		response.setResultCode(result);
		try {
			return response.toBytes();
		} catch (AuthException2 e) {
			OnePassLogger.e(CLASS_NAME, MessageStrings.decode(""), MessageStrings.decode("") + e.getMessage());
			return null;
		}
	}
}
