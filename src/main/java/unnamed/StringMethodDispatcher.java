package unnamed;

/**
 * Routes the String calls VersionComparator makes through a numeric id to the method it names.
 */
public final class StringMethodDispatcher {

    public static final int STRING_REPLACE = 1;

    private StringMethodDispatcher() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case STRING_REPLACE:
                return ((String) receiver).replace((CharSequence) args[0], (CharSequence) args[1]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
