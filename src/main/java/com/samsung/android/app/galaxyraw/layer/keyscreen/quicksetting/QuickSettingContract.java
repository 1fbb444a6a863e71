/*
 * Defines the view-presenter contract for the quick settings panel. The View exposes its layouts,
 * list show and hide, animation and background control, and the Presenter receives clicks,
 * lifecycle events and refresh payloads. The View takes a ButtonClickListener that gets the
 * clicked CommandItem and returns a boolean, and HideAction lists the triggers a hide can come
 * from. Both sides also extend the general and fold base contracts, so an implementation must meet
 * those as well.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import app.camera.data.CommandItem;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.List;

public interface QuickSettingContract {


    /**
     * Triggers that can close the panel: the back gesture, a touch on the preview, or the close
     * button.
     */
    enum HideAction{
        BACK_INVOKED,
        PREVIEW_TOUCH,
        CLOSE_BUTTON
    }
    /**
     * The View side works with CommandItem objects, while the Presenter side mostly receives
     * CommandId values and lists of them.
     */
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View {

        ConstraintLayout getQuickSettingLayout();

        ConstraintLayout getQuickSettingListAreaLayout();

        ConstraintLayout getMainConstraintLayout();

        void resetQuickSettingVisibility();

        void showMainList(boolean showAnimationRequired);

        void hideMainList(boolean needToShowEntryButton);

        void updateQuickSettingEntryButtonBackgroundAndSize();

        void refreshItem(CommandItem item);

        void refreshItemList(List<CommandItem> items);

        void setButtonClickListener(ButtonClickListener listener);

        void hideSubList();

        /**
         * changeListMainToSub and changeListSubToMain are the two directions of the same switch,
         * and each carries the isVAMEnabled flag.
         */
        void changeListMainToSub(List<CommandItem> subItemList, CommandItem commandItem, boolean isVAMEnabled);

        void changeListSubToMain(boolean isVAMEnabled);

        void restartHideQuickSettingTimer();

        void stopHideQuickSettingTimer();

        boolean isListAnimationStarted();

        boolean isMainListVisible();

        boolean isSubListVisible();

        boolean isListAreaVisible();

        boolean isMainListHideAnimationStarted();

        boolean isMainListTranslating();

        void cancelQuickSettingListAnimation();

        void handleOceanModeButtonVisibility(boolean visible);

        void setSelectedSubItemCommandId(CommandId commandId);

        void setSelectedMainItemCommandId(CommandId commandId);

        /**
         * Each of the three background setters has two overloads, one taking PreviewAreaInfo and
         * one taking a Rect, so an implementation must handle both forms.
         */
        void initBackground(PreviewAreaInfo areaInfo);
        void updateButtonBackground(PreviewAreaInfo areaInfo);
        void initButtonBackground(PreviewAreaInfo areaInfo);

        void initBackground(Rect rect);
        void updateButtonBackground(Rect rect);
        void initButtonBackground(Rect rect);

        GuidelinesBinding getGuidelineKeyScreenBinding();
        GuidelinePreviewBinding getGuidelinePreviewBinding();

        void refreshIndicatorItemList(List<CommandItem> items, boolean showHideAnimation);

        void refreshIndicatorItem(CommandItem item);

        void refreshLabsList(List<CommandItem> items);

        void showLabsEntryButton();

        void showLabsList(boolean startingAnimating);

        /**
         * The first flag chooses an animated hide; the second chooses whether the items currently
         * shown are removed as well.
         */
        void hideLabsList(boolean hideAnimate, boolean removePresentItems);

        void showIndicatorSubList(List<CommandItem> subItemList, CommandItem commandItem, boolean isVAMEnabled);

        void hideIndicatorSubList(boolean animationRequired);

        void startAttentionAnimation(CommandItem item);

        void stopAttentionAnimation(CommandItem item);

        GuidelinesBinding getGuidelineKeyScreenBindingForListArea();

        /**
         * The int parameter is an ocean-mode enable status, the same kind of value that
         * Presenter.getOceanModeEnableStatus returns.
         */
        boolean isOceanModeButtonVisibilityHandlingNeeded(int oceanModeEnableStatus);

        void updateLabIconBackgroundAndSize(CommandItem item);

        boolean isLabsListVisible();
        boolean isIndicatorSubListVisible();

        void announceForAccessibility(CharSequence accessibilityAnnounceString);

        void hideQuickSettingList(boolean needToShowLabsEntryButton, boolean hideAnimate);
        boolean isEntryButtonBadgeActivated();
    }

    /**
     * The ...Completed methods pair with the View's show and hide methods for the main list and
     * the indicator sub-list. The boolean-returning click and hide hooks give a result back to
     * their caller.
     */
    interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter {
        boolean onQuickSettingCloseButtonClicked();

        void onRefresh(List<CommandId> quickSettingList, boolean hide);

        void onRefreshIndicator(List<CommandId> payload);

        void onRefreshItem(CommandId commandId, int availableDataKey);

        int onCheckOverrideQuickSettingItems(List<CommandId> overrideList);

        boolean onQuickSettingEntryButtonClicked();

        /**
         * The flag has the same name as the first parameter of View.hideQuickSettingList. Unlike
         * the void show requests, this hook returns a boolean.
         */
        boolean onHideListRequested(boolean needToShowLabsEntryButton);

        void onInitialized();

        void onShowListCompleted();

        void onHideListCompleted();

        void onOrientationChangeRequested();

        void onVirtualApertureIndicatorClicked();

        /**
         * Listeners are keyed by CommandId, and onUnregisterButtonClickListenerRequested takes
         * only that id to remove one.
         */
        void onRegisterButtonClickListenerRequested(CommandId commandId,
                                                    KeyScreenLayerManager.QuickSettingButtonClickListener listener);
        void onUnregisterButtonClickListenerRequested(CommandId commandId);

        void onHideSubQuickSettingRequested();

        Resolution getResolution();

        void onEntryButtonShowRequested();

        void onEntryButtonHideRequested();

        void onZoomBarShowRequested();

        void onZoomTextHideRequested();

        void onShowLabsListRequested();

        boolean isOverrideQuickSettingItemEnabled();

        void onHideLabsListRequested();

        void onShowIndicatorSubListCompleted();

        void onHideIndicatorSubListCompleted();

        void onRefreshLabs(List<CommandId> payload);

        boolean shouldLabOceanButtonVisible();

        boolean isLabEntryButtonShowNeeded();

        boolean isStartAnimationRequired();

        void onSettingActivityButtonClicked();

        void onOceanModeButtonClicked();

        int getOceanModeEnableStatus();

    }

    /**
     * Single-method callback: it receives the clicked CommandItem, and its boolean result goes
     * back to whoever calls it.
     */
    interface ButtonClickListener {
        boolean onButtonClick(CommandItem commandItem);
    }
}
