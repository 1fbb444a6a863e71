/*
 * Routes Android key presses for the camera screen. onKeyDown and onKeyUp first normalize the key
 * code, then offer it to each registered listener adapter in registration order. Only if none
 * consumes it do they fall back to built-in handling for camera, volume, zoom, S Pen and debug
 * keys. Zoom keys reach the ZoomManager obtained through the camera context's layer manager,
 * shutter actions go to the ShootingActionProvider, and debug dumps go to the Engine. While the
 * shooting mode is not activated, key and back events are consumed without any action.
 */
package com.samsung.android.app.galaxyraw.layer;

import android.util.Log;
import android.view.KeyEvent;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.listener.LayerKeyEventListenerAdapter;
import com.samsung.android.app.galaxyraw.util.Util;

import java.util.ArrayList;

public class LayerKeyEventManager {
	private static final String TAG = "LayerKeyEventManager";
	private final ArrayList<LayerKeyEventListenerAdapter> mKeyEventListenerAdapter = new ArrayList<>();
	private final CameraContext mCameraContext;
	private final Engine mEngine;
	private final ShootingActionProvider mShootingActionProvider;
	/**
	 * Set true on every onKeyDown and false on every onKeyUp, before the shooting-mode check, so
	 * it follows the physical key state even while events are ignored.
	 */
	private boolean mIsKeyDown;

	public LayerKeyEventManager(CameraContext cameraContext, Engine engine, ShootingActionProvider shootingActionProvider) {
		mCameraContext = cameraContext;
		mEngine = engine;
		mShootingActionProvider = shootingActionProvider;
	}

	/**
	 * Callers must pass the raw key code, because 101 and 102 become KEYCODE_CAMERA after
	 * conversion and would then be reported as CAMERA_KEY. Any other code gives VIEW_CLICK when
	 * event is null and CAMERA_KEY otherwise.
	 */
	private CameraContext.InputType getCaptureInputTypeByKeyCode(int keyCode, KeyEvent event) {
		// 101, 102: S Pen (BLE) keys
		if (keyCode == 101 || keyCode == 102) {
			return CameraContext.InputType.BLE_SPEN;
		} else { // without a key event the request came from a view click
			return event != null ? CameraContext.InputType.CAMERA_KEY : CameraContext.InputType.VIEW_CLICK;
		}
	}

	/**
	 * Maps DPAD center, Enter, keys 101 and 102, and key 1015 (only when SUPPORT_ACTIVE_KEY is
	 * supported) to KEYCODE_CAMERA. Every other code passes through unchanged, for example
	 * KEYCODE_A stays KEYCODE_A.
	 */
	private int convertExternalKeyCode(final int keyCode) {
		int ret = keyCode;
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER) {
			ret = KeyEvent.KEYCODE_CAMERA;
		} else if (keyCode == 1015) {
			// active key acts as camera key only where it is supported
			ret = FeatureSupport.isSupported(CameraFeature.SUPPORT_ACTIVE_KEY) ? KeyEvent.KEYCODE_CAMERA : keyCode;
		} else if (keyCode == 101
				|| keyCode == 102) {
			ret = KeyEvent.KEYCODE_CAMERA;
		}
		return ret;
	}

	/**
	 * 키 이벤트에 따른 분기 처리용 키 값을 반환한다. (특정 기능과 연동해야 할 때 사용)
	 *
	 * @param keyCode 키 코드
	 * @return 반환 키 값
	 */
	private int convertKeyCode(final int keyCode) {
		// Minus keys become ZOOM_OUT and equals or plus keys become ZOOM_IN first, so listeners
		// and the switches in onKeyDown and onKeyUp see only the zoom codes for them.
		int ret;
		switch (keyCode) {
			case KeyEvent.KEYCODE_MINUS:
			case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
				ret = KeyEvent.KEYCODE_ZOOM_OUT;
				break;
			case KeyEvent.KEYCODE_EQUALS:
			case KeyEvent.KEYCODE_NUMPAD_ADD:
				ret = KeyEvent.KEYCODE_ZOOM_IN;
				break;
			default:
				ret = convertExternalKeyCode(keyCode);
				break;
		}
		return ret;
	}

	/**
	 * CAMERA KEY 또는 BLE KEY onKeyDown 이벤트 발생시 호출
	 *
	 * @param keyCode 키코드
	 * @param event 키이벤트
	 * @return 핸들 완료
	 */
	private boolean handleCameraKeyDown(int keyCode, KeyEvent event) {
		// Always reports the key as consumed; the shutter is fired on release in
		// handleCameraKeyUp.
		return true;
	}

	/**
	 * CAMERA KEY 또는 BLE KEY onKeyUp 이벤트 발생시 호출
	 *
	 * @param keyCode 키 코드
	 * @param event 키 이벤트
	 * @return 핸들 완료
	 */
	private boolean handleCameraKeyUp(int keyCode, KeyEvent event) {
		// A canceled release is consumed without taking a picture.
		if (event != null && event.isCanceled()) {
			return true;
		}
		CameraContext.InputType type = getCaptureInputTypeByKeyCode(keyCode, event);
		mShootingActionProvider.performShutterButtonClick(type);

		return true;
	}

	/**
	 * {@link KeyEvent#KEYCODE_VOLUME_UP},
	 * {@link KeyEvent#KEYCODE_VOLUME_DOWN},
	 * event 에 대한 처리용
	 */
	private boolean handleVolumeKeyDown(final int keyCode, KeyEvent event) {
		// The VOLUME_KEY_TO setting picks the action on press. Values 0, 3 and 4 consume the press
		// with no action, 1 turns it into a zoom step, and any other value returns false so the
		// volume key is not consumed.
		int volumeKeyToVal = mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO);
		switch (volumeKeyToVal) {
			case 0: // shutter
				return true;
			case 1: // zoom
				// In zoom mode, pressing VOLUME_UP becomes onExternalKeyDown(KEYCODE_ZOOM_IN),
				// which calls handleKeyDownEvent(KEYCODE_ZOOM_IN) on the zoom manager.
				if ( keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					return onExternalKeyDown(KeyEvent.KEYCODE_ZOOM_IN);
				} else {
					return onExternalKeyDown(KeyEvent.KEYCODE_ZOOM_OUT);
				}
			case 3:
			case 4:
				return true;
			default:
				return false;
		}
	}

	/**
	 * {@link KeyEvent#KEYCODE_VOLUME_UP},
	 * {@link KeyEvent#KEYCODE_VOLUME_DOWN},
	 * event 에 대한 처리용
	 */
	private boolean handleVolumeKeyUp(final int keyCode, KeyEvent event) {
		int volumeKeyToVal = mCameraContext.getCameraSettings().get(CameraSettings.Key.VOLUME_KEY_TO);
		switch (volumeKeyToVal) {
			case 0: // shutter
				// The shutter fires on release unless the event is a long press; the press is
				// consumed either way.
				if (!event.isLongPress()) {
					mShootingActionProvider.performShutterButtonClick(CameraContext.InputType.VOLUME_KEY);
				}
				return true;
			case 1: // zoom
				// In zoom mode the release reaches the zoom manager with the volume key code
				// itself, not the zoom code that was used on press.
				mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleKeyUpEvent(keyCode);
				return true;
			case 3:
			case 4:
				return true;
		}

		return false;
	}

	//키 이벤트 핸들링 (디버깅 모드)
	private boolean onDebuggingKeyDown(final int keyCode) {
		// C and R are consumed whether or not Util.DEBUG is set; the engine dumps run only when it
		// is true.
		switch (keyCode) {
			case KeyEvent.KEYCODE_C:
				if (Util.DEBUG) {
					mEngine.dumpCapability();
				}
				return true;
			case KeyEvent.KEYCODE_R:
				if (Util.DEBUG) {
					mEngine.dumpLastCaptureResult();
				}
				return true;
		}
		return false;
	}

	//키 이벤트 핸들링
	private boolean onExternalKeyDown(final int keyCode) {
		// Handles codes that no listener and no earlier case took. Anything not matched here falls
		// through to the debug keys, and otherwise the method returns false.
		switch (keyCode) {
			case KeyEvent.KEYCODE_ZOOM_IN:
			case KeyEvent.KEYCODE_ZOOM_OUT:
				ZoomManager zoomManager = mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager();
				zoomManager.handleKeyDownEvent(keyCode);
				return true;
			case KeyEvent.KEYCODE_BUTTON_X: // S Pen
				// BUTTON_X and BUTTON_Y forward gesture codes 3 and 4 to the zoom manager tagged
				// as BLE_SPEN input. Both are consumed whatever the zoom manager returns.
				mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(3, CameraContext.InputType.BLE_SPEN);
				return true;
			case KeyEvent.KEYCODE_BUTTON_Y: // S Pen
				mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(4, CameraContext.InputType.BLE_SPEN);
				return true;
			default:
				// do nothing
				break;
		}
		return onDebuggingKeyDown(keyCode);
	}

	/**
	 * Drops every registered listener adapter, the same as unRegisterAllKeyEventListeners.
	 */
	public void clear() {
		mKeyEventListenerAdapter.clear();
	}

	/**
	 * 입력 소스에 의해서 실제 키가 눌렸는지 여부
	 * @return 현재 키가 눌려진 상태이면... 그렇다
	 */
	public boolean isKeyDown() {
		return mIsKeyDown;
	}

	public boolean onBackInvoked() {
		// Returning true while shooting mode is inactive consumes the back press, so no adapter
		// sees it.
		if (!mCameraContext.isShootingModeActivated()) {
			Log.w(TAG, "Shooting mode is not activated, ignore back pressed");
			return true;
		}
		// The first adapter that returns true stops the loop, so earlier registrations take
		// precedence.
		for (LayerKeyEventListenerAdapter adapter : mKeyEventListenerAdapter) {
			if (adapter.onBackInvoked()) {
				return true;
			}
		}
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mIsKeyDown = true;
		if (!mCameraContext.isShootingModeActivated()) {
			Log.w(TAG, "Shooting mode is not activated, ignore onKeyDown");
			return true;
		}
		// Adapters and the switch get the converted code. The camera case still passes the raw
		// keyCode so that keys 101 and 102 are reported as BLE_SPEN.
		int convertedKeyCode = convertKeyCode(keyCode);
		for (LayerKeyEventListenerAdapter adapter : mKeyEventListenerAdapter) {
			if (adapter.onKeyDown(convertedKeyCode, event)) {
				return true;
			}
		}
		switch (convertedKeyCode) {
			case KeyEvent.KEYCODE_CAMERA:
				return handleCameraKeyDown(keyCode, event);
			// A record key press is consumed with no action.
			case KeyEvent.KEYCODE_MEDIA_RECORD:
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				return handleVolumeKeyDown(convertedKeyCode, event);
			default:
				return onExternalKeyDown(convertedKeyCode);
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		mIsKeyDown = false;
		if (!mCameraContext.isShootingModeActivated()) {
			Log.w(TAG, "Shooting mode is not activated, ignore onKeyUp");
			return true;
		}

		int convertedKeyCode = convertKeyCode(keyCode);

		for (LayerKeyEventListenerAdapter adapter : mKeyEventListenerAdapter) {
			if (adapter.onKeyUp(convertedKeyCode, event)) {
				return true;
			}
		}

		switch (convertedKeyCode) {
			// Zoom key releases are consumed without notifying the zoom manager; only the press
			// reaches handleKeyDownEvent.
			case KeyEvent.KEYCODE_ZOOM_IN:
			case KeyEvent.KEYCODE_ZOOM_OUT:
				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				return handleVolumeKeyUp(convertedKeyCode, event);
			case KeyEvent.KEYCODE_CAMERA:
				// Passes the raw keyCode for the same reason as onKeyDown, so
				// getCaptureInputTypeByKeyCode can still recognize 101 and 102.
				return handleCameraKeyUp(keyCode, event);
			default:
				return false;
		}
	}

	/**
	 * 키 이벤트 리스너를 등록한다.
	 *
	 */
	public void registerKeyEventListener(final LayerKeyEventListenerAdapter listenerAdapter) {
		// A null adapter is logged and ignored. Duplicates are not checked, so an adapter
		// registered twice is consulted twice per event.
		if (listenerAdapter == null) {
			Log.e(TAG, "registerKeyEventListener parameter is null.");
			return;
		}
		mKeyEventListenerAdapter.add(listenerAdapter);
	}

	/**
	 * 모든 키 이벤트 리스너를 제거한다.
	 *
	 */
	public void unRegisterAllKeyEventListeners() {
		mKeyEventListenerAdapter.clear();
	}
}
