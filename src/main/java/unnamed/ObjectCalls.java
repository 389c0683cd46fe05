package unnamed;

/**
 * Routes the object calls that ResultPayload makes through a numeric id to the method it names.
 */
public final class ObjectCalls {

    public static final int STRING_EQUALS = 1;

    private ObjectCalls() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case STRING_EQUALS:
                return ((String) receiver).equals(args[0]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
