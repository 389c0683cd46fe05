package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.zaltalix.app.apps.SmilepayApplication;

import java.lang.reflect.Type;
import java.util.List;

public class PrefsStore {
    public static final String unusedKey = StringPool.decode1(360313769, -1851838311, -1746235311, new byte[]{}, 1843129276, false);
    public static PrefsStore instance = null;
    public final SharedPreferences prefs;
    public final String prefsName = StringPool.decode2(227562013, -1021438893, new byte[]{}, -1587755459, false);
    public final String tokenKey = StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
    public final String userKey = StringPool.decode3(-473397833, new byte[]{}, -343357510, 1547596230, false);
    public final String valueKey = StringPool.decode4(625702846, new byte[]{}, -1160521841, false);
    public final String dataKey = StringPool.decode5(-371774503, new byte[]{}, -187622604, -1797971646, 400520971, false);
    public final String deviceKey = StringPool.decode1(1649878878, -634573912, -1820266925, new byte[]{}, -9713152, false);
    public final String emptyKey = StringPool.decode6(new byte[]{}, -808924757, 1247363024, false);
    public final String adKey = StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false);
    public final String accountKey = StringPool.decode3(523869203, new byte[]{}, -1864022742, 249290303, false);
    public final String listKey = StringPool.decode7(-23115383, 205887749, 240834064, new byte[]{}, false);

    private PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences(StringPool.decode2(227562013, -1021438893, new byte[]{}, -1587755459, false), 0);
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore(SmilepayApplication.get());
        }

        return instance;
    }

    private String getKeyWithAdId(String key) {
        return SmilepayApplication.Companion.getKeyWithAdId(key);
    }

    public void removeKey(String key) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            Object[] removeArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            removeArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = key;
            PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, removeArgs);
            PrefsDispatch.invoke(editor, PrefsDispatch.applyCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) <= 1 ? 0 : 1]);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void saveObject(String key, Object value) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            Gson gson = new Gson();
            Object[] toJsonArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            toJsonArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = value;
            String json = (String) GsonDispatch.invoke(gson, GsonDispatch.toJsonCode, toJsonArgs);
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

    public boolean isFirstRun() {
        try {
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, containsArgs)) {
                Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
                getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode3(-256355712, new byte[]{}, -1772466158, -1414120775, false);
                getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] =
                        Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0;
                return (Boolean) GsonDispatch.invoke(this.prefs, GsonDispatch.getBooleanCode, getArgs);
            }
            Object[] legacyArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            legacyArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode6(new byte[]{}, 449279418, 185346287, false);
            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, legacyArgs)) {
                this.setFlag(Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1);
                return Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1;
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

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

    public String getStoredAdValue() {
        try {
            String value = StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
            Object[] containsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            containsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    this.getKeyWithAdId(StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false));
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
                if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, emptyArgs)) {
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

            if ((Boolean) CallDispatcher.invoke(this.prefs, CallDispatcher.containsCode, new Object[0])) {
                Object[] emptyArgs = new Object[1];
                Object[] getArgs = {StringPool.decode7(-1502254064, -694059899, -1296566083, new byte[]{}, false),
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false)};
                String oldToken = (String) PrefsDispatch.invoke(this.prefs, PrefsDispatch.getStringCode, getArgs);
                emptyArgs[0] = oldToken;
                if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, emptyArgs)) {
                    this.saveToken(oldToken);
                }
                SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode, new Object[0]);
                PrefsDispatch.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.removeCode, new Object[0]),
                        PrefsDispatch.applyCode, new Object[0]);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void saveToken(String token) {
        try {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) PrefsDispatch.invoke(this.prefs, PrefsDispatch.editCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
            boolean store = false;
            if (token != null) {
                Object[] equalsArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
                equalsArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                        StringPool.decode7(551809570, -1023899732, 1318218882, new byte[0], false);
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
                putArgs[1] = value;
                ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.putCode, putArgs),
                        CallDispatcher.commitCode, new Object[0])).booleanValue();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void checkPhoneState(Context context, int mode) {
        try {
            Object[] serviceArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            serviceArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode5(-1812582898, new byte[]{}, -670149898, 630832477, -1520329262, false);
            TelephonyManager manager = (TelephonyManager) ReflectiveDispatch.invoke(context, ReflectiveDispatch.serviceCode, serviceArgs);
            Object[] checkArgs = new Object[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0];
            checkArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] = manager;
            TelephonyManager checkedManager = (TelephonyManager) CallDispatcher.invoke(null, CallDispatcher.checkManagerCode, checkArgs);
            String deviceId = (String) CallDispatcher.invoke(checkedManager, CallDispatcher.deviceIdCode,
                    new Object[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0]);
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
                    Object[] headArgs = {StringPool.decode5(-371774503, new byte[]{}, -187622604, -1797971646, 400520971, false),
                            (String) ReflectiveDispatch.invoke(deviceId, ReflectiveDispatch.substringRangeCode, new Object[]{0, 3})};
                    ((Boolean) CallDispatcher.invoke((SharedPreferences.Editor) PrefsDispatch.invoke(editor, PrefsDispatch.putCode, headArgs),
                            CallDispatcher.commitCode, new Object[0])).booleanValue();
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

    public boolean hasValue(String value) {
        try {
            boolean matches = false;
            Object[] getArgs = new Object[Integer.parseInt(StringPool.decode1(1182992715, 646129635, -474366337, new byte[]{}, -738938454, false)) <= 3 ? 2 : 3];
            getArgs[Integer.parseInt(StringPool.decode8(new byte[]{83}, 1359506944, -1728811545, 1301099874, false)) > 1 ? 1 : 0] =
                    StringPool.decode6(new byte[]{}, -808924757, 1247363024, false);
            getArgs[Integer.parseInt(StringPool.decode9(-934717181, 1909559612, new byte[]{-31}, false)) > 0 ? 1 : 0] = null;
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
        Type type = new StringListToken(this).getType();
        return (List) this.getObject(StringPool.decode7(-23115383, 205887749, 240834064, new byte[]{}, false), type);
    }

    // Rethrows whatever the reflective dispatch throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
