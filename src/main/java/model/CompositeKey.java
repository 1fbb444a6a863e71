/*
 * Holds a list, a separator character, a weight and two strings, and hashes on the separator,
 * group and label only.
 */
package model;

import java.util.ArrayList;

public final class CompositeKey {
    public final ArrayList items;
    public final char separator;
    public final double weight;
    public final String label;
    public final String group;

    public CompositeKey(ArrayList arrayList, char separator, double weight, String label, String group) {
        this.items = arrayList;
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.group = group;
    }

    /**
     * Multiplies the separator by 31, adds str's hash, multiplies by 31 and adds str2's hash; with
     * ',' (44), "a" and "b" it gives (97 + 1364) * 31 + 98 = 45389. A null string throws.
     */
    public static int combineHash(char separator, String str, String str2) {
        return str2.hashCode() + ((str.hashCode() + (separator * 31)) * 31);
    }

    @Override
    public final int hashCode() {
        return combineHash(this.separator, this.group, this.label);
    }
}
