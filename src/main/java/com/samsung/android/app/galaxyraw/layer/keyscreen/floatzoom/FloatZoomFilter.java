package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.layoutupdater.AbstractPopupLayoutUpdater;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Predicate functional interface implementation.
 * <p>
 * Evaluates a condition based on the input value and determines whether it meets
 * specific criteria or constraints. The result is a boolean indicating if the condition holds.
 * </p>
 *
 * @see Predicate
 */
public final class FloatZoomFilter implements Predicate {
    public final int branch;

    /**
     * which selects the condition test applies. The argument must be of the type its branch casts
     * to, or test throws ClassCastException. Other values fall to the string comparison.
     */
    public FloatZoomFilter(int which) {
        this.branch = which;
    }

    @Override
    public final boolean test(Object object) {
        switch (branch) {
            default: {
                // equals is called on the literal, so a null or different string gives false
                // instead of throwing.
                return "camera.action.CONFIGURATION_ORIENTATION".equals(((String) object));
            }
            case 0: {
                return ((ObjectAnimator) object).isStarted();
            }
            case 1: {
                return ((ObjectAnimator) object).isStarted();
            }
            case 2: {
                // This branch accepts null, and only a non-null animator passes.
                return Objects.nonNull((Animator) object);
            }
            case 3: {
                return ((AnimatorSet) object).isStarted();
            }
            case 6: {
                return AbstractPopupLayoutUpdater.isProTipsPopup((PopupLayerManager.PopupId) object);
            }
            case 14: {
                return DetailSettingContainerPresenter.callIsNotResetItem((Integer) object);
            }
            case 23: {
                // Unboxing a null Integer throws NullPointerException. Any non-zero value passes,
                // including negative ones.
                if ((Integer) object != 0) {
                    return true;
                }
                return false;
            }
        }
    }
}
