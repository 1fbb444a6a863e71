/*
 * Delivers setting changes to listeners that want every change and to listeners registered for one
 * key, either at once or later on the main thread. When a change asks for synchronous delivery, it
 * is sent on the calling thread. Otherwise it is queued in mSettingNotifyValues and a main-looper
 * message is posted. The handler flushes the queue only when no engine is attached or the engine's
 * request queue is empty; otherwise the engine's onEmpty callback flushes it later. Both paths
 * drop delivery while the camera context is destroying. clear requires setEngine to have been
 * called first.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Responsible for the setting change notification
 */
class SettingNotifier implements Engine.RequestQueueEmptyListener, SettingValueObserver {
	private static final String TAG = "SettingNotifier";
	/**
	 * Used both to post flush requests and, in isNotificationExist, to ask whether any are still
	 * pending.
	 */
	private static final int MSG_ID_SETTING_NOTIFY = 10;

	/**
	 * Runs on the main looper and holds the notifier weakly, so a queued message does not keep it
	 * reachable; if it has been collected, the message is dropped.
	 */
	private static class NotificationHandler extends Handler {
		private final WeakReference<SettingNotifier> mSettingNotifier;

		NotificationHandler(SettingNotifier settingNotifier) {
			super(Looper.getMainLooper());
			mSettingNotifier = new WeakReference<>(settingNotifier);
		}

		@Override
		public void handleMessage(Message msg) {
			final SettingNotifier settingNotifier = mSettingNotifier.get();
			if (settingNotifier == null) {
				return;
			}

			switch (msg.what) {
				case MSG_ID_SETTING_NOTIFY:
					settingNotifier.handleNotification();
					break;
			}
		}
	}

	/**
	 * Immutable record of one deferred change, kept until a flush has delivered it.
	 */
	private static class SettingNotifyValue {
		final CameraSettings.Key mKey;
		final int mPrevValue;
		final int mValue;

		private SettingNotifyValue(CameraSettings.Key key, int prevValue, int value) {
			mKey = key;
			mPrevValue = prevValue;
			mValue = value;
		}
	}

	@NonNull
	private final CameraContext mCameraContext;
	@NonNull
	private final CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> mListenersForAllChanges =
			new CopyOnWriteArrayList<>();
	/**
	 * Per-key lists are created on the first registration for a key and leave the map only through
	 * resetListeners.
	 */
	@NonNull
	private final Map<CameraSettings.Key, CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener>>
			mListenersForSpecifiedChanges = new EnumMap<>(CameraSettings.Key.class);
	/**
	 * Copy-on-write iteration walks a snapshot, so entries added while a flush is dispatching are
	 * not seen by that pass and stay queued for the next one.
	 */
	@NonNull
	private final CopyOnWriteArrayList<SettingNotifyValue> mSettingNotifyValues = new CopyOnWriteArrayList<>();
	@NonNull
	private final NotificationHandler mNotificationHandler = new NotificationHandler(this);

	@Nullable
	private Engine mEngine;

	SettingNotifier(@NonNull CameraContext cameraContext) {
		mCameraContext = cameraContext;
	}

	@Override
	public void onEmpty() {
		notifyPendingSettingChanges();
	}

	@Override
	public void onSettingValueChanged(CameraSettings.Key key, int prevValue, int value, boolean needSyncNoti) {
		// Each deferred change posts its own message, but one flush drains every queued entry, so
		// later messages may find the queue empty and return.
		if (needSyncNoti) {
			notifySettingChange(key, prevValue, value);
		} else {
			Log.i(TAG, "onSettingValueChanged : key=" + key + ", previous value=" + prevValue + ", value=" + value);
			mSettingNotifyValues.add(new SettingNotifyValue(key, prevValue, value));
			mNotificationHandler.sendMessage(Message.obtain(mNotificationHandler, MSG_ID_SETTING_NOTIFY));
		}
	}

	void clear() {
		mEngine.unregisterRequestQueueEmptyListener(this);
		mEngine = null;
	}

	/**
	 * True while posted flush messages are still waiting in the main looper's queue.
	 */
	boolean isNotificationExist() {
		return mNotificationHandler.hasMessages(MSG_ID_SETTING_NOTIFY);
	}

	void notifyPendingSettingChanges() {
		// While destroying, queued entries are kept, not discarded.
		if (mCameraContext.isDestroying()) {
			Log.w(TAG, "notifyPendingSettingChanges : ignore. Camera was destroyed");
			return;
		}

		if (mSettingNotifyValues.isEmpty()) {
			return;
		}

		// Delivered entries are collected here and removed only after the loop. Example: with
		// queue [A, B], if a listener queues C during dispatch, the pass delivers A and B, removes
		// them, and leaves C queued.
		List<SettingNotifyValue> settingNotifyValues = new ArrayList<>();
		Log.i(TAG, "notifyPendingSettingChanges : key size = " + mSettingNotifyValues.size());
		for (SettingNotifyValue settingNotifyValue : mSettingNotifyValues) {
			for (CameraSettings.CameraSettingChangedListener listener : mListenersForAllChanges) {
				listener.onCameraSettingChanged(settingNotifyValue.mKey, settingNotifyValue.mPrevValue,
						settingNotifyValue.mValue);
			}

			CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners =
					mListenersForSpecifiedChanges.get(settingNotifyValue.mKey);

			if (listeners != null) {
				for (CameraSettings.CameraSettingChangedListener listener : listeners) {
					listener.onCameraSettingChanged(settingNotifyValue.mKey, settingNotifyValue.mPrevValue,
							settingNotifyValue.mValue);
				}
			}

			settingNotifyValues.add(settingNotifyValue);
		}

		for (SettingNotifyValue settingNotifyValue : settingNotifyValues) {
			mSettingNotifyValues.remove(settingNotifyValue);
		}
	}

	/**
	 * Duplicate registrations are ignored here; the per-key registration below does not check for
	 * duplicates.
	 */
	void registerAllCameraSettingsChangedListener(@NonNull CameraSettings.CameraSettingChangedListener listener) {
		if (!mListenersForAllChanges.contains(listener)) {
			mListenersForAllChanges.add(listener);
		}
	}

	void registerCameraSettingChangedListener(
			@NonNull CameraSettings.Key key, @NonNull CameraSettings.CameraSettingChangedListener listener) {
		CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners =
				mListenersForSpecifiedChanges.get(key);

		if (listeners != null) {
			listeners.add(listener);
		} else {
			listeners = new CopyOnWriteArrayList<>();
			listeners.add(listener);
			mListenersForSpecifiedChanges.put(key, listeners);
		}

		// The new listener is called at once with the current value as both previous and new
		// value, so it starts in sync with the present state.
		int value = mCameraContext.getCameraSettings().get(key);
		listener.onCameraSettingChanged(key, value, value);
	}

	/**
	 * Queued changes are kept and will reach any listeners registered before the next flush.
	 */
	void resetListeners() {
		mListenersForAllChanges.clear();
		mListenersForSpecifiedChanges.clear();
	}

	void setEngine(@NonNull Engine engine) {
		mEngine = engine;
		engine.registerRequestQueueEmptyListener(this);
	}

	void unregisterAllCameraSettingsChangedListener(@NonNull CameraSettings.CameraSettingChangedListener listener) {
		mListenersForAllChanges.remove(listener);
	}

	void unregisterCameraSettingChangedListener(
			@NonNull CameraSettings.Key key, @NonNull CameraSettings.CameraSettingChangedListener listener) {
		CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners =
				mListenersForSpecifiedChanges.get(key);

		// Removing a listener leaves the key's list in the map, even if it becomes empty.
		if (listeners == null) {
			Log.w(TAG, "Could not find listener. return.");
			return;
		}

		listeners.remove(listener);
	}

	private void handleNotification() {
		// While the engine still has requests queued, delivery waits for onEmpty to flush.
		if (mEngine == null || mEngine.isRequestQueueEmpty()) {
			notifyPendingSettingChanges();
		}
	}

	private void notifySettingChange(CameraSettings.Key key, int prevValue, int value) {
		if (mCameraContext.isDestroying()) {
			Log.w(TAG, "notifySettingChange : ignore. Camera was destroyed");
			return;
		}

		Log.i(TAG, "notifySettingChange : key = " + key + ", prevValue = " + prevValue + ", nextValue = " + value);
		// Delivery order matches notifyPendingSettingChanges: all-change listeners first, then the
		// key's own listeners.
		for (CameraSettings.CameraSettingChangedListener listener : mListenersForAllChanges) {
			listener.onCameraSettingChanged(key, prevValue, value);
		}

		CopyOnWriteArrayList<CameraSettings.CameraSettingChangedListener> listeners =
				mListenersForSpecifiedChanges.get(key);

		if (listeners != null) {
			for (CameraSettings.CameraSettingChangedListener listener : listeners) {
				listener.onCameraSettingChanged(key, prevValue, value);
			}
		}
	}
}
