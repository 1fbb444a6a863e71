/*
 * Stores one shortcut button in a final field and registers no observable fields, since its local
 * field count is 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;

public abstract class ZoomShortcutBindingBase extends ViewDataBinding {
    public final ZoomShortcutButton shortcutButton;

    public ZoomShortcutBindingBase(DataBindingComponent dataBindingComponent, View root, ZoomShortcutButton shortcutButton) {
        super((Object) dataBindingComponent, root, 0);
        this.shortcutButton = shortcutButton;
    }
}
