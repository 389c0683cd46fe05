package core;

/** A key of the app's hidden-constant machinery. The hidden key is not recovered here: it gives 0 (no key). */
public final class ConstantKeyProviderS {
    private ConstantKeyProviderS() {
    }

    public static int key() {
        return 0;
    }
}
