/*
 * Sends a JSON payload to the engine log server on a worker thread and waits up to 60 seconds for
 * the answer. The JSON is AES-encrypted with a random 16-character key and IV. The key and IV are
 * each encrypted with the embedded public key and placed by makeHeader into a header, together
 * with a packet name built from the Android ID and the current time. Header plus ciphertext is
 * Base64 encoded and posted through httpsRequest, whose return value is passed back, or -1 on any
 * failure or timeout.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.util.Base64;

import com.telsarix.digest.AES;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Sends threat permission information to the engine log server via HTTPS
 */
class ThreatPermissionClient extends EngineLogClient {

    private static final String TAG = "ThreatPermissionClient";

    private static final String COLLECT_URI = "/collect.jsp";
    private static final int PRODUCT_CODE = 4;

    /**
     * Base64 key handed to encryptWithPublicKey for the AES key and IV only.
     */
    private static final String PUBLIC_KEY_BASE64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvo76N8OHVnaLGXNmczdiWfjMiWvyAPyNHe2EVBAdfGJ02MMU5R+5pUd3lFm9y9muGLspG3EPM1fNfnUgwEyIQoR5PufNPxW0gryShhupBq4yGi5vUfHahdvDOtdPEb0c2l7ZPpXKpaB0ABKln9btYvP503mJEPRsa/vfl8pBetQIDAQAB";

    ThreatPermissionClient(Context context) { super(context); }

    /**
     * Each call makes its own single-thread executor. The inherited future field is set while
     * waiting and cleared in finally. On timeout, interruption or a task exception, the stack
     * trace is printed, shutdownNow interrupts the task, and -1 is returned.
     */
    int sendThreatPermissionInfo(final String jsonData) {
        ExecutorService es = Executors.newSingleThreadExecutor();
        try {
            future = es.submit(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    // Command 45 is registered around the request. sendRequest catches its own
                    // Throwables, so destroyStaticCommand runs once it returns.
                    SDKCommandManager.CommandInfo info = SDKCommandManager.createStaticCommand(45, AntiVirus.getCommandHistoryPath(context));
                    final int result = sendRequest(jsonData);
                    SDKCommandManager.destroyStaticCommand(info);
                    return result;
                }
            });

            return (Integer) future.get(60000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            es.shutdownNow();
            future = null;
        }

        return -1;
    }

    private int sendRequest(String jsonData) {
        try {
            String domain = DomainInfoManager.getEngineLogDomain();
            if (domain == null)
                return -1;

            String requestUrl = domain + COLLECT_URI;
            String aesKey = SDKUtils.randomString(16);
            String aesIv = SDKUtils.randomString(16);

            byte[] encAesKey = encryptWithPublicKey(aesKey, PUBLIC_KEY_BASE64);
            byte[] encAesIv = encryptWithPublicKey(aesIv, PUBLIC_KEY_BASE64);
            byte[] jsonEncData = AES.encrypt(jsonData, aesKey.getBytes(), aesIv.getBytes());

            String packetName = makeThreatPermissionFileName();
            if (packetName == null) {
                return -1;
            }

            byte[] packetHeader = makeHeader(encAesKey, encAesIv, packetName, PRODUCT_CODE);
            if (packetHeader == null) {
                return -1;
            }

            // Packet layout is the header bytes immediately followed by the AES ciphertext.
            byte[] sendData = new byte[packetHeader.length + jsonEncData.length];
            System.arraycopy(packetHeader, 0, sendData, 0, packetHeader.length);
            System.arraycopy(jsonEncData, 0, sendData, packetHeader.length, jsonEncData.length);

            // NO_WRAP keeps the encoded body on one line with no newlines.
            String strData = Base64.encodeToString(sendData, Base64.NO_WRAP);

            return httpsRequest(requestUrl, strData);
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "Threat Permission send request failed");
        }

        return -1;
    }

    /**
     * Example: Android ID "ab1234" at 1700000000000 ms gives "1234_1700000000000". Locale.US keeps
     * the digits ASCII. Returns null when the ID is missing or anything throws, such as an ID
     * shorter than two characters.
     */
    private String makeThreatPermissionFileName() {
        try {
            String androidID = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
            if (androidID == null) {
                return null;
            }

            long currentMillis = System.currentTimeMillis();
            return String.format(Locale.US, "%s_%d", androidID.substring(2), currentMillis);
        } catch (Exception e) {
            return null;
        }
    }
}
