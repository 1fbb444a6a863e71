/*
 * Declares the view/presenter pair for the left key-screen button. The view exposes its thumbnail
 * image, widget-mode title and animations. The presenter reacts to center-button state, clicks and
 * assistant-menu registration, and hands out thumbnail loaders. Both sides also take on the base
 * and fold contracts, and the presenter is a lifecycle observer.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.leftbutton;

import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.BaseLifecycleObserver;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;

public interface LeftButtonContract {
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {
        ImageView getImageThumbnailView();

        boolean isThumbnailEmpty();

        void cancelAllAnimator();

        void setCenterButtonId(int resId);

        void setToolTipText(String s);

        void setWidgetViewVisibility(int visibility);

        void startWidgetViewAnimation();

        void setWidgetQuickViewTitle(String title);

        void setWidgetTitleVisibilityOnShrink(boolean visible, long duration);

        void registerAssistantMenu();
    }

    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, BaseLifecycleObserver {

        void onButtonStateChanged(KeyScreenLayerManager.CenterButtonState state);

        boolean isStartAnimationRequired();

        /**
         * The shown presenter builds a new loader on every call, so each caller owns the returned
         * instance, its listener and its release.
         */
        QuickViewThumbnailLoader getQuickViewThumbnailLoader();

        void onQuickViewButtonClick();

        void onRegisterAssistantMenu();
    }
}
