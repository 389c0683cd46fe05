package unnamed;

/**
 * Routes the Thread calls that LoggingThreadFactory makes through a numeric id to the method it names.
 */
public final class ThreadDispatch {

    public static final int SET_NAME = 1;
    public static final int SET_PRIORITY = 2;

    private ThreadDispatch() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case SET_NAME:
                ((Thread) receiver).setName((String) args[0]);
                return null;
            case SET_PRIORITY:
                ((Thread) receiver).setPriority((Integer) args[0]);
                return null;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
