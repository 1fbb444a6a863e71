/*
 * Overlay that shows a media-type indicator and a progress bar. setType records which overlay type
 * applies and, for MEDIA_INDICATOR, loads the indicator content from the RecentMedia's file type.
 * updateLayout and updateProgressState later adjust indicator visibility, progress bar geometry
 * and progress visibility. The stored type is shared state: the indicator can only become visible
 * while it is MEDIA_INDICATOR.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.widget;

import app.databinding.MediaTypeBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.FileType;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.layer.captureview.util.CaptureViewUtil;

public class BottomOverlayView extends ConstraintLayout {
    private static final String TAG = "BottomOverlayView";
    /**
     * Starts as NONE in the constructor and is changed only by setType.
     */
    private Type mType;
    private final MediaTypeBinding mViewBinding;

    public enum Type {
        NONE,
        MEDIA_INDICATOR,
        PLAYBACK_CONTROL
    }
    /**
     * Visible only when the type is MEDIA_INDICATOR, the indicator reports its media type as
     * enabled, and z is false; every other combination sets it GONE.
     */
    private void updateMediaTypeIndicatorVisibility(boolean z) {
        if (this.mType == Type.MEDIA_INDICATOR) {
            this.mViewBinding.indicatorView.setVisibility((this.mViewBinding.indicatorView.isMediaTypeEnabled() && !z) ? View.VISIBLE : View.GONE);
        } else {
            this.mViewBinding.indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a size plus end and bottom margins from one of two dimension sets chosen by z; the bar
     * is made square, and its start and top margins are set to 0.
     */
    private void updateProgressView(boolean z) {
        int dimensionPixelSize;
        int dimensionPixelSize2;
        int dimensionPixelSize3;
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) this.mViewBinding.progressBar.getLayoutParams();
        if (z) {
            dimensionPixelSize3 = getResources().getDimensionPixelSize(2131165650);
            dimensionPixelSize2 = getResources().getDimensionPixelSize(2131165649);
            dimensionPixelSize = getResources().getDimensionPixelSize(2131165648);
        } else {
            dimensionPixelSize3 = getResources().getDimensionPixelSize(2131165607);
            dimensionPixelSize2 = getResources().getDimensionPixelSize(2131165606);
            dimensionPixelSize = getResources().getDimensionPixelSize(2131165605);
        }
        marginLayoutParams.width = dimensionPixelSize3;
        marginLayoutParams.height = dimensionPixelSize3;
        marginLayoutParams.setMarginsRelative(0, 0, dimensionPixelSize2, dimensionPixelSize);
        this.mViewBinding.progressBar.setLayoutParams(marginLayoutParams);
    }

    public BottomOverlayView(Context context) {
        this(context, null);
    }

    public BottomOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mType = Type.NONE;
        this.mViewBinding = (MediaTypeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_capture_view_bottom_overlay_view, this, true, DataBindingUtil.getDefaultComponent());
    }

    public Type getType() {
        return this.mType;
    }

    /**
     * recentMedia is read only for MEDIA_INDICATOR, and the final visibility call can still hide
     * what was just set up when z is true or the indicator is not enabled.
     */
    public void setType(Type type, RecentMedia recentMedia, boolean z) {
        Log.d(TAG, "setType, type : " + type + ", isNarrowWidthState : " + z);
        this.mType = type;
        switch (type) {
            case MEDIA_INDICATOR:
                if (recentMedia.getFileType() == FileType.IMAGE_RAW) {
                    this.mViewBinding.indicatorView.updateRawMediaType();
                } else {
                    // A file type for which no drawable is returned resets the indicator.
                    Drawable mediaTypeImageDrawable = CaptureViewUtil.getMediaTypeImageDrawable(getContext(), recentMedia.getFileType());
                    if (mediaTypeImageDrawable != null) {
                        this.mViewBinding.indicatorView.updateMediaType(mediaTypeImageDrawable, recentMedia.getGroupSize());
                    } else {
                        this.mViewBinding.indicatorView.resetMediaType();
                    }
                }
                break;
            // NONE and PLAYBACK_CONTROL both land here and hide the indicator.
            default:
                this.mViewBinding.indicatorView.setVisibility(View.GONE);
                break;
        }
        updateMediaTypeIndicatorVisibility(z);
    }

    /**
     * Mind the argument order: z sizes the progress bar, while z2 is the flag that hides the
     * indicator, the same role z has in setType.
     */
    public void updateLayout(boolean z, boolean z2) {
        updateMediaTypeIndicatorVisibility(z2);
        updateProgressView(z);
    }

    public void updateProgressState(boolean z) {
        if (z) {
            this.mViewBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.mViewBinding.progressBar.setVisibility(View.GONE);
        }
    }
}
