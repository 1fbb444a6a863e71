/*
 * Places and orients the AE/AF indicator's sub views (text, EV slider and lock button) according
 * to where the indicator sits in the preview. updateAeAfPosition first turns a point into two edge
 * bitmasks: a wider-margin mask for the group and a narrower one for the lock button. The
 * update*Position methods then shift sub views down or leave them in place, based on those masks
 * and the last orientation. The get*Rotation methods read back each view's translation to choose a
 * rotation of 0, 180 or -180. Subclasses supply the views.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.layer.captureview.widget.ActionConsumer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomFilter;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;

import java.util.Optional;

abstract class AbstractAeAfGroup extends FrameLayout {
    /**
     * The edge bits are ORed together. getEdgePosition tests left/right and top/bottom with
     * else-if, so neither pair can ever be set at the same time.
     */
    private static final int EDGE_BOTTOM = 8;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_TOP = 4;
    private int mEdgePosition;
    private int mEdgePositionForLockButton;
    protected boolean mIsRotateAnimationRunning;
    protected AnimatorSet mRotateAnimation;
    /**
     * Only -90 and 90 have their own branches; every other value takes the default layout.
     */
    protected int mOrientation = 0;

    public AbstractAeAfGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AbstractAeAfGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * On the top edge, a shifted view at orientation 90 gives -180, and an unshifted view at any
     * other orientation gives 180. Off the top edge, orientation -90 takes 90's place, but the
     * test is inverted. For example, shifted at orientation 0 gives -180, and unshifted at -90
     * gives 180. Every other case gives 0.
     */
    private int getAeAfTextLeftEdgeRotation(int i, boolean z) {
        boolean isEdgePosition = isEdgePosition(4);
        if (isEdgePosition) {
            if (z && i == 90) {
                return -180;
            }
            if (z || i == 90) {
                return 0;
            }
            return 180;
        }
        if (z && i != -90) {
            return -180;
        }
        if (z || i != -90) {
            return 0;
        }
        return 180;
    }

    /**
     * Mirrors the left-edge rule with opposite signs. On the top edge, shifted at -90 gives 180
     * and unshifted at any other orientation gives -180. Off the top edge, orientation 90 plays
     * that role.
     */
    private int getAeAfTextRightEdgeRotation(int i, boolean z) {
        boolean isEdgePosition = isEdgePosition(4);
        if (isEdgePosition) {
            if (z && i == -90) {
                return 180;
            }
            if (z || i == -90) {
                return 0;
            }
            return -180;
        }
        if (z && i != 90) {
            return 180;
        }
        if (z || i != 90) {
            return 0;
        }
        return -180;
    }

    /**
     * The margin is the first dimension plus half of the focus-size dimension. Example: a margin
     * of 100 in a rect of 0..1000 by 0..2000 maps the point (50, 1950) to LEFT|BOTTOM = 9, and the
     * point (500, 500) to 0.
     */
    private int getEdgePosition(int i, int i2, Rect rect) {
        float dimension = getResources().getDimension(2131165226);
        float dimension2 = getResources().getDimension(2131165219) / 2.0f;
        float f = dimension + dimension2;
        int edgePosition = 0;
        if (i < rect.left + f) {
            edgePosition = 1;
        } else if (i > rect.right - f) {
            edgePosition = 2;
        }
        if (i2 < rect.top + f) {
            return edgePosition | 4;
        }
        return i2 > rect.bottom - f ? edgePosition | 8 : edgePosition;
    }

    /**
     * The margin here is only half the focus-size dimension, which is narrower than in
     * getEdgePosition. A point can therefore lie on an edge for the group while the lock button
     * mask stays 0.
     */
    private int getEdgePositionForLockButton(int i, int i2, Rect rect) {
        float dimension = getResources().getDimension(2131165219) / 2.0f;
        int edgePosition = 0;
        if (i < rect.left + dimension) {
            edgePosition = 1;
        } else if (i > rect.right - dimension) {
            edgePosition = 2;
        }
        if (i2 < rect.top + dimension) {
            return edgePosition | 4;
        }
        return i2 > rect.bottom - dimension ? edgePosition | 8 : edgePosition;
    }

    /**
     * Keyed on the bottom edge. On it, shifted at any orientation except -90 gives -180, and
     * unshifted at -90 gives 180. Elsewhere, shifted at 90 gives -180 and unshifted at any other
     * orientation gives 180.
     */
    private int getEvSliderLeftEdgeRotation(int i, boolean z) {
        boolean isEdgePosition = isEdgePosition(8);
        if (isEdgePosition) {
            if (z && i != -90) {
                return -180;
            }
            if (z || i != -90) {
                return 0;
            }
            return 180;
        }
        if (z && i == 90) {
            return -180;
        }
        if (z || i == 90) {
            return 0;
        }
        return 180;
    }

    private int getEvSliderRightEdgeRotation(int i, boolean z) {
        boolean isEdgePosition = isEdgePosition(8);
        if (isEdgePosition) {
            if (z && i != 90) {
                return 180;
            }
            if (z || i != 90) {
                return 0;
            }
            return -180;
        }
        if (z && i == -90) {
            return 180;
        }
        if (z || i == -90) {
            return 0;
        }
        return -180;
    }

    /**
     * Uses the same table as getAeAfTextLeftEdgeRotation, but tests the top bit of the lock button
     * mask.
     */
    private int getLockButtonLeftEdgeRotation(int i, boolean z) {
        boolean isEdgePositionForLockButton = isEdgePositionForLockButton(4);
        if (isEdgePositionForLockButton) {
            if (z && i == 90) {
                return -180;
            }
            if (z || i == 90) {
                return 0;
            }
            return 180;
        }
        if (z && i != -90) {
            return -180;
        }
        if (z || i != -90) {
            return 0;
        }
        return 180;
    }

    private int getLockButtonRightEdgeRotation(int i, boolean z) {
        boolean isEdgePositionForLockButton = isEdgePositionForLockButton(4);
        if (isEdgePositionForLockButton) {
            if (z && i == -90) {
                return 180;
            }
            if (z || i == -90) {
                return 0;
            }
            return -180;
        }
        if (z && i != 90) {
            return 180;
        }
        if (z || i != 90) {
            return 0;
        }
        return -180;
    }

    /**
     * When shifted, -90 gives 180, 90 gives -180, and others give 0. When unshifted, the view's
     * current rotation also counts. Example: orientation -90 gives -180 unless the view is already
     * at 90, and orientation 0 with the view at 90 gives 180.
     */
    private int getLockButtonTopEdgeRotation(int i, boolean z) {
        int i2 = 180;
        if (z) {
            if (i == -90) {
                return 180;
            }
            return i == 90 ? -180 : 0;
        }
        if (i == -90) {
            return getRotation() != 90.0f ? -180 : 0;
        }
        if (i != 90) {
            return getRotation() != 90.0f ? getRotation() == -90.0f ? -180 : 0 : i2;
        }
        return getRotation() != -90.0f ? -180 : 0;
    }

    /**
     * True only when every bit of the mask is set, so a mask of 6 tests for the top-right corner
     * rather than for either edge.
     */
    private boolean isEdgePosition(int i) {
        return (i & this.mEdgePosition) == i;
    }

    private boolean isEdgePositionForLockButton(int i) {
        return (i & this.mEdgePositionForLockButton) == i;
    }

    /**
     * The flag is inverted: true leaves the slider at 0, and false pushes it down by both
     * dimensions. getEvSliderRotation later reads that downward push as shifted.
     */
    private void setEvSliderPosition(boolean z) {
        getEvSlider().setTranslationY(z ? 0.0f : getResources().getDimension(2131165226) + getResources().getDimension(2131165219));
    }

    /**
     * Shifting turns the circle half a turn and drops the lock button by the difference of two
     * dimensions; unshifting resets both.
     */
    private void setLockButtonPosition(boolean z) {
        getAeAfCircle().setRotation(z ? 180.0f : 0.0f);
        getAeAfLockButton().setTranslationY(z ? getResources().getDimension(2131165219) - getResources().getDimension(2131165222) : 0.0f);
    }

    /**
     * Moves the lock button with the same flag as the text, and a later
     * updateEvSliderLockButtonPosition call can override it.
     */
    private void setTextPosition(boolean z) {
        getAeAfText().setTranslationY(z ? getResources().getDimension(2131165223) + getResources().getDimension(2131165219) : 0.0f);
        setLockButtonPosition(z);
    }

    public void cancelRotateAnimation() {
        Optional.ofNullable(this.mRotateAnimation).filter(new FloatZoomFilter(3)).ifPresent(new ActionConsumer(18));
    }

    public abstract View getAeAfCircle();

    public abstract View getAeAfCircleGroup();

    public abstract View getAeAfLockButton();

    public abstract View getAeAfSubViewGroup();

    public abstract TextView getAeAfText();

    public int getAeAfTextRotation(int i) {
        // isShiftedDown is true only after setTextPosition(true) has shifted the text down.
        boolean isShiftedDown = getAeAfText().getTranslationY() > 0.0f;
        // Left and right are never set together, so at most one helper applies; with neither set,
        // the result is 0.
        int aeAfTextLeftEdgeRotation = isEdgePosition(1) ? getAeAfTextLeftEdgeRotation(i, isShiftedDown) : 0;
        return isEdgePosition(2) ? getAeAfTextRightEdgeRotation(i, isShiftedDown) : aeAfTextLeftEdgeRotation;
    }

    public abstract SeekBar getEvSlider();

    public int getEvSliderRotation(int i) {
        boolean isShiftedDown = getEvSlider().getTranslationY() > 0.0f;
        int evSliderLeftEdgeRotation = isEdgePosition(1) ? getEvSliderLeftEdgeRotation(i, isShiftedDown) : 0;
        return isEdgePosition(2) ? getEvSliderRightEdgeRotation(i, isShiftedDown) : evSliderLeftEdgeRotation;
    }

    /**
     * Checks left, then right, then top; a point on the bottom edge alone, or on no edge, yields
     * 0.
     */
    public int getLockButtonRotation(int i) {
        boolean isShiftedDown = getAeAfLockButton().getTranslationY() > 0.0f;
        int lockButtonRotation = 0;
        if (isEdgePositionForLockButton(1)) {
            lockButtonRotation = getLockButtonLeftEdgeRotation(i, isShiftedDown);
        } else if (isEdgePositionForLockButton(2)) {
            lockButtonRotation = getLockButtonRightEdgeRotation(i, isShiftedDown);
        } else if (isEdgePositionForLockButton(4)) {
            lockButtonRotation = getLockButtonTopEdgeRotation(i, isShiftedDown);
        }
        return lockButtonRotation;
    }

    public void onOrientationChanged(int i) {
        this.mOrientation = i;
        // Animates from the current view rotation to the new orientation over a duration taken
        // from an integer resource. mOrientation is updated before the animation starts.
        AnimationUtil.getRotationAnimator(this, getRotation(), this.mOrientation, getResources().getInteger(2131427340), new interpolator.CubicBezierInterpolator(2)).start();
    }

    public abstract void startSubViewRotateAnimation(int i);

    /**
     * Both masks come from the same point. The update*Position and get*Rotation methods only read
     * them, so refresh the masks first.
     */
    public void updateAeAfPosition(int i, int i2, Rect rect) {
        this.mEdgePosition = getEdgePosition(i, i2, rect);
        this.mEdgePositionForLockButton = getEdgePositionForLockButton(i, i2, rect);
    }

    public void updateAeAfTextPosition() {
        int i = this.mOrientation;
        if (i == -90) {
            // At -90, the top-right corner (6) keeps the text in place; otherwise the left or top
            // edge shifts it down. At 90, the top-left corner (5) and the right edge take those
            // roles.
            setTextPosition(isEdgePosition(6) ? false : isEdgePosition(1) || isEdgePosition(4));
        } else if (i != 90) {
            setTextPosition(isEdgePosition(4));
        } else {
            setTextPosition(isEdgePosition(5) ? false : isEdgePosition(2) || isEdgePosition(4));
        }
    }

    public void updateEvSliderLockButtonPosition() {
        int i = this.mOrientation;
        if (i == -90) {
            setLockButtonPosition(isEdgePositionForLockButton(1));
        } else if (i != 90) {
            setLockButtonPosition(isEdgePositionForLockButton(4));
        } else {
            setLockButtonPosition(isEdgePositionForLockButton(2));
        }
    }

    public void updateEvSliderPosition() {
        int i = this.mOrientation;
        if (i == -90) {
            // Because the flag is inverted, at -90 the bottom-left corner (9) moves the slider
            // down, while the right or bottom edge keeps it at 0. At 90, the bottom-right corner
            // (10) and the left edge take those roles. Other orientations keep it at 0 only on the
            // bottom edge.
            setEvSliderPosition(isEdgePosition(9) ? false : isEdgePosition(2) || isEdgePosition(8));
        } else if (i != 90) {
            setEvSliderPosition(isEdgePosition(8));
        } else {
            setEvSliderPosition(isEdgePosition(10) ? false : isEdgePosition(1) || isEdgePosition(8));
        }
    }
}
