package peltenor.atl.vzimageclassifier;

import android.content.Context;

/**
 * Picks the classifier matching the native detector's version; versions without their own class
 * use the nearest older one, and versions past 7 use V7.
 */
public class VZClassifierFactory {
    public VZAbstractImageClassifier createVZClassifier(Context context, VZClassifier classifier, int version) {
        if (version >= 7) {
            return new VZClassifierV7(context, classifier);
        } else if (version == 6) {
            return new VZClassifierV6(context, classifier);
        } else if (version == 5) {
            return new VZClassifierV5(context, classifier);
        } else if (version == 4) {
            return new VZClassifierV4(context, classifier);
        }
        return new VZClassifierV2(context, classifier);
    }
}
