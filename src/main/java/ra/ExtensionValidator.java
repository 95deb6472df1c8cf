package ra;

/** Whether a text taken from an address looks like a file extension: 2 to 5 letters or digits. */
public final class ExtensionValidator {
    private ExtensionValidator() {}

    public static boolean isValid(String ext) {
        return ext != null && ext.matches("[A-Za-z0-9]{2,5}");
    }
}
