package com.dalleria.common.logger;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Whether the SDK writes its log to logcat (all tags, or one tag) and whether it collects it for sending.
 * Both are off until the app turns them on.
 * The collected log files are zipped and sent to the log server set by setInitServerLog, or by e-mail
 * (setInitEMailLog); with the constraint set the user is asked first.
 */
public class OPLoggerManager {

    private static OPLoggerManager instance;
    private Context context;
    String tag;
    int tryCntMax = 1;
    String connectURL, prefixMsg, dateFormat, authId, authPwd, headerFormat;
    String smtpHost, mailAuthId, mailAuthPwd, mailFrom, mailTo;
    int smtpPort;
    private boolean constraint;
    private boolean logSendResult;

    private static boolean writableLog = false;
    private static boolean collectLog = false;
    private static final HashMap<String, Boolean> writableTags = new HashMap<>();

    public static boolean GetIsWritableLog() {
        return writableLog;
    }

    public static boolean GetIsWritableLog(String tag) {
        Boolean writable = writableTags.get(tag);
        return writable != null ? writable : writableLog;
    }

    public static void SetIsWritableLog(boolean enable) {
        writableLog = enable;
    }

    public static void SetIsWritableLog(boolean enable, String tag) {
        writableTags.put(tag, enable);
    }

    public static boolean GetIsCollectLog() {
        return collectLog;
    }

    public static synchronized OPLoggerManager getInstance(String tag) {
        if (instance == null) {
            instance = new OPLoggerManager();
        }
        instance.tag = tag;
        return instance;
    }

    public static OPLoggerManager getInstance(Context context, String tag) {
        OPLoggerManager manager = getInstance(tag);
        manager.context = context;
        return manager;
    }

    public void setInitEMailLog(String smtpHost, int smtpPort, String authId, String authPassword, String from, String to) {
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
        this.mailAuthId = authId;
        this.mailAuthPwd = authPassword;
        this.mailFrom = from;
        this.mailTo = to;
    }

    public void setInitServerLog(int tryCntMax, String connectURL, String prefixMsg, String dateFormat, String authId, String authPwd, String headerFormat) {
        this.tryCntMax = tryCntMax;
        this.connectURL = connectURL;
        this.prefixMsg = prefixMsg;
        this.dateFormat = dateFormat;
        this.authId = authId;
        this.authPwd = authPwd;
        this.headerFormat = headerFormat;
    }

    /** With the constraint set, the user is asked before the log is sent. */
    public void setConstraint(boolean isConstraint) {
        constraint = isConstraint;
    }

    public void sendLogFile(Handler handler) {
        if (!constraint) {
            sendLog(handler);
            return;
        }
        new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new comm_SendClickListener(this, handler))
                .setNegativeButton(android.R.string.cancel, new comm_CancelClickListener(this, handler))
                .setCancelable(false)
                .show();
    }

    /** Zips the collected log files and sends the zip files to the log server, else by e-mail. */
    public void sendLog(Handler handler) {
        zipLogFiles();
        OPLoggerSender sender = OPLoggerSender.getInstance(tag);
        boolean sent;
        String url = connectURL != null ? connectURL : svcUrl;
        if (url != null) {
            sender.setSvcInfo(url, connectURL != null ? context.getPackageName() : svcPackage);
            sent = sender.sendToServer(handler);
        } else {
            sender.setEmailAddress(mailTo);
            sent = sender.sendToEmail(context);
            setLogSendResult(sent);
        }
        if (!sent || url == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("sendResult", sent);
            Message message = handler.obtainMessage();
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    public void setLogSendResult(boolean result) {
        logSendResult = result;
    }

    public boolean isLogSendSucceed() {
        return logSendResult;
    }

    public String getLogDirPath() {
        return context.getFilesDir().getAbsolutePath() + "/oplog/";
    }

    public String getZipDirPath() {
        return getLogDirPath() + "zip/";
    }

    public String[] getFileList(String dirPath) {
        return new File(dirPath).list();
    }

    private void zipLogFiles() {
        File[] logs = new File(getLogDirPath()).listFiles(File::isFile);
        if (logs == null || logs.length == 0) {
            return;
        }
        String stamp = new SimpleDateFormat(dateFormat != null ? dateFormat : "yyyyMMddHHmmss").format(new Date());
        File zip = new File(getZipDirPath(), (prefixMsg != null ? prefixMsg : "") + stamp + ".zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buf = new byte[8192];
            for (File log : logs) {
                out.putNextEntry(new ZipEntry(log.getName()));
                try (InputStream in = new FileInputStream(log)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
                log.delete();
            }
        } catch (Exception e) {
            OnePassLogger.e(tag, "OPLoggerManager", "zipLogFiles", String.valueOf(e.getMessage()));
        }
    }

    // What the SDK's main controller asks before it hands a result to the app.
    private String moduleName;
    private String deviceId;
    private String sendMode = "";
    private String svcUrl, svcPackage;

    public void release() {
        instance = null;
    }

    public boolean getIsSendLog() {
        return collectLog && (connectURL != null || svcUrl != null);
    }

    public boolean getIsConfirmDialog() {
        return constraint;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSendMode() {
        return sendMode;
    }

    public void setSendSvcInfo(String url, String packageName) {
        svcUrl = url;
        svcPackage = packageName;
        OPLoggerSender.getInstance(tag).setSvcInfo(url, packageName);
    }

    public boolean getIsFileExist() {
        String[] logs = getFileList(getLogDirPath());
        String[] zips = getFileList(getZipDirPath());
        return (logs != null && logs.length > 0) || (zips != null && zips.length > 0);
    }

    public void sendLogFileWhihServer(Handler handler) {
        sendLog(handler);
    }

    public String getAgreeMsg() {
        return context.getString(android.R.string.dialog_alert_title);
    }

    public String getPositiveString() {
        return context.getString(android.R.string.ok);
    }

    public String getNegativeString() {
        return context.getString(android.R.string.cancel);
    }

    // The server's init answer, kept for the log it may ask to be sent.
    private org.json.JSONObject serverInit;

    public void initLoggerWithServer(org.json.JSONObject serverInit) {
        this.serverInit = serverInit;
    }
}
