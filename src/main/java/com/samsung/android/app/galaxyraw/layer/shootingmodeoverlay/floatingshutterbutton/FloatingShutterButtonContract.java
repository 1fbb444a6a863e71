/*
 * Defines the contract between the floating shutter button's view and its presenter, built on the
 * shared base and fold contracts. The presenter tells the view to show, hide, reset its
 * coordinates and announce accessibility text. The view reports when the button is created or
 * removed, and reports touch down, move and up with the button's current bounds.
 */
package com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.floatingshutterbutton;

import android.graphics.Rect;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface FloatingShutterButtonContract {
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        void hide(boolean anim);

        void show(boolean anim);

        void initialCoordinate();

        void announceForAccessibility(CharSequence label);
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        void onRefreshFloatingShutterButton(boolean updateVisibility);
        void onFloatingShutterButtonCreated();
        void onFloatingShutterButtonRemoved();

        void onFloatingShutterButtonTouchDown();
        void onFloatingShutterButtonTouchMoving(Rect floatingShutterButtonViewRect);
        boolean onFloatingShutterButtonTouchUp(Rect floatingShutterButtonViewRect);
    }
}
