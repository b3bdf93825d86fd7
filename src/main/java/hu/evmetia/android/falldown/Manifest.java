/*
 * Exposes the app's one custom permission name as a compile-time constant string.
 */
package hu.evmetia.android.falldown;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="hu.evmetia.android.falldown.permission.C2D_MESSAGE";
    }
}
