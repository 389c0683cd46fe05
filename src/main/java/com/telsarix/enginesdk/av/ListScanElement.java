package com.telsarix.enginesdk.av;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Request of a list scan: which installed apps (target app scope 1 user apps, 2 all apps), whether
 * files are scanned too (scan scope 1), and the file targets as paths (target type 1) or
 * document tree URIs (target type 2).
 */
public class ListScanElement {
    public static final int TARGET_TYPE_NONE = 0;
    public static final int TARGET_TYPE_PATH = 1;
    public static final int TARGET_TYPE_URI = 2;

    private final Context context;
    private final int targetAppScope;
    private final int scanScope;
    private final String[] targetPaths;
    private final Uri[] targetTreeUris;
    private final int downUriIndex;
    private final boolean mdtiScanOn;
    private final boolean scanMdtiDownDir;
    private final boolean scanStoreInfo;
    FileCollector fileCollector;
    String[] mdtiExceptionList;
    int blindDetectionLogOn;

    private ListScanElement(Builder b) {
        this.context = b.context;
        this.targetAppScope = b.targetAppScope;
        this.scanScope = b.scanScope;
        this.targetPaths = b.targetPaths;
        this.targetTreeUris = b.targetTreeUris;
        this.downUriIndex = b.downUriIndex;
        this.mdtiScanOn = b.mdtiScanOn;
        this.scanMdtiDownDir = b.scanMdtiDownDir;
        this.scanStoreInfo = b.scanStoreInfo;
        this.mdtiExceptionList = b.mdtiExceptionList;
        if (targetTreeUris != null && Build.VERSION.SDK_INT >= 29)
            this.fileCollector = new FileCollector();
    }

    public Context getContext() {
        return context;
    }

    public int getTargetAppScope() {
        return targetAppScope;
    }

    public int getScanScope() {
        return scanScope;
    }

    public String[] getTargetPaths() {
        return targetPaths;
    }

    public Uri[] getTargetTreeUris() {
        return targetTreeUris;
    }

    public int getDownUriIndex() {
        return downUriIndex;
    }

    public int getTargetType() {
        if (targetTreeUris != null)
            return TARGET_TYPE_URI;
        return targetPaths != null ? TARGET_TYPE_PATH : TARGET_TYPE_NONE;
    }

    public boolean isMdtiScanOn() {
        return mdtiScanOn;
    }

    public boolean isScanMdtiDownDir() {
        return scanMdtiDownDir;
    }

    public boolean isScanStoreInfoEnabled() {
        return scanStoreInfo;
    }

    public void setBlindDetectionLogOn(int on) {
        this.blindDetectionLogOn = on;
    }

    public static class Builder {
        private final Context context;
        private int targetAppScope = 1;
        private int scanScope = 0;
        private String[] targetPaths;
        private Uri[] targetTreeUris;
        private int downUriIndex = -1;
        private boolean mdtiScanOn;
        private boolean scanMdtiDownDir;
        private boolean scanStoreInfo;
        private String[] mdtiExceptionList;

        public Builder(Context context) {
            if (context == null)
                throw new IllegalArgumentException("context cannot be null");
            this.context = context;
        }

        public Builder setTargetAppScope(int scope) {
            this.targetAppScope = scope;
            return this;
        }

        public Builder setScanScope(int scope) {
            this.scanScope = scope;
            return this;
        }

        public Builder setTargetPaths(String... paths) {
            this.targetPaths = paths;
            return this;
        }

        public Builder setTargetTreeUris(Uri[] uris, int downUriIndex) {
            this.targetTreeUris = uris;
            this.downUriIndex = downUriIndex;
            return this;
        }

        public Builder setMdtiScan(boolean on, boolean scanDownDir, String... exceptions) {
            this.mdtiScanOn = on;
            this.scanMdtiDownDir = scanDownDir;
            this.mdtiExceptionList = exceptions;
            return this;
        }

        public Builder setScanStoreInfo(boolean on) {
            this.scanStoreInfo = on;
            return this;
        }

        public ListScanElement build() {
            return new ListScanElement(this);
        }
    }
}
