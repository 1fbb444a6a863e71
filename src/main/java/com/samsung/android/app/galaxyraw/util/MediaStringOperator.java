/*
 * Combines two strings with a MediaUtil helper picked by kind, usable as a reduction step. It does
 * a comma join for 0, a plain join for 1 and 2, and a CSV join for any other value.
 */
package com.samsung.android.app.galaxyraw.util;

import java.util.function.BinaryOperator;

/** MediaUtil의 문자열 결합용 BinaryOperator */
public final class MediaStringOperator implements BinaryOperator {
    public final int kind;

    public MediaStringOperator(int variant) {
        kind = variant;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Kinds 1 and 2 call the same helper, so they behave identically.
        switch (kind) {
            case 0:
                return MediaUtil.joinWithComma((String) first, (String) second);
            case 1:
                return MediaUtil.joinStrings((String) first, (String) second);
            case 2:
                return MediaUtil.joinStrings((String) first, (String) second);
            default:
                return MediaUtil.joinCsv((String) first, (String) second);
        }
    }
}
