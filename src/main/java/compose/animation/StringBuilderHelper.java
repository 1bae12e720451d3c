/*
 * Appends two strings to a builder and returns its whole text, including anything already in it.
 */
package compose.animation;

public final class StringBuilderHelper {
    public static String concatStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
