/*
 * Final PrimitiveTypes subclass that carries one PrimitiveKind.
 */
package descriptor;

import primitive.PrimitiveKind;

public final class PrimitiveType extends PrimitiveTypes {
    public final PrimitiveKind kind;

    public PrimitiveType(PrimitiveKind kind) {
        this.kind = kind;
    }
}
