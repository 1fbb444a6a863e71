/*
 * Wraps a type model as an AbiStable value; the int argument goes only to a helper call and is not
 * kept.
 */
package descriptor;

import abi.AbiStable;
import model.TypeModel;

public final class AbiStability implements AbiStable {
    public final TypeModel descriptor;

    public AbiStability(TypeModel typeModel, int abiStability) {
        com.google.common.base.a_2.n(abiStability, "abiStability");
        this.descriptor = typeModel;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        com.google.common.base.a_2.v(AbiStability.class, builder, ": ");
        return builder.append(this.descriptor).toString();
    }
}
