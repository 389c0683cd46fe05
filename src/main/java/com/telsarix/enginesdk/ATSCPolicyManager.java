package com.telsarix.enginesdk;

import android.content.Context;

import com.telsarix.enginesdk.atsc.ATSCPolicy;
import com.telsarix.enginesdk.atsc.PolicyCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Policies per target (package or office), read from "atsc/TARGET.json" in the working
 * directory, where the engine update leaves them. A target without a policy file gets none.
 */
public class ATSCPolicyManager {
    private static final String TAG = "ATSCPolicyManager";
    private static volatile ATSCPolicyManager INSTANCE;

    private final Context context;
    private final HashMap<String, ATSCPolicy> policies = new HashMap<>();
    private ATSCPolicy prepared;

    private ATSCPolicyManager(Context context) {
        this.context = context;
    }

    static synchronized void initialize(Context context) {
        if (INSTANCE == null)
            INSTANCE = new ATSCPolicyManager(context);
    }

    public static ATSCPolicyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the policy of this package for the next getPolicy().
     */
    synchronized void prepare() {
        prepared = getExistingPolicy(context.getPackageName());
    }

    public synchronized ATSCPolicy getPolicy() {
        return prepared;
    }

    synchronized ATSCPolicy getExistingPolicy(String target) {
        if (target == null)
            return null;
        if (!policies.containsKey(target))
            policies.put(target, load(target));
        return policies.get(target);
    }

    /**
     * Hands the policy of the office to the callback: 1 when it was found, -1 when not.
     */
    int getPolicy(String office, PolicyCallback callback, SDKCommandManager commandManager, boolean async) {
        ATSCPolicy policy = getExistingPolicy(office);
        int ret = policy != null ? 1 : -1;
        if (callback != null)
            callback.done(policy != null ? 0 : -1, policy);
        return ret;
    }

    private ATSCPolicy load(String target) {
        File file = new File(SDKContext.getWorkingDirectory(context) + "atsc" + File.separator + target + ".json");
        if (!file.exists())
            return null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0, n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0)
                off += n;
            return ATSCPolicy.newPolicy(target, new JSONObject(new String(data, StandardCharsets.UTF_8)));
        } catch (IOException | org.json.JSONException e) {
            SDKLogger.normalLog(TAG, "cannot read policy of " + target + ": " + e);
            return null;
        }
    }
}
