/*
 * Mutable per-item UI state bound to a fixed id and CommandInfo callback. A new item starts
 * visible and expanded, with every other flag false and the label null until set.
 */
package app.camera.data;

import app.camera.menu.CommandInfo;

/**
 * Shared model type for Camera module.
 */
public final class ItemState {
    public final int id;
    /**
     * Final along with id, so an item's pairing with its callback cannot change after
     * construction.
     */
    public final CommandInfo callback;
    public boolean dirty;
    public boolean expanded;
    public boolean hidden;
    public String label;
    public boolean locked;
    public boolean pending;
    public boolean selected;
    public boolean visible;
    public boolean active;

    public ItemState(int id, CommandInfo commandInfo) {
        this.visible = true;
        this.selected = false;
        this.expanded = true;
        this.locked = false;
        this.hidden = false;
        this.active = false;
        this.id = id;
        this.callback = commandInfo;
        this.dirty = false;
        this.pending = false;
    }
}
