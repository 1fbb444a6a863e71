package model;

public final class KeyValue {
    public final String key;
    public final String value;

    /**
     * The first argument becomes key and the third becomes value.
     */
    public KeyValue(String str, String str2, String str3) {
        this.key = str;
        this.value = str3;
    }
}
