/*
 * Binds a zoom shortcut item layout that has no expressions, so the dirty flag only marks that a
 * rebind pass is due, and each pass clears it. The constructor forwards already located views to
 * ZoomShortcutItemBinding in its parameter order. That order mixes two image views and two text
 * views, so swapping two arguments of the same type would still compile but would bind the wrong
 * widgets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutButton;

public final class ZoomShortcutItemBindingImpl extends ZoomShortcutItemBinding {
    /**
     * Maps six ids to slots 1 through 6; the constructor takes views directly and does not read
     * this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0; only invalidateAll sets it, to 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131363539, 1);
        VIEW_IDS.put(2131363540, 2);
        VIEW_IDS.put(2131363546, 3);
        VIEW_IDS.put(2131363544, 4);
        VIEW_IDS.put(2131363545, 5);
        VIEW_IDS.put(2131363552, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id as handled without storing the value.
        return true;
    }

    public ZoomShortcutItemBindingImpl(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout,
            ImageView imageView, TextView textView, ImageView imageView1, LinearLayout linearLayout,
            ZoomLensShortcutButton shortcutButton, TextView textView1) {
        super(dataBindingComponent,
                view,
                relativeLayout,
                imageView,
                textView,
                imageView1,
                linearLayout,
                shortcutButton,
                textView1);
    }
}
