package app.util;

import android.util.Pair;

import java.util.Map;

/** Builds the icon transition table: stores one pair of icons and hands on the next pair. */
public final class MapHelper {
    private MapHelper() {
    }

    public static Pair<Integer, Integer> putAndPair(int value, Map map, Pair pair, Integer first, Integer second) {
        map.put(pair, value);
        return Pair.create(first, second);
    }
}
