package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes the calls that PrefsStore, CompositeLogger and SmileCashInfoFragment make through a numeric id to the
 * method it names.
 */
public final class CallTable {

    public static final int prepareKey = 1;
    public static final int isTrue = 2;
    public static final int append = 3;
    public static final int bundlePutString = 4;
    public static final int longValueOf = 5;
    public static final int stringBuilderAppend = 6;
    public static final int stringBuilderToString = 7;
    public static final int APPEND_STRING = 8;
    public static final int APPEND_INT = 9;
    public static final int TO_STRING = 10;
    public static final int callCodeLazyValue = 11;
    public static final int callCodeSetAdapter = 12;
    public static final int callCodeInflate = 13;
    public static final int callCodeGetString = 14;

    private CallTable() {
    }

    public static Object call(Object receiver, int id, Object[] args) {
        return dispatch(receiver, id, args);
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        return dispatch(receiver, id, args);
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            // a parameter that must not be null, and its name
            case prepareKey:
                Intrinsics.checkNotNullParameter(args[0], (String) args[1]);
                return null;
            case isTrue:
                return Intrinsics.areEqual(args[0], args[1]);
            // a value a call returned that must not be null, and the call's text
            case append:
                Intrinsics.checkNotNullExpressionValue(args[0], (String) args[1]);
                return null;
            case bundlePutString:
                ((Bundle) receiver).putString((String) args[0], (String) args[1]);
                return null;
            case longValueOf:
                return Long.valueOf((Long) args[0]);
            case stringBuilderAppend:
            case APPEND_STRING:
                return ((StringBuilder) receiver).append((String) args[0]);
            case APPEND_INT:
                return ((StringBuilder) receiver).append((int) (Integer) args[0]);
            case stringBuilderToString:
            case TO_STRING:
                return receiver.toString();
            case callCodeLazyValue:
                return ((Lazy<?>) receiver).getValue();
            case callCodeSetAdapter:
                ((RecyclerView) receiver).setAdapter((RecyclerView.Adapter<?>) args[0]);
                return null;
            case callCodeInflate:
                return ((LayoutInflater) receiver).inflate((Integer) args[0], (ViewGroup) args[1], (Boolean) args[2]);
            case callCodeGetString:
                return ((Context) receiver).getString((Integer) args[0], (Object[]) args[1]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
