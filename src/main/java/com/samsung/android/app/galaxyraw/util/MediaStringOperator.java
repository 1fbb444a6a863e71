package com.samsung.android.app.galaxyraw.util;

import java.util.function.BinaryOperator;

/** MediaUtil의 문자열 결합용 BinaryOperator */
public final class MediaStringOperator implements BinaryOperator {
    public final int kind;

    public MediaStringOperator(int variant) {
        kind = variant;
    }

    @Override
    public final Object apply(Object arg0, Object arg1) {
        // Both operands must be Strings. Any kind other than 0 to 2 uses joinCsv.
        switch (kind) {
            case 0:
                return MediaUtil.joinWithComma((String) arg0, (String) arg1);
            case 1:
                return MediaUtil.joinStrings((String) arg0, (String) arg1);
            case 2:
                return MediaUtil.joinStrings((String) arg0, (String) arg1);
            default:
                return MediaUtil.joinCsv((String) arg0, (String) arg1);
        }
    }
}
