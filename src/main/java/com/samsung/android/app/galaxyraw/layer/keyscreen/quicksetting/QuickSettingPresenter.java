/*
 * Presents the camera's quick-setting bar, its sub lists and its indicator row, and turns clicks
 * on them into camera commands or list changes. Each button's state lives in a cached CommandItem
 * keyed by CommandId, built once in the constructor from the sub-options of QUICK_SETTING_MENU. A
 * reverse index maps each setting key to the commands that show it, so setting, dim and
 * light-condition callbacks can update the right items. The view only ever receives clones of the
 * cached items. Callers run onInitialized, then start; stop undoes what start registered, and
 * clear empties both maps at the end.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import android.content.Context;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CallbackManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState.Type;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager.MenuId;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomConsumer;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraTemperatureManager;
import com.samsung.android.app.galaxyraw.util.FileShareUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandFactory;
import app.camera.commandmap.CommandIdMap;
import app.camera.commandmap.NoOpCommand;
import app.camera.config.CameraFeature;
import app.camera.data.CommandItem;
import app.camera.data.MenuGroup;
import app.view.FeatureSupport;
import app.camera.menu.CameraMenuResources;
import app.camera.menu.ExtendedCommandInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

/**
 * One instance acts as the presenter and as the listener for setting changes, dimming, guidelines,
 * light condition, lifecycle, view visibility and preview-animation size, so start() can register
 * "this" with every source and stop() can remove it again.
 */
public class QuickSettingPresenter implements QuickSettingContract.Presenter,
		QuickSettingContract.ButtonClickListener,
		CallbackManager.LightConditionListener,
		CameraSettings.CameraSettingChangedListener,
		CameraSettings.DimChangedListener, GuidelineManager.GuidelineChangeListener,
		DefaultLifecycleObserver, ViewVisibilityEventManager.VisibilityChangeListener,
		PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener {
	private static final String TAG = "QuickSettingPresenter";
	private final CameraContext mCameraContext;
	private final Engine mEngine;
	private final CallbackManager mCallbackManager;
	private final QuickSettingContract.View mView;
	private final QuickSettingMonitor mQuickSettingMonitor;
	/**
	 * Master copies of every quick-setting button, mutated in place and sent to the view only as
	 * clone(), so later edits here never reach items the view already holds. Keys are only the
	 * sub-options of QUICK_SETTING_MENU; a lookup for any other id returns null.
	 */
	private final EnumMap<CommandId, CommandItem> mQuickSettingViewItemMap = new EnumMap<>(CommandId.class);
	/**
	 * Per-command override handlers, filled by onRegisterButtonClickListenerRequested; a second
	 * registration for the same id replaces the first.
	 */
	private final EnumMap<CommandId, KeyScreenLayerManager.QuickSettingButtonClickListener> mButtonClickListenerMap =
			new EnumMap<>(CommandId.class);
	/**
	 * Reverse index from a setting key to every command id that displays it, e.g. two commands
	 * bound to key K give K -> [a, b]; change, dim and light callbacks fan out over this list.
	 */
	private final ArrayMap<CameraSettings.Key, ArrayList<CommandId>> mSettingKeyList = new ArrayMap<>();
	/**
	 * The id and group of the last item whose click opened a list or menu; isSameAsPreviousItem
	 * compares against both to drop a repeated click while that list is still open.
	 */
	@Nullable
	private CommandId mPreviousItemCommandId;
	@Nullable
	private MenuGroup mPreviousItemType;
	private final QuickSettingToastHelper mQuickSettingToastHelper = new QuickSettingToastHelper();
	/**
	 * The indicator ids last passed to onRefreshIndicator; kept so the indicator row can be
	 * rebuilt after a setting, layout or orientation change without the caller resending them.
	 */
	private List<CommandId> mIndicatorCommandIdList = new ArrayList<>();
	/**
	 * Starts at -1 so the first real value from onLightConditionChanged never matches it and is
	 * always processed.
	 */
	private int mLightCondition = -1;
	/**
	 * Static table consulted by isMenuActive; only the command ids put here by initMenuIdMap can
	 * ever report an active menu.
	 */
	private final static EnumMap<CommandId, MenuId> mMenuIdMap = new EnumMap<>(CommandId.class);
	static {
		initMenuIdMap();
	}

	/**
	 * The ratio icons are refreshed before the item cache is built, and the monitor is created
	 * last from the same settings object; the cache reads each key's current value, so settings
	 * must already be available when the presenter is constructed.
	 */
	public QuickSettingPresenter(CameraContext cameraContext, Engine engine, CallbackManager callbackManager,
			QuickSettingContract.View view) {
		Log.i(TAG, "QuickSettingPresenter: ");
		mCameraContext = cameraContext;
		mEngine = engine;
		mCallbackManager = callbackManager;
		mView = view;

		if (isUpdateRatioResourceRequired()) {
			CameraMenuResources.updateRatioIcons(mCameraContext.getContext());
		}
		initQuickSettingViewItemMap();
		mQuickSettingMonitor = new QuickSettingMonitor(mCameraContext.getCameraSettings());
	}

	/**
	 * Builds the sub items and passes the first enabled one, the option matching the current
	 * setting, to the list consumer in mode 0; if no sub item is enabled, ifPresent does nothing
	 * and the list stays unchanged. The analytics event is sent only for MAIN and LABS items, and
	 * the method always returns true, so the click counts as handled either way.
	 */
	private boolean changeListMainToSub(CommandItem item) {
		Log.d(TAG, "changeListMainToSub : " + item.commandId);
		CommandId commandId = item.commandId;
		List<CommandItem> subItemList = getSubItemList(commandId);
		subItemList.stream().filter(subItem -> subItem.enabled)
				.findFirst()
				.ifPresent(new QuickSettingPresenterListConsumer(this, subItemList, item, 0));
		if (item.group == MenuGroup.MAIN || item.group == MenuGroup.LABS) {
			SamsungAnalyticsLogUtil.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(commandId));
		}
		return true;
	}

	/**
	 * Runs a real command for an item. If the sub list is open, the click came from an option in
	 * it, so the view goes back to the main list and the previous item is forgotten, letting the
	 * same main button reopen its list; otherwise the item is remembered. The result of execute()
	 * is returned to onButtonClick.
	 */
	private boolean executeCommand(CommandItem item, CommandExecutor executor) {
		Log.d(TAG, "executeCommand item : " + item.commandId + " type : " + item.group);
		boolean isExecute;
		mView.setSelectedSubItemCommandId(item.commandId);
		if (mView.isIndicatorSubListVisible()) {
			mView.hideIndicatorSubList(true);
		}
		if (mView.isSubListVisible()) {
			mView.changeListSubToMain(true);
			mPreviousItemCommandId = null;
			mPreviousItemType = null;
		} else {
			mPreviousItemCommandId = item.commandId;
			mPreviousItemType = item.group;
		}
		// Hidden menu items arm the toast helper before execute(), because the toast is shown from
		// the setting-change callback, which can arrive while the command is still running;
		// visible items instead close any quick-setting popup.
		if (CameraMenuResources.getMenuItem(item.commandId).hidden) {
			mQuickSettingToastHelper.prepare(item);
		} else {
			if (mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupId.QUICK_SETTING)) {
				mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(PopupId.QUICK_SETTING);
			}
		}
		isExecute = executor.execute();

		// Main-list items log by command id; every other group logs the indicator event id
		// together with the labs detail for that command.
		if (item.group == MenuGroup.MAIN) {
			SamsungAnalyticsLogUtil
					.sendSALog(SamsungAnalyticsLogIdMap.getEventIdByCommandId(item.commandId));
		} else {
			SamsungAnalyticsLogUtil
					.sendSALog(SamsungAnalyticsLogIdMap.getQuickSettingIndicatorEventIdByCommandId(
									item.commandId),
							SamsungAnalyticsLogIdMap.getCurrentLabsDetail(item.commandId));
		}

		// A failed execution produces no setting change, so the pending toast is cleared;
		// otherwise a later unrelated change of the same key would show it.
		if (!isExecute) {
			mQuickSettingToastHelper.cancel();
		}
		return isExecute;
	}

	/**
	 * The indicator divider is inert and reports handled. A command whose class is exactly
	 * NoOpCommand has no direct action, so the click opens a sub list or menu instead; any other
	 * executor is run through executeCommand.
	 */
	private boolean executeOnButtonClick(CommandItem item) {
		Log.i(TAG, "executeOnButtonClick: " + item);
		if (item.commandId == CommandId.QUICK_SETTING_INDICATOR_DIVIDER) {
			return true;
		}

		CommandExecutor executor = CommandFactory.create(item.commandId, mCameraContext.getCommandReceiver());
		if (executor.getClass().equals(NoOpCommand.class)) {
			return handleMenuButtonClicked(item);
		}
		return executeCommand(item, executor);
	}

	/**
	 * Copies the current primary drawable from CameraMenuResources into the item's baseValue; it
	 * uses no presenter state, so it can be applied to cached items from static context once the
	 * ratio icons have been reloaded.
	 */
	static void invokeLayoutStateChanged(CommandId commandId, CommandItem commandItem) {
		commandItem.baseValue = CameraMenuResources.getMenuItem(commandId).primaryId;
	}

	/**
	 * Finds the setting that dims a button. A monitored command scans its monitored keys in order
	 * and stops at the first whose dimmer list is non-null; any other command asks for the dimmers
	 * of its own key. The last element wins, e.g. dimmers [A, B] gives B, and null or empty lists
	 * give null.
	 */
	@Nullable
	private CameraSettings.Key getExclusiveSettingKey(CommandId commandId) {
		Log.i(TAG, "getExclusiveSettingKey: " + commandId);
		List<CameraSettings.Key> result = null;
		if (mQuickSettingMonitor.isMonitoring(commandId)) {
			ArrayList<CameraSettings.Key> settingKeyList = mQuickSettingMonitor.getMonitoringSettingKeyListForDim(
					commandId);
			for (int i = 0; i < settingKeyList.size(); i++) {
				List<CameraSettings.Key> dimmers = mCameraContext.getCameraSettings()
						.getDimmers(settingKeyList.get(i));
				if (dimmers != null) {
					result = dimmers;
					break;
				}
			}
		} else {
			result = mCameraContext.getCameraSettings().getDimmers(CommandIdMap.getSettingKey(commandId));
		}
		return result == null || result.isEmpty() ? null : result.get(result.size() - 1);
	}

	/**
	 * Builds the indicator row. EMPTY ids are skipped, monitored items appear only when the
	 * monitor asks for it, and sub-option items appear only if one of the three display checks
	 * passes. Every other id must have a cached item and is added with its stored state.
	 */
	private List<CommandItem> getIndicatorItemList(List<CommandId> indicatorCommandIdList) {
		Log.i(TAG, "getIndicatorItemList: " + indicatorCommandIdList);
		ArrayList<CommandItem> result = new ArrayList<>(indicatorCommandIdList.size());
		boolean needDivider = false;
		for (int i = 0; i < indicatorCommandIdList.size(); i++) {
			CommandId commandId = indicatorCommandIdList.get(i);
			if (commandId.equals(CommandId.EMPTY)) {
				continue;
			}

			CommandItem item = mQuickSettingViewItemMap.get(commandId);
			ExtendedCommandInfo commandInfo = CameraMenuResources.getMenuItem(commandId);

			if (mQuickSettingMonitor.isMonitoring(commandId)) {
				if (!mQuickSettingMonitor.isNeedDisplayIndicator(commandId)) {
					continue;
				}
				// Monitored items take on/off from the monitor, the image level from their setting
				// key when one exists, the on/off title and the indicator-only badge.
				item.enabled = mQuickSettingMonitor.isSelected(commandId);
				CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
				if (settingKey != null) {
					item.imageLevel = mCameraContext.getCameraSettings().get(settingKey);
				}
				item.cachedTitle = mCameraContext
						.getApplicationContext().getResources()
						.getString(mQuickSettingMonitor.isSelected(commandId) ?
								R.string.quick_setting_on : R.string.quick_setting_off);
				item.suffixed = isQuickIndicatorBadgeActivated(commandId);
			} else if (CommandIdMap.subOptionLists.containsKey(commandId)) {
				CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
				if (settingKey != null) {
					int value = mCameraContext.getCameraSettings().get(settingKey);
					// A sub-option item is dropped only when all three checks fail: a non-default
					// value, an active menu and the optional flex-mode rule.
					if (!isNeedDisplayIndicator(commandInfo, settingKey, value)
							&& !isMenuActive(commandId)
							&& !isNeedDisplayOptionalIndicator(commandInfo, settingKey)) {
						continue;
					} else {
						// With the 24MP high-resolution feature and a fake picture size of 1, the
						// pro picture-size item shows image level 3 in place of the setting value;
						// the same override appears in getMainItemList, getSubItemList and
						// updateQuickSettingViewItem.
						if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) &&
								commandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU &&
								mCameraContext.getCameraSettings().getFakePictureSize() == 1) {
							item.imageLevel = 3;
						} else {
							item.imageLevel = value;
						}
					}
					item.enabled = isHighlight(settingKey, value);
				}
			}

			// Dividers depend on the option count. After an item with 2 or 3 options, the next
			// 4-option item gets a divider in front; every 5-option item gets the optional
			// divider. For counts [3, 4, 4] the row becomes item, divider, item, item, since the
			// contains check stops a second divider whenever CommandItem equality matches the one
			// already added.
			int optionCount = commandInfo.count;
			if (needDivider && optionCount == 4) {
				CommandItem dividerItem = mQuickSettingViewItemMap.get(CommandId.QUICK_SETTING_INDICATOR_DIVIDER);
				if (!result.contains(dividerItem)) {
					result.add(dividerItem.clone());
				}
			}

			if (optionCount == 5) {
				CommandItem dividerItem = mQuickSettingViewItemMap.get(CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER);
				if (!result.contains(dividerItem)) {
					result.add(dividerItem.clone());
				}
			}

			// The group is written onto the master copy before it is cloned, so the cached item
			// keeps INDICATOR until getMainItemList sets it again.
			item.group = MenuGroup.INDICATOR;
			result.add(item.clone());
			if (optionCount == 3 || optionCount == 2) {
				needDivider = true;
			}
		}
		return result;
	}

	/**
	 * Builds the main or labs list from the given ids, skipping only EMPTY. Monitored items get
	 * on/off state and title; sub-option items get the setting value as image level and a
	 * highlight flag. Every id other than EMPTY must have a cached item.
	 */
	private List<CommandItem> getMainItemList(List<CommandId> subOptionList) {
		Log.i(TAG, "getMainItemList: " + subOptionList);
		ArrayList<CommandItem> itemList = new ArrayList<>(subOptionList.size());
		for (int i = 0; i < subOptionList.size(); i++) {
			CommandId commandId = subOptionList.get(i);
			if (commandId.equals(CommandId.EMPTY)) {
				continue;
			}
			CommandItem item = mQuickSettingViewItemMap.get(commandId);
			Log.i(TAG, commandId + " item exists: " + (item != null));
			if (mQuickSettingMonitor.isMonitoring(commandId)) {
				item.enabled = mQuickSettingMonitor.isSelected(commandId);
				item.cachedTitle = mCameraContext
						.getApplicationContext().getResources()
						.getString(mQuickSettingMonitor.isSelected(commandId) ?
								R.string.quick_setting_on : R.string.quick_setting_off);
			} else if (CommandIdMap.subOptionLists.containsKey(commandId)) {
				int value;
				boolean enabled;
				CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
				value = mCameraContext.getCameraSettings().get(settingKey);
				if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) &&
						commandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU &&
						mCameraContext.getCameraSettings().getFakePictureSize() == 1) {
					item.imageLevel = 3;
				} else {
					item.imageLevel = value;
				}
				enabled = isHighlight(settingKey, value);
				item.enabled = enabled;
			}
			// The badge and the group are recomputed on every build, so a badge cleared in
			// preferences disappears the next time the list is built; the group is LABS or MAIN
			// depending on isCommandIdLabs.
			item.suffixed = isQuickSettingBadgeActivated(commandId);
			item.group = isCommandIdLabs(commandId) ? MenuGroup.LABS : MenuGroup.MAIN;
			itemList.add(item.clone());
		}
		return itemList;
	}

	private boolean isCommandIdLabs(CommandId commandId) {
		// Labs menu entries, matched by their position in CommandId
		switch (commandId.ordinal()) {
			case 425:
			case 428:
			case 431:
			case 434:
			case 437:
			case 443:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Builds one item per sub option, carrying that option's setting value. An option is enabled
	 * when the parent's current setting equals its value, e.g. setting 2 with options valued 0, 1,
	 * 2 enables only the third. In the fake 24MP case, only the 24MP option is enabled, whatever
	 * the stored setting is.
	 */
	private List<CommandItem> getSubItemList(CommandId commandId) {
		Log.i(TAG, "getSubItemList: " + commandId);
		ArrayList<CommandItem> subItemList = new ArrayList<>();
		List<CommandId> subOptions = CommandIdMap.getSubOptions(commandId);
		for (int i = 0; i < subOptions.size(); i++) {
			CommandId subCommandId = subOptions.get(i);
			int settingValue = CommandIdMap.getSettingValue(subCommandId);
			if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) &&
					commandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU &&
					mCameraContext.getCameraSettings().getFakePictureSize() == 1) {
				if (subCommandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_24MP) {
					subItemList.add(new CommandItem(subCommandId, settingValue, true,
							isQuickSettingBadgeActivated(subCommandId)));
				} else {
					subItemList.add(new CommandItem(subCommandId, settingValue, false,
							isQuickSettingBadgeActivated(subCommandId)));
				}
			} else {
				boolean enabled = mCameraContext.getCameraSettings().get(
						CommandIdMap.getSettingKey(commandId))
						== settingValue;
				CommandItem subItem = new CommandItem(subCommandId, settingValue, enabled,
						isQuickSettingBadgeActivated(subCommandId));
				subItemList.add(subItem);
			}
		}
		return subItemList;
	}

	/**
	 * Chooses the picture-format description from the image level: 1 gives the HEIF string, 2 the
	 * RAW string, and any other value the JPG string.
	 */
	@NonNull
    private String getTitle(Integer viewValue) {
        switch (viewValue) {
            case 1:
                return mCameraContext.getContext().getString(R.string.setting_heif_picture_format);
            case 2:
                return mCameraContext.getContext().getString(R.string.setting_default_picture_format_raw);
            default:
                return mCameraContext.getContext().getString(R.string.setting_jpg_picture_format);
        }
    }

	/**
	 * A registered handler gets the click before the default path. When it consumes the click, the
	 * item is recorded as the previous one so a repeat is filtered; with no handler the method
	 * returns false and onButtonClick carries on.
	 */
	private boolean handleButtonClickListener(CommandItem commandItem) {
		CommandId commandId = commandItem.commandId;
		KeyScreenLayerManager.QuickSettingButtonClickListener buttonClickListener =
				mButtonClickListenerMap.get(commandId);
		if (buttonClickListener == null) {
			return false;
		} else {
			boolean consume = buttonClickListener.onQuickSettingButtonClick(commandId);
			if (consume) {
				mPreviousItemCommandId = commandId;
				mPreviousItemType = commandItem.group;
			}
			return consume;
		}
	}

	/**
	 * Handles a click on a dimmed button. Flash buttons in flash-restriction mode get the
	 * temperature toast and nothing else. Otherwise the last dimmer's message is shown in the
	 * indicator or the main quick-setting popup, depending on the item's group, and is read out
	 * for accessibility. A string id of 0 means no message, and then nothing happens.
	 */
	private void handleClickEventForDim(CommandItem item) {
		CommandId itemCommandId = item.commandId;
		Log.i(TAG, "handleClickEventForDim: " + itemCommandId);
		if (isFlashRestrictionMode() && isFlashRestrictionMenu(itemCommandId)) {
			showFlashRestrictionToast(itemCommandId);
			return;
		}

		CameraSettings.Key exclusiveSettingKey = getExclusiveSettingKey(itemCommandId);
		int stringId = ExclusiveSettingString.getStringResId(exclusiveSettingKey);
		if (stringId != 0) {
			SamsungAnalyticsLogUtil.sendSALog(
					SamsungAnalyticsLogIdMap.getEventIdBySettingDimReason(exclusiveSettingKey),
					SamsungAnalyticsLogIdMap.getEventIdByCommandId(itemCommandId));
			if (item.group == MenuGroup.INDICATOR) {
				mCameraContext.getLayerManager().getPopupLayerManager()
						.showPopup(PopupId.QUICK_SETTING_INDICATOR,
								stringId);
			} else {
				mCameraContext.getLayerManager().getPopupLayerManager()
						.showPopup(PopupId.QUICK_SETTING, stringId);
			}
			mView.announceForAccessibility(mCameraContext.getContext().getString(stringId));
		}
	}

	/**
	 * The badge preference is written before the item update, so the isQuickSettingBadgeActivated
	 * call inside the update already sees it; the pending toast is offered the key last, after the
	 * view shows the new value.
	 */
	public void handleCameraSettingChanged(int value, CameraSettings.Key key, CommandId commandId) {
		releaseActivatedBadge(commandId, value);
		updateQuickSettingViewItem(commandId, value, isHighlight(key, value), null);
		mQuickSettingToastHelper.showIfAvailable(key);
	}

	/**
	 * Passes null for the image level, so only the highlight changes and the stored level is kept.
	 */
	public void handleLightConditionChanged(boolean highlight, CommandId commandId) {
		updateQuickSettingViewItem(commandId, null, highlight, null);
	}

	/**
	 * Opens the list or menu behind a button with no direct command. The previous group is read
	 * before it is overwritten, because the indicator path checks it: if the list area is hidden
	 * and the last click was not an indicator, the main list is shown first. An open sub list
	 * returns to the main list unless the tablet-portrait capture view applies. The open menu is
	 * always collapsed first.
	 */
	private boolean handleMenuButtonClicked(CommandItem item) {
		MenuGroup previousItemType = mPreviousItemType;
		mPreviousItemCommandId = item.commandId;
		mPreviousItemType = item.group;
		if (mView.isIndicatorSubListVisible()) {
			mView.hideIndicatorSubList(item.group != MenuGroup.INDICATOR);
		}
		mCameraContext.getLayerManager().getMenuLayerManager().collapseMenu();

		if (item.group == MenuGroup.INDICATOR) {
			if (!mView.isListAreaVisible()) {
				if (previousItemType != MenuGroup.INDICATOR) {
					mView.showMainList(false);
				}
			} else if (mView.isSubListVisible()) {
				if (!FoldUtil.isCaptureViewWithTabletPortraitMode(mCameraContext.getContext(),
						getLayoutState())) {
					mView.changeListSubToMain(true);
				}
			}
			return showIndicatorSubList(item);
		}
		mView.setSelectedMainItemCommandId(item.commandId);
		return changeListMainToSub(item);
	}

	/**
	 * Both the back and front exposure-monitor commands map to the one EXPOSURE_MONITOR_MENU.
	 */
	private static void initMenuIdMap() {
		mMenuIdMap.put(CommandId.BACK_PRO_EXPOSURE_MONITOR_MENU, MenuId.EXPOSURE_MONITOR_MENU);
		mMenuIdMap.put(CommandId.FRONT_PRO_EXPOSURE_MONITOR_MENU, MenuId.EXPOSURE_MONITOR_MENU);
	}

	/**
	 * Registers each quick-setting command under its setting key, appending to the existing list
	 * when the key is already there, and seeds the cache with the key's current value, or 0 when
	 * there is no key. Items start disabled and without a badge; state is filled in when the lists
	 * are built.
	 */
	private void initQuickSettingViewItemMap() {
		Log.i(TAG, "initQuickSettingViewItemMap: ");
		List<CommandId> subOptions = CommandIdMap.getSubOptions(CommandId.QUICK_SETTING_MENU);

		for (int i = 0, size = subOptions.size(); i < size; i++) {
			CommandId commandId = subOptions.get(i);
			int value;
			CameraSettings.Key settingKey = CommandIdMap.getSettingKey(commandId);
			if (settingKey != null) {
				if (mSettingKeyList.containsKey(settingKey)) {
					mSettingKeyList.get(settingKey).add(commandId);
				} else {
					mSettingKeyList.put(settingKey, new ArrayList<>(Collections.singletonList(commandId)));
				}
				value = mCameraContext.getCameraSettings().get(settingKey);
			} else {
				value = 0;
			}
			mQuickSettingViewItemMap.put(commandId, new CommandItem(commandId, value, false, false));
		}
	}


	/**
	 * In the shown calls the argument and mLightCondition hold the same value:
	 * onLightConditionChanged assigns the field before calling, and isHighlight passes the field
	 * itself.
	 */
	private boolean isAutoFlashRequired(int lightCondition) {
		Log.i(TAG, "isAutoFlashRequired: " + lightCondition);
		return lightCondition == 4
				|| mLightCondition == 5;
	}

	/**
	 * Badge flags default to true in shared preferences, so a badge shows until
	 * saveBadgePreferenceOnClicked writes false. Several ids share one key, so clearing one clears
	 * the whole group; for example, any of the three virtual-reflector ids clears the flag for all
	 * three. The settings-activity badge exists only when file sharing is supported.
	 */
	private boolean isBadgeActivated(CommandId commandId) {
		Log.i(TAG, "isBadgeActivated: " + commandId);
		boolean activated;
		switch (commandId) {
			case LABS_VIRTUAL_REFLECTOR_MENU:
			case LABS_VIRTUAL_REFLECTOR_ON:
			case LABS_VIRTUAL_REFLECTOR_OFF:
				activated = SharedPreferencesHelper.loadPreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_virtual_reflector_badge_enabled", true);
				break;
			case LABS_ASTRO_PORTRAIT_MENU:
			case LABS_ASTRO_PORTRAIT_ON:
			case LABS_ASTRO_PORTRAIT_OFF:
				activated = SharedPreferencesHelper.loadPreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_astro_portrait_badge_enabled", true);
				break;
			case BACK_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU:
			case BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU:
			case FRONT_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU:
				activated = SharedPreferencesHelper.loadPreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_super_resolution_menu_badge_enabled", true);
				break;
			case BACK_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION:
			case BACK_PRO_PICTURE_RATIO_HIGH_RESOLUTION:
			case FRONT_CAMERA_PICTURE_RATIO_HIGH_RESOLUTION:
				activated = SharedPreferencesHelper.loadPreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_super_resolution_badge_enabled", true);
				break;
			case LAUNCH_SETTING_ACTIVITY:
				if (FileShareUtil.isFileShareSupported(mCameraContext.getContext())) {
					activated = SharedPreferencesHelper.loadPreferences(
							mCameraContext.getApplicationContext(),
							"pref_key_launch_setting_activity_badge_enabled", true);
				} else {
					activated = false;
				}
				break;
			case BACK_CAMERA_PRO_PICTURE_SIZE_MENU:
				activated = SharedPreferencesHelper.loadPreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_picture_size_menu_badge_enabled", true);
				break;
			default:
				activated = false;
				break;
		}
		return activated;
	}

	/**
	 * The dual-preview button needs the feature and sub-LCD support for the current facing.
	 * Non-foldable devices then always offer it; foldables offer it only while unfolded and with a
	 * facing other than 1.
	 */
	private boolean isDualPreviewButtonAvailable() {
		Log.i(TAG, "isDualPreviewButtonAvailable: ");
		boolean available = false;
		if (FeatureSupport.isSupported(CameraFeature.SUPPORT_DUAL_PREVIEW)) {
			int cameraFacing = mCameraContext.getCameraSettings().getCameraFacing();
			if (!mCameraContext.getShootingModeFeature().isSubLcdSupported(
					mCameraContext.getCameraSettings().getCameraFacing())) {
				return false;
			}
			available = !FoldUtil.isDeviceTypeFold()
					|| (!FoldUtil.isFolded()
					&& cameraFacing != 1);
		}
		return available;
	}

	private boolean isFlashRestrictionMenu(CommandId commandId) {
		Log.i(TAG, "isFlashRestrictionMenu: " + commandId);
		switch (commandId) {
			case BACK_FLASH_MENU:
			case FRONT_FLASH_MENU:
			case BACK_MANUAL_FLASH_MENU:
			case FRONT_MANUAL_FLASH_MENU:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Flash-restriction mode is on when FLASH_RESTRICTION_MODE reads 1.
	 */
	private boolean isFlashRestrictionMode() {
		Log.i(TAG, "isFlashRestrictionMode: ");
		return mCameraContext.getCameraSettings().get(CameraSettings.Key.FLASH_RESTRICTION_MODE) == 1;
	}

	/**
	 * Shared gate for the entry and close buttons. It refuses while a capture runs, before the
	 * shooting mode is active, while the center button is capturing (unless a manual
	 * multi-exposure capture is in progress), while a preview animation is requested, and while
	 * the shooting-mode list is moving.
	 */
	private boolean isHandleButtonClickRequired() {
		if (mCameraContext.isCapturing()) {
			Log.w(TAG, "onQuickSettingEntryButtonClicked : Returned because capture in progress");
			return false;
		}
		if (!mCameraContext.isShootingModeActivated()) {
			return false;
		}
		if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getCenterButtonState()
				== KeyScreenLayerManager.CenterButtonState.CAPTURING
				&& !mCameraContext.getCameraSettings().isMultiExposureManualCaptureInProgress()) {
			return false;
		}
		if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
			return false;
		}
		if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut()
				.isListTranslating()) {
			return false;
		}
		return true;
	}

	/**
	 * Flash value 1 highlights only when the light condition calls for flash, and value 2 always
	 * does. Timers and the exposure monitor highlight on any non-zero value, and the labs shooting
	 * keys only on 1, so BACK_TIMER with 3 gives true; any other key never highlights.
	 */
	private boolean isHighlight(CameraSettings.Key settingKey, int value) {
		Log.i(TAG, "isHighlight: " + settingKey + " : " + value);
		boolean highlight = false;
		switch (settingKey) {
			case BACK_FLASH:
			case FRONT_FLASH:
				if (value == 1) {
					highlight = isAutoFlashRequired(mLightCondition);
				} else if (value == 2) {
					highlight = true;
				}
				break;
			case BACK_TIMER:
			case FRONT_TIMER:
				highlight = value != 0;
				break;
			case LABS_MULTI_EXPOSURE_SHOOTING:
			case LABS_ASTRO_SHOOTING:
			case LABS_ASTRO_PORTRAIT_SHOOTING:
			case LABS_VIRTUAL_APERTURE_SHOOTING:
			case LABS_ND_FILTER_SHOOTING:
				highlight = value == 1;
				break;
			case EXPOSURE_MONITOR:
				highlight = value != 0;
				break;
			default:
				highlight = false;
		}
		return highlight;
	}

	/**
	 * Only ids in mMenuIdMap are looked up in the menu layer; all others count as inactive.
	 */
	private boolean isMenuActive(CommandId commandId) {
		if (mMenuIdMap.get(commandId) != null) {
			return mCameraContext.getLayerManager().getMenuLayerManager()
					.isActive(mMenuIdMap.get(commandId));
		}
		return false;
	}

	/**
	 * Five-option items never pass here, since they use the optional rule instead; two- and
	 * four-option items always show. Other counts show only when the value differs from the key's
	 * default or the settings report a change from default. For example, a three-option item at
	 * its default value that was never changed is hidden.
	 */
	private boolean isNeedDisplayIndicator(ExtendedCommandInfo commandInfo,
			CameraSettings.Key key, int newValue) {
		if (commandInfo.count == 5) {
			return false;
		}
		if (commandInfo.count == 2) {
			return true;
		}
		if (commandInfo.count == 4) {
			return true;
		}
		if (newValue != mCameraContext.getCameraSettings().getDefaultValue(key)) {
			return true;
		}
		if (mCameraContext.getCameraSettings().isValueChangedFromDefaultValue(key)) {
			return true;
		}
		return false;
	}

	/**
	 * Applies only to five-option items. It returns false before the first indicator refresh while
	 * the shooting mode is inactive and the engine is not previewing. Otherwise the item shows in
	 * any flex-horizontal layout, or, for the flex preview-position key only, in flex-vertical
	 * landscape.
	 */
	private boolean isNeedDisplayOptionalIndicator(ExtendedCommandInfo commandInfo,
			CameraSettings.Key key) {
		if (commandInfo.count != 5) {
			return false;
		} else {
			if (mIndicatorCommandIdList.isEmpty()
					&& !mCameraContext.isShootingModeActivated()
					&& !mEngine.isCurrentState(Engine.State.PREVIEWING)) {
				return false;
			}
			Type layoutType = getLayoutState().getType();
			return (key == CameraSettings.Key.FLEX_MODE_PREVIEW_POSITION
					&& layoutType == Type.FLEX_VERTICAL
					&& FoldUtil.isLandscape(mCameraContext.getContext()))
					|| layoutType == Type.FLEX_HORIZONTAL;
		}
	}

	/**
	 * Only the virtual-aperture indicator has an indicator-specific badge; its preference is
	 * cleared in saveBadgePreferenceOnClicked.
	 */
	private boolean isQuickIndicatorBadgeActivated(CommandId commandId) {
		Log.i(TAG, "isQuickIndicatorBadgeActivated: " + commandId);
		boolean activated;
		switch (commandId) {
			case LABS_VIRTUAL_APERTURE_MENU:
				activated = SharedPreferencesHelper.loadPreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_virtual_aperture_badge_enabled", true);
				break;
			default:
				activated = false;
				break;
		}
		return activated;
	}

	/**
	 * A command with sub options is badged only when one of its options has a badge and its own
	 * flag is also set; other commands use their own flag alone.
	 */
	private boolean isQuickSettingBadgeActivated(CommandId commandId) {
		Log.i(TAG, "isQuickSettingBadgeActivated: " + commandId);
		boolean activated;
		if (CommandIdMap.subOptionLists.containsKey(commandId)) {
			activated = isSubBadgeActivated(commandId) && isBadgeActivated(commandId);
		} else {
			activated = isBadgeActivated(commandId);
		}
		return activated;
	}

	/**
	 * Static, so it can be called without a presenter. It returns false without the feature, on
	 * the main screen, when the mode does not support rear selfie, or when rear-selfie mode is
	 * already 1; after that it is hidden only in flex-vertical landscape.
	 */
	public static boolean isRearSelfieButtonAvailable(CameraContext cameraContext,
			Engine engine) {
		if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)) {
			return false;
		}
		if (FoldUtil.isMainScreen()) {
			return false;
		}
		if (!cameraContext.getShootingModeFeature().isRearSelfieSupported()) {
			return false;
		}
		if (cameraContext.getCameraSettings().get(CameraSettings.Key.REAR_SELFIE_MODE)
				== 1) {
			return false;
		}
		return cameraContext.getLayoutStateManager().getLayoutState().getType()
				!= Type.FLEX_VERTICAL
				|| !FoldUtil.isLandscape(cameraContext.getContext());
	}

	/**
	 * Both id and group must match, so the same command clicked once in the main list and once in
	 * the indicator row counts as two different items.
	 */
	private boolean isSameAsPreviousItem(CommandItem item) {
		return item.commandId.equals(mPreviousItemCommandId) && item.group.equals(mPreviousItemType);
	}

	/**
	 * True if any sub option carries an active badge, false for commands without sub options.
	 */
	private boolean isSubBadgeActivated(CommandId commandId) {
		Log.i(TAG, "isSubBadgeActivated: " + commandId);
		if (!CommandIdMap.subOptionLists.containsKey(commandId)) {
			return false;
		}
		List<CommandId> subCommandList = CommandIdMap.getSubOptions(commandId);
		for (CommandId subCommandId : subCommandList) {
			if (isBadgeActivated(subCommandId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the loaded ratio icon does not suit the screen: number icons are wanted on
	 * 5:4, 22:9 and 6:5 screens, where the feature is on and the full icon is still loaded, or the
	 * screen is none of those and the full icon is not loaded. Every other case keeps the current
	 * icons.
	 */
	private boolean isUpdateRatioResourceRequired() {
		Log.i(TAG, "isUpdateRatioResourceRequired: ");
		boolean isRatioIconType = FoldUtil.isScreenRatio(mCameraContext.getContext(), AspectRatio.RATIO_5x4) ||
				FoldUtil.isScreenRatio(mCameraContext.getContext(), AspectRatio.RATIO_22x9) ||
				FoldUtil.isScreenRatio(mCameraContext.getContext(), AspectRatio.RATIO_6x5);
		if (FeatureSupport.isSupported(CameraFeature.SUPPORT_RATIO_NUMBER_ICON_INSTEAD_FULL_ICON)
				&& isRatioIconType
				&& CameraMenuResources.getMenuItem(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU).primaryId
				== R.drawable.quick_setting_list_back_camera_picture_ratio_top_btn) {
			return true;
		}

		return !isRatioIconType
				&& CameraMenuResources.getMenuItem(CommandId.BACK_CAMERA_PICTURE_RATIO_MENU).primaryId
				!= R.drawable.quick_setting_list_back_camera_picture_ratio_top_btn;
	}

	/**
	 * After the view switches from main to sub list with the resume item, any visible
	 * quick-setting popup is closed.
	 */
	void handleChangeListMainToSub(List<CommandItem> subItemList,
			CommandItem item, CommandItem subResumeItem) {
		mView.changeListMainToSub(subItemList, subResumeItem, item.enabled);
		if (mCameraContext.getLayerManager().getPopupLayerManager()
				.isPopupVisible(PopupId.QUICK_SETTING)) {
			mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(
					PopupId.QUICK_SETTING);
		}
	}

	/**
	 * Shows the indicator's sub list with the resume item, then closes a visible QUICK_SETTING
	 * popup.
	 */
	void handleShowIndicatorSubList(List<CommandItem> subItemList,
			CommandItem item, CommandItem subResumeItem) {
		mView.showIndicatorSubList(subItemList, subResumeItem, item.enabled);
		if (mCameraContext.getLayerManager().getPopupLayerManager()
				.isPopupVisible(PopupId.QUICK_SETTING)) {
			mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(
					PopupId.QUICK_SETTING);
		}
	}

	/**
	 * Registers both the value listener and the dim listener for one key; handleStop must later
	 * undo both for the same key.
	 */
	void handleStart(CameraSettings.Key key,
			ArrayList<CommandId> quickSettings) {
		mCameraContext.getCameraSettings().registerCameraSettingChangedListener(key, this);
		mCameraContext.getCameraSettings().registerDimChangedListener(key, this);
	}
	void handleStop(CameraSettings.Key key,
			ArrayList<CommandId> quickSettings) {
		mCameraContext.getCameraSettings().unregisterCameraSettingChangedListener(
				key, this);
		mCameraContext.getCameraSettings().unregisterDimChangedListener(
				key, this);
	}

	/**
	 * Setting either picture-ratio menu to 1 clears the super-resolution badge flag for good;
	 * other commands and values leave preferences alone.
	 */
	private void releaseActivatedBadge(CommandId commandId, int newValue) {
		Log.i(TAG, "releaseActivatedBadge: " + commandId + " : " + newValue);
		switch (commandId) {
			case BACK_CAMERA_PICTURE_RATIO_MENU:
			case FRONT_CAMERA_PICTURE_RATIO_MENU:
				if (newValue == 1) {
					SharedPreferencesHelper.savePreferences(
							mCameraContext.getApplicationContext(),
							"pref_key_super_resolution_badge_enabled", false);
				}
			break;
			default:
			break;
		}
	}

	/**
	 * Clears the badge on the master copy and pushes a fresh clone; the id must be in the cache,
	 * or the lookup returns null.
	 */
	private void releaseMainItemBadge(CommandId commandID) {
		Log.i(TAG, "releaseMainItemBadge: " + commandID);
		CommandItem item = mQuickSettingViewItemMap.get(commandID);
		item.suffixed = false;
		mView.refreshItem(item.clone());
	}

	/**
	 * Writes false to the badge flag of the clicked group and refreshes that item. onButtonClick
	 * calls this before any handler or command, so even a click a handler consumes clears the
	 * badge. The settings-activity badge is cleared only when file sharing is supported.
	 */
	private void saveBadgePreferenceOnClicked(CommandId commandId) {
		Log.i(TAG, "saveBadgePreferenceOnClicked: " + commandId);
		switch (commandId) {
			case LABS_VIRTUAL_REFLECTOR_MENU:
				SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
						"pref_key_virtual_reflector_badge_enabled", false);
				releaseMainItemBadge(commandId);
				break;
			case LABS_ASTRO_PORTRAIT_MENU:
				SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
						"pref_key_astro_portrait_badge_enabled", false);
				releaseMainItemBadge(commandId);
				break;
			case BACK_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU:
			case BACK_CAMERA_PICTURE_RATIO_TOGGLE_MENU:
			case FRONT_CAMERA_PICTURE_RATIO_WITH_HIGH_RESOLUTION_MENU:
				SharedPreferencesHelper.savePreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_super_resolution_menu_badge_enabled", false);
				releaseMainItemBadge(commandId);
				break;
			case LAUNCH_SETTING_ACTIVITY:
				if (FileShareUtil.isFileShareSupported(mCameraContext.getContext())) {
					SharedPreferencesHelper.savePreferences(
							mCameraContext.getApplicationContext(),
							"pref_key_launch_setting_activity_badge_enabled", false);
					releaseMainItemBadge(commandId);
				}
				break;
			case BACK_CAMERA_PRO_PICTURE_SIZE_MENU:
				SharedPreferencesHelper.savePreferences(
						mCameraContext.getApplicationContext(),
						"pref_key_picture_size_menu_badge_enabled", false);
				releaseMainItemBadge(commandId);
				break;
			case LABS_VIRTUAL_APERTURE_MENU:
				SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(),
						"pref_key_virtual_aperture_badge_enabled", false);
				releaseMainItemBadge(commandId);
				break;
			default:
				break;
		}
	}

	private void showFlashRestrictionToast(CommandId commandId) {
		Log.i(TAG, "showFlashRestrictionToast: " + commandId);
		CameraTemperatureManager.getInstance(mCameraContext).showFlashRestrictionToast(commandId);
	}

	/**
	 * Same flow as changeListMainToSub, but it passes mode 1 to the consumer and always logs the
	 * indicator event, even when no sub item is enabled; it always returns true.
	 */
	private boolean showIndicatorSubList(CommandItem item) {
		boolean ret = true;
		Log.d(TAG, "showIndicatorSubList : " + item.commandId);
		CommandId commandId = item.commandId;
		List<CommandItem> subItemList = getSubItemList(commandId);
		subItemList.stream().filter(subItem -> subItem.enabled)
				.findFirst()
				.ifPresent(new QuickSettingPresenterListConsumer(this, subItemList, item, 1));
		SamsungAnalyticsLogUtil
				.sendSALog(SamsungAnalyticsLogIdMap.getQuickSettingIndicatorEventIdByCommandId(
						commandId));
		return ret;
	}

	/**
	 * Central update path. Null arguments keep the stored level, enabled and visible values, and
	 * the badge is recomputed each time. The clone goes to the main and indicator views, then the
	 * whole indicator row is rebuilt from mIndicatorCommandIdList, because a new value can add or
	 * remove indicators and their dividers. Lab icons and the ocean entry button are restyled only
	 * while the shooting mode is active.
	 */
	private void updateQuickSettingViewItem(CommandId commandId, @Nullable Integer imageLevel,
			@Nullable Boolean enabled, @Nullable Boolean visible) {
		Log.i(TAG, "updateQuickSettingViewItem: " + commandId + " : " + imageLevel + " : " +
				enabled + " : " + visible);
		CommandItem item = mQuickSettingViewItemMap.get(commandId);
		if (FeatureSupport.isSupported(CameraFeature.BACK_CAMERA_PRO_24MP_HIGH_RESOLUTION) &&
				commandId == CommandId.BACK_CAMERA_PRO_PICTURE_SIZE_MENU &&
				mCameraContext.getCameraSettings().getFakePictureSize() == 1) {
			item.imageLevel = 3;
		} else {
			item.imageLevel = imageLevel == null ? item.imageLevel : imageLevel;
		}
		if (commandId == CommandId.PICTURE_FORMAT_INDICATOR_MENU){
			item.cachedDescription = getTitle(imageLevel);
		}
		item.enabled = enabled == null ? item.enabled : enabled;
		item.visible = visible == null ? item.visible : visible;
		item.suffixed = isQuickSettingBadgeActivated(commandId);
		mView.refreshItem(item.clone());
		if (mCameraContext.isShootingModeActivated() &&
				(commandId == CommandId.LABS_MULTI_EXPOSURE_MENU ||
						commandId == CommandId.LABS_ASTRO_MENU ||
						commandId == CommandId.LABS_ASTRO_PORTRAIT_MENU ||
						commandId == CommandId.LABS_ND_FILTER_MENU ||
						commandId == CommandId.LABS_VIRTUAL_APERTURE_MENU)) {
			mView.updateLabIconBackgroundAndSize(item);
		}
		if (mCameraContext.isShootingModeActivated() && commandId == CommandId.LABS_OCEAN_MODE_MENU){
			mView.updateQuickSettingEntryButtonBackgroundAndSize();
		}
		mView.refreshIndicatorItem(item.clone());
		mView.refreshIndicatorItemList(getIndicatorItemList(mIndicatorCommandIdList), false);
	}

	/**
	 * Counterpart of onInitialized. It empties both maps, after which lookups such as the divider
	 * in onLayoutStateChanged return null.
	 */
	@Override
	public void clear() {
		Log.i(TAG, "clear: ");
		mCameraContext.getActivity().getLifecycle().removeObserver(this);
		mQuickSettingViewItemMap.clear();
		mSettingKeyList.clear();
	}

	@Override
	public LayoutState getLayoutState() {
		Log.i(TAG, "getLayoutState: ");
		return mCameraContext.getLayoutStateManager().getLayoutState();
	}

	@Override
	public int getOceanModeEnableStatus() {
		return mCameraContext.getCameraSettings().get(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING);
	}

	@Override
	public Resolution getResolution() {
		return mCameraContext.getCurrentResolution();
	}

	@Override
	public boolean isLabEntryButtonShowNeeded() {
		return mCameraContext.getCameraSettings().getLabMenu()
				!= 5;
	}

	/**
	 * True when no dual-preview item is cached or it is not dimmed; onDimChanged sets visible to
	 * the opposite of dimmed.
	 */
	@Override
	public boolean isOverrideQuickSettingItemEnabled() {
		Log.i(TAG, "isOverrideQuickSettingItemEnabled: ");
		CommandItem quickSettingItem = mQuickSettingViewItemMap.get(CommandId.DUAL_PREVIEW_MENU);
		return quickSettingItem == null || quickSettingItem.visible;
	}

	@Override
	public boolean isStartAnimationRequired() {
		return FeatureSupport.isSupported(CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
	}

	/**
	 * Checks run in order, and false means the click was ignored. The zoom area is reduced for
	 * every item except preview position. Dimmed items go to handleClickEventForDim and count as
	 * handled even while the list animates. Then the badge is cleared, a registered handler may
	 * consume the click, repeated clicks on an open sub list, indicator list or menu are dropped,
	 * and the rest executes.
	 */
	@Override
	public boolean onButtonClick(CommandItem item) {
		Log.i(TAG, "onButtonClick: " + item);
		if (!mCameraContext.isShootingModeActivated()) {
			Log.w(TAG, "onButtonClick : Return because shooting mode is not activated");
			return false;
		}
		if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
			Log.w(TAG, "onButtonClick : Return because preview animation requested");
			return false;
		}
		if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut()
				.isListTranslating()) {
			Log.w(TAG, "onButtonClick : Return because shooting mode list translating");
			return false;
		}
		if (mCameraContext.isCapturing()) {
			Log.w(TAG, "onButtonClick : Return because capture state is capturing");
			return false;
		}

		if (item.commandId != CommandId.PREVIEW_POSITION_MENU) {
			mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().reduceArea();
		}

		if (!item.visible) {
			handleClickEventForDim(item);
			return true;
		}

		if (mView.isListAnimationStarted()) {
			Log.w(TAG, "onButtonClick : Return because quick setting list animation is started");
			return false;
		}
		CommandId commandId = item.commandId;
		saveBadgePreferenceOnClicked(commandId);

		if (handleButtonClickListener(item)) {
			Log.i(TAG, "executeOnButtonClick : Return because click listener is exist and event is "
					+ "consumed.");
			return true;
		}
		if (mView.isSubListVisible() && isSameAsPreviousItem(item)) {
			Log.w(TAG, "onButtonClick : Return because " + mPreviousItemCommandId
					+ " sub list is already visible");
			return false;
		}
		if (mView.isIndicatorSubListVisible() && isSameAsPreviousItem(item)) {
			Log.w(TAG, "onButtonClick : Return because " + mPreviousItemCommandId
					+ " indicator sub list is already visible");
			return false;
		}
		if (isMenuActive(commandId) && commandId.equals(mPreviousItemCommandId)) {
			Log.w(TAG, "onButtonClick : Return because "
					+ mPreviousItemCommandId + " menu is already visible");
			return false;
		}
		return executeOnButtonClick(item);
	}

	/**
	 * Fans the change out to every command bound to the key. Only keys from mSettingKeyList are
	 * registered in start(), so the lookup has a list.
	 */
	@Override
	public void onCameraSettingChanged(CameraSettings.Key key,
			int oldValue, int newValue) {
		Log.i(TAG, "onCameraSettingChanged: " + key + " : " + oldValue + " : "
				+ newValue);
		ArrayList<CommandId> commandIdList = mSettingKeyList.get(key);
		commandIdList.forEach(commandId -> handleCameraSettingChanged(newValue, key, commandId));
	}

	/**
	 * Changes the caller's list in place, so it must be mutable. Preview position is added in
	 * flex-vertical landscape or any flex-horizontal layout, and dual preview when available; the
	 * return value counts only these additions, e.g. flex horizontal plus dual preview gives 2.
	 * Flash items removed for rear selfie are not counted, and an empty list with an inactive mode
	 * returns 0 unchanged.
	 */
	@Override
	public int onCheckOverrideQuickSettingItems(List<CommandId> subOptionList) {
		Log.i(TAG, "onCheckOverrideQuickSettingItems: " + subOptionList);
		if (subOptionList.isEmpty() && !mCameraContext.isShootingModeActivated()) {
			return 0;
		}
		int quickSettingCount = 0;

		if ((getLayoutState().getType() == Type.FLEX_VERTICAL && FoldUtil.isLandscape(mCameraContext.getContext()))
				|| getLayoutState().getType() == Type.FLEX_HORIZONTAL) {
			subOptionList.add(CommandId.PREVIEW_POSITION_MENU);
			quickSettingCount++;
		}
		if (isDualPreviewButtonAvailable()) {
			subOptionList.add(CommandId.DUAL_PREVIEW_MENU);
			quickSettingCount++;
		}

		if (mCameraContext.isRearSelfie()) {
			subOptionList.remove(CommandId.BACK_FLASH_MENU);
			subOptionList.remove(CommandId.BACK_MANUAL_FLASH_MENU);
		}

		return quickSettingCount;
	}

	/**
	 * Re-reads the current value for each command and sets visible to the opposite of dimmed, so
	 * onButtonClick routes later clicks on that item to the dim message.
	 */
	@Override
	public void onDimChanged(CameraSettings.Key key, boolean dimmed) {
		Log.i(TAG, "onDimChanged: " + key + " : " + dimmed);
		ArrayList<CommandId> commandIdList = mSettingKeyList.get(key);
		commandIdList.forEach(commandId -> {
					updateQuickSettingViewItem(commandId, mCameraContext.getCameraSettings().get(key),
							isHighlight(key, mCameraContext.getCameraSettings().get(key)),
							!dimmed);
				}
		);
	}

	/**
	 * Visibility events are sent only while the camera context is running; the other show and hide
	 * callbacks below apply the same check.
	 */
	@Override
	public void onEntryButtonHideRequested() {
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_ENTRY_BUTTON, false);
	}

	/**
	 * The entry button stays hidden while the zoom slider is extended.
	 */
	@Override
	public void onEntryButtonShowRequested() {
		if (!mCameraContext.isRunning()) {
			return;
		}
		if (mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isExtend()) {
			Log.w(TAG, "onEntryButtonShowRequested : returned because zoom slider is extended");
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_ENTRY_BUTTON, true);
	}

	@Override
	public void onHideIndicatorSubListCompleted() {
		Log.i(TAG, "onHideIndicatorSubListCompleted: ");
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_INDICATOR_SUB_LIST_MENU,
						false);
	}

	@Override
	public void onHideLabsListRequested() {
		Log.i(TAG, "onHideLabsListRequested: ");
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU, false);
	}

	@Override
	public void onHideListCompleted() {
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU, false);
	}

	/**
	 * Cancels a running list animation, then hides at most one of the main, sub or labs lists, in
	 * that order of priority; the indicator sub list is checked on its own. hideSubToMain decides
	 * whether an open sub list goes back to the main list or closes. Returns true if anything was
	 * cancelled or hidden.
	 */
	@Override
	public boolean onHideListRequested(boolean hideSubToMain) {
		boolean ret = false;
		if (mView.isListAnimationStarted()) {
			mView.cancelQuickSettingListAnimation();
			ret = true;
		}
		if (mView.isMainListVisible()) {
			mView.hideMainList(true);
			ret = true;
		} else if (mView.isSubListVisible()) {
			if (hideSubToMain) {
				mView.changeListSubToMain(true);
			} else {
				mView.hideSubList();
			}
			ret = true;
		} else if (mView.isLabsListVisible()) {
			mView.hideLabsList(true, true);
			ret = true;
		}
		if (mView.isIndicatorSubListVisible()) {
			mView.hideIndicatorSubList(true);
			ret = true;
		}
		return ret;
	}

	/**
	 * Hides the labs view for the sub quick setting and closes the quick-setting and file-share
	 * popups if they are visible.
	 */
	@Override
	public void onHideSubQuickSettingRequested() {
		Log.i(TAG, "onHideSubQuickSettingRequested: ");
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.HIDE_LABS_VIEW_FOR_SUB_QUICK_SETTING, false);
		mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
				PopupId.QUICK_SETTING, PopupId.FILE_SHARE_TOAST);
	}

	/**
	 * Adds the presenter as a lifecycle observer; clear() removes it.
	 */
	@Override
	public void onInitialized() {
		mCameraContext.getActivity().getLifecycle().addObserver(this);
	}

	/**
	 * For the matching layout change, the ratio icons are reloaded and every cached item goes
	 * through the command consumer. The optional divider uses a vertical drawable on tablets and a
	 * horizontal one elsewhere. The row is rebuilt before the view gets the new layout state.
	 * requireNonNull throws if clear() has already emptied the cache.
	 */
	@Override
	public void onLayoutStateChanged(LayoutState layoutState, int changeType) {
		Log.i(TAG, "onLayoutStateChanged: " + layoutState);
		if (LayoutUtil.isStateChanged(changeType, 4,
				1)) {
			CameraMenuResources.updateRatioIcons(mCameraContext.getContext());
			mQuickSettingViewItemMap.forEach(new QuickSettingPresenterCommandConsumer());
		}
		CommandItem dividerItem = mQuickSettingViewItemMap.get(
				CommandId.QUICK_SETTING_INDICATOR_OPTIONAL_DIVIDER);
		Objects.requireNonNull(dividerItem).baseValue = layoutState.getType()
				== Type.TABLET ? R.drawable.quick_setting_indicator_vertical_divider :
				R.drawable.quick_setting_indicator_divider;
		mView.refreshIndicatorItemList(getIndicatorItemList(mIndicatorCommandIdList), true);
		mView.updateLayoutState(layoutState, changeType);
	}

	/**
	 * Repeated values are ignored. Otherwise the new condition is stored and, only for photo flash
	 * or torch with FLASH at 1, each command bound to the facing's flash key (facing 0 is back) is
	 * handed to the consumer together with the highlight flag.
	 */
	@Override
	public void onLightConditionChanged(int lightCondition) {
		Log.i(TAG, "onLightConditionChanged: " + lightCondition);
		if (mLightCondition == lightCondition) {
			return;
		}
		mLightCondition = lightCondition;
		boolean highlight = isAutoFlashRequired(lightCondition);
		int cameraFacing = mCameraContext.getCameraSettings().getCameraFacing();
		CameraSettings.Key key;
		switch (mCameraContext.getShootingModeFeature().getSupportedFlashType(cameraFacing)) {
			case PHOTO_FLASH:
			case PHOTO_TORCH:
				if (mCameraContext.getCameraSettings().get(CameraSettings.Key.FLASH)
						== 1) {
					key = cameraFacing == 0
							? CameraSettings.Key.BACK_FLASH : CameraSettings.Key.FRONT_FLASH;
					ArrayList<CommandId> commandIdList = mSettingKeyList.get(key);
					commandIdList.forEach(new FloatZoomConsumer(1, this, highlight));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Routes through onButtonClick so the ocean button gets the same checks, badge handling and
	 * execution as a list button.
	 */
	@Override
	public void onOceanModeButtonClicked() {
		onButtonClick(mQuickSettingViewItemMap.get(CommandId.LABS_OCEAN_MODE_MENU));
	}

	/**
	 * Rebuilds the indicator row only for layout types that rotate.
	 */
	@Override
	public void onOrientationChangeRequested() {
		if (getLayoutState().getType().isRotatableType()) {
			mView.refreshIndicatorItemList(
					getIndicatorItemList(mIndicatorCommandIdList), true);
		}
	}

	/**
	 * Both the close and the entry button use the same gate; true means the view may go ahead.
	 */
	@Override
	public boolean onQuickSettingCloseButtonClicked() {
		return isHandleButtonClickRequired();
	}

	@Override
	public boolean onQuickSettingEntryButtonClicked() {
		return isHandleButtonClickRequired();
	}

	/**
	 * With reinitializeSubList, an empty list sends the view back to the main list without
	 * animation; otherwise visibility is reset and the zoom bar is requested. Without it, an open
	 * main list is hidden. The main items are always rebuilt, and the button background is sized
	 * from the preview area on foldables and from the layout rect elsewhere.
	 */
	@Override
	public void onRefresh(List<CommandId> subOptionList, boolean reinitializeSubList) {
		Log.i(TAG, "onRefresh: " + subOptionList);
		if (reinitializeSubList) {
			if (subOptionList.isEmpty()) {
				mView.changeListSubToMain(false);
			} else {
				mView.resetQuickSettingVisibility();
				onZoomBarShowRequested();
			}
		} else if (mView.isMainListVisible()) {
			mView.hideMainList(true);
		}
		mView.refreshItemList(getMainItemList(subOptionList));
		if (FoldUtil.isFoldableDevice()) {
			mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewAreaInfo());
		} else {
			mView.initButtonBackground(mCameraContext.getPreviewManager().getPreviewLayoutRect());
		}
	}

	/**
	 * Stores the ids before building so later rebuilds use the same list.
	 */
	@Override
	public void onRefreshIndicator(List<CommandId> indicatorCommandIdList) {
		Log.i(TAG, "onRefreshIndicator: " + indicatorCommandIdList);
		mIndicatorCommandIdList = indicatorCommandIdList;
		mView.refreshIndicatorItemList(getIndicatorItemList(indicatorCommandIdList), true);
	}

	/**
	 * Status 0 maps to image level 0 and any other status to 1, e.g. status 5 gives 1; the item is
	 * always left disabled.
	 */
	@Override
	public void onRefreshItem(CommandId commandId, int status) {
		Log.i(TAG, "onRefreshItem: " + commandId + " : " + status);
		if (status == 0) {
			updateQuickSettingViewItem(commandId, 0, false, null);
		} else {
			updateQuickSettingViewItem(commandId, 1, false, null);
		}
	}

	@Override
	public void onRefreshLabs(List<CommandId> labsMenuList) {
		Log.i(TAG, "onRefreshLabs: " + labsMenuList);
		mView.refreshLabsList(getMainItemList(labsMenuList));
	}

	/**
	 * One handler per command id; registering again for the same id replaces the old handler.
	 */
	@Override
	public void onRegisterButtonClickListenerRequested(CommandId commandId,
			KeyScreenLayerManager.QuickSettingButtonClickListener listener) {
		mButtonClickListenerMap.put(commandId, listener);
	}

	/**
	 * Launches settings directly, without the click gate or badge handling used by onButtonClick.
	 */
	@Override
	public void onSettingActivityButtonClicked() {
		CommandExecutor commandExecutor =
				CommandFactory.create(CommandId.LAUNCH_SETTING_ACTIVITY,
						mCameraContext.getCommandReceiver());
		commandExecutor.execute();
	}

	/**
	 * Visible quick-setting and indicator popups are closed before the sub-list-visible event is
	 * sent.
	 */
	@Override
	public void onShowIndicatorSubListCompleted() {
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(PopupId.QUICK_SETTING,
				PopupId.QUICK_SETTING_INDICATOR);
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_INDICATOR_SUB_LIST_MENU, true);
	}

	@Override
	public void onShowLabsListRequested() {
		Log.i(TAG, "onShowLabsListRequested: ");
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getPopupLayerManager()
				.hidePopup(PopupId.ASTRO_NETWORK_CONNECTION_TOAST);
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_LAB_MENU, true);
	}

	/**
	 * After the list-visible event, the key screen hides the views given by the flags passed to
	 * hideView.
	 */
	@Override
	public void onShowListCompleted() {
		if (!mCameraContext.isRunning()) {
			return;
		}
		mCameraContext.getLayerManager().getViewVisibilityEventManager()
				.sendViewVisibilityEvent(
						ViewId.KEY_SCREEN_QUICK_SETTING_LIST_MENU, true);
		mCameraContext.getLayerManager().getKeyScreenLayerManager().hideView(576);
	}

	@Override
	public void onUnregisterButtonClickListenerRequested(CommandId commandId) {
		mButtonClickListenerMap.remove(commandId);
	}

	/**
	 * Routes the indicator click through onButtonClick with the cached virtual-aperture item, so
	 * the same checks apply.
	 */
	@Override
	public void onVirtualApertureIndicatorClicked() {
		CommandId commandId = CommandId.LABS_VIRTUAL_APERTURE_MENU;
		onButtonClick(mQuickSettingViewItemMap.get(commandId));
	}

	/**
	 * Reacts to popups and views registered in start(). Selfie tips start or stop the attention
	 * animation on the settings button. The quick-setting popup, zoom restriction and volume toast
	 * close other popups and the indicator sub list. The aperture popups and the high-resolution
	 * tips close the sub list, and the capture-frequency view closes an open main list.
	 */
	@Override
	public void onVisibilityChanged(ViewId viewId, boolean visible) {
		Log.i(TAG, "onVisibilityChanged: " + viewId + " : " + visible);
		switch (viewId) {
			case POPUP_SELFIE_ANGLE_TIPS:
			case POPUP_SELFIE_TONE_V2_TIPS: {
				CommandItem item = mQuickSettingViewItemMap.get(CommandId.LAUNCH_SETTING_ACTIVITY);
				if (visible) {
					mView.startAttentionAnimation(item);
				} else {
					mView.stopAttentionAnimation(item);
				}
				break;
			}
			case POPUP_QUICK_SETTING:
				if (visible) {
					mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
							PopupId.FLASH_RESTRICTION, PopupId.CREATE_PRESET_TOAST,
							PopupId.PRO_TOAST_LONG_TIMEOUT, PopupId.ASTRO_NETWORK_CONNECTION_TOAST);
					if (mView.isIndicatorSubListVisible()) {
						mView.hideIndicatorSubList(false);
					}
				}
				break;
			case POPUP_FILE_SHARE:
				if (visible) {
					mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
							PopupId.FLASH_RESTRICTION);
				}
				break;
			case POPUP_ZOOM_RESTRICTION:
			case VOLUME_SLIDER_SUPPORT_TOAST:
				if (visible) {
					mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
							PopupId.QUICK_SETTING, PopupId.FILE_SHARE_TOAST,
							PopupId.QUICK_SETTING_INDICATOR);
					if (mView.isIndicatorSubListVisible()) {
						mView.hideIndicatorSubList(false);
					}
				}
				break;
			case HIDE_QUICK_SETTINGS_SUB_INDICATOR_LIST:
			case VIRTUAL_APERTURE_POPUP:
			case VIRTUAL_APERTURE_HELP_TOAST:
				if (visible) {
					mView.hideIndicatorSubList(false);
				}
				break;
			case POPUP_HIGH_RESOLUTION_ZOOMING_TIPS:
				if (visible) {
					if (mView.isIndicatorSubListVisible()) {
						mView.hideIndicatorSubList(false);
					}
				}
				break;
			case CAPTURE_FREQUENCY_VIEW:
				if (visible) {
					if (mView.isMainListVisible()) {
						mView.hideQuickSettingList(false, false);
					}
				}
				break;
			default:
				// Ids without a case here need no handling.
				break;
		}
	}

	/**
	 * Shows the lab ocean view flag when the ocean button should be visible, and the other flag
	 * otherwise.
	 */
	@Override
	public void onZoomBarShowRequested() {
		if (shouldLabOceanButtonVisible()) {
			mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(64);
		} else {
			mCameraContext.getLayerManager().getKeyScreenLayerManager().showView(512);
		}
	}

	@Override
	public void onZoomTextHideRequested() {
		mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().hideZoomText(0);
	}

	/**
	 * Both overloads pass the new preview size straight to the view so the button backgrounds
	 * follow the preview animation.
	 */
	@Override
	public void onPreviewAnimationViewSizeChanged(Rect contentSize, boolean isTransitionAnimationStarting, boolean isTransitionAnimationFinished) {
		Log.i(TAG, "onPreviewAnimationViewSizeChanged");
		mView.updateButtonBackground(contentSize);
	}

	@Override
	public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo area) {
		Log.i(TAG, "onPreviewAnimationViewSizeChanged");
		mView.updateButtonBackground(area);
	}

	/**
	 * Visible only on the back camera (facing 0), when the back-camera lab mode is not 5, and
	 * while no capture runs.
	 */
	@Override
	public boolean shouldLabOceanButtonVisible() {
		return mCameraContext.getCameraSettings().getCameraFacing() == 0
				&& mCameraContext.getCameraSettings().get(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE)
				!= 5
				&& !mCameraContext.isCapturing();
	}

	/**
	 * Registers the presenter with every source. The guideline listener gets the view's main
	 * layout and binding as a pair, and the visibility listener gets a fixed set of ids that
	 * stop() must repeat exactly when unregistering.
	 */
	@Override
	public void start() {
		Log.i(TAG, "start: ");
		mView.setButtonClickListener(this);
		mSettingKeyList.forEach(new QuickSettingPresenterKeyListConsumer(this, 1));

		mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
		mCameraContext.getLayerManager().getPreviewAnimationLayerManager().registerPreviewAnimationViewSizeChangeListener(this);
		mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this,
				new Pair<>(mView.getMainConstraintLayout(),
						mView.getGuidelineKeyScreenBinding()));
		mCallbackManager.registerLightConditionListener(this);
		mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(
				EnumSet.of(ViewId.POPUP_SELFIE_ANGLE_TIPS,
						ViewId.POPUP_SELFIE_TONE_V2_TIPS,
						ViewId.POPUP_SCENE_TURN_OFF_BY_APPLY_FILTER_TIPS,
						ViewId.POPUP_SCENE_TURN_OFF_SUPPORT_STAR_BURST_BY_APPLY_FILTER_TIPS,
						ViewId.POPUP_QUICK_SETTING,
						ViewId.POPUP_FILE_SHARE, ViewId.POPUP_ZOOM_RESTRICTION,
						ViewId.MENU_EFFECT, ViewId.VIRTUAL_APERTURE_POPUP,
						ViewId.VIRTUAL_APERTURE_HELP_TOAST,
						ViewId.HIDE_QUICK_SETTINGS_SUB_INDICATOR_LIST,
						ViewId.POPUP_HIGH_RESOLUTION_ZOOMING_TIPS,
						ViewId.VOLUME_SLIDER_SUPPORT_TOAST,
						ViewId.CAPTURE_FREQUENCY_VIEW),
				this);
	}

	/**
	 * Mirrors start() and also resets the view's visibility and stops the settings-button
	 * animation. The pending toast is cleared last, so a setting change after a restart cannot
	 * show a stale toast.
	 */
	@Override
	public void stop() {
		Log.i(TAG, "stop: ");
		mSettingKeyList.forEach(new QuickSettingPresenterKeyListConsumer(this, 0));
		mView.resetQuickSettingVisibility();
		mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
		mCameraContext.getLayerManager().getPreviewAnimationLayerManager().unregisterPreviewAnimationViewSizeChangeListener(this);
		mView.stopAttentionAnimation(
				mQuickSettingViewItemMap.get(CommandId.LAUNCH_SETTING_ACTIVITY));
		mCallbackManager.unregisterLightConditionListener(this);
		mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
		mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(
				EnumSet.of(ViewId.POPUP_SELFIE_ANGLE_TIPS,
						ViewId.POPUP_SELFIE_TONE_V2_TIPS,
						ViewId.POPUP_SCENE_TURN_OFF_BY_APPLY_FILTER_TIPS,
						ViewId.POPUP_SCENE_TURN_OFF_SUPPORT_STAR_BURST_BY_APPLY_FILTER_TIPS,
						ViewId.POPUP_QUICK_SETTING,
						ViewId.POPUP_FILE_SHARE, ViewId.POPUP_ZOOM_RESTRICTION,
						ViewId.MENU_EFFECT, ViewId.VIRTUAL_APERTURE_POPUP,
						ViewId.VIRTUAL_APERTURE_HELP_TOAST,
						ViewId.HIDE_QUICK_SETTINGS_SUB_INDICATOR_LIST,
						ViewId.POPUP_HIGH_RESOLUTION_ZOOMING_TIPS,
						ViewId.VOLUME_SLIDER_SUPPORT_TOAST,
						ViewId.CAPTURE_FREQUENCY_VIEW),
				this);
		mQuickSettingToastHelper.cancel();
	}

	/**
	 * Holds at most one pending toast: prepare arms it with an item and its setting key,
	 * showIfAvailable fires it when that key changes, and cancel disarms it. Every access takes
	 * mLock, and showToast clears the state, so each prepare shows at most one toast. The nested
	 * locking from prepare into showToast works because Java monitors are reentrant.
	 */
	public class QuickSettingToastHelper {
		final Object mLock = new Object();
		CommandItem mItem = null;
		CameraSettings.Key mKey = null;

		private void cancel() {
			Log.i(TAG, "cancel: ");
			synchronized (mLock) {
				mItem = null;
				mKey = null;
			}
		}

		/**
		 * An item without a setting key can never match in showIfAvailable, so its toast is shown
		 * at once.
		 */
		private void prepare(CommandItem item) {
			Log.i(TAG, "prepare: " + item);
			synchronized (mLock) {
				mItem = item;
				mKey = CommandIdMap.getSettingKey(item.commandId);

				if (mKey == null) {
					showToast();
				}
			}
		}

		/**
		 * Shows the toast only for the key armed by prepare; changes to other keys leave it
		 * pending.
		 */
		private void showIfAvailable(CameraSettings.Key settingKey) {
			Log.i(TAG, "showIfAvailable: " + settingKey);
			synchronized (mLock) {
				if (mKey != null && mKey.equals(settingKey)) {
					showToast();
				}
			}
		}

		/**
		 * For a sub-option item with a key, the toast describes the option matching the key's new
		 * value; otherwise it describes the clicked item. Indicator and indicator-sub items use
		 * the indicator popup. The state is cleared before any early return. With rotation 270,
		 * 270 % 180 = 90, so extra is used; with 180 the index is used.
		 */
		private void showToast() {
			Log.i(TAG, "showToast: ");
			synchronized (mLock) {
				CommandId commandId = mKey != null && CommandIdMap.subOptionLists.containsKey(mItem.commandId)
						? CommandIdMap.getCommandId(
						mCameraContext.getCameraSettings().get(mKey), mKey)
						: mItem.commandId;

				PopupId popupId = mItem.group == MenuGroup.INDICATOR || mItem.group == MenuGroup.INDICATOR_SUB
						? PopupId.QUICK_SETTING_INDICATOR : PopupId.QUICK_SETTING;

				if (FoldUtil.isFoldableDevice()) {
					if (mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupId.QUICK_SETTING,
							PopupId.QUICK_SETTING_INDICATOR)) {
						mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
								PopupId.QUICK_SETTING, PopupId.QUICK_SETTING_INDICATOR);
					}
				}

				if (!FoldUtil.isFoldableDevice()) {
					mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(PopupId.QUICK_SETTING,
							PopupId.QUICK_SETTING_INDICATOR);
				}


				ExtendedCommandInfo itemValue = CameraMenuResources.getMenuItem(commandId);
				Context context = mCameraContext.getContext();
				int displayRotation = mCameraContext.getDisplayRotation();
				// The extra message replaces the default one when the display is rotated by 90 or 270 degrees
				int messageId = itemValue.index != 0
						&& itemValue.extra != 0
						&& displayRotation % 180 != 0 ?
						itemValue.extra : itemValue.index;

				mItem = null;
				mKey = null;

				// Picks the message from two string ids: both 0 shows nothing, only one set shows
				// that string, and both set passes the pair to the popup.
				if (itemValue.group == 0 &&
						messageId == 0) {
					return;
				}

				if (messageId == 0) {
					mCameraContext.getLayerManager().getPopupLayerManager().showPopup(popupId,
							mCameraContext.getApplicationContext().getResources()
									.getString(itemValue.group));
				} else if (itemValue.group == 0) {
					mCameraContext.getLayerManager().getPopupLayerManager().showPopup(popupId,
							mCameraContext.getApplicationContext().getResources()
									.getString(messageId));
				} else {
					mCameraContext.getLayerManager().getPopupLayerManager().showPopup(popupId,
							itemValue.group, messageId);
				}
			}
		}
	}

	/**
	 * Single-method interface that maps an aspect ratio to its list of resolutions, so a lambda or
	 * method reference can supply it.
	 */
	@FunctionalInterface
	public interface ResolutionListGetter {
		Resolution[] get(AspectRatio aspectRatio);
	}
}
