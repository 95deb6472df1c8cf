/*
 * Holds one integer id, assigned once when the class is first loaded.
 */
package app.ids;

public final class ResourceIds {
    private ResourceIds() {}

    /**
     * Because the value is assigned in a static block, this is not a compile-time constant, so
     * callers read the field rather than inlining the number.
     */
    public static final int resourceId;

    static {
        resourceId = 2132148232;
    }
}
