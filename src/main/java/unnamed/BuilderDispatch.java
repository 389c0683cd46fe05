package unnamed;

/**
 * Routes the StringBuilder calls that PrefsStore makes through a numeric id to the method it names.
 */
public final class BuilderDispatch {

    public static final int appendCode = 1;
    public static final int toStringCode = 2;

    private BuilderDispatch() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case appendCode:
                return ((StringBuilder) receiver).append((String) args[0]);
            case toStringCode:
                return receiver.toString();
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
