/*
 * Pairs a name with an EnableCondition that starts null.
 */
package app.camera.dialog;

public final class ConditionEntry {
    public final String name;
    public EnableCondition condition;

    public ConditionEntry(String name) {
        this.name = name;
        this.condition = null;
    }
}
