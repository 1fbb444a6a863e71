/*
 * Wraps an android Toast with camera-specific bottom placement, and keeps a static list of weak
 * references to shown toasts so cancelAll can dismiss them. The factories build the wrapper from
 * the activity; the text variants then replace its Toast with one from Toast.makeText, and they
 * apply a bottom offset from dimension resources chosen by display rotation and resizable mode.
 * show(true) registers the toast and prunes cleared references. show(false) displays the toast
 * without registering it, so cancelAll cannot reach it.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * CameraToast makes CameraToast view(hovering text view).
 *
 * <p>It can show and hide toast messages.
 *
 * @see android.widget.TextView
 * @see android.widget.Toast
 */
public class CameraToast {
    /**
     * Shared by every instance. Weak references keep the list from holding toasts alive, and
     * entries whose toast has been collected are pruned in show(true).
     */
    private static ArrayList<WeakReference<Toast>> mToasts = new ArrayList<>();
    /**
     * The Toast made in the constructor is kept only by makeLocationToast. The makeText variants
     * overwrite it.
     */
    private Toast mToast;

    private CameraToast(Context cameraContext) {
        mToast = new Toast(cameraContext);
    }

    /**
     * Cancels each toast still reachable, then clears every entry, including those cleared
     * earlier.
     */
    public static synchronized void cancelAll() {
        for (WeakReference<Toast> toast : mToasts) {
            if (toast.get() != null) {
                toast.get().cancel();
            }
        }

        mToasts.clear();
    }

    //makeLocationToast is customized toast that shows String message.
    public static CameraToast makeLocationToast(CameraContext cameraContext, String msg, int duration, ViewGroup parent) {
        // Inflates against the parent for its layout params without attaching (false). The message
        // goes into R.id.text, and the view replaces the Toast's default content.
        LayoutInflater inflater = cameraContext.getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.location_tag_toast, parent, false);
        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(msg);
        CameraToast toast = new CameraToast(cameraContext.getActivity());
        toast.setGravity(cameraContext);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }

    /**
     * Always places the toast at the bottom using the given dimension. Rotation and resizable mode
     * are ignored.
     */
    public static CameraToast makeText(CameraContext cameraContext, int resId,
            int duration, int yOffsetDimension) {
        CameraToast toast = new CameraToast(cameraContext.getActivity());
        toast.mToast = Toast.makeText(cameraContext.getActivity(), resId, duration);
        toast.setGravity(cameraContext, yOffsetDimension);
        return toast;
    }

    /**
     * Same as passing useDefaultGravity false, so the camera placement applies.
     */
    public static CameraToast makeText(CameraContext cameraContext, int resId, int duration) {
        return makeText(cameraContext, resId, duration, false);
    }

    /**
     * When useDefaultGravity is true, the Toast keeps the gravity Toast.makeText gave it.
     */
    public static CameraToast makeText(CameraContext cameraContext, int resId,
            int duration, boolean useDefaultGravity) {
        CameraToast toast = new CameraToast(cameraContext.getActivity());
        toast.mToast = Toast.makeText(cameraContext.getActivity(), resId, duration);
        if (!useDefaultGravity) {
            toast.setGravity(cameraContext);
        }
        return toast;
    }

    public static CameraToast makeText(CameraContext cameraContext, String text, int duration) {
        return makeText(cameraContext, text, duration, false);
    }

    public static CameraToast makeText(CameraContext cameraContext, String text,
            int duration, boolean useDefaultGravity) {
        CameraToast toast = new CameraToast(cameraContext.getActivity());
        toast.mToast = Toast.makeText(cameraContext.getActivity(), text, duration);
        if (!useDefaultGravity) {
            toast.setGravity(cameraContext);
        }
        return toast;
    }

    /**
     * Removes every entry whose referent equals this toast, including duplicates from repeated
     * show calls.
     */
    public synchronized void cancel() {
        mToast.cancel();
        mToasts.removeIf(toast -> mToast.equals(toast.get()));
    }

    public View getView() {
        return mToast.getView();
    }

    public void setView(View view) {
        mToast.setView(view);
    }

    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    public synchronized void show() {
        show(true);
    }

    public synchronized void show(boolean mHideEnabled) {
        if (mHideEnabled) {
            // Registers the toast before showing it. The same toast shown twice gets two entries.
            mToasts.add(new WeakReference<>(mToast));
            mToast.show();
            ArrayList<WeakReference<Toast>> nullToasts = new ArrayList<>();
            for (WeakReference<Toast> toast : mToasts) {
                if (toast.get() == null) {
                    nullToasts.add(toast);
                }
            }

            if (!nullToasts.isEmpty()) {
                mToasts.removeAll(nullToasts);
            }
        } else {
            mToast.show();
        }
    }

    private synchronized void setGravity(CameraContext cameraContext, int yOffsetDimension) {
        mToast.setGravity(Gravity.BOTTOM, 0, cameraContext.getApplicationContext().getResources().getDimensionPixelSize(yOffsetDimension));
    }

    /**
     * Sets gravity only outside resizable mode; otherwise the toast keeps its default placement.
     * Even rotation values use the portrait offset, and odd values use the other offset.
     */
    private synchronized void setGravity(CameraContext cameraContext) {

        if (!cameraContext.getLayoutStateManager().getLayoutState().isResizableMode()) {
            if (cameraContext.getDisplayRotation() % 2 == 0) {
                mToast.setGravity(Gravity.BOTTOM, 0,
                        cameraContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.toast_popup_portrait_offset_y));
            } else {
                mToast.setGravity(Gravity.BOTTOM, 0,
                        cameraContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.toast_popup_offset_y));
            }
        }
    }
}
