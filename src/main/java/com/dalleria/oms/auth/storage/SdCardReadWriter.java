package com.dalleria.oms.auth.storage;

import com.priretec.fido.util.file.FileAccess;
import com.priretec.fido.util.EncodingUtil;
import com.priretec.fido.model.ServiceDescriptor;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.text.ErrorText;
import com.dalleria.oms.auth.database.TokenRecord;

public class SdCardReadWriter {
	private static final String TAG = "SDReadWriter";

    /**
     * Reads the given file and parses its content into an entry
     *
     * @param inputFile - the file to read
     * @return the parsed entry, or null if reading or parsing failed
     */
	static ServiceDescriptor readEntry(String inputFile) {
		OnePassLogger.d(TAG, ErrorText.decode(""), TokenRecord.flipCharCodes(""));
		OnePassLogger.i(TAG, ErrorText.decode(""), TokenRecord.flipCharCodes("") + inputFile);

		ServiceDescriptor metaEntry = null;

		String fileData = FileAccess.readText(inputFile,ErrorText.decode(""));
		if(fileData == null){
			OnePassLogger.w(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
			OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
			return null;
		}
		try {
			metaEntry = ServiceDescriptor.parse(fileData);
		} catch (Exception e) {
			OnePassLogger.e(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode("") + e.getMessage());
		}
		OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
		return metaEntry;
	}

	/**
	 * Reads the given file and sets its text as the entry's note
	 *
	 * @param inputFile - the file to read
	 * @return true if the file could be read
	 */
	static boolean loadSdEntry(String inputFile, ServiceDescriptor metaEntry) {
		byte[] fileData = FileAccess.readBytes(inputFile);
		if (fileData == null) {
			OnePassLogger.w(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
			OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
			return false;
		}
		String note = EncodingUtil.toText(fileData);
		metaEntry.setNote(TokenRecord.flipCharCodes("") + note);

		OnePassLogger.d(TAG, ErrorText.decode(""), TokenRecord.flipCharCodes(""));
		return true;
	}

	/**
	 * Checks the given file against the expected value
	 *
	 * @param filePath - the file to check
	 * @param expectedHash - the expected value
	 * @return true if the check passed
	 */
	static boolean verifyEntry(String filePath, String expectedHash) {
		OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
		OnePassLogger.i(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode("") + filePath);
		OnePassLogger.i(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode("") + expectedHash);
		if (!FileAccess.verifyFile(filePath, expectedHash, TokenRecord.flipCharCodes(""))) {
			OnePassLogger.w(TAG, ErrorText.decode(""), TokenRecord.flipCharCodes(""));
			OnePassLogger.d(TAG, ErrorText.decode(""), TokenRecord.flipCharCodes(""));
			return false;
		}

		OnePassLogger.d(TAG, ErrorText.decode(""), TokenRecord.flipCharCodes(""));
		return true;
	}

	/**
	 * Checks the given bytes against the expected value
	 *
	 * @param content - bytes array to check
	 * @param expectedHash - the expected value
	 * @return true if the check passed
	 */
	static boolean verifyBytes(byte[] content, String expectedHash) {
		OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
		OnePassLogger.i(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode("") + expectedHash);
		
		if (!FileAccess.verifyData(content, expectedHash)) {
			OnePassLogger.w(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
			OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
			return false;
		}

		OnePassLogger.d(TAG, TokenRecord.flipCharCodes(""), ErrorText.decode(""));
		return true;
	}
	
	// XORs the characters from the end of the string, alternating between two keys
	public static String decodeText(String str) {
		char[] clueChars = new char[str.length()];
		
		for (int i = clueChars.length - 1; i >= 0; i -= 2) {
			clueChars[i] = (char) (str.charAt(i) ^ 14);

			if (i - 1 < 0)
				break;

			clueChars[i - 1] = (char) (str.charAt(i - 1) ^ 32);
		}

		return new String(clueChars);
	}

    public static String decode(String s) {
        return decodeText(s);
    }
}
