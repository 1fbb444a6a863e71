/*
 * Pairs a source class with the ActionStateFilter adapter used for it; both fields are fixed at
 * construction.
 */
package R;

import action.ActionStateFilter;

public final class AdapterEntry {

    public final Class sourceType;
    public final ActionStateFilter adapter;

    public AdapterEntry(Class sourceType, ActionStateFilter adapter) {
        this.sourceType = sourceType;
        this.adapter = adapter;
    }

}
