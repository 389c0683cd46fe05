package core;

/** Walks the code points of a string, one after another. */
public final class StringCodePointCursor {
    private final String text;
    private int index;

    public StringCodePointCursor(String text) {
        this.text = text;
    }

    public boolean hasNext() {
        return index < text.length();
    }

    public int next() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }
}
