package core;

/** The code point codec of the app's hidden-constant machinery. Nothing is decoded: it hands back what it is given. */
public final class IntCodec {
    private static final IntCodec GIVEN = new IntCodec();

    private IntCodec() {
    }

    public static IntCodec of(int codePoint) {
        return GIVEN;
    }

    public int toNumber(int codePoint) {
        return codePoint;
    }

    public int toCodePoint(int number) {
        return number;
    }
}
