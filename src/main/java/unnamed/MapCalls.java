package unnamed;

import java.util.Map;

/**
 * Routes the map calls that PrefsStore and ResultPayload make through a numeric id to the method it names.
 */
public final class MapCalls {

    public static final int mapGet = 1;
    public static final int mapPut = 2;
    public static final int GET = mapGet;

    private MapCalls() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        return dispatch(receiver, id, args);
    }

    @SuppressWarnings("unchecked")
    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case mapGet:
                return ((Map<Object, Object>) receiver).get(args[0]);
            case mapPut:
                return ((Map<Object, Object>) receiver).put(args[0], args[1]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
