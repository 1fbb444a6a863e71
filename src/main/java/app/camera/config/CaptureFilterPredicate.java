/*
 * Tests a value against the pattern fixed at construction, and matchMode chooses the test. Mode 0
 * checks that the pattern contains the value as a substring, modes 1 and 2 delegate to
 * matchSecMpId and matchesString, and every other mode delegates to matchesAutoOrFps. The value
 * must have the type its mode casts to, or the cast throws ClassCastException.
 */
package app.camera.config;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.PostSavingStateManagerGroup;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.function.Predicate;

public final class CaptureFilterPredicate implements Predicate {
    public final int matchMode;
    public final String pattern;

    public CaptureFilterPredicate(String pattern, int matchMode) {
        this.matchMode = matchMode;
        this.pattern = pattern;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // matchMode selects which check is applied to the tested value
        switch (this.matchMode) {
            case 0:
                // Containment runs this way round: with pattern abc, value b gives true and value
                // abcd gives false.
                return this.pattern.contains((String) obj);
            case 1:
                return PostSavingStateManagerGroup.matchSecMpId(this.pattern, (SavingInfoContainer) obj);
            case 2:
                return Resolution.matchesString(this.pattern, (Resolution) obj);
            default:
                return Resolution.matchesAutoOrFps(this.pattern, (Resolution) obj);
        }
    }
}
