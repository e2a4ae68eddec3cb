/*
 * Holds the app's package-scoped C2D_MESSAGE permission name as a string constant for code to
 * reference.
 */
package garrivik.foysal.familyshops.com.garrivik;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "garrivik.foysal.familyshops.com.garrivik.permission.C2D_MESSAGE";
    }
}
