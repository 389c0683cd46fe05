package unnamed;

/** The label under which a permission is named to the user: the permission's own name, less its package. */
public final class PermissionLabels {

    private PermissionLabels() {
    }

    public static String labelOf(String permission) {
        return permission == null ? "" : permission.substring(permission.lastIndexOf('.') + 1);
    }
}
