/*
 * Defines the contract between the layer manager and the camera screen layers. The Presenter
 * observes the activity lifecycle and acts as a factory: each layer presenter getter takes that
 * layer's View and returns its Presenter. It also hands out the touch-gesture and key event
 * managers. The View receives its data binding and handles preview guide line updates and forced
 * orientation events.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;
import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.layer.captureview.CaptureViewLayerContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.KeyScreenLayerContract;
import com.samsung.android.app.galaxyraw.layer.menu.MenuLayerContract;
import com.samsung.android.app.galaxyraw.layer.popup.PopupLayerContract;
import com.samsung.android.app.galaxyraw.layer.previewanimation.PreviewAnimationLayerContract;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.PreviewOverlayLayerContract;
import com.samsung.android.app.galaxyraw.layer.shootingmode.ShootingModeLayerContract;
import com.samsung.android.app.galaxyraw.layer.shootingmodeoverlay.ShootingModeOverlayLayerContract;

import java.nio.ByteBuffer;

/**
 * LayerManagerContract
 * <pre>
 *          layer 들과 layer manager 간의 공통 규약을 정의한다.
 * </pre>
 */
public interface LayerManagerContract {

	/**
	 * Camera activity 로부터 발생되는 lifecycle event observer
	 */
	interface Presenter extends BaseContract.Presenter, FoldBaseContract.Presenter, DefaultLifecycleObserver {
		void onInitialize();

		/**
		 * Each layer presenter getter takes the layer's View as its argument, so a layer gets its
		 * presenter by passing itself.
		 */
		MenuLayerContract.Presenter getMenuLayerPresenter(MenuLayerContract.View view);

		boolean isCapturing();

		ShootingModeLayerContract.Presenter getShootingModeLayerPresenter(ShootingModeLayerContract.View view);

		ShootingModeOverlayLayerContract.Presenter getShootingModeOverlayLayerPresenter(ShootingModeOverlayLayerContract.View view);

		CaptureViewLayerContract.Presenter getCaptureViewLayerPresenter(CaptureViewLayerContract.View view);

		PopupLayerContract.Presenter getPopupLayerPresenter(PopupLayerContract.View view);

		boolean isCaptureViewAvailable();

		PreviewOverlayLayerContract.Presenter getPreviewOverlayLayerPresenter(PreviewOverlayLayerContract.View view);

		KeyScreenLayerContract.Presenter getKeyScreenLayerPresenter(KeyScreenLayerContract.View view);

		LayerPreviewTouchEventManager getLayerGestureManager();

		/**
		 * Returns the LayerKeyEventManager that offers key and back events to registered layer
		 * adapters before its own handling.
		 */
		LayerKeyEventManager getLayerKeyEventManager();

		PreviewAnimationLayerContract.Presenter getPreviewAnimationLayerPresenter(PreviewAnimationLayerContract.View view);

		/**
		 * Returns a Bitmap built from picture data in a ByteBuffer, with its PictureDataInfo and a
		 * crop Rect as inputs.
		 */
		Bitmap getMultiExposureBitMap(ByteBuffer byteBuffer, PictureDataInfo pictureDataInfo, Rect cropRegion);

		@Override
		LayoutState getLayoutState();
	}

	interface View extends BaseContract.View<LayerManagerContract.Presenter>, FoldBaseContract.View {

		/**
		 * 프리뷰 가이드 라인 업데이트
		 * @param transitionState Main or Mode 상태
		 * @param previewSize Rect
		 */
		void updatePreviewGuideLine(PreviewTransitionManager.TransitionState transitionState, Rect previewSize);

		/**
		 * 강제로 방향변환 이벤트 생성
		 * @param enable enable true: 방향 변경 이벤트 발생 disable: 방향 변경 이벤트 무시
		 */
		void setForcedOrientationChangeEvent(boolean enable);

		/**
		 * Hands the view its ViewDataBinding.
		 */
		void setViewBinding(ViewDataBinding binding);
	}
}
