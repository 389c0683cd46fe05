package unnamed;

/**
 * Routes the StringBuilder and String calls that OnePassUrlHandler makes through a numeric id to the method it names.
 */
public final class ReflectiveBuilder {

    public static final int appendCode = 1;
    public static final int toStringCode = 2;
    public static final int hashCodeCall = 3;

    private ReflectiveBuilder() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case appendCode:
                for (Object arg : args) {
                    ((StringBuilder) receiver).append(arg);
                }
                return receiver;
            case toStringCode:
                return receiver.toString();
            case hashCodeCall:
                return receiver.hashCode();
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
