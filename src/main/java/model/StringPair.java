/*
 * Holds two mutable strings with null-safe equality, an order-insensitive hash and a readable text
 * form.
 */
package model;

public final class StringPair {
    public String first;
    public String second;

    /**
     * Equal only to another StringPair whose first and second both match, two nulls counting as a
     * match; a null argument fails the instanceof test.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair pair = (StringPair) obj;
        Object obj2 = pair.first;
        String str = first;
        if ((obj2 == str || (obj2 != null && obj2.equals(str))) && ((obj2 = pair.second) == (str = second) || (obj2 != null && obj2.equals(str)))) {
            z = true;
        }
        return z;
    }

    /**
     * XORs the two hashes with null as 0, so ("a","b") and ("b","a") both give 97 ^ 98 = 3 though
     * they are not equal.
     */
    @Override
    public final int hashCode() {
        String str = first;
        int i = 0;
        int hashCode = str == null ? 0 : str.hashCode();
        str = second;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
