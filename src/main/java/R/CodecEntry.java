/*
 * Immutable record tying a key class and a value class to one ActionStatePredicate codec, all set
 * by the constructor.
 */
package R;

import action.ActionStatePredicate;

public final class CodecEntry {

    public final Class keyType;
    public final Class valueType;
    public final ActionStatePredicate codec;

    public CodecEntry(Class keyType, Class valueType, ActionStatePredicate codec) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.codec = codec;
    }

}
