/*
 * Pairs a View and a Presenter interface for the preset list. Both build on the base and fold base
 * contracts, and the presenter also listens for camera setting changes. The view exposes the
 * adapter, the selection and the NORMAL/EDIT mode. The presenter receives item clicks, moves,
 * deletes, drag start and end, show and hide, slider changes and reset requests.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.FoldBaseContract;

public interface PresetListContract {
    interface View extends BaseContract.View<Presenter>, FoldBaseContract.View<Presenter> {
        void setAdapter(PresetListAdapter adapter);

        void notifySelectedPosition(int selectedPosition);

        ListMode getMode();

        void setMode(ListMode mode);

        void setSelectedPresetSettingsIndex(int childIndex);
    }
    interface Presenter extends BaseContract.Presenter, CameraSettings.CameraSettingChangedListener, FoldBaseContract.Presenter {
        void onItemMove(int fromPosition, int toPosition);

        boolean onItemClick(int position);

        void onItemDeleteClick(int position);

        void onInitialize();

        boolean onListTouchEventIntercepted();

        void onPresetListHidden();

        void onPresetListShown();

        void onItemDragStart(int position);

        void onItemDragEnd(int position);

        void onProSliderValueChanged();

        void onResetPresetListRequested();

        void onResetPresetDataRequested();
    }

    /**
     * EDIT is the mode in which PresetListView tells the adapter to show delete buttons; NORMAL
     * hides them.
     */
    enum ListMode {
        NORMAL, EDIT;
    }

}
