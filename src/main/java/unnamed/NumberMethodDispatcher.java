package unnamed;

/**
 * Routes the number calls VersionComparator makes through a numeric id to the method it names.
 */
public final class NumberMethodDispatcher {

    public static final int PARSE_INT = 1;

    private NumberMethodDispatcher() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case PARSE_INT:
                return Integer.parseInt((String) args[0]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
