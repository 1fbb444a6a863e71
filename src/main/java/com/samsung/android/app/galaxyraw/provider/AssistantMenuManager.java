/*
 * Keeps the camera activity's accessibility assistant-menu entries, one per item id, each paired
 * with a BroadcastReceiver for that item's action. Every register or unregister first withdraws
 * the current menu and edits the two SparseArrays. It then re-announces the menu with the
 * semicolon-joined item labels through the compat call and registers or unregisters the receiver
 * on the application context. A single instance is created lazily under a lock, and clear()
 * removes both items and drops it, so the next getInstance starts over with a new CameraContext.
 */
package com.samsung.android.app.galaxyraw.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityManager;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;

/**
 * This class manages the items of the Assistant Menu.
 * Register item with {@link #registerItem(int, BroadcastReceiver)}
 * Unregister item with {@link #unregisterItem(int, BroadcastReceiver)}
 *
 * Manages all the items that are registered.
 */
public class AssistantMenuManager {

    public static final int SWITCH_CAMERA = 1;
    public static final int GALLERY = 2;

    private static final String TAG = "AssistantMenuManager";
    private static final String MENU_SWITCH_CAMERA = "Switch camera";
    private static final String MENU_GALLERY = "Gallery";
    private static final String ACTION_SWITCH_CAMERA = "android.intent.action.switchcamera";
    private static final String ACTION_GALLERY = "android.intent.action.switchgallery";

    private static final String ACTIVITY_NAME = "ActivityName";
    private static final String ICON_NAME = "IconName";
    private static final String REGISTER = "register";
    /**
     * Guards mInstance for both getInstance and clear.
     */
    private static final Object mInstanceLock = new Object();

    private static AssistantMenuManager mInstance = null;

    private CameraContext mCameraContext;
    /**
     * Maps item id to menu label; an entry's presence is what marks an item as registered.
     * mItemActions keeps each item's receiver so that clear() can unregister it.
     */
    private final SparseArray<String> mRegisterItem = new SparseArray<>();
    private final SparseArray<BroadcastReceiver> mItemActions = new SparseArray<>();
    private AccessibilityManager mAccessibilityManager;

    private AssistantMenuManager(CameraContext cameraContext) {
        mCameraContext = cameraContext;
        mAccessibilityManager = (AccessibilityManager) mCameraContext.getApplicationContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Clear all registered items and internal resources.
     */
    public static void clear() {
        synchronized (mInstanceLock) {
            if (mInstance != null) {
                // Items that were never registered are skipped, because unregisterItem returns
                // early when no label exists.
                mInstance.unregisterItem(SWITCH_CAMERA, mInstance.mItemActions.get(SWITCH_CAMERA));
                mInstance.unregisterItem(GALLERY, mInstance.mItemActions.get(GALLERY));

                mInstance.mCameraContext = null;
                mInstance.mAccessibilityManager = null;
                mInstance = null;
            }
        }
    }

    /**
     * After the first call, cameraContext is ignored until clear() drops the instance.
     */
    public static AssistantMenuManager getInstance(CameraContext cameraContext) {
        synchronized (mInstanceLock) {
            if (mInstance == null) {
                mInstance = new AssistantMenuManager(cameraContext);
            }
            return mInstance;
        }
    }

    /**
     * SparseArray iterates in ascending key order, so with both items registered the result is
     * "Switch camera;Gallery;". With no items it is an empty string.
     */
    private String getRegisteredItemNames() {
        int size;
        int itemKey;

        StringBuilder registeredItems = new StringBuilder();

        size = mRegisterItem.size();
        for (int index = 0; index < size; ++index) {
            itemKey = mRegisterItem.keyAt(index);
            registeredItems.append(mRegisterItem.get(itemKey)).append(";");
        }
        Log.d(TAG, "getRegisteredItemNames : " + registeredItems.toString());

        return registeredItems.toString();
    }

    private void unregisterItem(int itemKey, BroadcastReceiver registeredBroadcastReceiver) {
        Log.v(TAG, "unregisterItem : " + itemKey);
        if (mRegisterItem.get(itemKey) == null) {
            Log.i(TAG, "unregisterItem : There's no registered item.");
            return;
        }

        // The whole menu is withdrawn first, then re-announced below without the removed item.
        updateAssistantMenu(false);
        mRegisterItem.remove(itemKey);
        mItemActions.remove(itemKey);

        try {
            mCameraContext.getApplicationContext().unregisterReceiver(registeredBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unregisterItem : IllegalArgumentException");
            // When the receiver was not registered, this returns before the remaining items are
            // re-announced.
            return;
        }

        // With no items left, the menu simply stays withdrawn.
        if (mRegisterItem.size() != 0) {
            updateAssistantMenu(true);
        }
    }

    private void updateAssistantMenu(boolean isRegister) {
        Log.d(TAG, "updateAssistantMenu : " + isRegister +
                " package name " + mCameraContext.getClass().getName());

        Bundle bundle = new Bundle();
        bundle.putString(ACTIVITY_NAME, mCameraContext.getClass().getName());
        bundle.putString(ICON_NAME, getRegisteredItemNames());
        bundle.putBoolean(REGISTER, isRegister);

        com.samsung.android.compat.Sem.semUpdateAssitantMenu(mAccessibilityManager, bundle);
    }

    /**
     * A repeated id is ignored. An id other than the two constants stores no label and adds no
     * action, yet its receiver is still kept and registered with an empty filter.
     */
    public void registerItem(int item, BroadcastReceiver broadcastReceiver) {
        Log.v(TAG, "registerItem : " + item);
        if (mRegisterItem.get(item) != null) {
            Log.i(TAG, "registerItem : There's registered item already.");
            return;
        }

        // Withdraw the current menu before it is registered again with the new item
        if (mRegisterItem.size() != 0) {
            updateAssistantMenu(false);
        }

        IntentFilter filter = new IntentFilter();

        switch (item) {
            case SWITCH_CAMERA:
                filter.addAction(ACTION_SWITCH_CAMERA);
                mRegisterItem.put(item, MENU_SWITCH_CAMERA);
                break;

            case GALLERY:
                filter.addAction(ACTION_GALLERY);
                mRegisterItem.put(item, MENU_GALLERY);
                break;

            default:
                break;
        }

        mItemActions.put(item, broadcastReceiver);
        updateAssistantMenu(true);

        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver.
        mCameraContext.getApplicationContext()
                .registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
    }
}
