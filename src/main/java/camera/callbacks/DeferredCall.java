/*
 * Packs a deferred call as a Consumer: kind picks the operation accept runs, target is the
 * receiver or collection, arg an extra argument, and the value passed to accept supplies the rest.
 * Kinds 2 and 3 work on picture request types, 16 updates a layout view, 21 and 22 refresh a
 * preview guideline, and 25 handles a dialer auto/manual click. Each branch casts target, arg and
 * value to the types its kind expects, so a mismatched pairing throws ClassCastException only when
 * accept runs.
 */
package camera.callbacks;

import app.databinding.GuidelinePreviewBinding;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions;
import com.samsung.android.app.galaxyraw.core2.SurfaceRemover;
import com.samsung.android.app.galaxyraw.core2.ListOrEmptyMerger;
import com.samsung.android.app.galaxyraw.core2.util.BlockingImageReader;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractBaseLayoutUpdater;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;
import com.samsung.android.app.galaxyraw.shootingmode.abstraction.AbstractShootingModeView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

public final class DeferredCall implements Consumer {

    /**
     * Selects the branch in accept; only 2, 3, 16, 21, 22 and 25 do anything.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public DeferredCall(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        // Any other kind falls to the default branch instead of failing.
        switch (kind) {
            case 2:
                CamDeviceRequestOptions.PictureRequestType type = (CamDeviceRequestOptions.PictureRequestType) value;
                CLog.Tag logTag = CamDeviceRequestOptions.LOG_TAG;
                // Looks up the reader for this request type in the map held by target; when
                // present, a SurfaceRemover built from the capture builder in arg and 1 is applied
                // to it, otherwise nothing happens.
                Optional.ofNullable((BlockingImageReader) ((Map) target).get(type))
                        .ifPresent(new SurfaceRemover((CaptureRequest.Builder) arg, 1));
                return;
            case 3:
                CamDeviceRequestOptions.PictureRequestType type2 = (CamDeviceRequestOptions.PictureRequestType) value;
                CLog.Tag logTag2 = CamDeviceRequestOptions.LOG_TAG;
                String name = type2.name();
                ListOrEmptyMerger merger = new ListOrEmptyMerger();
                ((List) ((HashMap) target).compute(name, merger)).add((Integer) arg);
                return;
            case 16:
                // target is the updater, arg the layout state and value the view id.
                AbstractBaseLayoutUpdater.updateViewOf((AbstractBaseLayoutUpdater) target, (LayoutState) arg, (UpdaterViewId) value);
                return;
            case 21:
                // Cases 21 and 22 take a GuidelinePreviewBinding as the value. Case 21 passes a
                // LayoutState with it, case 22 a Rect.
                AbstractShootingModeView.updatePreviewGuidelineForOrientation((AbstractShootingModeView) target, (LayoutState) arg, (GuidelinePreviewBinding) value);
                return;
            case 22:
                AbstractShootingModeView.updatePreviewGuidelineForRect((AbstractShootingModeView) target, (Rect) arg, (GuidelinePreviewBinding) value);
                return;
            case 25:
                // arg is the clicked view and value the click listener.
                FlexControlProDialer.handleManualAutoClick((FlexControlProDialer) target, (View) arg, (FlexControlProDialer.AutoManualClickListener) value);
                return;
            default:
                return;
        }
    }
}
