/*
 * A Sequence that can also derive another Sequence through drop.
 */
package app.sequence;

public interface DropSequence extends Sequence {
    Sequence drop();
}
