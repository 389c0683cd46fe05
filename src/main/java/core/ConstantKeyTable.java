package core;

/** The key table of the app's hidden-constant machinery; its hidden values are not recovered (empty). */
public final class ConstantKeyTable {
    public static final short[] values = new short[0];

    private ConstantKeyTable() {
    }
}
