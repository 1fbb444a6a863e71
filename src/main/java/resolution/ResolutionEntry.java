package resolution;

import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.HashMap;
import java.util.Map;

/**
 * A resolution id as stored in preferences, found by id and named like the Resolution it maps to.
 * The tree holds no table of older ids, so the entries are the current Resolution ids.
 */
public final class ResolutionEntry {
    public static final Map<Integer, ResolutionEntry> BY_ID = new HashMap<>();

    static {
        for (Resolution resolution : Resolution.values()) {
            BY_ID.put(resolution.getId(), new ResolutionEntry(resolution.getId(), resolution.name()));
        }
    }

    public final int id;
    private final String name;

    private ResolutionEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String name() {
        return name;
    }
}
