/*
 * Defines the view and presenter interfaces of the collapsed panel, both built on BaseContract.
 * The view addresses buttons by cameraKey, owns the adapter and passes clicks on through
 * setItemClickListener. The presenter supplies the ItemState list and reacts to item selection,
 * sensor info, camera id changes and resets.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel;

import app.camera.data.ItemState;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;

import java.util.List;

public interface FloatingCollapsedPanelContract {
	public interface View extends BaseContract.View<Presenter> {
		public void disableButton(int cameraKey);

		public void enableButton(int cameraKey);

		/**
		 * Gives out the adapter set through setAdapter, so the presenter can reach the same
		 * ItemState list.
		 */
		public FloatingCollapsedPanelAdapter getViewAdapter();

		public void hide();

		public boolean isSelected(int cameraKey);

		public void onOrientationChanged(int orientation);

		public void setAdapter(FloatingCollapsedPanelAdapter adapter);

		public boolean isDefaultValue(int cameraKey);

		public void setButtonText(int cameraKey, String label);

		public void setButtonValueState(int cameraKey, boolean isExpanded);

		/**
		 * Three overloads refresh one button: with a new value string, with a needComputeOrder
		 * flag, or with neither.
		 */
		public void setItemChanged(int cameraKey, String value);

		public void setItemChanged(int cameraKey, boolean needComputeOrder);

		public void setItemChanged(int cameraKey);

		public void setItemClickListener(FloatingCollapsedPanelAdapter.ItemClickListener listener);

		public void showBackground(int cameraKey, boolean needComputeOrder);

		public void hideBackground(int cameraKey, boolean needComputeOrder);

		public void setItemProperty(int cameraKey, boolean isContainer);

		public void setProItemColor(int cameraKey, int color);

		public void setSelectItem(int cameraKey, boolean isSelected);

		public void setItemData(int cameraKey, int data);

		public void show();

		void setProItemIdsPositionList(List<Integer> ids);
	}

	public interface Presenter extends BaseContract.Presenter {
		public List<ItemState> getProItemList();

		public void handleCameraIdChanged();

		public void hideBackground(int cameraKey, boolean reset);

		public void initProList();

		public boolean isDefaultValue(int cameraKey);

		public boolean isSettingChanged();

		public boolean isSlideAnimationSupported(int cameraKey);

		public void onInitialize();

		public void onItemSelected(int cameraKey, boolean noNeed);

		public void onLabsShootingModeSettingsUpdate(int[] supportList, boolean hideControlPanel);

		public void onSensorInfoChanged(int flag, int state, String value);

		public void onUpdateResetButtonRequested();

		public void resetProSetting();

		public void showBackground(int cameraKey, boolean reset);

		/**
		 * Takes a cameraKey, while the adapter's setters take list positions.
		 */
		public void updateButtonState(int cameraKey);
	}
}
