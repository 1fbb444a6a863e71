/*
 * Declares the zoom control used by the camera screen. refreshProperty sets the zoom category, the
 * set of zoom UIs, the position type and an availability check, optionally with a lens data holder
 * from createLensDataHolder, and clear resets that state. Key, gesture, slider, lens button and
 * zoom-text methods then act on that configuration, and a listener interface reports lens-type
 * text visibility. The default getShowMethod and getHideMethod return VisibilityRunnable objects
 * whose run calls the static show or hide.
 */
package com.samsung.android.app.galaxyraw.interfaces;

import android.graphics.Rect;

import java.util.EnumSet;
import java.util.List;

public interface ZoomManager {
	/**
	 * Returns a new VisibilityRunnable(0) on each call, whose run invokes the static show(). The
	 * uiType argument does not affect the result.
	 */
	default Runnable getShowMethod(ZoomManager.ZoomSupportUi uiType) {
		return new VisibilityRunnable( 0 );
	}

	/**
	 * Same as getShowMethod but with kind 1, so run invokes hide().
	 */
	default Runnable getHideMethod(ZoomManager.ZoomSupportUi uiType) {
		return new VisibilityRunnable( 1 );
	}
	/**
	 * Static, so VisibilityRunnable can call it without holding a ZoomManager instance.
	 */
	static void show() {
		onShow();
	}

	static void hide() {
		onHide();
	}

	private static void onShow() {
	}

	private static void onHide() {

	}
	enum ZoomCategory {
		NOT_SUPPORT,
		LEVEL,
		FOV,
		LENS,
		LENS_AND_LEVEL,
		LENS_NAME_AND_LEVEL,
		HYPER_LAPSE,
		SUPER_STEADY,
	}

	/**
	 * Values are combined in an EnumSet passed to refreshProperty, so one call can enable several
	 * UIs together, for example LENS and SLIDER.
	 */
	enum ZoomSupportUi {
		LENS,
		SLIDER,
		TEXT,
	}

	/**
	 * Read and changed through isProZoomPositionType, setZoomPositionType and
	 * resetZoomPositionType, as well as through refreshProperty.
	 */
	enum ZoomPositionType {
		NORMAL,
		RECORDING,
		PRO
	}

	/**
	 * Given to refreshProperty as the zoomAvailable argument.
	 */
	interface ZoomAvailabilityChecker {
		boolean isZoomAvailable();
	}

	/**
	 * Added and removed through the register and unregister listener methods, and called with the
	 * lens CommandId and its new visibility.
	 */
	interface ZoomLensTypeTextVisibilityChangeListener {
		void onVisibilityChanged(CommandId commandId, boolean visible);
	}

	/**
	 * Obtained from createLensDataHolder, filled with one add call per lens command, and passed to
	 * the five-argument refreshProperty.
	 */
	interface ZoomLensDataHolder {

		void add(CommandId commandId, int zoomData, String tag);
	}

	/**
	 * status에 따른 스타일 설정
	 *
	 * @param supportUi     지원되어야할 Ui타입
	 * @param zoomAvailable Ui에 대한 성능을 관여하는 속성
	 */
	void refreshProperty(ZoomCategory zoomCategory,
						 EnumSet<ZoomSupportUi> supportUi,
						 ZoomPositionType positionType,
						 ZoomAvailabilityChecker zoomAvailable);

	/**
	 * Same as the four-argument refreshProperty, plus a lens data holder.
	 */
	void refreshProperty(ZoomCategory zoomCategory,
						 EnumSet<ZoomSupportUi> supportUi,
						 ZoomPositionType positionType,
						 ZoomLensDataHolder dataHolder,
						 ZoomAvailabilityChecker zoomAvailable);

	/**
	 * zoom 작업을 수행하기전 clear를 수행한다. 내부 데이터가 clear되기 때문에 다시 refresh Property를 진행해야한다.
	 */
	void clear();

	/**
	 * 터치 제스처 적용에 대하여 사용자가 입력하는 InputType을 파라미터로 넘기는 메소드
	 *
	 * @param inputType 입력이 들어온 경로
	 */
	boolean handleGestureEvent(int code, CameraContext.InputType inputType);

	void handleKeyDownEvent(int code);

	void handleKeyUpEvent(int code);

	ZoomLensDataHolder createLensDataHolder();

	void resetZoomPositionType();

	boolean isExtend();

	boolean isZoomSupported();

	boolean isScaleZoomSupported();

	/**
	 * 줌 Ui의 터치 영역을 확장한다.
	 */
	void extendArea();

	/**
	 * {@link #extendArea()} 로 확장한 영역을 원래대로 복원 시키기 위한 함수이다.
	 */
	void reduceArea();

	void startZoomTransition(int zoomLevel);

	/**
	 * Overload that takes a level CommandId instead of a numeric zoom level.
	 */
	void startZoomTransition(CommandId levelId);

	boolean isLensChangeAvailable();

	void updateLensButton(int lensId);

	boolean isZoomTextVisible();

	void hideZoomText(int delay);

	boolean isZoomTextShowing();

	boolean isAnimationFinished();

	boolean isSliderScrolling();

	boolean isSliderShowing();

	Rect getLensButtonVisibleRect();

	/**
	 * Overload that takes the lens CommandId whose button rectangle is wanted.
	 */
	Rect getLensButtonVisibleRect(CommandId lensCommandId);

	Rect getButtonAreaVisibleRect();

	void registerZoomLensTypeTextVisibilityChangeListener(ZoomLensTypeTextVisibilityChangeListener listener);

	void unregisterZoomLensTypeTextVisibilityChangeListener(ZoomLensTypeTextVisibilityChangeListener listener);

	List<CommandId> getShortCutList();

	void setZoomSliderMagneticEffectEnabled(boolean enable);

	boolean isZoomAvailable();

	ZoomCategory getZoomCategory();

	void onOrientationChanged(int orientation);

	void startZoomLevelChangeAnimation(ZoomCategory zoomCategory, int targetLevel, int delay);

	void showZoomCurrentLensZoomValue(int lensResId);

	void disableZoomLevelChangeAnimation(boolean disable);

	boolean isProZoomPositionType();

	void setZoomPositionType(ZoomPositionType zoomPositionType);

	boolean isScaleAvailable();

}
