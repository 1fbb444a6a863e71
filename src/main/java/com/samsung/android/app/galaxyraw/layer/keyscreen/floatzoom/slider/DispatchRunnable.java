/*
 * Runnable that carries a target object and an integer id, and when run casts the target to the
 * type that id implies and performs one small UI step on it. The steps include ending a fling
 * check, hiding a toast, palm rectangle or white balance icon, starting an animator, ticking a
 * night capture countdown and releasing a recycled bitmap. The id and target are fixed at
 * construction, so one instance always performs the same step. The caller must pair each id with a
 * target of the matching type, or run throws a ClassCastException.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.slider.ZoomSliderView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensTextButton;
import com.samsung.android.app.galaxyraw.layer.popup.animationtoast.AnimationToastView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProDialer;
import com.samsung.android.app.galaxyraw.widget.NightCaptureCountDownTimer;
import com.samsung.android.app.galaxyraw.widget.RecycledBitmapDebuggableImageView;
import com.samsung.android.app.galaxyraw.widget.TabletBackgroundView;

import ui.widget.CountDownTickTask;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch taken in run; an id without its own case makes run do nothing.
     */
    public final int dispatchId;
    /**
     * Object the selected step acts on; its runtime type must match the id, for example a
     * ValueAnimator for id 10.
     */
    public final Object target;

    public DispatchRunnable(Object target, int dispatchId)
    {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    // Runs the posted action selected by dispatchId on the target object.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.dispatchId) {
            case 0: {
                FloatZoomSliderView.runFlingScrollEndCheck((FloatZoomSliderView)this.target);
                break;
            }
            case 6: {
                RightButtonPresenter.invokeRegisterAssistantMenu((RightButtonPresenter)this.target);
                break;
            }
            case 7: {
                ZoomSliderView.checkScrollSettled((ZoomSliderView)this.target);
                break;
            }
            case 9: {
                ZoomLensTextButton.hideBackgroundAction((ZoomLensTextButton)this.target);
                break;
            }
            case 10: {
                ((ValueAnimator)this.target).start();
                break;
            }
            case 11: {
                AnimationToastView.hideToastPopupOf((AnimationToastView)this.target);
                break;
            }
            case 13: {
                ((PreviewOverlayLayerContract.View)this.target).hidePalmRect();
                break;
            }
            case 16: {
                ((ProDialer)this.target).hideWbIcon();
                break;
            }
            case 26: {
                final CountDownTickTask countDownTickTask = (CountDownTickTask)this.target;
                final NightCaptureCountDownTimer timer = countDownTickTask.timer;
                final int captureRemainTime = timer.captureRemainTime;
                // Counts down while time is left: with captureRemainTime 3 the timer is updated
                // with 3, the log prints 3 and the field drops to 2. Once it reaches 0, a run
                // changes nothing and logs nothing.
                if (captureRemainTime >= 1) {
                    timer.updateTime(captureRemainTime, false);
                    Log.i("NightCaptureCountDownTimer", "Remain time(s) = " + timer.captureRemainTime);
                    --timer.captureRemainTime;
                    break;
                }
                break;
            }
            case 27: {
                final RecycledBitmapDebuggableImageView recycledBitmapDebuggableImageView = (RecycledBitmapDebuggableImageView)this.target;
                final Drawable drawable = recycledBitmapDebuggableImageView.getDrawable();
                boolean b;
                // The image is cleared only when the drawable is a BitmapDrawable whose bitmap
                // exists and is already recycled, so the view stops holding that recycled bitmap.
                // Any other drawable, including none, is left as it is and logged with result
                // false.
                if (drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).getBitmap() != null && ((BitmapDrawable)drawable).getBitmap().isRecycled()) {
                    recycledBitmapDebuggableImageView.setImageBitmap(null);
                    b = true;
                }
                else {
                    b = false;
                }
                final StringBuilder sb2 = new StringBuilder("releaseRecycledBitmap, Tag(");
                sb2.append(recycledBitmapDebuggableImageView.exceptionTag);
                sb2.append("), result : ");
                sb2.append(b);
                Log.i("RecycledBitmapDebuggableImageView", sb2.toString());
                break;
            }
            case 28: {
                TabletBackgroundView.applyProControlPanelBackground((TabletBackgroundView)this.target);
                break;
            }
            // The owners of the other ids post these steps as lambdas of their own.
            default: {
                break;
            }
        }
    }
}
