package androidx.recyclerview.widget;

public final class ooooooo {
    /**
     * Example: ("a", 1, "b", 2, "c") gives "a1b2c".
     */
    public static StringBuilder ooooooo(String str, int i, String str2, int i2, String str3) {
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder.append(i);
        stringBuilder.append(str2);
        stringBuilder.append(i2);
        stringBuilder.append(str3);
        return stringBuilder;
    }

    public static String Ooooooo(int i) {
        if (i == 1) {
            return "OK";
        }
        // Values other than 1 and 2 give the text "null", not a null reference.
        if (i != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }
}
