// Stand-in for the Samsung Analytics SDK (its settings registry): the preference keys to report, by preferences file.
package preference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SettingPrefBuilder {
    public final HashMap<String, Set<String>> prefs = new HashMap<>();

    public SettingPrefBuilder(int type) {
    }

    public SettingPrefBuilder addKey(String preferenceName, String key) {
        prefs.computeIfAbsent(preferenceName, name -> new HashSet<>()).add(key);
        return this;
    }
}
