package com.telsarix.enginesdk.rc;

import android.content.Context;

import com.telsarix.enginesdk.OptionElement;
import com.telsarix.enginesdk.RootChecker;

/**
 * Request of a root check: scopes (RootChecker.CHECK_SCOPE), engine options, repeat interval in
 * seconds (0 for a one-time check) and the ATSC values the checker fills in.
 */
public class RootCheckElement {
    private final Context context;
    private final int options;
    private final boolean multiCheck;
    private final boolean remoteFilter;
    private final int interval;
    private final String originalRequestorName;
    private int checkScopes;
    private int serviceNumber = -1;
    private int blindPurpose = 0;
    private int blindDetection = 0;

    private RootCheckElement(Builder b) {
        this.context = b.context;
        this.options = b.options;
        this.multiCheck = b.multiCheck;
        this.remoteFilter = b.remoteFilter;
        this.interval = b.interval;
        this.originalRequestorName = b.originalRequestorName;
        this.checkScopes = b.checkScopes;
    }

    public Context getContext() {
        return context;
    }

    public int getOptions() {
        return options;
    }

    public boolean isMultiCheckEnabled() {
        return multiCheck;
    }

    public boolean isRemoteFilterEnabled() {
        return remoteFilter;
    }

    public int getInterval() {
        return interval;
    }

    public synchronized int getCheckScopes() {
        return checkScopes;
    }

    public synchronized void addCheckScope(int scope) {
        checkScopes |= scope;
    }

    public synchronized void removeCheckScope(int scope) {
        checkScopes &= ~scope;
    }

    public String getOriginalRequestorName() {
        return originalRequestorName;
    }

    /**
     * Requestor name cut to maxLength characters; this package's name when none was given.
     */
    public String getOriginalRequestorName(int maxLength) {
        String name = originalRequestorName != null ? originalRequestorName : context.getPackageName();
        return name.length() > maxLength ? name.substring(0, maxLength) : name;
    }

    public void setServiceNumber(int serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setBlindPurpose(int blindPurpose) {
        this.blindPurpose = blindPurpose;
    }

    /**
     * Blind detection is on only when the SDK option allows it and the server activates it.
     */
    public void setBlindDetection(OptionElement option, int activationFlag) {
        this.blindDetection = (option != null && activationFlag == 1) ? 1 : 0;
    }

    public static class Builder {
        private final Context context;
        private int options = RootChecker.OPTION_NONE;
        private boolean multiCheck = false;
        private boolean remoteFilter = false;
        private final int interval = 0;
        private String originalRequestorName = null;
        private int checkScopes = RootChecker.CHECK_SCOPE.DEFAULT;

        public Builder(Context context) {
            if (context == null)
                throw new IllegalArgumentException("context cannot be null");
            this.context = context;
        }

        public Builder setOptions(int options) {
            this.options = options;
            return this;
        }

        public Builder setMultiCheck(boolean multiCheck) {
            this.multiCheck = multiCheck;
            return this;
        }

        public Builder setCheckScope(int scopes) {
            this.checkScopes = scopes;
            return this;
        }

        public RootCheckElement build() {
            return new RootCheckElement(this);
        }
    }
}
