/*
 * Static helpers that clear a token directory and hand byte content to a fresh SessionStore on
 * each call, reporting delete failures as integer codes rather than exceptions; signFile logs its
 * salt and input before storing them.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.utility.MessageNames;

import java.io.File;
import java.io.IOException;

public class CryptoFileUtils {
    /**
     * Deletes entries one level deep and then the directory itself. It returns -300 at the first
     * entry that will not delete, including a non-empty subdirectory, and leaves later entries in
     * place. It returns -301 if the emptied directory won't delete, and 0 otherwise. tokenPath
     * must be an existing directory, because File.list returns null otherwise.
     */
    public static int deleteDirectory(String tokenPath) {
        int res = 0;
        File file = new File(tokenPath);
        String files[] = file.list();
        boolean remove = true;
        for (int i =0 ; i < files.length; i++) {
            remove = new File(tokenPath + MessageNames.decodeString("")  + files[i]).delete();
            if (remove == false) {
                res = -300;
                return res;
            }
        }
        remove = file.delete();
        if (remove == false) {
            res = -301;
            return res;
        }
        return res;
    }

    public static int signFile(String fileName, byte[] salt, byte[] input) throws CryptoException, IOException {

        SessionStore sessionStore = new SessionStore();
        DebugLog.logBytes(MessageNames.decodeString(""), salt);
        DebugLog.logBytes(MessageNames.decodeString(""), input);
        int result = sessionStore.encryptAndStore(fileName, salt, input);
        return result;
    }

    public static int writeFile(String fileName, byte[] content) throws CryptoException, IOException {
        SessionStore encryptedByVirtualFile = new SessionStore();
        return encryptedByVirtualFile.checkEncrypt(fileName, content);
    }
}
