package core;

/** A key of the app's hidden-constant machinery. The hidden key is not recovered here: it gives 0 (no key). */
public final class ConstantKeyProviderD {
    private ConstantKeyProviderD() {
    }

    public static int key() {
        return 0;
    }
}
