/*
 * Holds one setting's int value and a temporary dim override on top of it, saves values to shared
 * preferences when the key has a preference key, and reports every change to a
 * SettingValueObserver. set and dimValue wait up to five seconds for initValue to release the
 * latch. dimValue and restoreValue nest through mDimCount, so only the outermost restore undoes
 * the override. The value -1 marks "unset" in mValue, mOverriddenValue and mSavedValue.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holds the value of a single setting key
 */
class SettingValue implements ValueSetter, ValueGetter {
	private static final String TAG = "SettingValue";
	/**
	 * Milliseconds that waitInitialization blocks before giving up.
	 */
	private static final int INITIALIZATION_TIMEOUT = 5000;

	@NonNull
	private final CameraContext mCameraContext;

	final CameraSettings.Key mKey;

	@NonNull
	private final SettingValueObserver mObserver;
	@NonNull
	private CountDownLatch mLatch;
	int mValue = -1;
	int mOverriddenValue = -1;
	int mSavedValue = -1;
	/**
	 * Number of dimValue calls not yet matched by restoreValue.
	 */
	int mDimCount;
	/**
	 * When true, restoreValue returns to mSavedValue instead of keeping mValue, unless mSavedValue
	 * is -1.
	 */
	boolean mNeedToSave;
	private int mDefaultValue;
	boolean mIsPreferenceType;
	boolean mIsInitialized;

	SettingValue(@NonNull CameraContext cameraContext, @NonNull SettingValueObserver observer,
			@NonNull CameraSettings.Key key) {
		mCameraContext = cameraContext;
		mObserver = observer;
		mKey = key;

		mDimCount = 0;
		mLatch = new CountDownLatch(1);

		mIsInitialized = false;

		if (key.getPreferenceKey() != null) {
			mIsPreferenceType = true;
		} else {
			mIsPreferenceType = false;
		}
	}

	/**
	 * @return setting value
	 */
	@Override
	public int get() {
		// The value is read from preferences only when the key has a preference key and preference
		// type is on, with mDefaultValue passed as the fallback; otherwise the in-memory mValue is
		// returned.
		if (mKey.getPreferenceKey() != null && mIsPreferenceType) {
			return SharedPreferencesHelper.loadPreferences(
					mCameraContext.getApplicationContext(), mKey.getPreferenceKey(), mDefaultValue);
		}

		return mValue;
	}

	/**
	 * Set setting value
	 *
	 * @param value new value to be set
	 */
	@Override
	public void set(int value) {
		if (mKey.getType() == CameraSettings.Type.REPRESENTATIVE) {
			throw new UnsupportedOperationException(
					"Can not access directly to Representative type - key : " + mKey.name());
		}

		final int prevValue = get();
		// An unchanged value returns before waiting for initialization, so it neither blocks nor
		// notifies.
		if (prevValue == value) {
			return;
		}

		waitInitialization();
		Log.v(TAG, "set : key=" + mKey.name() + ", value=" + value + " , isPreferenceType : " + mIsPreferenceType);

		// The value is saved whenever the key has a preference key, whatever mIsPreferenceType is.
		if (mKey.getPreferenceKey() != null) {
			SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(), mKey.getPreferenceKey(),
					value);
		}

		mValue = value;

		// Only ZOOM_VALUE changes made on the main thread are delivered synchronously; all others
		// go through the deferred queue.
		if (mKey == CameraSettings.Key.ZOOM_VALUE && Looper.getMainLooper().getThread() == Thread.currentThread()) {
			notifyCameraSettingChanged(prevValue, value, true);
		} else {
			notifyCameraSettingChanged(prevValue, value, false);
		}
	}

	void dimValue(int value) {
		waitInitialization();

		int originValue;
		// The first dim, or one with no live override, reports a change from the real value; a
		// nested dim reports a change from the previous override. Example: mValue 3, dimValue(5)
		// notifies 3→5 with count 1; dimValue(7) then notifies 5→7 with count 2.
		if (mDimCount++ == 0 || mOverriddenValue == -1) {
			originValue = mValue;
		} else {
			originValue = mOverriddenValue;
		}

		mOverriddenValue = value;

		// Dim value should not be -1.
		if (value != -1 && value != originValue) {
			notifyCameraSettingChanged(originValue, value, true);
		}
	}

	/**
	 * Unlike set, this skips the REPRESENTATIVE check, the equality check and the initialization
	 * wait, and it always sends a deferred notification.
	 */
	void handleSettingChanged(int value) {
		if (mKey.getPreferenceKey() != null) {
			SharedPreferencesHelper.savePreferences(
					mCameraContext.getApplicationContext(), mKey.getPreferenceKey(), value);
		}

		int prevValue = mValue;
		mValue = value;

		notifyCameraSettingChanged(prevValue, value, false);
	}

	void initDefaultValues(int defaultValue) {
		mDefaultValue = defaultValue;
		mValue = defaultValue;
	}

	void initValue(int value) {
		mValue = value;
		// Releases any thread blocked in waitInitialization; later set and dimValue calls skip the
		// wait through mIsInitialized.
		mLatch.countDown();
		mIsInitialized = true;
	}

	void notifyCameraSettingChanged(int previousValue, int value, boolean needSyncNotification) {
		mObserver.onSettingValueChanged(mKey, previousValue, value, needSyncNotification);
	}

	void restoreValue() {
		mDimCount--;

		// Only the outermost restore proceeds; an unmatched restore resets the count to 0 and does
		// nothing else.
		if (mDimCount > 0) {
			return;
		} else if (mDimCount < 0) {
			mDimCount = 0;
			return;
		}

		int originValue = mOverriddenValue;

		if (mNeedToSave) {
			mNeedToSave = false;

			if (mSavedValue != -1) {
				// Example: mValue 4, override 7, saved 2 gives mValue 2 and a notification of 7→2.
				if (mValue != mSavedValue || originValue != mSavedValue) {
					int valueToBeNotified = mSavedValue;

					mValue = valueToBeNotified;

					mSavedValue = -1;
					mOverriddenValue = -1;

					notifyCameraSettingChanged(originValue, valueToBeNotified, true);
					return;
				}
			} else {
				if (originValue != -1 && originValue != mValue) {
					mOverriddenValue = -1;
					mSavedValue = -1;

					notifyCameraSettingChanged(originValue, mValue, true);
					return;
				}
			}
		} else {
			// Example: mValue 3, override 5 gives a notification of 5→3; mValue itself is
			// unchanged.
			if (originValue != -1 && originValue != mValue) {

				mOverriddenValue = -1;
				mSavedValue = -1;

				notifyCameraSettingChanged(originValue, mValue, true);
				return;
			}
		}

		// Nothing visible changed, so both markers are cleared without a notification.
		mOverriddenValue = -1;
		mSavedValue = -1;
	}

	void setPreferenceType(boolean isPreferenceType) {
		mIsPreferenceType = isPreferenceType;

		// Turning preference type on saves the current value unless it is -1; turning it off
		// deletes the stored entry, so get reads mValue.
		if (mIsPreferenceType) {
			if (mValue != -1) {
				SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
						mKey.getPreferenceKey(), mValue);
			}
		} else {
			SharedPreferencesHelper.removePreferences(mCameraContext.getApplicationContext(), mKey.getPreferenceKey());
		}
	}

	/**
	 * Returns after a timeout or an interrupt without throwing, so the caller goes on even if the
	 * value was never initialized.
	 */
	private void waitInitialization() {
		try {
			if (mIsInitialized) {
				return;
			}

			Log.v(TAG, "waitInitialization. " + mKey.name());
			boolean timeout = !mLatch.await(INITIALIZATION_TIMEOUT, TimeUnit.MILLISECONDS);
			if (timeout) {
				Log.w(TAG, "waitInitialization : wait timeout!");
			}
		} catch (InterruptedException ex) {
			Log.w(TAG, "Interrupted while waiting latch. " + mKey.name());
		}
	}
}
