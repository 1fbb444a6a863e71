package util;

public final class IteratorHelper {
    private IteratorHelper() {
    }

    /**
     * The ordinal of an enum constant kept as an int one above its ordinal (states 1 to 7 give 0 to 6).
     */
    public static int toOrdinal(int value) {
        return value - 1;
    }
}
