package com.dalleria.oms.asm.setup;

import android.content.Context;

import com.priretec.fido.model.ServiceDescriptor;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.asm.util.AsmStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Installs the ASM's authenticator table: one row for each authenticator description (metadata statement) that the
 * app ships in its assets, the authenticator index being its place in the list.
 */
public class AsmTableSetup {

	private static final String CLASS_NAME = "AsmTableSetup";

	public static void setup(Context context) {
		RecordStore asmDbHelper = RecordStore.getInstance(context);
		ArrayList<ServiceDescriptor> descriptors = readDescriptors(context);
		for (int i = 0; i < descriptors.size(); i++) {
			ServiceDescriptor desc = descriptors.get(i);
			AuthenticatorInfo2 info = new AuthenticatorInfo2();
			info.setAuthenticatorIndex(i);
			info.setAaid(desc.getTitle());
			info.setAssertionScheme(desc.getLabel());
			info.setAuthenticationAlg(desc.getMode());
			info.setAttestationTypes(join(desc.getOffsets()));
			info.setIcon(desc.getNote());
			info.setTitle(desc.getTitle());
			if (!asmDbHelper.insertItem(info)) {
				OnePassLogger.w(CLASS_NAME, "setup", AsmStringDecoder.decode("") + desc.getTitle());
			}
		}
	}

	/** The authenticator descriptions in the assets folder, in the order of their file names. */
	static ArrayList<ServiceDescriptor> readDescriptors(Context context) {
		ArrayList<ServiceDescriptor> descriptors = new ArrayList<ServiceDescriptor>();
		String folder = AsmStringDecoder.decode("");
		try {
			String[] names = context.getAssets().list(folder);
			java.util.Arrays.sort(names);
			for (String name : names) {
				InputStream in = context.getAssets().open(folder.isEmpty() ? name : folder + "/" + name);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				in.close();
				ServiceDescriptor desc = ServiceDescriptor.parse(out.toString("UTF-8"));
				if (desc != null && desc.getTitle() != null) {
					descriptors.add(desc);
				}
			}
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, "readDescriptors", AsmStringDecoder.decode("") + e.getMessage());
		}
		return descriptors;
	}

	private static String join(short[] values) {
		if (values == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			sb.append(i == 0 ? "" : ",").append(values[i]);
		}
		return sb.toString();
	}
}
