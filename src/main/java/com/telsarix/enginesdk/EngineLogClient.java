package com.telsarix.enginesdk;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Future;

import javax.crypto.Cipher;

/**
 * Posts encrypted engine logs to the engine log server.
 */
class EngineLogClient {
    protected final Context context;
    protected Future<?> future;

    EngineLogClient(Context context) {
        this.context = context;
    }

    protected byte[] encryptWithPublicKey(String text, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Product code, then the encrypted key, IV and packet name, each preceded by its length.
     */
    protected byte[] makeHeader(byte[] encKey, byte[] encIv, String packetName, int productCode) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] name = packetName.getBytes(StandardCharsets.UTF_8);
            out.write(SDKUtils.intToByteArray(productCode));
            for (byte[] part : new byte[][]{encKey, encIv, name}) {
                out.write(SDKUtils.intToByteArray(part.length));
                out.write(part);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * POSTs the data; 0 for HTTP 200, otherwise -1.
     */
    protected int httpsRequest(String requestUrl, String data) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(data.getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? 0 : -1;
        } catch (IOException e) {
            SDKLogger.normalLog("EngineLogClient", "request failed: " + e);
            return -1;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
