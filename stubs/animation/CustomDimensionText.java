// Stand-in for the Samsung Analytics SDK (its custom dimension text): key=value pairs joined by "&&".
package animation;

import java.util.Map;
import java.util.StringJoiner;

public class CustomDimensionText {
    public static String toText(Map<String, String> map) {
        StringJoiner joiner = new StringJoiner("&&");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            joiner.add(entry.getKey() + "=" + entry.getValue());
        }
        return joiner.toString();
    }
}
