package app.camera.data;

/**
 * Shared model type for Camera module.
 */
public enum MenuGroup {
    /**
     * INDICATOR lets CommandItem.getDisplayValue prefer a nonzero indicator value over baseValue.
     */
    MAIN,
    LABS,
    SUB,
    INDICATOR,
    INDICATOR_SUB,
    ENTRY,
    LABS_ENTRY;

    MenuGroup(){}
}
