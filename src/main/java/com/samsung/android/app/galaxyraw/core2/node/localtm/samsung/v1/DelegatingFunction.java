/*
 * Packs several unrelated one-argument operations into one Function, chosen by selector and bound
 * to target. apply switches on selector, casts target and input to the types that branch expects,
 * and returns that branch's result. If the objects given do not match the selector's types, the
 * cast throws ClassCastException. SecLocaltmNode uses selector 0 with the sensor crop Rect as
 * target to turn a current crop region into a zoom ratio.
 */
package com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerPresenter;
import com.samsung.android.app.galaxyraw.widget.dialer.TickMark;

public final class DelegatingFunction implements java.util.function.Function {
    /**
     * Fixed at construction. It decides which branch apply runs, and so which types target and
     * input must have.
     */
    public final int selector;
    public final Object target;

    public DelegatingFunction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (selector) {
            case 0:
                return com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.SecLocaltmNode.computeZoomRatio((android.graphics.Rect) this.target, (android.graphics.Rect) input);
            case 1:
                // Looks the input key up in the target map and returns whatever get yields.
                return ((java.util.Map) this.target).get((com.samsung.android.app.galaxyraw.core2.node.NodeChain.Key) input);
            case 2:
                return ((com.samsung.android.app.galaxyraw.core2.maker.MakerPictureStreamConfiguration) this.target).get((com.samsung.android.app.galaxyraw.core2.CamDeviceRequestOptions.PictureRequestType) input);
            case 3:
                return ((com.samsung.android.app.galaxyraw.layer.captureview.interfaces.ItemClickListener) this.target).onFavoriteClicked((com.samsung.android.app.galaxyraw.interfaces.RecentMedia) input);
            case 4:
                return com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater.FlipCenterButtonLayoutUpdater.createCenterButtonAnimator((com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.layoutupdater.FlipCenterButtonLayoutUpdater) this.target, (android.util.Pair) input);
            case 6:
                {
                    Integer integer = (Integer) input;
                    return DetailSettingContainerPresenter.callCreateMainItem((DetailSettingContainerPresenter) this.target, integer);
                }
            case 8:
                {
                    TickMark tick = (TickMark) input;
                    com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView view = (com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView) this.target;
                    // Returns the distance between a tick and the view's scroll position. For
                    // example, position 30 and scroll 45 give 15.
                    return Math.abs(tick.position - view.scrollPosition);
                }
            // Every selector not listed above, including 5 and 7, lands here. Target must be an
            // IntFunction and input an Integer, which is unboxed before the call.
            default:
                {
                    int intValue = (Integer) input;
                    return (java.util.Map.Entry) ((java.util.function.IntFunction) this.target).apply(intValue);
                }
        }
    }
}
