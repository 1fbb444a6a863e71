/*
 * Binds the pro-mode button bar. The public constructor maps twelve views into slots: slots 0 to 4
 * by binding tag and slots 5 to 11 by id through sViewsWithIds. The private constructor passes
 * them to the parent, clears five view tags, tags the roots and calls invalidateAll. A single
 * dirty bit records that a rebind is pending, and executeBindings clears it without updating any
 * view.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ProButtonBarBindingImpl extends ProButtonBarBinding {

    /**
     * Maps resource ids to slots 5 to 11 for views that are found by id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.capture_control_constraint, 5);
        sViewsWithIds.put(R.id.auto_focus_aeAf_lock, 6);
        sViewsWithIds.put(R.id.aeAf_lock, 7);
        sViewsWithIds.put(R.id.reset, 8);
        sViewsWithIds.put(R.id.aeAf_lock_karma_block, 9);
        sViewsWithIds.put(R.id.aeAf_lock_karma_image, 10);
        sViewsWithIds.put(R.id.aeAf_lock_karma_text, 11);
    }

    public long dirtyFlags = -1;

    public ProButtonBarBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArray) {
        // A size of 12 covers slots 0 to 11, so raising the highest slot in sViewsWithIds means
        // raising this count.
        this(dataBindingComponent, viewArray, mapBindings(dataBindingComponent, viewArray, 12, null, sViewsWithIds));
    }

    // Bindings are mapped once and handed over before the super constructor runs.
    private ProButtonBarBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        // Slots are not passed in order. Slots 4 and 1 go to the two RelativeLayout parameters,
        // slots 6 to 11 to six ImageButtons, slot 3 to the TextView, and slots 5, 2 and 0 to the
        // last three buttons.
        super(dataBindingComponent, viewArray[0], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (ImageButton) bindings[6], (ImageButton) bindings[7], (ImageButton) bindings[8], (ImageButton) bindings[9], (ImageButton) bindings[10], (ImageButton) bindings[11], (TextView) bindings[3], (ImageButton) bindings[5], (ImageButton) bindings[2], (ImageButton) bindings[0]);

        contentLayout.setTag(null);

        containerLayout.setTag(null);

        labelText.setTag(null);

        actionButton.setTag(null);

        rootButton.setTag(null);

        setRootTag(viewArray);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean setVariable(int anInt, Object object) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int anInt, Object object, int anInt1) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
