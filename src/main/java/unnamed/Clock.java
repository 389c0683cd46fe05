package unnamed;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names (here: the clock).
 */
public final class Clock {

    public static final int timeCall = 1;

    private Clock() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case timeCall:
                return System.currentTimeMillis();
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
