package com.telsarix.enginesdk.up;

/**
 * Outcome of a license authentication, filled in by the updater engine.
 */
public class AuthResult extends UpdateResult {
    int result;
    int availableDays;
    String profileDirPath;

    public int getResult() {
        return result;
    }

    public int getAvailableDays() {
        return availableDays;
    }

    public String getProfileDirPath() {
        return profileDirPath;
    }
}
