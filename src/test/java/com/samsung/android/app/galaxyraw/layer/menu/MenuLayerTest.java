/*
 * Launches the camera on the configured screen and opens the exposure monitor menu through the
 * quick settings' entry button and list, using a helper that also returns the menu's binding. The
 * tests tap the panel's buttons and check the vendor capture request keys carried in the preview
 * request. They drag the zebra level dialer and match the threshold to the setting's entry in a
 * resource array. They also tap the Pro mode's tips button to get the zebra pattern popup. Layout
 * checks compare each view's visible rect with its own size.
 */
package com.samsung.android.app.galaxyraw.layer.menu;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.drag;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.shutter;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProFragmentBinding;
import databinding.ExposureMonitorBinding;

import com.samsung.android.app.galaxyraw.CameraHardware;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.MenuLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.menu.exposuremonitor.ExposureMonitorView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The menus of the started camera's quick settings, and the tips they offer, on the phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class MenuLayerTest {
    /**
     * Vendor capture request keys made by name with an Integer type, so the test can read the
     * values the app put in the preview request.
     */
    private static final CaptureRequest.Key<Integer> MONITOR_MODE =
            new CaptureRequest.Key<>("samsung.android.control.exposureMonitorMode", Integer.class);
    private static final CaptureRequest.Key<Integer> ZEBRA_THRESHOLD =
            new CaptureRequest.Key<>("samsung.android.control.zebraPatternThreshold", Integer.class);
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        mCamera.pause().stop().destroy();
    }

    @Test
    public void exposureMonitorMenuTurnsOnTheZebraPattern() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        ExposureMonitorBinding menu = openExposureMonitor(camera);
        // Its panel, below the preview and clear of the key screen's row: its end buttons and its buttons (off, zebra
        // pattern, false colour).
        assertTrue(onScreen(menu.panelContainer).bottom <= onScreen(shutter(camera.getWindow().getDecorView(), false)).top);
        // Each end button and choice button must show at full height, unclipped by the panel or
        // the screen.
        for (View button : List.of(menu.panelContainer.getLeftButton(), menu.panelContainer.getRightButton(),
                menu.firstButton, menu.secondButton, menu.thirdButton)) {
            assertEquals(button.getHeight(), onScreen(button).height());
        }
        // The second button is the zebra pattern, as the panel comment lists.
        tap(menu.secondButton);
        run(() -> Integer.valueOf(1).equals(CameraHardware.previewRequest.get(MONITOR_MODE)));

        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.EXPOSURE_MONITOR));
        assertEquals(Integer.valueOf(1), CameraHardware.previewRequest.get(MONITOR_MODE));
        // 70 is the threshold before the dialer moves; the drag below is judged against it.
        assertEquals(Integer.valueOf(70), CameraHardware.previewRequest.get(ZEBRA_THRESHOLD));
        // Its level dialer shows above the panel; dragged to the left, it raises the level.
        assertEquals(menu.sliderContainer.getHeight(), onScreen(menu.sliderContainer).height());
        // Drags 150 px to the left, which the comment above says raises the level.
        drag(menu.sliderContainer.centerView, -150);
        // Waits only for the threshold to change, not for any particular value.
        run(() -> !Integer.valueOf(70).equals(CameraHardware.previewRequest.get(ZEBRA_THRESHOLD)));
        int level = camera.getCameraSettings().get(CameraSettings.Key.EXPOSURE_MONITOR_ZEBRA_PATTERN);

        assertTrue(level > 0);
        // The level indexes the zebra pattern values array. For example, a level of 2 requires the
        // threshold to equal that array's third entry, parsed as an Integer.
        assertEquals(Integer.valueOf(camera.getResources().getStringArray(R.array.exposure_monitor_zebra_pattern_values)[level]),
                CameraHardware.previewRequest.get(ZEBRA_THRESHOLD));
    }

    @Test
    public void exposureMonitorMenuFalseColourShowsItsColourLegend() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // The third button is false colour, which the wait below expects as monitor mode 2.
        tap(openExposureMonitor(camera).thirdButton);
        // ProView's first child carries the Pro fragment's binding, whose icon image is the one
        // checked for being shown.
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        run(() -> Integer.valueOf(2).equals(CameraHardware.previewRequest.get(MONITOR_MODE)) && pro.iconImage.isShown());

        assertEquals(Integer.valueOf(2), CameraHardware.previewRequest.get(MONITOR_MODE));
        assertTrue(pro.iconImage.isShown());
    }

    @Test
    public void tipsButtonOfTheExposureMonitorShowsTheZebraPatternTip() throws Exception {
        // Set before the menu opens, so it opens with the zebra pattern already chosen.
        GalaxyRaw camera = (mCamera = launch()).get();
        // The zebra pattern was chosen before: the menu offers its tip.
        camera.getCameraSettings().set(CameraSettings.Key.EXPOSURE_MONITOR, 1);
        openExposureMonitor(camera);
        // The Pro mode's tips button (the one it listens to), above the zebra pattern's level dialer.
        List<View> tips = new ArrayList<>();
        // Only tips buttons that have an event listener are collected, and the first of them is
        // tapped.
        find(camera.getWindow().getDecorView(), view -> view instanceof ProTipsButton
                && ProTipsButton.getEventListener((ProTipsButton) view) != null, tips);
        tap(tips.get(0));
        PopupLayerManager popups = camera.getLayerManager().getPopupLayerManager();
        run(() -> popups.isPopupVisible(PopupLayerManager.PopupId.PRO_TIPS_ZEBRA_PATTERN));

        assertTrue(popups.isPopupVisible(PopupLayerManager.PopupId.PRO_TIPS_ZEBRA_PATTERN));
    }

    /**
     * Opens the exposure monitor menu from the quick settings: their list opens from the entry button (the
     * quick settings' one framed button), and the item comes after the Labs, at the list's end. Gives the menu's views.
     */
    private static ExposureMonitorBinding openExposureMonitor(GalaxyRaw camera) throws InterruptedException {
        List<View> entry = new ArrayList<>();
        // The entry is a FrameLayout with a click listener directly under QuickSettingView; the
        // first one found is tapped.
        find(camera.getWindow().getDecorView(), view -> view instanceof FrameLayout && view.hasOnClickListeners()
                && view.getParent() instanceof QuickSettingView, entry);
        tap(entry.get(0));
        // Lets a second of main-thread time pass so the list opens and lays out its items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The Timer item serves only to reach the list that holds it.
        RecyclerView list = (RecyclerView) item(camera, "Timer").getParent();
        // The exposure monitor item is last, so the list scrolls there to lay it out before it is
        // searched for by description.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(item(camera, "Exposure monitor"));
        run(() -> camera.getLayerManager().getMenuLayerManager().isActive(MenuLayerManager.MenuId.EXPOSURE_MONITOR_MENU));
        // The panel fades in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ExposureMonitorView's first child carries the binding that the callers use.
        return DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ExposureMonitorView.class::isInstance)).getChildAt(0));
    }

    /** Where the view shows in the window (empty when it does not). */
    private static Rect onScreen(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when the view shows nowhere; the empty rect returned
        // then has height 0, which fails the height checks.
        return view.getGlobalVisibleRect(shown) ? shown : new Rect();
    }

    private static View item(GalaxyRaw camera, String description) {
        List<View> items = new ArrayList<>();
        // contentEquals compares characters, so a styled CharSequence description still matches
        // the plain string; get(0) throws if nothing matches.
        find(camera.getWindow().getDecorView(), view -> view.getContentDescription() != null
                && description.contentEquals(view.getContentDescription()), items);
        return items.get(0);
    }
}
