/*
 * Concrete lens name binding with no variables or observed fields. The constructor forwards the
 * four views under their base names. Its only state is a dirty flag, which invalidateAll sets,
 * hasPendingBindings reports and executeBindings clears, and no view is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensNameButton;

public final class ZoomLensNameBindingImpl extends ZoomLensNameBinding {

	public static final SparseIntArray sViewsWithIds;
	static {
		// Maps three view ids to slots 1 to 3, after the root at slot 0.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363539, 1);
		sViewsWithIds.put(2131363538, 2);
		sViewsWithIds.put(2131363544, 3);
	}

	/**
	 * 0 at construction, so nothing is pending until invalidateAll runs.
	 */
	public long mDirtyFlags;

	public ZoomLensNameBindingImpl(DataBindingComponent bindingComponent, View root, ImageView nameShortcutIcon,
			RelativeLayout nameShortcutTextArea, TextView nameShortcutText, ZoomLensNameButton nameShortcut) {
		super(bindingComponent, root, nameShortcutIcon, nameShortcutTextArea, nameShortcutText, nameShortcut);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable)  {
		// Accepts every variable id without storing anything.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Reset the flags
			mDirtyFlags = 0;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Set under the lock before requestRebind, so the scheduled executeBindings sees a
			// pending change.
			this.mDirtyFlags = 1;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
