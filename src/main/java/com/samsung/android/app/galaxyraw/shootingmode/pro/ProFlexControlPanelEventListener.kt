/*
 * Translates flex control panel UI events into calls on ProPresenter, its view, its event
 * listener, its panel model and the optional pro tips manager. Main item index 0 acts as a reset.
 * Index 1 is tied to virtual aperture: disabling it, collapsing the panel or clicking a disabled
 * item 1 leads to aperture shutter or help-toast calls. Most handlers pass their arguments through
 * directly. A few filter on the index or event type and ignore everything else.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro

import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.interfaces.FlexControlPanelEventListener
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState
import java.util.Optional

internal class ProFlexControlPanelEventListener(private val presenter: ProPresenter) :
    FlexControlPanelEventListener {
    override fun onAutoManualButtonClicked(index: Int, open: Boolean) {
        presenter.onSliderAutoButtonClicked(index, open)
    }

    override fun onMainItemEnabled(index: Int, enable: Boolean) {
        // Only disabling item 1 reacts here, passing -1, the same value used when the panel
        // collapses.
        if (index == 1 && !enable) {
            presenter.invokeVirtualApertureShutterButton(-1)
        }
    }

    override fun onScrollMove(progress: Float) {
        // The first argument distinguishes a drag (false) from a tap (true); the progress is
        // passed through unchanged.
        presenter.updateVirtualApertureShutterProgress(false, progress)
    }

    override fun onScrollTap(progress: Float) {
        presenter.updateVirtualApertureShutterProgress(true, progress)
    }

    override fun onExpandedStateChanged(isExpanded: Boolean) {
        // The presenter is notified first, then the histogram is repositioned for the new panel
        // size. Expanding refreshes the indicator position, while collapsing passes -1 to the
        // aperture shutter.
        presenter.onProControlPanelExpandedStateChanged(isExpanded)
        presenter.mView!!.updateHistogramPosition()
        if (isExpanded) {
            presenter.updateIndicatorPosition()
            return
        }
        presenter.invokeVirtualApertureShutterButton(-1)
    }

    override fun onMainItemClicked(index: Int) {
        // Index 0 resets pro settings. In FLEX_VERTICAL landscape with the focus panel showing, it
        // also hides that panel and shows the focus button instead. An extended zoom area is
        // reduced too.
        if (index == 0) {
            presenter.resetProSetting()
            if (presenter.layoutState.type == LayoutState.Type.FLEX_VERTICAL
                && FoldUtil.isLandscape(presenter.mCameraContext!!.context) && presenter.mView!!.isFocusControlPanelVisible
            ) {
                presenter.mView!!.hideFocusControlPanel()
                presenter.mView!!.handleProFocusButtonVisibility(true)
            }
            if (presenter.mCameraContext!!.layerManager.keyScreenLayerManager.zoomManager
                    .isExtend
            ) {
                presenter.mCameraContext!!.layerManager.keyScreenLayerManager.zoomManager
                    .reduceArea()
            }
        }
        // Every index, including 0, is forwarded to the event listener and then to
        // invokeVirtualApertureShutterButton.
        presenter.eventListener.onMainItemClicked(index)
        presenter.invokeVirtualApertureShutterButton(index)
    }

    override fun onScrollEvent(index: Int, scroll: ScrollState) {
        // The scroll state reaches the event listener before the panel model.
        presenter.eventListener.onScrollEvent(index, scroll)
        presenter.flexControlPanelModel.onScrollEvent(index, scroll)
    }

    override fun onScrollChanged(index: Int, value: Int) {
        presenter.onSliderValueChanged(index, value)
    }

    override fun onItemHighlight(index: Int) {
        // Index 0 is ignored. Other indices notify the tips manager when it exists, then hide the
        // lab view and its toast.
        if (index == 0) {
            return
        }
        Optional.ofNullable(presenter.mProTipsManager)
            .ifPresent { manager ->
                manager.onProControlPanelItemClicked(index)
            }
        presenter.hideLabView(false)
        presenter.showLabsToastMessage(false)
    }

    override fun onScrollTickReached(tick: Int) {
        presenter.flexControlPanelModel.onScrollTickReached(tick)
    }

    override fun handleDisabledItemClick(index: Int) {
        // Only a disabled item 1, with virtual aperture off, shows the help toast. Other disabled
        // clicks do nothing.
        if (index == 1) {
            if (!presenter.isVirtualApertureEnabled) {
                presenter.showVirtualApertureEnableHelpToast()
            }
        }
    }

    override fun onSubItemClicked(index: Int, subIndex: Int) {
        // Only Int.MAX_VALUE is forwarded; sub-item clicks on any other index are dropped.
        if (index == Int.Companion.MAX_VALUE) {
            presenter.eventListener.onSubItemClicked(index, subIndex)
        }
    }

    override fun onTipsEvent(event: FlexControlPanelEventListener.TipsEvent) {
        // The two hide-animation events map to the tips button's matching event ids. When
        // mProTipsManager is null they are skipped, and any other TipsEvent is ignored.
        when (event) {
            FlexControlPanelEventListener.TipsEvent.HIDE_ANIMATION_END -> {

                Optional.ofNullable(
                    presenter.mProTipsManager
                )
                    .ifPresent { manager ->
                        manager.onProTipsButtonEvent(
                            ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_END
                        )
                    }
            }

            FlexControlPanelEventListener.TipsEvent.HIDE_ANIMATION_START -> {

                Optional.ofNullable(
                    presenter.mProTipsManager
                )
                    .ifPresent { manager ->
                        manager.onProTipsButtonEvent(
                            ProTipsButton.ProTipsButtonEventListener.EventId.HIDE_ANIMATION_START
                        )
                    }
            }

            else -> {}
        }
    }
}
