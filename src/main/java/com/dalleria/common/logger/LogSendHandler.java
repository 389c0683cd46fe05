package com.dalleria.common.logger;

import android.os.Bundle;
import android.os.Message;
import android.util.Base64;

import com.dalleria.common.OPHandler;
import com.dalleria.common.context.struct.CertInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Sends one zipped log file (path in the message) to the sender's server, up to the manager's try count,
 * on a worker thread; counts the answers and tells the sender's result handler once every file has one.
 */
class LogSendHandler extends OPHandler {
    private final OPLoggerSender sender;

    LogSendHandler(OPLoggerSender sender) {
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message msg) {
        String path = msg.getData().getString(CertInfo.m(""));
        OPLoggerManager manager = OPLoggerSender.mOpLoggerManager;
        new Thread(() -> {
            boolean ok = false;
            for (int i = 0; i < Math.max(1, manager.tryCntMax) && !ok; i++) {
                ok = upload(manager, new File(path));
            }
            boolean sent = ok;
            post(() -> answered(manager, new File(path), sent));
        }).start();
    }

    private boolean upload(OPLoggerManager manager, File file) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(sender.mSvcUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/zip");
            if (manager.authId != null) {
                String auth = manager.authId + ":" + manager.authPwd;
                conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP));
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            OnePassLogger.e(OPLoggerSender.mTag, "LogSendHandler", "upload", String.valueOf(e.getMessage()));
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void answered(OPLoggerManager manager, File file, boolean ok) {
        sender.mRespCnt++;
        if (ok) {
            sender.mSuccessCnt++;
            file.delete();
        }
        if (sender.mRespCnt == sender.mFileCnt) {
            boolean result = sender.mSuccessCnt == sender.mFileCnt;
            manager.setLogSendResult(result);
            if (sender.mRespHandler != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("sendResult", result);
                Message message = sender.mRespHandler.obtainMessage();
                message.setData(bundle);
                sender.mRespHandler.sendMessage(message);
            }
        }
    }
}
