// Stand-in for the secure keypad vendor's (TransKey) cipher, not served by any registry: what the keypad typed
// comes out encrypted (AES under the keypad's secure key, as hex); this decrypts it for the app.
package com.softsecurity.transkey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TransKeyCipher {
    private byte[] secureKey;

    public TransKeyCipher(String algorithm) {
    }

    public void setSecureKey(byte[] secureKey) {
        this.secureKey = secureKey;
    }

    static byte[] crypt(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    // Decrypts the hex cipher data into plain (its length is the typed length); false when it cannot.
    public boolean getDecryptCipherData(String cipherData, byte[] plain) {
        try {
            byte[] data = new byte[cipherData.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(cipherData.substring(2 * i, 2 * i + 2), 16);
            }
            byte[] typed = crypt(Cipher.DECRYPT_MODE, secureKey, data);
            if (typed.length != plain.length) {
                return false;
            }
            System.arraycopy(typed, 0, plain, 0, typed.length);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
