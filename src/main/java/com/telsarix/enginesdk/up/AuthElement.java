package com.telsarix.enginesdk.up;

import com.telsarix.enginesdk.Updater;

public class AuthElement {
    private final String licenseNum;
    private final String profileDirPath;
    private final int countryCode;
    private final int authServer;

    private AuthElement(Builder b) {
        this.licenseNum = b.licenseNum;
        this.profileDirPath = b.profileDirPath;
        this.countryCode = b.countryCode;
        this.authServer = b.authServer;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public String getProfileDirPath() {
        return profileDirPath;
    }

    public int getAuthServer() {
        return authServer;
    }

    public String getOriginalRequestorName(int maxLength) {
        return null;
    }

    public static class Builder {
        private String licenseNum;
        private String profileDirPath;
        private int countryCode = -1;
        private final int authServer = Updater.AUTH_SERVER.TELSARIX;

        public Builder setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
            return this;
        }

        public Builder setProfileDirPath(String path) {
            this.profileDirPath = path;
            return this;
        }

        public Builder setCountryCode(int countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public AuthElement build() {
            return new AuthElement(this);
        }
    }
}
