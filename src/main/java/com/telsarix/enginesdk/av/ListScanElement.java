package com.telsarix.enginesdk.av;

import android.content.Context;
import android.net.Uri;

/**
 * Request of a list scan: which installed apps (target app scope 1 user apps, 2 all apps), and
 * whether files under the target paths are scanned too (scan scope 1). Document tree URIs
 * (target type 2) and the threat app (MDTI) scan are not requested through this element, so
 * they stay off.
 */
public class ListScanElement {
    public static final int TARGET_TYPE_NONE = 0;
    public static final int TARGET_TYPE_PATH = 1;
    public static final int TARGET_TYPE_URI = 2;

    private final Context context;
    private final int targetAppScope;
    private final int scanScope;
    private final String[] targetPaths;
    FileCollector fileCollector;
    String[] mdtiExceptionList;
    int blindDetectionLogOn;

    private ListScanElement(Builder b) {
        this.context = b.context;
        this.targetAppScope = b.targetAppScope;
        this.scanScope = b.scanScope;
        this.targetPaths = b.targetPaths;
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
        return null;
    }

    public int getDownUriIndex() {
        return -1;
    }

    public int getTargetType() {
        return targetPaths != null ? TARGET_TYPE_PATH : TARGET_TYPE_NONE;
    }

    public boolean isMdtiScanOn() {
        return false;
    }

    public boolean isScanMdtiDownDir() {
        return false;
    }

    public boolean isScanStoreInfoEnabled() {
        return false;
    }

    public void setBlindDetectionLogOn(int on) {
        this.blindDetectionLogOn = on;
    }

    public static class Builder {
        private final Context context;
        private int targetAppScope = 1;
        private int scanScope = 0;
        private String[] targetPaths;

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

        public ListScanElement build() {
            return new ListScanElement(this);
        }
    }
}
