/*
 * Builds text by putting a given prefix before a number's decimal digits.
 */
package util;

public final class NumberPadding {
    /**
     * Puts the padding in front of the number: pad(5, "0") gives "05".
     */
    public static String pad(int number, String padding) {
        return padding + number;
    }
}
