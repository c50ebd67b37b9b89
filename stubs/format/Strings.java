// Stand-in for the Kotlin string-builder helper (not served): joins its parts.
package format;

public final class Strings {
    private Strings() {
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
