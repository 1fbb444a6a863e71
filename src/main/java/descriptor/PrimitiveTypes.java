/*
 * Abstract base owning one shared PrimitiveType per primitive kind, made in the static
 * initializer, with a final toString that defers to TypeFormatter.
 */
package descriptor;

import primitive.PrimitiveKind;

public abstract class PrimitiveTypes {
    public static final PrimitiveType BOOLEAN_TYPE;
    public static final PrimitiveType BYTE_TYPE;
    public static final PrimitiveType CHAR_TYPE;
    public static final PrimitiveType DOUBLE_TYPE;
    public static final PrimitiveType FLOAT_TYPE;
    public static final PrimitiveType INT_TYPE;
    public static final PrimitiveType LONG_TYPE;
    public static final PrimitiveType SHORT_TYPE;

    static {
        BOOLEAN_TYPE = new PrimitiveType(PrimitiveKind.BOOLEAN);
        CHAR_TYPE = new PrimitiveType(PrimitiveKind.CHAR);
        BYTE_TYPE = new PrimitiveType(PrimitiveKind.BYTE);
        SHORT_TYPE = new PrimitiveType(PrimitiveKind.SHORT);
        INT_TYPE = new PrimitiveType(PrimitiveKind.INT);
        FLOAT_TYPE = new PrimitiveType(PrimitiveKind.FLOAT);
        LONG_TYPE = new PrimitiveType(PrimitiveKind.LONG);
        DOUBLE_TYPE = new PrimitiveType(PrimitiveKind.DOUBLE);
    }

    @Override
    public final String toString() {
        return TypeFormatter.format(this);
    }
}
