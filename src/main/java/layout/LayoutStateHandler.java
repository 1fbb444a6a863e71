package layout;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;

/**
 * Receives the new layout state.
 */
public interface LayoutStateHandler {
    void onLayoutStateChanged(LayoutState layoutState);
}
