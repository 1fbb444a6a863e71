package common;

import app.camera.menu.PopupThemes;
import app.camera.menu.ResourceId;

import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;

/** Pairs a popup with the style resource it is drawn with. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static void registerTheme(PopupId popupId, int styleId) {
        PopupThemes.registerPopupTheme(popupId, new ResourceId(styleId));
    }
}
