/*
 * Bundles six ints into three raw Pairs of boxed Integers in argument order: the first two
 * arguments form firstPair, the next two secondPair, and the last two thirdPair.
 */
package app.camera.data;

import android.util.Pair;

/**
 * Shared model type for Camera module.
 */
public final class IntPairGroup {
    public final Pair firstPair;
    public final Pair secondPair;
    public final Pair thirdPair;

    public IntPairGroup(int first1, int first2, int second1, int second2, int third1, int third2) {
        this.firstPair = new Pair(first1, first2);
        this.secondPair = new Pair(second1, second2);
        this.thirdPair = new Pair(third1, third2);
    }
}
