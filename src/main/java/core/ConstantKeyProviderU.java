package core;

/** A key of the app's hidden-constant machinery. The hidden key is not recovered here: it gives 0 (no key). */
public final class ConstantKeyProviderU {
    private ConstantKeyProviderU() {
    }

    public static int key() {
        return 0;
    }
}
