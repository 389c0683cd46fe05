package unnamed;

/**
 * Routes the StringBuilder calls that LoggingThreadFactory makes through a numeric id to the method it names.
 */
public final class Dispatch {

    public static final int APPEND_STRING = 1;
    public static final int APPEND_INT = 2;
    public static final int TO_STRING = 3;

    private Dispatch() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case APPEND_STRING:
                return ((StringBuilder) receiver).append((String) args[0]);
            case APPEND_INT:
                return ((StringBuilder) receiver).append((int) (Integer) args[0]);
            case TO_STRING:
                return receiver.toString();
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
