/*
 * Two string helpers used one after the other: wrap joins three strings into a builder, and
 * joinToString appends a number and a string and then returns the text. For example, wrap("a",
 * "b", "c") followed by joinToString with 5 and "d" gives "abc5d".
 */
package androidx.appcompat.view;

public final class ooooooo {
    public static StringBuilder wrap(String start, String decodedCallbackBase64, String sender) {
        return new StringBuilder(start).append(decodedCallbackBase64).append(sender);
    }

    public static String joinToString(StringBuilder builder, int seconds, String decodedSignaturePayload) {
        builder.append(seconds);
        builder.append(decodedSignaturePayload);
        return builder.toString();
    }
}
