/*
 * Keeps app settings in a private SharedPreferences file and holds namespaced values either in a
 * Bundle or in a HashMap. The preference side is reached through the lazily created getInstance
 * singleton. Most reads and writes go through dispatcher calls (PrefsDispatch, CallDispatcher,
 * GsonDispatch, ReflectiveDispatch) that take Object arrays whose lengths and slot indices are
 * worked out at runtime from StringPool numbers. Some keys are scoped through getKeyWithAdId, and
 * migrateKeys moves old unscoped values onto those scoped keys. The namespaced side compares the
 * namespace with a decoded string to choose savedBundle or cache, and saveBundle and restoreBundle
 * carry both across a Bundle and the static GLOBAL_CACHE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.zaltalix.app.apps.SmilepayApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class PrefsStore {
    public static final String unusedKey = StringPool.decode1(360313769, -1851838311, -1746235311, new byte[]{}, 1843129276, false);
    public static PrefsStore instance = null;
    /**
     * Null only for instances from the public no-argument constructor; the getInstance instance
     * holds the file opened in the private constructor.
     */
    public final SharedPreferences prefs;
    /**
     * The private constructor repeats this StringPool.decode2 call instead of reading the field,
     * and the methods below likewise repeat the decode calls of the key fields, so changing a
     * field here alters none of the keys this class reads or writes.
     */
    public final String prefsName = StringPool.decode2(227562013, -1021438893, new byte[]{}, -1587755459, false);
    /**
     * Same decode3 arguments as the boolean key that isFirstRun reads and setFlag writes.
     */
    public final String tokenKey = StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
    /**
     * Same arguments as the key migrateKeys reads unscoped and that saveValue and getRefreshToken
     * pass through getKeyWithAdId.
     */
    public final String userKey = StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false);
    /**
     * Same arguments as the key used by getValue and storeValue.
     */
    public final String valueKey = StringPool.decode4(625702846, new byte[]{}, -1160521841, false);
    /**
     * Same arguments as the key checkPhoneState writes, holding the whole id or its first three
     * characters, and that getDeviceData reads.
     */
    public final String dataKey = StringPool.decode5(-371774503, new byte[]{}, -187622604, -1797971646, 400520971, false);
    /**
     * Same arguments as the key that receives the device id from index 3 onward in checkPhoneState
     * and that getDeviceId reads.
     */
    public final String deviceKey = StringPool.decode1(1649878878, -634573912, -1820266925, new byte[]{}, -9713152, false);
    /**
     * Same arguments as the key written by clearValue and compared in hasValue.
     */
    public final String emptyKey = StringPool.decode6(new byte[]{}, -808924757, 1247363024, false);
    /**
     * Same arguments as the key migrateKeys reads unscoped and that saveToken and getStoredAdValue
     * use after getKeyWithAdId.
     */
    public final String adKey = StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false);
    /**
     * Same arguments as the unscoped key used by getAccountName and saveAccount.
     */
    public final String accountKey = StringPool.decode3(523869203, new byte[]{}, -1864022742, 249290303, false);
    /**
     * Same arguments as the key under which saveList stores JSON and getList reads it back.
     */
    public final String listKey = StringPool.decode7(-23115383, 205887749, 240834064, new byte[]{}, false);

    // Namespaced values kept in a bundle or in memory (the store's bundle part)
    public static final HashMap<String, Object> GLOBAL_CACHE = new HashMap<>();
    /**
     * Shared by the namespaced putObject, putJsonObject and getObject methods; the preference
     * methods build their own Gson on each call.
     */
    public final Gson gson = new Gson();
    /**
     * Bundle side of the namespaced store; restoreBundle can swap in a different Bundle object, so
     * references taken before a restore may point at the old one.
     */
    public Bundle savedBundle = new Bundle();
    /**
     * Map side of the namespaced store; saveBundle hands this map to GLOBAL_CACHE and
     * restoreBundle replaces the field with whatever HashMap it finds there.
     */
    public HashMap<String, Object> cache = new HashMap<>();

    // A store used only for the namespaced bundle values; it reads no shared preferences.
    public PrefsStore() {
        // With no preferences, getObject(String, Type) still returns null because the
        // NullPointerException is caught there; the other preference methods pass this null on to
        // their dispatch calls.
        this.prefs = null;
    }

    private PrefsStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the file name comes from the same decode2 call as
        // prefsName.
        this.prefs = context.getSharedPreferences(StringPool.decode2(227562013, -1021438893, new byte[]{}, -1587755459, false), 0);
    }

    public static PrefsStore getInstance() {
        // Created from the application object on the first call; later calls return this same
        // instance, while objects made with the public constructor stay separate and have no
        // preferences.
        if (instance == null) {
            instance = new PrefsStore(SmilepayApplication.get());
        }

        return instance;
    }

    private String getKeyWithAdId(String key) {
        // Every scoped key in this class goes through here, so the getter and setter of one value
        // must both use it, or both skip it, to meet on the same stored key.
        return SmilepayApplication.Companion.getKeyWithAdId(key);
    }

    public void removeKey(String key) {
        try {
            // The editor comes from a dispatch call on prefs, and the argument array's length,
            // like each slot index in later calls, is picked at runtime by parsing a decoded
            // number and comparing it; a change to those StringPool values shifts array sizes and
            // positions across the whole class.
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            // One slot holding the key; the removal is queued on the editor and only written by
            // the applyCode dispatch that follows.
            Object[] removeArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            removeArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = key;
            PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, removeArgs);
            PrefsDispatch.invoke(editor, PrefsDispatch.applyCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1]);
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, leaves through rethrow unwrapped; if the
            // editor could not be made nothing is removed.
            throw rethrow(thrown);
        }
    }

    /**
     * Serializes value to JSON with a fresh Gson, puts the text under key and applies;
     * getObject(String, Type) and getList read it back.
     */
    public void saveObject(String key, Object value) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            Gson gson = new Gson();
            Object[] toJsonArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            toJsonArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
            // The result is cast to String, so the toJsonCode dispatch has to return the JSON
            // text.
            String json = (String) GsonDispatch.invoke(gson, GsonDispatch.toJsonCode, toJsonArgs);
            // Two slots: the key goes in the first runtime-chosen slot and the JSON in the second.
            Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
            putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = key;
            putArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = json;
            PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs);
            PrefsDispatch.invoke(editor, PrefsDispatch.applyCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1]);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the raw string straight from prefs and parses it as type; an absent key, a Gson parse
     * error or a null prefs all give null instead of an exception.
     */
    public Object getObject(String key, Type type) {
        Gson gson = new Gson();
        Object result = null;
        try {
            String json = this.prefs.getString(key, null);
            if (json != null) {
                result = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            // unreadable JSON leaves the result null
        }
        return result;
    }

    /**
     * Decides first-run status in three steps: a flag already stored under the tokenKey key wins;
     * failing that, the presence of the key from decode6 with 449279418 writes the flag through
     * setFlag and returns the same runtime boolean; with neither key stored the answer is true.
     */
    public boolean isFirstRun() {
        try {
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
            // The containsCode result is cast to Boolean and unboxed, so a null from the dispatch
            // would throw NullPointerException here.
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, containsArgs)) {
                Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
                getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                        Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0;
                // The getBoolean default is itself a runtime comparison; it only matters if the
                // key vanishes between the contains check and this read.
                return (Boolean) GsonDispatch.invoke(this.prefs, GsonDispatch.getBooleanCode, getArgs);
            }
            Object[] legacyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            legacyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode6(new byte[]{}, 449279418, 185346287, false);
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, legacyArgs)) {
                // setFlag commits synchronously, so the flag is stored before this returns; the
                // second key stays in place, but later calls stop at the first branch because the
                // flag now exists.
                this.setFlag(Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1);
                return Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1;
            }
            // Neither key is stored.
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the flag under the tokenKey key with putBoolean and commits; the commit result is
     * unboxed and dropped, so a failed write is not reported to the caller.
     */
    public void setFlag(boolean value) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
            putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
            putArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = value;
            GsonDispatch.invoke(editor, GsonDispatch.putBooleanCode, putArgs);
            ((Boolean) CallDispatcher.invoke(editor, CallDispatcher.commitCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1])).booleanValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the scoped adKey value that saveToken writes, or the default string from
     * decode7(551809570, ...) when it is absent.
     */
    public String getStoredAdValue() {
        try {
            String value = StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    this.getKeyWithAdId(StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false));
            // getString already falls back to that same default when the key is missing, so both
            // paths give one answer; the contains check only skips the read.
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, containsArgs)) {
                Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        this.getKeyWithAdId(StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false));
                getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                value = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Moves values kept under plain keys over to the ad-id keys.
    public void migrateKeys() {
        try {
            // First pass: a value under the unscoped userKey key is copied by saveValue onto the
            // scoped key, only when it is not empty, and the unscoped key is then removed whether
            // it was copied or not.
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false);
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, containsArgs)) {
                Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false);
                getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                String oldValue = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
                Object[] emptyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                emptyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = oldValue;
                // isEmptyCode is invoked with a null receiver, so it acts as a static check on
                // oldValue; an empty old value is dropped instead of copied.
                if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, emptyArgs)) {
                    // saveValue commits before the removal below is applied, so the copy is stored
                    // before the old key goes.
                    this.saveValue(oldValue);
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                        new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
                Object[] removeArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                removeArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1] =
                        StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false);
                PrefsDispatch.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, removeArgs),
                        PrefsDispatch.applyCode, new Object[0]);
            }

            // Second pass does the same for the unscoped adKey key through saveToken; each pass
            // runs only while its old key exists, so calling migrateKeys again finds nothing to
            // move.
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode,
                    new Object[]{StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false)})) {
                Object[] emptyArgs = new Object[1];
                Object[] getArgs = {StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false),
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false)};
                // The default string is used as the fallback here, the same string saveToken
                // treats as nothing to store.
                String oldToken = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
                emptyArgs[0] = oldToken;
                if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, emptyArgs)) {
                    this.saveToken(oldToken);
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode, new Object[0]);
                PrefsDispatch.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.removeCode,
                        new Object[]{StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false)}),
                        PrefsDispatch.applyCode, new Object[0]);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores token under the scoped adKey key; a null token, or one equal to the default string,
     * removes that key instead. Example: saveToken(null) leaves store false and takes the remove
     * branch, while any other distinct string is put and committed.
     */
    public void saveToken(String token) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            boolean store = false;
            if (token != null) {
                Object[] equalsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                equalsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                // Equality with the default string is checked by a dispatch on the token itself,
                // which is why only a non-null token reaches it.
                store = !(Boolean) ReflectiveDispatch.invoke(token, ReflectiveDispatch.equalsCode, equalsArgs);
            }
            if (store) {
                Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
                putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        this.getKeyWithAdId(StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false));
                putArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = token;
                PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs);
            } else {
                Object[] removeArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                removeArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        this.getKeyWithAdId(StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false));
                PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, removeArgs);
            }
            ((Boolean) CallDispatcher.invoke(editor, CallDispatcher.commitCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1])).booleanValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the unscoped accountKey value, returning the default string when absent; saveAccount
     * is its writer.
     */
    public String getAccountName() {
        try {
            String value = StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode3(523869203, new byte[]{}, -1864022742, 249290303, false);
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, containsArgs)) {
                Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
                getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode3(523869203, new byte[]{}, -1864022742, 249290303, false);
                getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                value = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same rule as saveToken on the unscoped accountKey key: null or the default string removes
     * the entry, anything else is stored and committed.
     */
    public void saveAccount(String account) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            boolean store = false;
            if (account != null) {
                Object[] equalsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                equalsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                store = !(Boolean) ReflectiveDispatch.invoke(account, ReflectiveDispatch.equalsCode, equalsArgs);
            }
            if (store) {
                Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
                putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode3(523869203, new byte[]{}, -1864022742, 249290303, false);
                putArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = account;
                PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs);
            } else {
                Object[] removeArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                removeArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode3(523869203, new byte[]{}, -1864022742, 249290303, false);
                PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, removeArgs);
            }
            ((Boolean) CallDispatcher.invoke(editor, CallDispatcher.commitCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1])).booleanValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same store-or-remove rule on the scoped userKey key; getRefreshToken reads this very key,
     * and migrateKeys feeds it the old unscoped value.
     */
    public void saveValue(String value) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            boolean store = false;
            if (value != null) {
                Object[] equalsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                equalsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                store = !(Boolean) ReflectiveDispatch.invoke(value, ReflectiveDispatch.equalsCode, equalsArgs);
            }
            if (store) {
                Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        this.getKeyWithAdId(StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false));
                putArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = value;
                PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs);
            } else {
                Object[] removeArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                removeArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        this.getKeyWithAdId(StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false));
                PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, removeArgs);
            }
            ((Boolean) CallDispatcher.invoke(editor, CallDispatcher.commitCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1])).booleanValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the valueKey value, or the default string when absent; getString supplies the
     * fallback, so no contains check comes first.
     */
    public String getValue() {
        try {
            Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
            getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode4(625702846, new byte[]{}, -1160521841, false);
            getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                    StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
            return (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs a warning made of a decoded prefix followed by the value, then stores the value under
     * valueKey with commit only when the isEmptyCode check says it is not empty; unlike saveValue,
     * an empty value leaves any stored value untouched.
     */
    public void storeValue(String value) {
        try {
            Logger logger = Logger.instance;
            StringBuilder builder = new StringBuilder();
            Object[] prefixArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode10(-2000480941, -1278641808, new byte[]{}, 1900157466, -690053365, false);
            StringBuilder withPrefix = (StringBuilder) BuilderDispatch.invoke(builder, BuilderDispatch.appendCode, prefixArgs);
            Object[] valueArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            valueArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
            // The value itself ends up in the log text.
            logger.logWarning((String) BuilderDispatch.invoke(
                    (StringBuilder) BuilderDispatch.invoke(withPrefix, BuilderDispatch.appendCode, valueArgs), BuilderDispatch.toStringCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]));
            Object[] emptyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            emptyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
            if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, emptyArgs)) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                        new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
                Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode4(625702846, new byte[]{}, -1160521841, false);
                // Index 1 is fixed here while the key slot is runtime-chosen, so the array must
                // have at least two slots.
                putArgs[1] = value;
                ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs),
                        CallDispatcher.commitCode, new Object[0])).booleanValue();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a device identifier from a system service and saves it: if its length equals the
     * second runtime-chosen number it goes whole under dataKey, otherwise it is split at index 3
     * between dataKey and deviceKey.
     */
    public void checkPhoneState(Context context, int mode) {
        try {
            Object[] serviceArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            serviceArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode5(-1812582898, new byte[]{}, -670149898, 630832477, -1520329262, false);
            // The service name comes from StringPool and the result is cast to TelephonyManager,
            // so a name that yields another service type throws ClassCastException here.
            TelephonyManager manager = (TelephonyManager) ReflectiveDispatch.invoke(context, ReflectiveDispatch.serviceCode, serviceArgs);
            Object[] checkArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            checkArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = manager;
            TelephonyManager checkedManager = (TelephonyManager) CallDispatcher.invoke(null, CallDispatcher.checkManagerCode, checkArgs);
            String deviceId = (String) CallDispatcher.invoke(checkedManager, CallDispatcher.deviceIdCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            // A null id, or one shorter than the threshold of 3 or 4, stores nothing and leaves
            // earlier values in place; both thresholds are at least 3, so the substring calls
            // below always have three characters to take.
            if (deviceId != null && ((Integer) ReflectiveDispatch.invoke(deviceId, ReflectiveDispatch.lengthCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0])).intValue()
                    >= (Integer.parseInt(StringPool.decode6(new byte[]{}, -1720506518, -1444478019, false)) <= 4 ? 3 : 4)) {
                if (((Integer) ReflectiveDispatch.invoke(deviceId, ReflectiveDispatch.lengthCode,
                        new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0])).intValue()
                        == (Integer.parseInt(StringPool.decode6(new byte[]{}, -1720506518, -1444478019, false)) > 2 ? 3 : 2)) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                            new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1]);
                    Object[] putArgs = {StringPool.decode5(-371774503, new byte[]{}, -187622604, -1797971646, 400520971, false), deviceId};
                    ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs),
                            CallDispatcher.commitCode, new Object[0])).booleanValue();
                } else {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode, new Object[0]);
                    // Example: the seven-character id ABCDEFG puts ABC under dataKey and, in a
                    // second commit, DEFG under deviceKey; getDeviceData followed by getDeviceId
                    // then gives the full id back.
                    Object[] headArgs = {StringPool.decode5(-371774503, new byte[]{}, -187622604, -1797971646, 400520971, false),
                            (String) ReflectiveDispatch.invoke(deviceId, ReflectiveDispatch.substringRangeCode, new Object[]{0, 3})};
                    ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.putCode, headArgs),
                            CallDispatcher.commitCode, new Object[0])).booleanValue();
                    // Separate editor and commit, so the first three characters can already be
                    // stored even if this second write fails.
                    SharedPreferences.Editor tailEditor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode, new Object[0]);
                    Object[] tailArgs = {StringPool.decode1(1649878878, -634573912, -1820266925, new byte[]{}, -9713152, false),
                            (String) ReflectiveDispatch.invoke(deviceId, ReflectiveDispatch.substringFromCode, new Object[]{3})};
                    ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(tailEditor, PrefsDispatch.putCode, tailArgs),
                            CallDispatcher.commitCode, new Object[0])).booleanValue();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the dataKey value or null when it was never stored; after a split it holds only the
     * first three characters.
     */
    public String getDeviceData() {
        try {
            Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) > 1 ? 2 : 1];
            getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode5(-371774503, new byte[]{}, -187622604, -1797971646, 400520971, false);
            getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) <= 0 ? 0 : 1] = null;
            return (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the deviceKey value or null; when checkPhoneState stores an id whole it does not
     * touch this key, so whatever an earlier split left stays here.
     */
    public String getDeviceId() {
        try {
            Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
            getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode1(1649878878, -634573912, -1820266925, new byte[]{}, -9713152, false);
            getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) <= 0 ? 0 : 1] = null;
            return (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Despite the name, stores value under emptyKey with commit when it is not empty; an empty
     * value changes nothing.
     */
    public void clearValue(String value) {
        try {
            Object[] emptyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            emptyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
            if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, emptyArgs)) {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                        new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
                Object[] putArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                putArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode6(new byte[]{}, -808924757, 1247363024, false);
                putArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = value;
                ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs),
                        CallDispatcher.commitCode,
                        new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1])).booleanValue();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * True only when both the stored emptyKey value and value are non-empty and equal, and the
     * extra runtime comparison in the last condition also holds. Example: stored abc with value
     * abc gives true, while stored abc with an empty value gives false.
     */
    public boolean hasValue(String value) {
        try {
            boolean matches = false;
            Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
            getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode6(new byte[]{}, -808924757, 1247363024, false);
            getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = null;
            // The fallback is null, so a missing key reaches the empty check as null.
            String stored = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
            Object[] storedEmptyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            storedEmptyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = stored;
            if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, storedEmptyArgs)) {
                Object[] valueEmptyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                valueEmptyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
                if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, valueEmptyArgs)) {
                    Object[] equalsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                    equalsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
                    if ((Boolean) ReflectiveDispatch.invoke(stored, ReflectiveDispatch.equalsCode, equalsArgs)
                            && Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0) {
                        matches = true;
                    }
                }
            }
            return matches;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A non-null list is saved as JSON under listKey through saveObject, which applies, and its
     * contents are logged; a null list removes the key through removeKey and logs a fixed message.
     */
    public void saveList(List<String> list) {
        try {
            if (list != null) {
                this.saveObject(StringPool.decode7(-23115383, 205887749, 240834064, new byte[]{}, false), list);
                Logger logger = Logger.instance;
                StringBuilder builder = new StringBuilder();
                Object[] prefixArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                prefixArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode1(709931776, 818654418, 305082653, new byte[]{}, -372542385, false);
                StringBuilder withPrefix = (StringBuilder) BuilderDispatch.invoke(builder, BuilderDispatch.appendCode, prefixArgs);
                Object[] listArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                listArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = list;
                logger.logWarning((String) BuilderDispatch.invoke(
                        (StringBuilder) ReflectiveDispatch.invoke(withPrefix, ReflectiveDispatch.appendListCode, listArgs), BuilderDispatch.toStringCode,
                        new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]));
            } else {
                this.removeKey(StringPool.decode7(-23115383, 205887749, 240834064, new byte[]{}, false));
                Logger.instance.logWarning(StringPool.decode5(-1960902972, new byte[]{}, 1624368936, 328483332, -1352021443, false));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the scoped userKey key, the same one saveValue writes, returning the default string
     * when absent.
     */
    public String getRefreshToken() {
        try {
            String value = StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    this.getKeyWithAdId(StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false));
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, containsArgs)) {
                Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        this.getKeyWithAdId(StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false));
                getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
                value = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public List<String> getList() {
        // The subclass instance carries ArrayList<String> as its generic type, which Gson needs in
        // order to rebuild a typed list.
        Type type = new StringListToken(this).getType();
        // Null when nothing is stored or the JSON cannot be read, since getObject swallows those
        // cases.
        return (List) this.getObject(StringPool.decode7(-23115383, 205887749, 240834064, new byte[]{}, false), type);
    }

    /**
     * Each argument first goes with a decoded label to the CallTable call named prepareKey, whose
     * result is ignored; then isTrue compares the namespace with a decoded string, picking
     * savedBundle on a match and cache otherwise. Every namespaced method below keeps this order,
     * and nothing links the two sides, so a value put on one side is not seen on the other.
     */
    public String getString(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                wideArraySize()
            )
        ) {
            // Array sized by secondSlot(), which must come out as 1 for key to fit at index 0.
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            return (String) JsonCalls.dispatch(savedBundle, JsonCalls.bundleGetString, args);
        } else {
            // The map entry is cast to String, so a key filled by putInt on this side throws
            // ClassCastException rather than converting.
            return (String) MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * Writes an int into the bundle with putInt, or boxes it through intValueOf and puts it in
     * cache.
     */
    public void putInt(String namespace, String key, int value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            // Index 1 is written, which fits because wideArraySize() is 2 or 3.
            Object[] args = new Object[wideArraySize()];
            args[0] = key;
            args[1] = value;
            DialogReflector.dispatch(savedBundle, DialogReflector.putInt, args);
        } else {
            MapCalls.dispatch(
                cache,
                MapCalls.mapPut,
                new Object[]{
                    key,
                    (Integer) ReflectiveDispatch.dispatch(null, ReflectiveDispatch.intValueOf, new Object[]{value})
                }
            );
        }
    }

    /**
     * Long version of putInt; the map side stores a boxed Long, so getLong is the matching reader.
     */
    public void putLong(String namespace, String key, long value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            Object[] args = new Object[wideArraySize()];
            args[0] = key;
            args[1] = value;
            DialogReflector.dispatch(savedBundle, DialogReflector.putLong, args);
        } else {
            MapCalls.dispatch(
                cache,
                MapCalls.mapPut,
                new Object[]{
                    key,
                    (Long) CallTable.dispatch(null, CallTable.longValueOf, new Object[]{value})
                }
            );
        }
    }

    /**
     * Float version of the same pattern; the map side stores a boxed Float read back by getFloat.
     */
    public void putFloat(String namespace, String key, float value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            Object[] args = new Object[wideArraySize()];
            args[0] = key;
            args[1] = value;
            DialogReflector.dispatch(savedBundle, DialogReflector.putFloat, args);
        } else {
            MapCalls.dispatch(
                cache,
                MapCalls.mapPut,
                new Object[]{
                    key,
                    (Float) DialogReflector.dispatch(null, DialogReflector.floatValueOf, new Object[]{value})
                }
            );
        }
    }

    /**
     * Double version; the map branch boxes through the doubleValueOf dispatch before storing.
     */
    public void putDouble(String namespace, String key, double value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            Object[] args = new Object[wideArraySize()];
            args[0] = key;
            args[1] = value;
            DialogReflector.dispatch(savedBundle, DialogReflector.putDouble, args);
        } else {
            MapCalls.dispatch(
                cache,
                MapCalls.mapPut,
                new Object[]{
                    key,
                    (Double) DialogReflector.dispatch(null, DialogReflector.doubleValueOf, new Object[]{value})
                }
            );
        }
    }

    /**
     * Boolean version of the same pattern.
     */
    public void putBoolean(String namespace, String key, boolean value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            // Unlike the other setters, this array uses narrowArraySize(), which is 2 or 1; index
            // 1 below only fits when it is 2.
            Object[] args = new Object[narrowArraySize()];
            args[0] = key;
            args[1] = value;
            DialogReflector.dispatch(savedBundle, DialogReflector.putBoolean, args);
        } else {
            MapCalls.dispatch(
                cache,
                MapCalls.mapPut,
                new Object[]{
                    key,
                    (Boolean) ReflectiveDispatch.dispatch(null, ReflectiveDispatch.booleanValueOf, new Object[]{value})
                }
            );
        }
    }

    /**
     * Stores the string unchanged on either side; value also passes through prepareKey before the
     * branch.
     */
    public void putString(String namespace, String key, String value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(value, TextPool.decodeThreeKeysAfter(new byte[]{}, 1364643394, 1011043318, 36127970, false), CallTable.prepareKey, narrowArraySize());

        String expected = TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false);
        Object[] modeArgs = new Object[wideArraySize()];
        modeArgs[0] = expected;
        modeArgs[1] = namespace;
        if ((Boolean) CallTable.dispatch(null, CallTable.isTrue, modeArgs)) {
            CallTable.dispatch(savedBundle, CallTable.bundlePutString, new Object[]{key, value});
        } else {
            MapCalls.dispatch(cache, MapCalls.mapPut, new Object[]{key, value});
        }
    }

    /**
     * Serializes value with the shared gson before choosing a side, so bundle and cache both
     * receive the JSON text; getObject(namespace, key, clazz) parses it back only on the bundle
     * side.
     */
    public void putObject(String namespace, String key, Object value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(value, TextPool.decodeThreeKeysAfter(new byte[]{}, 1364643394, 1011043318, 36127970, false), CallTable.prepareKey, wideArraySize());

        Object[] jsonArgs = new Object[secondSlot()];
        jsonArgs[0] = value;
        String json = (String) JsonCalls.dispatch(gson, JsonCalls.toJson, jsonArgs);

        // The append dispatch gets the JSON and a decoded string and its result is dropped; Java
        // strings are immutable, so the stored JSON is the plain toJson output.
        CallTable.dispatch(null, CallTable.append, new Object[]{json, TextPool.decodeOneBeforeOneAfter(751772446, new byte[]{}, -1603947162, false)});

        if ((Boolean) CallTable.dispatch(null, CallTable.isTrue, new Object[]{TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false), namespace})) {
            CallTable.dispatch(savedBundle, CallTable.bundlePutString, new Object[]{key, json});
        } else {
            MapCalls.dispatch(cache, MapCalls.mapPut, new Object[]{key, json});
        }
    }

    /**
     * Like putObject, except that only the bundle branch serializes; the map branch keeps the
     * object itself, so a map-side read returns that object, not JSON.
     */
    public void putJsonObject(String namespace, String key, Object value) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(value, TextPool.decodeThreeKeysAfter(new byte[]{}, 1364643394, 1011043318, 36127970, false), CallTable.prepareKey, wideArraySize());

        String expected = TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false);
        Object[] modeArgs = new Object[narrowArraySize()];
        modeArgs[0] = expected;
        modeArgs[1] = namespace;
        if ((Boolean) CallTable.dispatch(null, CallTable.isTrue, modeArgs)) {
            String json = (String) JsonCalls.dispatch(gson, JsonCalls.toJson, new Object[]{value});

            CallTable.dispatch(null, CallTable.append, new Object[]{json, TextPool.decodeOneBeforeOneAfter(751772446, new byte[]{}, -1603947162, false)});

            CallTable.dispatch(savedBundle, CallTable.bundlePutString, new Object[]{key, json});
        } else {
            MapCalls.dispatch(cache, MapCalls.mapPut, new Object[]{key, value});
        }
    }

    /**
     * The bundle branch reads an int and re-boxes it through intValueOf; the map branch casts the
     * stored entry to Integer, which throws if a different type was put under key.
     */
    public Integer getInt(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                wideArraySize()
            )
        ) {
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            Integer intValue = (Integer) JsonCalls.dispatch(savedBundle, JsonCalls.bundleGetInt, args);
            return (Integer) ReflectiveDispatch.dispatch(null, ReflectiveDispatch.intValueOf, new Object[]{intValue});
        } else {
            return (Integer) MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * Reads what putLong wrote on the same side, with the same cast rule on the map branch.
     */
    public Long getLong(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            Long longValue = (Long) DialogReflector.dispatch(savedBundle, DialogReflector.getLong, args);
            return (Long) CallTable.dispatch(null, CallTable.longValueOf, new Object[]{longValue});
        } else {
            return (Long) MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * Float reader matching putFloat.
     */
    public Float getFloat(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            Float floatValue = (Float) DialogReflector.dispatch(savedBundle, DialogReflector.getFloat, args);
            return (Float) DialogReflector.dispatch(null, DialogReflector.floatValueOf, new Object[]{floatValue});
        } else {
            return (Float) MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * Double reader matching putDouble.
     */
    public Double getDouble(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                wideArraySize()
            )
        ) {
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            Double doubleValue = (Double) DialogReflector.dispatch(savedBundle, DialogReflector.getDouble, args);
            return (Double) DialogReflector.dispatch(null, DialogReflector.doubleValueOf, new Object[]{doubleValue});
        } else {
            return (Double) MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * Boolean reader matching putBoolean.
     */
    public Boolean getBoolean(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                wideArraySize()
            )
        ) {
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            Boolean booleanValue = (Boolean) DialogReflector.dispatch(savedBundle, DialogReflector.getBoolean, args);
            return (Boolean) ReflectiveDispatch.dispatch(null, ReflectiveDispatch.booleanValueOf, new Object[]{booleanValue});
        } else {
            return (Boolean) MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * The bundle branch reads the JSON text and parses it into clazz with the shared gson; the map
     * branch returns the entry as stored without parsing, JSON text after putObject or the object
     * itself after putJsonObject.
     */
    public Object getObject(String namespace, String key, Class<?> clazz) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(clazz, TextPool.decodeTwoKeysAfter(new byte[]{}, 336584629, 980758941, false), CallTable.prepareKey, narrowArraySize());

        String expected = TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false);
        Object[] modeArgs = new Object[narrowArraySize()];
        modeArgs[0] = expected;
        modeArgs[1] = namespace;
        if ((Boolean) CallTable.dispatch(null, CallTable.isTrue, modeArgs)) {
            return JsonCalls.dispatch(
                gson,
                JsonCalls.fromJson,
                new Object[]{
                    (String) JsonCalls.dispatch(savedBundle, JsonCalls.bundleGetString, new Object[]{key}),
                    clazz
                }
            );
        } else {
            return MapCalls.dispatch(cache, MapCalls.mapGet, new Object[]{key});
        }
    }

    /**
     * Before a Bundle is saved: a non-empty savedBundle is nested into bundle under the namespace,
     * and a non-empty cache goes into the static GLOBAL_CACHE under generateBundleKey(namespace,
     * value's class). An empty side is skipped, so a later restore keeps whatever that side holds
     * at the time.
     */
    public void saveBundle(String namespace, Object value, Bundle bundle) {
        dispatchWithSlots(namespace, TextPool.decodeOneBeforeThreeAfter(-51907537, new byte[]{}, -466177067, -533395429, -1900054010, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(value, TextPool.decodeTwoKeysAfter(new byte[]{}, -659657084, -1648622625, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(bundle, TextPool.decodeThreeKeysBefore(-509607870, -1309095554, -323516201, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        if (!((Boolean) DialogReflector.dispatch(savedBundle, DialogReflector.bundleIsEmpty, new Object[firstSlot()]))) {
            DialogReflector.dispatch(bundle, DialogReflector.bundlePutBundle, new Object[]{namespace, savedBundle});
        }

        if (!((Boolean) DialogReflector.dispatch(cache, DialogReflector.mapIsEmpty, new Object[0]))) {
            // Only the class of value enters the key, so two objects of one class with the same
            // namespace share a GLOBAL_CACHE entry, the later save taking it over.
            Class<?> clazz = (Class<?>) ReflectiveDispatch.dispatch(value, ReflectiveDispatch.getObjectClass, new Object[0]);
            MapCalls.dispatch(
                GLOBAL_CACHE,
                MapCalls.mapPut,
                new Object[]{generateBundleKey(namespace, clazz), cache}
            );
        }
    }

    /**
     * Reverse of saveBundle: each side is replaced only when a saved counterpart is found, so a
     * missing nested bundle or cache entry keeps the current data instead of clearing it.
     */
    public void restoreBundle(String namespace, Object value, Bundle bundle) {
        dispatchWithSlots(namespace, TextPool.decodeOneBeforeThreeAfter(-51907537, new byte[]{}, -466177067, -533395429, -1900054010, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(value, TextPool.decodeTwoKeysAfter(new byte[]{}, -659657084, -1648622625, false), CallTable.prepareKey, narrowArraySize());
        dispatchWithSlots(bundle, TextPool.decodeThreeKeysBefore(-509607870, -1309095554, -323516201, new byte[]{}, false), CallTable.prepareKey, wideArraySize());

        Class<?> clazz = (Class<?>) ReflectiveDispatch.dispatch(value, ReflectiveDispatch.getObjectClass, new Object[firstSlot()]);
        String key = generateBundleKey(namespace, clazz);

        Bundle restoredBundle = (Bundle) DialogReflector.dispatch(bundle, DialogReflector.getBundle, new Object[]{namespace});
        if (restoredBundle != null) {
            savedBundle = restoredBundle;
        }

        // GLOBAL_CACHE entries stay in the static map after a restore; this class never removes
        // them.
        Object stored = DialogReflector.dispatch(GLOBAL_CACHE, DialogReflector.getMap, new Object[]{key});
        // instanceof is false for null too, so a missing entry leaves cache as it was.
        if (stored instanceof HashMap) {
            cache = (HashMap<String, Object>) stored;
        }
    }

    /**
     * Returns one runtime-chosen boolean when both savedBundle and cache are empty and another
     * otherwise; the two results come from parsing different decoded numbers.
     */
    public boolean isInitialized() {
        if (
            ((Boolean) DialogReflector.dispatch(savedBundle, DialogReflector.bundleIsEmpty, new Object[firstSlot()])) &&
            ((Boolean) DialogReflector.dispatch(cache, DialogReflector.hashMapIsEmpty, new Object[firstSlot()]))
        ) {
            return Integer.parseInt(TextPool.decodeTwoBeforeTwoAfter(1698982514, -449920668, new byte[]{95}, 1817764671, -1894892872, false)) > 0;
        } else {
            return Integer.parseInt(TextPool.decodeTwoBeforeOneAfter(1337709818, 1402771872, new byte[]{}, -286623615, false)) > 1;
        }
    }

    /**
     * Looks for key only on the side the namespace selects, so a key held on the other side is not
     * reported.
     */
    public boolean containsKey(String namespace, String key) {
        dispatchWithSlots(namespace, TextPool.decodeFourKeysBefore(805656292, -536948278, -711244481, -792305187, new byte[]{}, false), CallTable.prepareKey, wideArraySize());
        dispatchWithSlots(key, TextPool.decodeFourKeysBefore(178953916, -1494751423, -343662091, -32704405, new byte[]{}, false), CallTable.prepareKey, narrowArraySize());

        if (
            (Boolean) dispatchWithSlots(
                TextPool.decodeTwoBeforeOneAfter(250613547, -1740353301, new byte[]{}, -432611005, false),
                namespace,
                CallTable.isTrue,
                narrowArraySize()
            )
        ) {
            Object[] args = new Object[secondSlot()];
            args[0] = key;
            return (Boolean) DialogReflector.dispatch(savedBundle, DialogReflector.bundleContainsKey, args);
        } else {
            return (Boolean) DialogReflector.dispatch(cache, DialogReflector.mapContainsKey, new Object[]{key});
        }
    }

    // Key is the value's class name, an underscore and the namespace.
    private String generateBundleKey(String namespace, Class<?> clazz) {
        // Example: a value of class app.Screen with namespace main gives app.Screen_main.
        StringBuilder builder = new StringBuilder();
        String className = (String) JsonCalls.dispatch(clazz, JsonCalls.classGetName, new Object[0]);
        StringBuilder withName = (StringBuilder) CallTable.dispatch(builder, CallTable.stringBuilderAppend, new Object[]{className});
        StringBuilder withSeparator = (StringBuilder) ReflectiveDispatch.dispatch(withName, ReflectiveDispatch.stringBuilderAppendChar, new Object[]{'_'});
        StringBuilder withNamespace = (StringBuilder) CallTable.dispatch(withSeparator, CallTable.stringBuilderAppend, new Object[]{namespace});
        return (String) CallTable.dispatch(withNamespace, CallTable.stringBuilderToString, new Object[0]);
    }

    // Argument array sizes and slot positions are resolved at runtime from encoded values.
    private int wideArraySize() {
        // Gives 3 when the parsed number exceeds 3, else 2; either way index 1 exists, which
        // callers that write args[1] rely on.
        return Integer.parseInt(TextPool.decodeThreeKeysAfter(new byte[]{}, 569048497, 1643104568, -2108267125, false)) > 3 ? 3 : 2;
    }

    private int narrowArraySize() {
        // Gives 2 or 1; a caller writing args[1] into an array of this size needs the 2.
        return Integer.parseInt(TextPool.decodeThreeKeysAfter(new byte[]{}, 569048497, 1643104568, -2108267125, false)) > 1 ? 2 : 1;
    }

    private int firstSlot() {
        // Slot for the first argument in dispatchWithSlots, 1 or 0.
        return Integer.parseInt(TextPool.decodeTwoBeforeOneAfter(1337709818, 1402771872, new byte[]{}, -286623615, false)) > 1 ? 1 : 0;
    }

    private int secondSlot() {
        // Slot for the second argument, 1 or 0; getters also use it as an array length before
        // putting key at index 0, so there it must be 1.
        return Integer.parseInt(TextPool.decodeTwoBeforeTwoAfter(1698982514, -449920668, new byte[]{95}, 1817764671, -1894892872, false)) > 0 ? 1 : 0;
    }

    private Object dispatchWithSlots(Object first, Object second, int code, int size) {
        // If firstSlot() and secondSlot() give the same index, second overwrites first; with size
        // 2 and slots 0 and 1 the array is [first, second], and a size-3 array leaves index 2
        // null.
        Object[] args = new Object[size];
        args[firstSlot()] = first;
        args[secondSlot()] = second;
        return CallTable.dispatch(null, code, args);
    }

    // Rethrows whatever the reflective dispatch throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so checked throwables get past the
        // compiler; the cast is erased at runtime and the original object is thrown, while callers
        // write throw rethrow(...) so the branch ends for the compiler.
        throw (T) thrown;
    }
}
