// Stand-in for the Samsung Analytics SDK (its settings registry): the preference keys to report, by preferences file.
package preference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ViewVisibilityConsumer {
    public final HashMap<String, Set<String>> prefs = new HashMap<>();

    public ViewVisibilityConsumer(int type) {
    }

    public ViewVisibilityConsumer addKey(String preferenceName, String key) {
        prefs.computeIfAbsent(preferenceName, name -> new HashSet<>()).add(key);
        return this;
    }
}
