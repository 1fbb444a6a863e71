package app.camera.config;

import com.samsung.android.app.galaxyraw.core2.processor.postSaving.PostSavingStateManagerGroup;
import com.samsung.android.app.galaxyraw.core2.processor.postSaving.SavingInfoContainer;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.function.Predicate;

/**
 * Raw Predicate: test casts the value to the type its mode expects, so a mismatched type throws
 * ClassCastException.
 */
public final class CaptureFilterPredicate implements Predicate {
    public final int matchMode;
    public final String pattern;

    public CaptureFilterPredicate(String pattern, int matchMode) {
        this.matchMode = matchMode;
        this.pattern = pattern;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.matchMode;
        String str = this.pattern;
        // matchMode selects which check is applied to the tested value
        switch (i) {
            case 0:
                // Checks whether the value occurs inside pattern, not the reverse; a null value
                // throws NullPointerException.
                return str.contains((String) obj);
            case 1:
                return PostSavingStateManagerGroup.matchSecMpId(str, (SavingInfoContainer) obj);
            case 2:
                return Resolution.matchesString(str, (Resolution) obj);
            // Every mode other than 0, 1 and 2 lands here.
            default:
                return Resolution.matchesAutoOrFps(str, (Resolution) obj);
        }
    }
}
