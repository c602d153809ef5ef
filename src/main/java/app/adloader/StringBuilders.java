/*
 * Two string helpers; sizedConcat presizes its builder to capacity before appending text and the
 * decimal number.
 */
package app.adloader;

public final class StringBuilders {
    public static String sizedConcat(int capacity, String text, int number) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(text).append(number);
        return sb.toString();
    }

    /**
     * Mutates the caller's builder, so results accumulate: "a","b" twice gives "abab".
     */
    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first).append(second);
        return sb.toString();
    }
}
