package com.telsarix.enginesdk.up;

import android.content.Context;

import com.telsarix.enginesdk.Updater;

public class UpdateElement {
    private final Context context;
    private final int countryCode;
    private final int networkOpt;
    private final boolean stableEngineUpdate;
    private final int authServer;

    private UpdateElement(Builder b) {
        this.context = b.context;
        this.countryCode = b.countryCode;
        this.networkOpt = b.networkOpt;
        this.stableEngineUpdate = b.stableEngineUpdate;
        this.authServer = b.authServer;
    }

    public Context getContext() {
        return context;
    }

    public int getNetworkOpt() {
        return networkOpt;
    }

    public int getAuthServer() {
        return authServer;
    }

    public String getOriginalRequestorName(int maxLength) {
        String name = context.getPackageName();
        return name.length() > maxLength ? name.substring(0, maxLength) : name;
    }

    public static class Builder {
        private final Context context;
        private int countryCode = -1;
        private int networkOpt = Updater.NETWORK_OPTION.OPT_MOBILE_OR_WIFI;
        private boolean stableEngineUpdate = false;
        private final int authServer = Updater.AUTH_SERVER.TELSARIX;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCountryCode(int countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setNetworkOpt(int networkOpt) {
            this.networkOpt = networkOpt;
            return this;
        }

        public Builder setStableEngineUpdate(boolean stable) {
            this.stableEngineUpdate = stable;
            return this;
        }

        public UpdateElement build() {
            return new UpdateElement(this);
        }
    }
}
