/*
 * Holds a key and a value string fixed at construction.
 */
package model;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String str2, String value) {
        this.key = key;
        this.value = value;
    }
}
