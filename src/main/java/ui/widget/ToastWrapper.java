/*
 * Wraps a Toast and keeps a static list of weak references to shown toasts, so each wrapper's
 * dismiss can cancel its toast and drop it from that list. The factories build the toast either
 * from an inflated custom layout or from Toast.makeText, then place it at the bottom with a margin
 * chosen by display rotation. show adds the toast to the list, shows it, and prunes references
 * whose toasts have been collected.
 */
package ui.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;


public final class ToastWrapper {
    /**
     * Weak references let collected toasts leave the list without a dismiss; entries are added in
     * showAndPrune and removed in dismiss or by pruning.
     */
    public static final ArrayList<WeakReference<Toast>> activeToasts = new ArrayList<>();
    public Toast toast;

    public ToastWrapper(AppCompatActivity appCompatActivity) {
        // makeToast replaces this toast, while createToast keeps it and gives it a custom view.
        this.toast = new Toast(appCompatActivity);
    }

    public static ToastWrapper createToast(GalaxyRaw galaxyRaw, String str, ViewGroup parentViewGroup) {
        // Because attachToRoot is false, parentViewGroup only supplies layout params and never
        // receives the view; the duration is fixed at LENGTH_LONG.
        View rootView = galaxyRaw.getActivity().getLayoutInflater().inflate(R.layout.zoom_toast_layout, parentViewGroup, false);
        ((TextView) rootView.findViewById(R.id.toast_text)).setText(str);
        ToastWrapper toastWrapper = new ToastWrapper(galaxyRaw.getActivity());
        toastWrapper.updateGravity(galaxyRaw);
        toastWrapper.toast.setDuration(Toast.LENGTH_LONG);
        toastWrapper.toast.setView(rootView);
        return toastWrapper;
    }

    public static ToastWrapper makeToast(CameraContext cameraContext, int resId, int duration) {
        ToastWrapper toastWrapper = new ToastWrapper(cameraContext.getActivity());
        toastWrapper.toast = Toast.makeText(cameraContext.getActivity(), resId, duration);
        toastWrapper.updateGravity(cameraContext);
        return toastWrapper;
    }

    public final synchronized void dismiss() {
        this.toast.cancel();
        // Matches by identity, so only this wrapper's entry goes; a toast that was never shown has
        // no entry, and nothing changes.
        activeToasts.removeIf(ref -> ref.get() == this.toast);
    }

    public final synchronized void updateGravity(CameraContext cameraContext) {
        // Even rotation values such as 0 and 2 get the landscape margin, and odd values get the
        // other margin.
        if (cameraContext.getDisplayRotation() % 2 == 0) {
            this.toast.setGravity(Gravity.BOTTOM, 0, cameraContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.toast_landscape_vertical_margin));
        } else {
            this.toast.setGravity(Gravity.BOTTOM, 0, cameraContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.toast_vertical_margin));
        }
    }

    public final synchronized void show() {
        showAndPrune();
    }

    public final synchronized void showAndPrune() {
        ArrayList<WeakReference<Toast>> arrayList = activeToasts;
        arrayList.add(new WeakReference<>(this.toast));
        this.toast.show();
        // Stale references are gathered first and then removed together after the loop.
        ArrayList arrayList2 = new ArrayList();
        Iterator<WeakReference<Toast>> it = arrayList.iterator();
        while (it.hasNext()) {
            WeakReference<Toast> next = it.next();
            if (next.get() == null) {
                arrayList2.add(next);
            }
        }
        if (!arrayList2.isEmpty()) {
            activeToasts.removeAll(arrayList2);
        }
    }

}
