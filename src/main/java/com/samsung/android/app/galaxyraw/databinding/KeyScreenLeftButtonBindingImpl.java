/*
 * Turns the snapshot-support flag into the left button's image and spoken description, and routes
 * quick-view clicks to the presenter. Each setter records which value changed as a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views they affect. The presenter is never pushed into a view; the
 * click handler reads it at click time, so changing it needs no view update.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.samsung.android.app.galaxyraw.R;

public class KeyScreenLeftButtonBindingImpl extends KeyScreenLeftButtonBinding implements com.samsung.android.app.galaxyraw.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only quick_view_button_layout is found by id and goes to slot 3. Slots 0 to 2 hold the
        // root layout and the two buttons, which gives 4 slots.
        sViewsWithIds.put(R.id.quick_view_button_layout, 3);
    }
    // listeners
    private final View.OnClickListener mCallback3;

    public KeyScreenLeftButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KeyScreenLeftButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.button.setTag(null);
        this.leftButtonLayout.setTag(null);
        this.quickViewButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.samsung.android.app.galaxyraw.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means a full refresh. It passes both the 0x5 mask that sets the button image
            // and the 0x4 check that attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: recordSnapshotSupported, 1: presenter
        if (3 == variableId) {
            setRecordSnapshotSupported((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setPresenter((com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecordSnapshotSupported(@Nullable java.lang.Boolean RecordSnapshotSupported) {
        this.mRecordSnapshotSupported = RecordSnapshotSupported;
        synchronized(this) {
            // Bit 0x1 makes the next pass reload the button image and description, but it does not
            // reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2, so setting a presenter changes no view.
            // Its effect appears on the next quick-view click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so any bit a setter sets
            // during this pass is left for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftButtonRs0 = null;
        java.lang.Boolean recordSnapshotSupported = mRecordSnapshotSupported;
        com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract.Presenter presenter = mPresenter;
        android.graphics.drawable.Drawable leftButtonRs1 = null;
        boolean recordSnapshotSupportedJavaLangBooleanFalse = false;
        android.content.Context leftButtonRs1Context = null;

        if ((dirtyFlags & 0x5L) != 0) {
                    // read safeUnbox(recordSnapshotSupported)
                    recordSnapshotSupportedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(recordSnapshotSupported);
            if((dirtyFlags & 0x5L) != 0) {
                if(recordSnapshotSupportedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(recordSnapshotSupportedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                    // read (recordSnapshotSupported) ? @string/capture_tts : @string/pause
                    leftButtonRs0 = this.button.getResources().getString(recordSnapshotSupportedJavaLangBooleanFalse ? R.string.capture_tts : R.string.pause);

                    // read (recordSnapshotSupported) ? @drawable/ic_camera_main_btn_02_capture : @drawable/ic_camera_main_btn_02_pause
                    leftButtonRs1Context = this.button.getContext();
                    // Example: after invalidateAll alone the flag is still null and bit 0x4 passes
                    // the 0x5 mask, so the button gets the pause drawable and description. Once
                    // true is set, the next pass loads the capture drawable and capture_tts text
                    // instead.
                    leftButtonRs1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(leftButtonRs1Context, recordSnapshotSupportedJavaLangBooleanFalse ? R.drawable.ic_camera_main_btn_02_capture : R.drawable.ic_camera_main_btn_02_pause);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.button.setContentDescription(leftButtonRs0);
            }
            ImageViewBindingAdapter.setImageDrawable(this.button, leftButtonRs1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full refresh, since mCallback3 is final and never
            // needs replacing.
            this.quickViewButton.setOnClickListener(mCallback3);
        }
    }

    /**
     * Listener method for the click callback created with source id 1. sourceId is not consulted
     * because this binding has only that one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton.LeftButtonContract.Presenter presenter = mPresenter;
        // mPresenter was copied into a local just above, so a setPresenter(null) between the null
        // check and the call cannot cause a NullPointerException. With no presenter, the click is
        // dropped.
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onQuickViewButtonClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field changes are observed here.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordSnapshotSupported
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag 3 (0x8L): null
        flag 4 (0x10L): null
        flag 5 (0x20L): null
        flag 6 (0x40L): null
    flag mapping end*/
}
