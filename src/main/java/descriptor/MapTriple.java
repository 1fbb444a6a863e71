/*
 * Holds three raw HashMaps by reference; nothing is copied, so changes made through the caller's
 * maps show here too.
 */
package descriptor;

import java.util.HashMap;

public final class MapTriple {
    public final HashMap firstMap;
    public final HashMap secondMap;
    public final HashMap thirdMap;

    public MapTriple(HashMap first, HashMap second, HashMap third) {
        this.firstMap = first;
        this.secondMap = second;
        this.thirdMap = third;
    }
}
