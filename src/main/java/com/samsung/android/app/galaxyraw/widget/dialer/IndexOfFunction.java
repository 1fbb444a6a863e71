/*
 * Maps an element to its position in the shared list; kind 0 casts to TickMark, other kinds to
 * String, and a missing element gives -1.
 */
package com.samsung.android.app.galaxyraw.widget.dialer;

import java.util.ArrayList;
import java.util.function.Function;

public final class IndexOfFunction implements Function {
    public final int kind;
    public final ArrayList list;

    public IndexOfFunction(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // indexOf compares with equals and returns the first match, so duplicates resolve
                // to the lowest index.
                return this.list.indexOf((TickMark) obj);
            default:
                return this.list.indexOf((String) obj);
        }
    }
}
