/*
 * Immutable triple of ints with value equality and a bracketed text form; the no-argument
 * constructor builds a triple whose three fields are all -1.
 */
package app.camera.data;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;

    public IntTriple() {
        this.first = -1;
        this.second = -1;
        this.third = -1;
    }

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple intTriple = (IntTriple) obj;
        // Two triples are equal only when all three fields match and the other object is an
        // IntTriple; a null argument returns false through the instanceof check.
        return Integer.valueOf(intTriple.first).equals(Integer.valueOf(this.first)) && Integer.valueOf(intTriple.second).equals(Integer.valueOf(this.second)) && Integer.valueOf(intTriple.third).equals(Integer.valueOf(this.third));
    }

    @Override
    public final String toString() {
        // For example, new IntTriple(1, 2, 3) prints as "[1, 2, 3]".
        return new StringBuilder("[").append(this.first).append(", ").append(this.second).append(", ").append(this.third).append("]").toString();
    }
}
