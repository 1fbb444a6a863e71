/*
 * Holds mutable text styling values and hashes a subset of them.
 */
package model;

import util.IteratorHelper;

public final class TextStyle2 {
    public String text;
    public String font;
    public float size;
    public int alignment;
    public int spacing;
    public float lineSpacing;
    public float offset;
    public int maxLines;
    public int color;
    public float outlineWidth;
    public boolean outlineFirst;

    /**
     * Covers text, font, size, alignment through IteratorHelper.toOrdinal, spacing, lineSpacing
     * bits and maxLines; offset, color and the outline fields are left out, and a null text or
     * font throws.
     */
    @Override
    public final int hashCode() {
        int hash = this.text.hashCode() * 31;
        // Adding the float size makes the sum a float before the int cast, so the fractional part
        // of size is dropped.
        hash = (int) ((this.font.hashCode() + hash) * 31 + this.size) * 31;
        hash = (IteratorHelper.toOrdinal(this.alignment) + hash) * 31 + this.spacing;
        long bits = Float.floatToRawIntBits(this.lineSpacing);
        return (hash * 31 + (int) (bits ^ bits >>> 32)) * 31 + this.maxLines;
    }
}
