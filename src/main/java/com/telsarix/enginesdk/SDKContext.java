package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Base of every engine context. The state is a bit set: 0x100 created, 0x200 loaded, 0x400
 * unloaded, with 0x10000 marking a transition in progress (locked); bit 0x1 is always set.
 */
public abstract class SDKContext {
    static final String WORKING_DIR = "telsarix" + File.separator;
    static final String WORKING_DIR_OF_ENGINE = File.separator + WORKING_DIR + "engine" + File.separator;

    private static final int STATE_CREATED = 0x100;
    private static final int STATE_LOADED = 0x200;
    private static final int STATE_UNLOADED = 0x400;
    private static final int STATE_LOCKED = 0x10000;
    private static final int DEFAULT_STATE = 0x101;

    private final Context baseContext;
    private int state = DEFAULT_STATE;
    protected final String LOCAL_WORKING_DIR;

    protected SDKContext(Context context) {
        if (context == null)
            throw new IllegalArgumentException("context cannot be null");
        this.baseContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.LOCAL_WORKING_DIR = getWorkingDirectory(baseContext);
        SDKMetaData.setContext(baseContext);
    }

    public Context getBaseContext() {
        return baseContext;
    }

    protected synchronized void setState(int state) {
        this.state = state;
    }

    protected synchronized int getState() {
        return state;
    }

    protected synchronized void revertState(int state) {
        this.state = state;
    }

    protected int getDefaultState() {
        return DEFAULT_STATE;
    }

    protected synchronized boolean isLocked() {
        return (state & STATE_LOCKED) != 0;
    }

    protected synchronized boolean isRunnable() {
        return (state & STATE_LOADED) != 0 && !isLocked();
    }

    protected synchronized boolean isLoadable() {
        return !isLocked() && (state & (STATE_CREATED | STATE_UNLOADED)) != 0;
    }

    protected synchronized boolean isAlreadyUnloaded() {
        return (state & STATE_LOADED) == 0;
    }

    public boolean isLoaded() {
        return isRunnable();
    }

    /**
     * Copies each asset (key) into the working directory under the given name, or under the
     * asset's own file name when the value is null, whenever the asset is newer than the copy.
     */
    protected void initialize(Map<String, String> files) throws IOException {
        new File(LOCAL_WORKING_DIR).mkdirs();
        for (Map.Entry<String, String> e : files.entrySet()) {
            String name = e.getValue() != null ? e.getValue() : new File(e.getKey()).getName();
            File target = new File(LOCAL_WORKING_DIR + name);
            long assetTime = SDKMetaData.getLastModifiedTime(e.getKey());
            if (assetTime > target.lastModified()) {
                target.delete();
                if (SDKUtils.copyFromAsset(baseContext, e.getKey(), target.getPath(), assetTime) != 0)
                    throw new IOException("Cannot copy " + e.getKey() + " from assets.");
            }
        }
    }

    /**
     * 0 when the engine supports the running API level; otherwise the updater is asked when sync
     * is set, and -28 is returned when it is not.
     */
    protected int checkSupportedAPILevel(int countryCode, boolean sync) {
        if (getMaxSupportedAPILevel() >= Build.VERSION.SDK_INT)
            return 0;
        if (!sync)
            return -28;
        Updater updater = Updater.getInstance();
        if (updater == null || countryCode == -1)
            return -28;
        return updater.updateForMaxAPILevel(countryCode, this, android.os.Process.myTid());
    }

    public static String getWorkingDirectory(Context context) {
        return context.getFilesDir() + WORKING_DIR_OF_ENGINE;
    }

    static String getWorkingExternalDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir.getPath() : context.getFilesDir().getPath()) + File.separator + WORKING_DIR;
    }

    static String getCommnandLogDirectory(Context context) {
        return context.getFilesDir() + WORKING_DIR_OF_ENGINE + "cmd";
    }

    static String getDebugLogDirectory(Context context) {
        return context.getFilesDir() + WORKING_DIR_OF_ENGINE + "log";
    }

    static String getErrorHistoryDirectory(Context context) {
        return context.getFilesDir() + WORKING_DIR_OF_ENGINE + "err" + File.separator;
    }

    protected abstract int load() throws Exception;

    protected abstract int unload();

    public abstract int getMinSupportedAPILevel();

    public abstract int getMaxSupportedAPILevel();

    public abstract Map<String, String> getVersionAll();

    public abstract boolean isEnginePatchable();

    protected abstract String getCommandHistoryPath();

    protected abstract String getCommandHistoryNativePath();

    protected abstract int setEngineInfo();

    protected abstract String getModuleName();
}
