package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.List;
import java.util.Map;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names
 * (dialogs, views, paints, bundles, maps, parcels and the like).
 */
@SuppressWarnings("unchecked")
public final class DialogReflector {

    public static final int setContentViewCall = 1;
    public static final int GENERATED_COMPONENT = 2;
    public static final int titleId = 3;
    public static final int messageId = 4;
    public static final int positiveButtonId = 5;
    public static final int negativeButtonId = 6;
    public static final int setViewId = 7;
    public static final int createId = 8;
    public static final int setButtonTextId = 9;
    public static final int setMessageTextResId = 10;
    public static final int setOnClickListenerId = 11;
    public static final int setOnClickListenerCode = 12;
    public static final int setCancelableId = 13;
    public static final int setVisibilityId = 14;
    public static final int getWindowId = 15;
    public static final int setBackgroundId = 16;
    public static final int PAINT_GET_TYPEFACE = 17;
    public static final int TYPEFACE_GET_STYLE = 18;
    public static final int PAINT_SET_FAKE_BOLD_TEXT = 19;
    public static final int PAINT_SET_TEXT_SKEW_X = 20;
    public static final int PAINT_SET_TYPEFACE = 21;
    public static final int PAINT_SET_COLOR = 22;
    public static final int PAINT_SET_TEXT_SIZE = 23;
    public static final int EXEC_SQL = 24;
    public static final int writeStringListCall = 25;
    public static final int putInt = 26;
    public static final int putLong = 27;
    public static final int putFloat = 28;
    public static final int putDouble = 29;
    public static final int putBoolean = 30;
    public static final int getLong = 31;
    public static final int getFloat = 32;
    public static final int getDouble = 33;
    public static final int getBoolean = 34;
    public static final int getBundle = 35;
    public static final int bundleIsEmpty = 36;
    public static final int bundlePutBundle = 37;
    public static final int bundleContainsKey = 38;
    public static final int floatValueOf = 39;
    public static final int doubleValueOf = 40;
    public static final int mapIsEmpty = 41;
    public static final int hashMapIsEmpty = 42;
    public static final int mapContainsKey = 43;
    public static final int getMap = 44;

    private DialogReflector() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        return invoke(receiver, id, args);
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case setContentViewCall:
                return DataBindingUtil.setContentView((Activity) args[0], (Integer) args[1]);
            case GENERATED_COMPONENT:
                return ((GeneratedComponentManager<?>) receiver).generatedComponent();
            case titleId:
                return ((AlertDialog.Builder) receiver).setTitle((CharSequence) args[0]);
            case messageId:
                return ((AlertDialog.Builder) receiver).setMessage((CharSequence) args[0]);
            case positiveButtonId:
                return ((AlertDialog.Builder) receiver).setPositiveButton((Integer) args[0],
                        (DialogInterface.OnClickListener) args[1]);
            case negativeButtonId:
                return ((AlertDialog.Builder) receiver).setNegativeButton((Integer) args[0],
                        (DialogInterface.OnClickListener) args[1]);
            case setViewId:
                return ((AlertDialog.Builder) receiver).setView((View) args[0]);
            case createId:
                return ((AlertDialog.Builder) receiver).create();
            case setButtonTextId:
            case setMessageTextResId:
                ((TextView) receiver).setText((Integer) args[0]);
                return null;
            case setOnClickListenerId:
            case setOnClickListenerCode:
                ((View) receiver).setOnClickListener((View.OnClickListener) args[0]);
                return null;
            case setCancelableId:
                ((Dialog) receiver).setCancelable((Boolean) args[0]);
                return null;
            case setVisibilityId:
                ((View) receiver).setVisibility((Integer) args[0]);
                return null;
            case getWindowId:
                return ((Dialog) receiver).getWindow();
            case setBackgroundId:
                ((Window) receiver).setBackgroundDrawable((Drawable) args[0]);
                return null;
            case PAINT_GET_TYPEFACE:
                return ((Paint) receiver).getTypeface();
            case TYPEFACE_GET_STYLE:
                return ((Typeface) receiver).getStyle();
            case PAINT_SET_FAKE_BOLD_TEXT:
                ((Paint) receiver).setFakeBoldText((Boolean) args[0]);
                return null;
            case PAINT_SET_TEXT_SKEW_X:
                ((Paint) receiver).setTextSkewX((Float) args[0]);
                return null;
            case PAINT_SET_TYPEFACE:
                return ((Paint) receiver).setTypeface((Typeface) args[0]);
            case PAINT_SET_COLOR:
                ((Paint) receiver).setColor((Integer) args[0]);
                return null;
            case PAINT_SET_TEXT_SIZE:
                ((Paint) receiver).setTextSize((Float) args[0]);
                return null;
            case EXEC_SQL:
                ((SQLiteDatabase) receiver).execSQL((String) args[0]);
                return null;
            case writeStringListCall:
                ((Parcel) receiver).writeStringList((List<String>) args[0]);
                return null;
            case putInt:
                ((Bundle) receiver).putInt((String) args[0], (Integer) args[1]);
                return null;
            case putLong:
                ((Bundle) receiver).putLong((String) args[0], (Long) args[1]);
                return null;
            case putFloat:
                ((Bundle) receiver).putFloat((String) args[0], (Float) args[1]);
                return null;
            case putDouble:
                ((Bundle) receiver).putDouble((String) args[0], (Double) args[1]);
                return null;
            case putBoolean:
                ((Bundle) receiver).putBoolean((String) args[0], (Boolean) args[1]);
                return null;
            case getLong:
                return ((Bundle) receiver).getLong((String) args[0]);
            case getFloat:
                return ((Bundle) receiver).getFloat((String) args[0]);
            case getDouble:
                return ((Bundle) receiver).getDouble((String) args[0]);
            case getBoolean:
                return ((Bundle) receiver).getBoolean((String) args[0]);
            case getBundle:
                return ((Bundle) receiver).getBundle((String) args[0]);
            case bundleIsEmpty:
                return ((Bundle) receiver).isEmpty();
            case bundlePutBundle:
                ((Bundle) receiver).putBundle((String) args[0], (Bundle) args[1]);
                return null;
            case bundleContainsKey:
                return ((Bundle) receiver).containsKey((String) args[0]);
            case floatValueOf:
                return Float.valueOf((Float) args[0]);
            case doubleValueOf:
                return Double.valueOf((Double) args[0]);
            case mapIsEmpty:
            case hashMapIsEmpty:
                return ((Map<?, ?>) receiver).isEmpty();
            case mapContainsKey:
                return ((Map<?, ?>) receiver).containsKey(args[0]);
            case getMap:
                return ((Map<?, ?>) receiver).get(args[0]);
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
