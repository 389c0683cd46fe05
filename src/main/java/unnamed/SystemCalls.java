package unnamed;

import android.net.Uri;

import java.util.Locale;

/**
 * Routes the Uri, String and permission calls that OnePassUrlHandler makes through a numeric id to the method it names.
 */
public final class SystemCalls {

    public static final int flagSetterA = 1;
    public static final int flagSetterB = 2;
    public static final int getHostName = 3;
    public static final int getPathName = 4;
    public static final int isCheckedFlag = 5;
    public static final int computeKey = 6;

    private SystemCalls() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case flagSetterA:
                return PermissionChecker.INSTANCE.checkPermissionSetA();
            case flagSetterB:
                return PermissionChecker.INSTANCE.checkPermissionSetB();
            case getHostName:
                return ((Uri) receiver).getHost();
            case getPathName:
                return ((Uri) receiver).getPath();
            case isCheckedFlag:
                return ((String) receiver).startsWith((String) args[0]);
            case computeKey:
                return receiver == null ? null : ((String) receiver).toLowerCase(Locale.ROOT);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
