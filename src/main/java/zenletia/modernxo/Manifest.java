/*
 * Holds one permission name string inside a nested permission class.
 */
package zenletia.modernxo;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "zenletia.modernxo.permission.C2D_MESSAGE";
    }
}
