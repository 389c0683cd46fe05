package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.zxing.common.BitMatrix;

import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names.
 */
@SuppressWarnings("unchecked")
public final class ReflectiveDispatch {

    public static final int GENERATED_COMPONENT = 1;
    public static final int APPLICATION_CONTEXT = 2;
    public static final int inflaterFromId = 3;
    public static final int serviceCode = 4;
    public static final int isEmptyId = 5;
    public static final int isEmptyCode = 6;
    public static final int webViewCall = 7;
    public static final int loadUrlCode = 8;
    public static final int startActivityCode = 9;
    public static final int printStackTrace = 10;
    public static final int printStackTraceCode = 11;
    public static final int getPackageManager = 12;
    public static final int getInstalledApplications = 13;
    public static final int iterator = 14;
    public static final int ITERATOR = 15;
    public static final int hasNext = 16;
    public static final int HAS_NEXT = 17;
    public static final int next = 18;
    public static final int NEXT = 19;
    public static final int stringEquals = 20;
    public static final int equalsCode = 21;
    public static final int parseUri = 22;
    public static final int parseUriCode = 23;
    public static final int addFlags = 24;
    public static final int appendObject = 25;
    public static final int appendUri = 26;
    public static final int appendListCode = 27;
    public static final int appendUrl = 28;
    public static final int stringBuilderAppendChar = 29;
    public static final int getString = 30;
    public static final int fromHtml = 31;
    public static final int getWidth = 32;
    public static final int getHeight = 33;
    public static final int matrixGet = 34;
    public static final int createBitmap = 35;
    public static final int setPixels = 36;
    public static final int transformContents = 37;
    public static final int contains = 38;
    public static final int indexOf = 39;
    public static final int length = 40;
    public static final int lengthCode = 41;
    public static final int parseColor = 42;
    public static final int setSpan = 43;
    public static final int getResources = 44;
    public static final int getIdentifier = 45;
    public static final int getDimensionPixelSize = 46;
    public static final int setMargins = 47;
    public static final int requestLayout = 48;
    public static final int matchesCode = 49;
    public static final int queryParameterCode = 50;
    public static final int substringRangeCode = 51;
    public static final int substringFromCode = 52;
    public static final int intValueOf = 53;
    public static final int booleanValueOf = 54;
    public static final int getObjectClass = 55;
    public static final int OBSERVE = 56;
    public static final int resolveActivity = 57;
    public static final int invokeCallback = 58;
    public static final int fieldName = 59;
    public static final int getNameId = 60;
    public static final int setClassNameId = 61;
    public static final int addActionId = 62;
    public static final int SET_ACCESSIBILITY_FLAG = 63;
    public static final int GET_MESSAGE = 64;
    public static final int FORMAT = 65;
    public static final int COPY_OF = 66;
    public static final int request = 67;
    public static final int newBuilder = 68;
    public static final int url = 69;
    public static final int parameterCheck = 70;
    public static final int callCode4 = 71;
    public static final int callCode49 = 72;

    private ReflectiveDispatch() {
    }

    public static Object call(Object receiver, int id, Object[] args) {
        return invoke(receiver, id, args);
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        return invoke(receiver, id, args);
    }

    public static Object invoke(Object receiver, int id, Object... args) {
        switch (id) {
            case GENERATED_COMPONENT:
                return ((GeneratedComponentManager<?>) receiver).generatedComponent();
            case APPLICATION_CONTEXT:
                return ((Context) receiver).getApplicationContext();
            case inflaterFromId:
            case serviceCode:
                return ((Context) receiver).getSystemService((String) args[0]);
            case isEmptyId:
            case isEmptyCode:
                return TextUtils.isEmpty((CharSequence) args[0]);
            case webViewCall:
            case loadUrlCode:
                ((WebView) receiver).loadUrl((String) args[0]);
                return null;
            case startActivityCode:
                ((Context) receiver).startActivity((Intent) args[0]);
                return null;
            case printStackTrace:
            case printStackTraceCode:
                ((Throwable) receiver).printStackTrace();
                return null;
            case getPackageManager:
                return ((Context) receiver).getPackageManager();
            case getInstalledApplications:
                return ((PackageManager) receiver).getInstalledApplications((Integer) args[0]);
            case iterator:
            case ITERATOR:
                return ((Iterable<?>) receiver).iterator();
            case hasNext:
            case HAS_NEXT:
                return ((Iterator<?>) receiver).hasNext();
            case next:
            case NEXT:
                return ((Iterator<?>) receiver).next();
            case stringEquals:
            case equalsCode:
                return receiver.equals(args[0]);
            case parseUri:
            case parseUriCode:
                return Uri.parse((String) args[0]);
            case addFlags:
                return ((Intent) receiver).addFlags((Integer) args[0]);
            case appendObject:
            case appendUri:
            case appendListCode:
            case appendUrl:
                return ((StringBuilder) receiver).append(args[0]);
            case stringBuilderAppendChar:
                return ((StringBuilder) receiver).append((char) (Character) args[0]);
            case getString:
                return ((Context) receiver).getString((Integer) args[0]);
            case fromHtml:
                return Html.fromHtml((String) args[0], (Integer) args[1]);
            case getWidth:
                return ((BitMatrix) receiver).getWidth();
            case getHeight:
                return ((BitMatrix) receiver).getHeight();
            case matrixGet:
                return ((BitMatrix) receiver).get((Integer) args[0], (Integer) args[1]);
            case createBitmap:
                return Bitmap.createBitmap((Integer) args[0], (Integer) args[1], (Bitmap.Config) args[2]);
            case setPixels:
                ((Bitmap) receiver).setPixels((int[]) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3],
                        (Integer) args[4], (Integer) args[5], (Integer) args[6]);
                return null;
            // not worked out from the callers: the contents pass as text
            case transformContents:
                return String.valueOf(args[0]);
            case contains:
                return ((String) receiver).contains((CharSequence) args[0]);
            case indexOf:
                return ((String) receiver).indexOf((String) args[0]);
            case length:
            case lengthCode:
                return ((String) receiver).length();
            case parseColor:
                return Color.parseColor((String) args[0]);
            case setSpan:
                ((SpannableStringBuilder) receiver).setSpan(args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                return null;
            case getResources:
                return ((Context) receiver).getResources();
            case getIdentifier:
                return ((Resources) receiver).getIdentifier((String) args[0], (String) args[1], (String) args[2]);
            case getDimensionPixelSize:
                return ((Resources) receiver).getDimensionPixelSize((Integer) args[0]);
            case setMargins:
                ((ViewGroup.MarginLayoutParams) receiver).setMargins((Integer) args[0], (Integer) args[1],
                        (Integer) args[2], (Integer) args[3]);
                return null;
            case requestLayout:
                ((View) receiver).requestLayout();
                return null;
            // the app's own call table has String.startsWith and no String.matches
            case matchesCode:
                return ((String) receiver).startsWith((String) args[0]);
            case queryParameterCode:
                return ((Uri) receiver).getQueryParameter((String) args[0]);
            case substringRangeCode:
                return ((String) receiver).substring((Integer) args[0], (Integer) args[1]);
            case substringFromCode:
                return ((String) receiver).substring((Integer) args[0]);
            case intValueOf:
                return Integer.valueOf((Integer) args[0]);
            case booleanValueOf:
                return Boolean.valueOf((Boolean) args[0]);
            case getObjectClass:
                return receiver.getClass();
            case OBSERVE:
                ((LiveData<Object>) receiver).observe((LifecycleOwner) args[0], (Observer<Object>) args[1]);
                return null;
            case resolveActivity:
                return ((Intent) receiver).resolveActivity((PackageManager) args[0]);
            case invokeCallback:
                return ((Function0<?>) receiver).invoke();
            case fieldName:
                return receiver.toString();
            case getNameId:
                return ((Class<?>) receiver).getName();
            case setClassNameId:
                ((AccessibilityNodeInfo) receiver).setClassName((CharSequence) args[0]);
                return null;
            case addActionId:
                ((AccessibilityNodeInfo) receiver).addAction((AccessibilityNodeInfo.AccessibilityAction) args[0]);
                return null;
            case SET_ACCESSIBILITY_FLAG:
                ((AccessibilityNodeInfo) receiver).setShowingHintText((Boolean) args[0]);
                return null;
            case GET_MESSAGE:
                return ((Throwable) receiver).getMessage();
            case FORMAT:
                return String.format((String) args[0], (Object[]) args[1]);
            case COPY_OF:
                return Arrays.copyOf((Object[]) args[0], (Integer) args[1]);
            case request:
                return ((Interceptor.Chain) receiver).request();
            case newBuilder:
                return ((Request) receiver).newBuilder();
            case url:
                return ((Request) receiver).url();
            case parameterCheck:
                Intrinsics.checkNotNullParameter(args[0], (String) args[1]);
                return null;
            case callCode4:
                Intrinsics.checkNotNullExpressionValue(args[0], (String) args[1]);
                return null;
            case callCode49:
                ((Parcel) receiver).writeString((String) args[0]);
                return null;
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
