package tuple

/** A pair of two values, read as first and second. */
data class Pair2<A, B>(val first: A, val second: B)
