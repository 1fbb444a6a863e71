/*
 * Applies each accepted RecentMedia to the held repository editor: mode 0 appends it, and every
 * other mode removes it.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import com.samsung.android.app.galaxyraw.interfaces.ItemRepository;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.function.Consumer;

public final class EditorAction implements Consumer {
    public final ItemRepository.Editor editor;
    public final int mode;

    public EditorAction(ItemRepository.Editor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object recentMedia) {
        // Both branches cast the argument to RecentMedia, so any other type throws before the
        // editor is touched.
        switch (this.mode) {
            case 0:
                this.editor.append((RecentMedia) recentMedia);
                return;
            default:
                this.editor.remove((RecentMedia) recentMedia);
                return;
        }
    }
}
