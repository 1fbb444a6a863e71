/*
 * Drives the whole camera activity under Robolectric through the GalaxyRawTest helpers. Each test
 * launches it, changes values directly, through the command receiver, or by taps and drags on
 * views it finds. It then hands run the condition to wait for, checking the preview request
 * CameraHardware last recorded, the stored settings, the saved media rows or the shown views, and
 * asserts the end state. mCamera holds the launched controller so that leave can tear the activity
 * down after each test, unless the test has already done so. Private helpers open the manual focus
 * slider, drag a Pro slider and read its marked label, pick quick-setting options, turn on the
 * astro sky guide, and save and read presets.
 */
package com.samsung.android.app.galaxyraw;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.find;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.launch;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.run;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.shutter;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tap;
import static com.samsung.android.app.galaxyraw.GalaxyRawTest.tapAt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CaptureRequest;
import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.camera.commandmap.CommandIdMap;
import app.databinding.AstroSkyBindingBase;
import app.databinding.MultiExposureEditImageBinding;
import app.databinding.MultiExposureBaseBinding;
import app.databinding.PreviewMainBinding;
import app.databinding.ProFragmentBinding;
import app.databinding.QuickSettingBinding;

import com.samsung.android.app.galaxyraw.core2.MakerPublicKey;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.rightbutton.RightButtonView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.astro.sky.AstroView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.MultiExposureView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.ndfilter.NdFilterView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.OceanModeView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.shootingmode.pro.util.ProConstants;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProFocusHorizontalScrollView;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;
import com.samsung.android.app.galaxyraw.widget.dialer.ScrollState;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Constants;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Pro mode's manual values, timer and Labs, from the camera's start. */
@RunWith(RobolectricTestRunner.class)
public class ProModeTest {
    /**
     * Each test assigns this first thing, so leave always acts on the activity that test launched.
     */
    private ActivityController<GalaxyRaw> mCamera;

    @After
    public void leave() {
        // Some tests destroy the activity themselves to check that nothing runs after it is gone;
        // this check keeps leave from pausing and destroying it a second time.
        if (!mCamera.get().isDestroyed()) {
            mCamera.pause().stop().destroy();
        }
    }

    @Test
    public void shutterSpeedChosenInTheProModeExposesThePreviewForThatTime() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // A setting of 10 is expected to give 1,000,000 ns in the request, which is 1 ms.
        camera.getCameraSettings().setShutterSpeed(10);
        // The new value reaches the request only after the settings change has gone through, so
        // the test waits for it before asserting.
        run(() -> Long.valueOf(1_000_000).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME)));

        // 1/1000 s, set by hand: the camera's auto exposure is off.
        assertEquals(Long.valueOf(1_000_000), CameraHardware.previewRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        // camera2 honours a manual SENSOR_EXPOSURE_TIME only while auto exposure is off, so the
        // mode is checked alongside the time.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_MODE));
    }

    @Test
    public void shutterWithTheTimerTakesThePictureWhenTheTimerEnds() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // TIMER_2S delays the capture, so right after the tap the timer is running and no file
        // exists yet.
        camera.getCameraSettings().set(CameraSettings.Key.TIMER, CameraSettings.TIMER_2S);
        tap(shutter(camera.getWindow().getDecorView(), false));
        run(() -> camera.getEngine().getShutterTimerManager().isTimerRunning());

        assertTrue(camera.getEngine().getShutterTimerManager().isTimerRunning());
        // A null path here proves the tap did not capture at once; the next wait needs the timer
        // to end and the capture to finish.
        assertNull(camera.getEngine().getLastContentData().getFilePath());
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null);
        assertNotNull(camera.getEngine().getLastContentData().getFilePath());
    }

    @Test
    public void shutterTappedOnTheFrontCameraSavesThePicture() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        View root = camera.getWindow().getDecorView();
        // The switch button is the view with a click listener inside RightButtonView; the same
        // view is tapped again at the end to go back.
        View switchButton = find(find(root, RightButtonView.class::isInstance), View::hasOnClickListeners);
        tap(switchButton);
        // Camera id 1 is the front camera here. The wait also needs the preview running and the
        // shooting mode active again, so the shutter tap reaches a ready camera.
        run(() -> camera.getCameraSettings().getCameraId() == 1 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING
                && camera.isShootingModeActivated());
        tap(shutter(root, false));
        // Waiting for isCapturing to drop as well as for a saved path keeps the second shutter tap
        // out of the first capture.
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null && !camera.isCapturing());

        // The Pro mode takes no burst, so the tap is the click that takes one picture: its JPEG file and media row.
        List<ContentValues> rows = GalaxyRawTest.media(camera).rows;
        assertEquals(1, rows.size());
        assertEquals("image/jpeg", rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        String first = camera.getEngine().getLastContentData().getFilePath();
        assertTrue(new File(first).length() > 0);
        // The capture has ended, so a second tap saves a second picture, and the switch button returns to the back camera.
        assertFalse(camera.isCapturing());
        tap(shutter(root, false));
        // rows is the same list the media helper keeps, so it grows with the second save and can
        // be polled here.
        run(() -> rows.size() == 2 && !camera.isCapturing());
        // Two pictures, even within one second: two rows, each with a name of its own and its (draft) file saved.
        assertEquals(2, rows.size());
        // The DATA column must differ between the two rows, so two quick shots never share a file
        // name.
        assertNotEquals(rows.get(0).getAsString(MediaStore.MediaColumns.DATA), rows.get(1).getAsString(MediaStore.MediaColumns.DATA));
        // _data_draft is the column the test reads for the file each row wrote; both files must be
        // non-empty.
        rows.forEach(row -> assertTrue(new File(row.getAsString("_data_draft")).length() > 0));
        assertFalse(camera.isCapturing());
        tap(switchButton);
        // Id 0 is the back camera, reached again by the same switch button.
        run(() -> camera.getCameraSettings().getCameraId() == 0 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        assertEquals(0, camera.getCameraSettings().getCameraId());
    }

    @Test
    public void astroLabChosenInTheQuickSettingsTakesItsShotForTheChosenTime() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // Toggling the lab through the command receiver skips the quick-settings screens. The two
        // waits first see the preview stop while the engine reconnects, then capture become
        // available, and only then is the shutter tapped.
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_ASTRO_MENU);
        // The camera reconnects with the astro maker.
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        tap(shutter(camera.getWindow().getDecorView(), false));
        // A non-zero astro duration shows that the shutter started the lab's long capture.
        run(() -> camera.getEngine().getAstroCaptureDuration() != 0);

        // The first capture time offered, 4 min.
        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_SHOOTING));
        assertEquals(240, camera.getEngine().getAstroCaptureDuration());
    }

    @Test
    public void exposureValueChosenInTheProModeReachesThePreview() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // The setting is passed through unchanged: 10 in, 10 as the request's exposure
        // compensation.
        camera.getCameraSettings().setExposureValue(10);
        run(() -> Integer.valueOf(10).equals(CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION)));

        assertEquals(Integer.valueOf(10), CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
    }

    @Test
    public void kelvinChosenInTheProModeReachesThePreview() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // White balance is set to 1 before the Kelvin value; with that, a Kelvin value of 50 is
        // expected in the request as 5000 under vendorKey3.
        camera.getCameraSettings().setWhiteBalance(1);
        camera.getCameraSettings().setKelvinValue(50);
        run(() -> Integer.valueOf(5000).equals(CameraHardware.previewRequest.get(MakerPublicKey.vendorKey3)));

        assertEquals(Integer.valueOf(5000), CameraHardware.previewRequest.get(MakerPublicKey.vendorKey3));
    }

    @Test
    public void resetButtonRestoresTheDefaultValues() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // ISO setting 9 is expected to run the sensor at 320. Waiting for that makes sure the
        // non-default values are live before reset is tapped.
        camera.getCameraSettings().setIso(9);
        camera.getCameraSettings().setExposureValue(10);
        run(() -> Integer.valueOf(320).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY)));
        // The reset item of the control panel.
        List<View> panels = new ArrayList<>();
        find(camera.getWindow().getDecorView(), CollapsedPanelView.class::isInstance, panels);
        // The reset row's holder is looked up by the index of PRO_ITEM_ID_RESET in
        // PRO_COLLAPSED_PANEL_ITEMS. RecyclerView gives null for a row that is not laid out, so
        // the panel must already show it.
        View reset = ((CollapsedPanelView) panels.get(0)).findViewHolderForAdapterPosition(
                ProConstants.PRO_COLLAPSED_PANEL_ITEMS.indexOf(ProConstants.PRO_ITEM_ID_RESET)).itemView;
        List<View> buttons = new ArrayList<>();
        find(reset, View::hasOnClickListeners, buttons);
        // The first clickable view found inside the item is taken as its button.
        tap(buttons.get(0));
        run(() -> camera.getCameraSettings().getIso() == 0);

        assertEquals(0, camera.getCameraSettings().getIso());
        // Exposure value returns to 0 too, so reset covers more than the ISO the wait watched.
        assertEquals(0, camera.getCameraSettings().getExposureValue());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen, where the focus slider is dragged
    public void manualFocusDistanceReachesThePreview() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        dragTheManualFocusSlider(camera);
        // The ends are read from the engine's capability rather than written into the test. The
        // position must lie strictly between them, which proves the drag moved the lens off both
        // ends.
        int min = camera.getEngine().getCapability().getMinLensPosition(), max = camera.getEngine().getCapability().getMaxLensPosition();
        // The type pattern also skips a missing key or a value of another type until the manual
        // position arrives.
        run(() -> CameraHardware.previewRequest.get(MakerPublicKey.vendorKey21) instanceof Integer position && position > min && position < max);

        // The lens moves between the ends of its range (the camera's 0 to 1023).
        int position = (Integer) CameraHardware.previewRequest.get(MakerPublicKey.vendorKey21);
        // Autofocus must be off while the lens position is set by hand.
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AF_MODE_OFF), CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AF_MODE));
        assertTrue(position > min && position < max);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void cameraLeftRightAfterAFocusDragLeavesNoWorkForTheGoneScreen() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        dragTheManualFocusSlider(camera);
        // The activity is destroyed right after the drag, while the slider may still have its
        // end-of-scroll work queued.
        mCamera.pause().stop().destroy();

        // The slider's end of scroll, had it been left posted, would run on the main looper's next pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The test fails only if running that queued work after destruction throws; the assertion
        // just confirms the activity is gone, so leave skips it.
        assertTrue(camera.isDestroyed());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void tipsButtonTappedWithManualFocusOpenShowsTheManualFocusTip() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        openTheManualFocusSlider(camera);
        // The Pro screen's binding is read from ProView's first child, where
        // DataBindingUtil.getBinding finds it.
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        // The tips button is tapped only once it shows, after the manual focus slider has opened.
        run(pro.tipsButton::isShown);
        tap(pro.tipsButton);
        PopupLayerManager popups = camera.getLayerManager().getPopupLayerManager();
        // PRO_TIPS_MF is the manual focus tip, picked because the focus slider is the one open.
        run(() -> popups.isPopupVisible(PopupLayerManager.PopupId.PRO_TIPS_MF));

        assertTrue(popups.isPopupVisible(PopupLayerManager.PopupId.PRO_TIPS_MF));
    }

    /** Taps the focus button and its manual focus button, then drags the focus slider a finger's way to the left. */
    private static void dragTheManualFocusSlider(GalaxyRaw camera) throws InterruptedException {
        GalaxyRawTest.drag(openTheManualFocusSlider(camera), -150);
    }

    /** Taps the focus button and its manual focus button; gives the focus slider, once it shows. */
    private static View openTheManualFocusSlider(GalaxyRaw camera) throws InterruptedException {
        View root = camera.getWindow().getDecorView();
        // Both the binding and the focus panel are found before any tap, so the waits below can
        // poll them.
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(root, ProView.class::isInstance)).getChildAt(0));
        View panel = find(root, FocusControlPanelView.class::isInstance);
        // presetContainer is the view whose tap opens the focus panel, whatever its name says.
        tap(pro.presetContainer);
        run(panel::isShown);
        List<View> buttons = new ArrayList<>();
        // The clickable views are collected in the order find walks the panel; index 1 is taken as
        // the manual button, so that order must not change.
        find(panel, View::hasOnClickListeners, buttons);
        View slider = find(panel, ProFocusHorizontalScrollView.class::isInstance);
        // Auto, manual: the slider shows and, on the next pass, moves to the manual step.
        tap(buttons.get(1));
        run(slider::isShown);
        // Without this idle, a drag could start before the slider has moved to its manual step.
        shadowOf(Looper.getMainLooper()).idle();
        return slider;
    }

    @Test
    public void manualFocusSliderHeldTurnsOnFocusPeakingInThePreview() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // The focus button opens the focus panel; its manual button, the slider.
        View slider = openTheManualFocusSlider(camera);
        assertTrue(slider.isShown());
        long now = SystemClock.uptimeMillis();
        // No UP follows, so the finger counts as held on the slider while the test waits for
        // peaking to turn on.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        run(() -> Integer.valueOf(2).equals(CameraHardware.previewRequest.get(MakerPublicKey.vendorKey17)));

        // Held past the long press, the camera outlines the sharp edges of its preview (peaking: 2).
        assertEquals(Integer.valueOf(2), CameraHardware.previewRequest.get(MakerPublicKey.vendorKey17));
    }

    @Test
    public void histogramShowsTheBrightnessOfThePreviewFrames() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        Histogram histogram = (Histogram) find(camera.getWindow().getDecorView(), Histogram.class::isInstance);
        // The histogram's private coordinate list is read by reflection. The same list object is
        // polled, so it must be filled in place for the wait to end.
        List<PointF> bars = ReflectionHelpers.getField(histogram, "mHistogramCoordinates");
        run(() -> !bars.isEmpty());

        // The stand-in camera's frames are mid grey: the bars stand in the middle of the scale.
        assertFalse(bars.isEmpty());
        for (PointF bar : bars) {
            // Each bar's x must lie within a sixteenth of the width from the centre; at 1600 px
            // wide, that is 800 ± 100.
            assertEquals(histogram.getWidth() / 2f, bar.x, histogram.getWidth() / 16f);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen, where the preset list clears the lenses
    public void presetSavedFromTheProModeSetsItsValuesWhenChosen() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // ISO 9 and EV 10 are the values the preset should store and later restore.
        camera.getCameraSettings().setIso(9);
        camera.getCameraSettings().setExposureValue(10);
        List<View> screens = new ArrayList<>();
        find(camera.getWindow().getDecorView(), CreatePresetView.class::isInstance, screens);
        List<View> buttons = new ArrayList<>();
        // The screen's StrokedTextButtons with click listeners are collected before it opens;
        // index 0 is tapped as Cancel and index 1 as Save.
        find(screens.get(0), v -> v instanceof StrokedTextButton && v.hasOnClickListeners(), buttons);
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        // The preset list button shows the add button, which opens the create-preset screen with a new name over the
        // key screen; tapping Cancel closes it, tapping Save saves the preset, and the camera stays as it was.
        tap(pro.settingsButton);
        run(pro.helpButton::isShown);
        tap(pro.helpButton);
        run(screens.get(0)::isShown);
        // Cancel is tried first; it must close the screen without saving, since the count below is
        // 1.
        tap(buttons.get(0));
        run(() -> !screens.get(0).isShown());
        tap(pro.helpButton);
        run(screens.get(0)::isShown);
        tap(buttons.get(1));
        // Preset index 0 means the new preset is selected right after it is saved.
        run(() -> camera.getCameraSettings().getPresetSettingsIndex() == 0);
        assertEquals(1, PresetDataController.getInstance(camera).getPresetList().size());
        // Camera facing 0 shows that saving did not switch cameras.
        assertEquals(0, camera.getCameraSettings().getCameraFacing());
        // The open list shows the saved preset; tapping the chosen preset leaves it; other values are set; tapping it
        // again sets its values.
        run(() -> pro.presetListView.getChildCount() == 1);
        // The new preset's default name shows as the list item's content description.
        assertEquals("Preset 1", pro.presetListView.getChildAt(0).getContentDescription());
        tap(pro.presetListView.getChildAt(0));
        // Tapping the selected preset deselects it (index -1), so the value changes that follow
        // are not tied to it.
        run(() -> camera.getCameraSettings().getPresetSettingsIndex() == -1);
        // These values differ from the preset's, so the restore below can be seen.
        camera.getCameraSettings().setIso(3);
        camera.getCameraSettings().setExposureValue(-5);
        tap(pro.presetListView.getChildAt(0));
        // The wait is for ISO 320 again, the sensitivity that setting 9 gave at the start.
        run(() -> Integer.valueOf(320).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY)));

        assertEquals(9, camera.getCameraSettings().getIso());
        assertEquals(10, camera.getCameraSettings().getExposureValue());
        assertEquals(Integer.valueOf(320), CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
    }

    @Test
    public void isoItemTappedOnceThePanelHasShownOpensTheIsoSlider() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        // As the camera opens the panel takes no touch while it fades in, waits and scrolls to its start (0.3 s each).
        long shown = SystemClock.uptimeMillis() + 900;
        // The waiting condition is an uptime deadline, so the tap comes only after the panel's
        // opening phases are over.
        run(() -> SystemClock.uptimeMillis() >= shown);
        // PRO_ITEMS.indexOf turns item id 3 into the adapter position; the same 3 is what
        // mActiveSlider must hold below.
        tap(pro.proControlPanel.findViewHolderForAdapterPosition(ProConstants.PRO_ITEMS.indexOf(3)).itemView);
        run(pro.sliderContainer::isShown);

        assertTrue(pro.sliderContainer.isShown());
        // mActiveSlider is private and is read by reflection.
        assertEquals(3, (int) ReflectionHelpers.getField(pro.sliderContainer, "mActiveSlider"));
        // Each ISO has its label on the slider, the one before the last too.
        List<View> labels = new ArrayList<>();
        // Only the shown ProHorizontalScrollView in the container is searched, so these are the
        // ISO slider's labels, in the order find collects them, which must match the resource
        // array's order.
        find(find(pro.sliderContainer, view -> view instanceof ProHorizontalScrollView && view.isShown()), TextView.class::isInstance, labels);
        assertEquals(Arrays.asList(camera.getResources().getStringArray(R.array.pro_iso_tick_labels)),
                labels.stream().map(label -> ((TextView) label).getText().toString()).collect(Collectors.toList()));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void isoSliderDraggedRunsThePreviewAtTheIsoUnderTheMarker() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // Out of auto, the slider starts at its first ISO (the host's camera reports none); two steps on.
        String marked = dragSlider(camera, ProConstants.PRO_ITEM_ID_ISO, -150);
        // The preview sensitivity must equal the number on the marked label, 80.
        run(() -> Integer.valueOf(80).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY)));

        assertEquals("80", marked);
        // Both the slider's value text and the panel item must show the marked label.
        assertShown(camera, ProConstants.PRO_ITEM_ID_ISO, marked);
        assertEquals(Integer.valueOf(80), CameraHardware.previewRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void shutterSpeedSliderDraggedExposesThePreviewForTheTimeUnderTheMarker() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        String marked = dragSlider(camera, ProConstants.PRO_ITEM_ID_SHUTTER_SPEED, -150);
        // 1/12000 s is 83,333 ns once rounded down: 1,000,000,000 / 12,000 = 83,333.3.
        run(() -> Long.valueOf(83_333).equals(CameraHardware.previewRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME)));

        assertEquals("1/12000", marked);
        assertShown(camera, ProConstants.PRO_ITEM_ID_SHUTTER_SPEED, marked);
        assertEquals(Long.valueOf(83_333), CameraHardware.previewRequest.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void exposureSliderDraggedRightLowersTheExposureValueToTheOneUnderTheMarker() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // The slider opens on 0.0; the finger moves right, to the lower values.
        String marked = dragSlider(camera, ProConstants.PRO_ITEM_ID_EV, 200);
        // The label -0.3 goes with setting -3, so one slider step is a tenth, stored as an
        // integer.
        run(() -> Integer.valueOf(-3).equals(CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION)));

        assertEquals("-0.3", marked);
        assertShown(camera, ProConstants.PRO_ITEM_ID_EV, marked);
        assertEquals(-3, camera.getCameraSettings().getExposureValue());
        assertEquals(Integer.valueOf(-3), CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void whiteBalanceSliderDraggedRunsThePreviewAtTheTemperatureUnderTheMarker() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        String marked = dragSlider(camera, ProConstants.PRO_ITEM_ID_WB, -150);
        // 2500K under the marker arrives as 2500 under vendorKey3, the key the Kelvin test reads.
        run(() -> Integer.valueOf(2500).equals(CameraHardware.previewRequest.get(MakerPublicKey.vendorKey3)));

        assertEquals("2500K", marked);
        assertShown(camera, ProConstants.PRO_ITEM_ID_WB, marked);
        assertEquals(Integer.valueOf(2500), CameraHardware.previewRequest.get(MakerPublicKey.vendorKey3));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void exposureItemTappedInTheOceanLabLeavesTheExposureValue() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        FloatingCollapsedPanelView panel = (FloatingCollapsedPanelView) find(camera.getWindow().getDecorView(), FloatingCollapsedPanelView.class::isInstance);
        // The lab has its own FloatingCollapsedPanelView, so the position comes from
        // PRO_FLOATING_COLLAPSED_PANEL_ITEMS rather than PRO_ITEMS.
        tap(panel.findViewHolderForAdapterPosition(ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS.indexOf(ProConstants.PRO_ITEM_ID_EV)).itemView);
        run(() -> find(panel.getRootView(), view -> view instanceof ProHorizontalValueScrollView && view.isShown()) != null);
        // A second of idling lets any value the opening slider would set reach the settings and
        // the request before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Opening the EV slider must leave the value at 0, both in the settings and in the
        // request.
        assertEquals(0, camera.getCameraSettings().getExposureValue());
        assertEquals(Integer.valueOf(0), CameraHardware.previewRequest.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void oceanLabOpenedWithAMultiFocusTypeSelectsTheFocusButtonItKeeps() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // A multi focus type stored for the ocean lab: this camera has no multi AF, so the lab keeps AF (0) instead.
        camera.getCameraSettings().set(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_TYPE, 3);
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        PreviewMainBinding ocean = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), OceanModeView.class::isInstance)).getChildAt(0));
        // The focus button opens the lab's focus panel.
        tap(ocean.strokedTextBottom);
        // A second of idling lets the panel open and mark its selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View panel = find(camera.getWindow().getDecorView(), FloatingFocusCollapsedPanelView.class::isInstance);

        assertEquals(0, camera.getCameraSettings().getFocusType());
        // Some view in the focus panel is selected, the one for the focus type the lab kept.
        assertNotNull(find(panel, View::isSelected));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void toneSliderSteppedInTheOceanLabHandsItsRbPairToTheCamera() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        FloatingCollapsedPanelView panel = (FloatingCollapsedPanelView) find(camera.getWindow().getDecorView(), FloatingCollapsedPanelView.class::isInstance);
        View tone = panel.findViewHolderForAdapterPosition(ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS.indexOf(ProConstants.PRO_ITEM_ID_AQUA_TONE)).itemView;
        tap(tone);
        run(() -> find(panel.getRootView(), view -> view instanceof ProHorizontalValueScrollView && view.isShown()) != null);
        View slider = find(panel.getRootView(), view -> view instanceof ProHorizontalValueScrollView && view.isShown());
        // The slider's labels take no drag (its scroll view keeps the touches): its right button steps it, two steps on.
        tap(slider.findViewById(R.id.horizontal_panel_04fb));
        tap(slider.findViewById(R.id.horizontal_panel_04fb));
        // RB_MODE_SLIDER holds an int array for each slider value. The request must carry the
        // array for 2, compared by content because the two arrays are different objects.
        run(() -> Arrays.equals(Constants.RB_MODE_SLIDER.get(2), (int[]) CameraHardware.previewRequest.get(MakerPublicKey.OCEAN_MODE_RB_VALUE)));
        int[] panelAt = new int[2];
        int[] sliderAt = new int[2];
        int[] shutterAt = new int[2];
        panel.getLocationOnScreen(panelAt);
        slider.getLocationOnScreen(sliderAt);
        // Screen positions of the panel, the slider and the shutter, whose tops and heights are
        // compared below.
        shutter(camera.getWindow().getDecorView(), false).getLocationOnScreen(shutterAt);

        // The slider opens between the items and the shutter.
        assertTrue(panelAt[1] + panel.getHeight() <= sliderAt[1] && sliderAt[1] + slider.getHeight() <= shutterAt[1]);
        assertEquals(2, camera.getCameraSettings().getOceanModeRBValue());
        // The tone item's indicator text follows the value.
        assertEquals("2", ((TextView) tone.findViewById(R.id.indicator_0196)).getText().toString());
        assertArrayEquals(Constants.RB_MODE_SLIDER.get(2), (int[]) CameraHardware.previewRequest.get(MakerPublicKey.OCEAN_MODE_RB_VALUE));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen, where the Pro row's preset button lies under Tone's right part
    public void oceanLabTakesTheProRowAwaySoATapAtToneRightPartOpensItsSlider() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        FloatingCollapsedPanelView panel = (FloatingCollapsedPanelView) find(camera.getWindow().getDecorView(), FloatingCollapsedPanelView.class::isInstance);
        View tone = panel.findViewHolderForAdapterPosition(ProConstants.PRO_FLOATING_COLLAPSED_PANEL_ITEMS.indexOf(ProConstants.PRO_ITEM_ID_AQUA_TONE)).itemView;
        int[] toneAt = new int[2];
        tone.getLocationOnScreen(toneAt);
        // The point is 7/8 of the way across Tone, at mid height. The tap goes through the root
        // view, so whichever view lies on top there takes it.
        tapAt(tone.getRootView(), toneAt[0] + tone.getWidth() * 7 / 8f, toneAt[1] + tone.getHeight() / 2f);
        run(() -> find(panel.getRootView(), view -> view instanceof ProHorizontalValueScrollView && view.isShown()) != null);

        assertNotNull(find(panel.getRootView(), view -> view instanceof ProHorizontalValueScrollView && view.isShown()));
        // With the lab on, the Pro row and its button are hidden, so they cannot take the tap.
        assertFalse(pro.proControlPanel.isShown());
        assertFalse(pro.settingsButton.isShown());
        // Toggling the same lab command again closes the lab and brings the Pro row back.
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(pro.proControlPanel::isShown);
        assertTrue(pro.proControlPanel.isShown());
        assertTrue(pro.settingsButton.isShown());
    }

    /**
     * Taps the Pro item where the control panel shows it once the panel has shown, drags its slider by dx px as a
     * finger does (resting before it lifts) and gives the label under the marker, at the slider's centre.
     */
    private static String dragSlider(GalaxyRaw camera, int item, float dx) throws InterruptedException {
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        // The same 900 ms uptime wait as in the ISO test, so the panel accepts the tap.
        long shown = SystemClock.uptimeMillis() + 900;
        run(() -> SystemClock.uptimeMillis() >= shown);
        tap(pro.proControlPanel.findViewHolderForAdapterPosition(ProConstants.PRO_ITEMS.indexOf(item)).itemView);
        run(pro.sliderContainer::isShown);
        // The shown ProHorizontalScrollView is the opened item's slider; the hidden ones for other
        // items are skipped.
        View slider = find(pro.sliderContainer, view -> view instanceof ProHorizontalScrollView && view.isShown());
        int[] at = new int[2];
        slider.getLocationOnScreen(at);
        // The finger starts at the slider's centre, which is also where the marker is, and the
        // labels are measured against the same x.
        float x = at[0] + slider.getWidth() / 2f, y = at[1] + slider.getHeight() / 2f;
        View window = slider.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 30 ms apart spread dx evenly: with dx -150, each step adds -15 px, ending at x
        // - 150.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // UP is sent at x + dx, where the last move left the finger.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // A second of idling lets the scroll come to rest before the labels are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> labels = new ArrayList<>();
        find(slider, TextView.class::isInstance, labels);
        // Labels are sorted by the distance of their centres from x; at is reused for each label's
        // position, and x was fixed before. The nearest label comes first.
        labels.sort(Comparator.comparingDouble(label -> {
            label.getLocationOnScreen(at);
            return Math.abs(at[0] + label.getWidth() / 2f - x);
        }));
        return ((TextView) labels.get(0)).getText().toString();
    }

    /** The slider's value text and the control panel's item show the value. */
    private static void assertShown(GalaxyRaw camera, int item, String value) {
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        // activeTextView is the slider's value text.
        assertEquals(value, ((TextView) camera.findViewById(R.id.activeTextView)).getText().toString());
        // The control panel item must hold some TextView with the same text.
        assertNotNull(find(pro.proControlPanel.findViewHolderForAdapterPosition(ProConstants.PRO_ITEMS.indexOf(item)).itemView,
                view -> view instanceof TextView && value.equals(((TextView) view).getText().toString())));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen, where the labs sit side by side across the bar
    public void labChosenFromTheQuickSettingsLabsListRunsTheLab() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // The quick-setting binding is read from QuickSettingView itself, not from a child.
        QuickSettingBinding bar = DataBindingUtil.getBinding(find(camera.getWindow().getDecorView(), QuickSettingView.class::isInstance));
        // The labs entry button opens the list of the phone's labs that are on in the Labs settings (all, at first).
        tap(bar.bluetoothIcon);
        run(() -> camera.getLayerManager().getKeyScreenLayerManager().isQuickSettingLabListVisible());
        // The count of 7 changes if the phone's labs or their on/off settings change.
        assertEquals(7, bar.tileList.getAdapter().getItemCount());
        // Multi-exposure, astro, ND filter, ...
        tap(bar.tileList.findViewHolderForAdapterPosition(2).itemView);
        // Both the lab setting and a running preview are needed, since choosing a lab reconnects
        // the camera.
        run(() -> camera.getCameraSettings().getLabMenu() == CameraSettings.LABS_FEATURE_ND_FILTER
                && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);

        assertEquals(CameraSettings.LABS_FEATURE_ND_FILTER, camera.getCameraSettings().getLabMenu());
        assertEquals(Engine.State.PREVIEWING, camera.getEngine().getCurrentState());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the README start's phone
    public void quickSettingOptionTappedSetsTheValueOfTheCameraInUse() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // On the back camera, the timer's 2 s option.
        chooseQuickSetting(camera, "BACK_TIMER_MENU", "BACK_TIMER_2S");
        // The 2 s option is stored as 1 in BACK_TIMER.
        run(() -> camera.getCameraSettings().get(CameraSettings.Key.BACK_TIMER) == 1);
        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.BACK_TIMER));
        // The switch button opens the front camera, whose list holds the front camera's timer: its 10 s option.
        tap(find(find(camera.getWindow().getDecorView(), RightButtonView.class::isInstance), View::hasOnClickListeners));
        // The wait also needs FRONT_TIMER_MENU in the list, so chooseQuickSetting finds the front
        // camera's item.
        run(() -> camera.getCameraSettings().getCameraId() == 1 && camera.getEngine().getCurrentState() == Engine.State.PREVIEWING
                && find(camera.findViewById(R.id.quick_setting2_04bb), view -> "FRONT_TIMER_MENU".equals(view.getTag())) != null);
        chooseQuickSetting(camera, "FRONT_TIMER_MENU", "FRONT_TIMER_10S");
        // The 10 s option is stored as 3 in FRONT_TIMER.
        run(() -> camera.getCameraSettings().get(CameraSettings.Key.FRONT_TIMER) == 3);

        assertEquals(3, camera.getCameraSettings().get(CameraSettings.Key.FRONT_TIMER));
        // The back camera's value stays 1: each camera keeps its own timer.
        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.BACK_TIMER));
    }

    @Test
    public void pictureChosenInTheGalleryOpensInTheMultiExposureEditor() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_MULTI_EXPOSURE_MENU);
        // The lab's shutter setting is set to manual while the lab reconnects; the two waits see
        // the preview stop and then run again.
        camera.getCameraSettings().set(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHUTTER, CameraSettings.LABS_MULTI_EXPOSURE_SHOOTING_MANUAL);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        MultiExposureBaseBinding lab = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), MultiExposureView.class::isInstance)).getChildAt(0));
        // "Select picture" asks the gallery for a picture; the user picks one the gallery has.
        tap(lab.modeRow);
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery request is kept, so its result can be delivered to that same request.
        ShadowActivity.IntentForResult gallery = shadowOf(camera).getNextStartedActivityForResult();
        File picture = new File(camera.getCacheDir(), "stars.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picked file is a real 1920x1080 JPEG, so decoding it gives the editor a
            // drawable.
            Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, picture.getPath());
        Uri picked = camera.getContentResolver().insert(Uri.parse("content://secmedia/external/images/media"), row);
        // The inserted row's URI comes back as the result data, as a gallery pick would give it.
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        run(() -> lab.imageEditor.isShown());

        assertTrue(lab.imageEditor.isShown());
        MultiExposureEditImageBinding editor = DataBindingUtil.getBinding(lab.imageEditor.getChildAt(0));
        // A non-null drawable shows the picked picture was decoded and placed in the editor.
        assertNotNull(editor.zoomImage.getDrawable());
        // Done, once the editor has laid out its buttons: the edited picture is the frame the next shots blend with, back
        // on the key screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(editor.doneButton);
        run(() -> !lab.imageEditor.isShown());

        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION));
        // The shutter shows again once the editor has closed.
        assertTrue(shutter(camera.getWindow().getDecorView(), false).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void captureFrequencyTurnedOnInTheOceanLabTakesTheNextShotsByItself() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        PreviewMainBinding ocean = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), OceanModeView.class::isInstance)).getChildAt(0));
        // The capture frequency button opens its panel (timed shots on, every 3 s at first); its slider sets 1 s.
        tap(ocean.rightBoundaryDisplay);
        shadowOf(Looper.getMainLooper()).idle();
        // The slider's change callback is called directly with index 0 and label "1", skipping a
        // drag.
        ocean.captureFrequencyView.onSliderValueChanged(0, "1");
        tap(shutter(camera.getWindow().getDecorView(), false));
        // At least two rows prove the shots kept coming after a single tap.
        run(() -> GalaxyRawTest.media(camera).rows.size() >= 2);

        assertEquals(1, camera.getCameraSettings().getOceanModeFrequencyValue());
        assertTrue(GalaxyRawTest.media(camera).rows.size() >= 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void ndFilterDialerDraggedSetsTheStrengthUnderItsCentreMark() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_ND_FILTER_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING
                && find(camera.getWindow().getDecorView(), view -> view instanceof NdFilterView.ProDialer && view.isShown()) != null);
        NdFilterView.ProDialer dialer = (NdFilterView.ProDialer) find(camera.getWindow().getDecorView(), NdFilterView.ProDialer.class::isInstance);
        // The ticks come from the dialer's scroll view binding; their positions are in the strip's
        // own coordinates.
        DialerTickView ticks = dialer.getDialerScrollView().binding.dialerTick;
        // The lab's strengths stand as ticks along the dialer.
        assertEquals(Util.getNdFilterIntensityList().size(), ticks.ticks.size());
        // A positive width shows the strip is laid out, so its tick positions can be trusted.
        assertTrue(ticks.getWidth() > 0);
        GalaxyRawTest.drag(dialer, -150);
        // The wait needs the value to have left 2 and the scroll to have reached END, so the value
        // under the mark is final.
        run(() -> camera.getCameraSettings().getNDFilterValue() != 2 && dialer.getDialerScrollView().scrollEvent == ScrollState.END);
        // The tick nearest the centre mark.
        int[] mark = new int[2];
        int[] strip = new int[2];
        dialer.getCenterBar().getLocationOnScreen(mark);
        ticks.getLocationOnScreen(strip);
        // centre is the mark's middle in the tick strip's coordinates, the frame the tick
        // positions use.
        int centre = mark[0] + dialer.getCenterBar().getWidth() / 2 - strip[0];
        int under = 0;
        // A linear search for the tick nearest centre; on a tie the earlier index stays, since
        // only a strictly smaller distance replaces it.
        for (int i = 1; i < ticks.ticks.size(); i++) {
            under = Math.abs(ticks.ticks.get(i).position - centre) < Math.abs(ticks.ticks.get(under).position - centre) ? i : under;
        }

        // Index 0 would mean the dialer rests on its first tick, so a positive index shows the
        // drag moved it.
        assertTrue(under > 0);
        assertEquals(Util.getNdFilterIntensityList().get(under).intValue(), camera.getCameraSettings().getNDFilterValue());
        // The shown level text is the stored value as a decimal string.
        assertEquals(String.valueOf(camera.getCameraSettings().getNDFilterValue()), dialer.getDisplayLevelText().getText().toString());
    }

    @Test
    public void cameraLeftWithTheVirtualReflectorLabOnLeavesNoWorkForTheGoneScreen() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_VIRTUAL_REFLECTOR_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        run(camera::isCaptureAvailable);
        tap(shutter(camera.getWindow().getDecorView(), false));
        // Waiting for the IDLE capture state as well as the file means no capture work is still
        // under way at destroy.
        run(() -> camera.getEngine().getLastContentData().getFilePath() != null
                && camera.getEngine().isCurrentCaptureState(Engine.CaptureState.IDLE));
        mCamera.pause().stop().destroy();

        // What the screen posted runs on the main looper's next pass, after the camera is gone.
        shadowOf(Looper.getMainLooper()).idle();
        // The test fails only if the posted work throws once run; the assertion confirms the
        // activity is gone, so leave skips it.
        assertTrue(camera.isDestroyed());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void skyGuideTurnedOnInTheAstroLabAsksForThePreciseLocation() throws Exception {
        // Fine location is denied before launch, so turning on the sky guide must ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GalaxyRaw camera = (mCamera = launch()).get();
        turnOnTheSkyGuide(camera);

        // The star map needs where the phone is: the camera asks for the location first.
        assertEquals(1, camera.getCameraSettings().get(CameraSettings.Key.LABS_ASTRO_SKY_GUIDE_STATUS));
        // The request goes through RequestPermissionActivity, started for a result.
        assertEquals(RequestPermissionActivity.class.getName(),
                shadowOf(camera).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void skyGuideTurnedOnWithTheLocationAllowedShowsTheStarMapOverThePreview() throws Exception {
        // The network provider is enabled before launch, so location is available when the sky
        // guide turns on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GalaxyRaw camera = (mCamera = launch()).get();
        turnOnTheSkyGuide(camera);
        run(() -> camera.getEngine().getStarGuideController().isStarGuideRunning());

        // With precise location allowed and the network location on, the star finder runs over the preview.
        assertTrue(camera.getEngine().getStarGuideController().isStarGuideRunning());
        // The star guide view in the preview overlay layer must be VISIBLE.
        assertEquals(View.VISIBLE, camera.getLayerManager().getPreviewOverlayLayerManager().getStarGuideView().getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi") // the phone's screen
    public void presetsMovedAndDeletedInTheListChangeThePresetsDatabase() throws Exception {
        GalaxyRaw camera = (mCamera = launch()).get();
        // before counts the presets already stored for the lens, so the positions below hold
        // whether or not the store starts empty.
        int before = storedIsos(camera).size();
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        // The preset list button opens the list, with its add button.
        tap(pro.settingsButton);
        run(pro.helpButton::isShown);
        // Two presets, ISO 9 then 3, are saved at positions before and before + 1.
        savePreset(camera, 9);
        savePreset(camera, 3);
        PresetListView list = pro.presetListView;
        // The second preset dragged before the first.
        list.onDragStart(before + 1);
        list.onMove(before + 1, before);
        list.onDragEnd(before);
        // The stored order is now swapped, with 3 first.
        assertEquals(List.of(3, 9), storedIsos(camera).subList(before, before + 2));
        // A drag that moves nothing shows the delete buttons; each delete is confirmed in a dialog.
        list.onDragStart(before);
        list.onDragEnd(before);
        for (int i = 0; i < 2; i++) {
            // Each delete targets position before, because the list shifts up after the first
            // removal.
            list.onDeleteClick(before);
            run(() -> camera.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.PRESET_DELETE_DIALOG));
            // The dialog's positive button confirms the delete.
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            run(() -> !camera.getCameraDialogManager().isCameraDialogVisible(CameraDialogManager.DialogId.PRESET_DELETE_DIALOG));
        }

        // Both presets are gone from the store, leaving the count the test started with.
        assertEquals(before, storedIsos(camera).size());
    }

    /**
     * Chooses the astro lab in the quick settings and, once its preview runs again, closes its capture time menu (the sky
     * guide button shows while the menu is closed) and taps its sky guide button.
     */
    private static void turnOnTheSkyGuide(GalaxyRaw camera) throws InterruptedException {
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_ASTRO_MENU);
        run(() -> camera.getEngine().getCurrentState() != Engine.State.PREVIEWING);
        // The first wait sees the preview stop for the astro reconnect and the second sees it run
        // again, so the lab's views exist before they are looked up.
        run(() -> camera.getEngine().getCurrentState() == Engine.State.PREVIEWING);
        AstroSkyBindingBase astro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), AstroView.class::isInstance)).getChildAt(0));
        tap(astro.closeButton);
        run(astro.skyGuideButton::isShown);
        tap(astro.skyGuideButton);
        // Idling runs what the tap posted, such as a permission request or the star guide's start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the quick settings' entry button, then the item of its list and the item's option, where they show. */
    private static void chooseQuickSetting(GalaxyRaw camera, String item, String option) throws InterruptedException {
        // quick_setting2_04a1 is tapped as the entry button; quick_setting2_04bb holds the items
        // and quick_setting2_04be the options.
        tap(camera.findViewById(R.id.quick_setting2_04a1));
        run(() -> find(camera.findViewById(R.id.quick_setting2_04bb), view -> item.equals(view.getTag()) && view.isShown()) != null);
        // Each list moves in; its items are tapped where they come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The item is tapped by its tag once it shows and the list has come to rest.
        tap(find(camera.findViewById(R.id.quick_setting2_04bb), view -> item.equals(view.getTag())));
        run(() -> find(camera.findViewById(R.id.quick_setting2_04be), view -> option.equals(view.getTag()) && view.isShown()) != null);
        // The option list moves in too, so it is given the same second before its option is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(find(camera.findViewById(R.id.quick_setting2_04be), view -> option.equals(view.getTag())));
    }

    /** Saves the current values, with the ISO given, by the open preset list's add button and the create-preset screen's Save. */
    private static void savePreset(GalaxyRaw camera, int iso) throws InterruptedException {
        // saved is the count to wait for, one more than now.
        int saved = storedIsos(camera).size() + 1;
        camera.getCameraSettings().setIso(iso);
        ProFragmentBinding pro = DataBindingUtil.getBinding(((ViewGroup) find(camera.getWindow().getDecorView(), ProView.class::isInstance)).getChildAt(0));
        View screen = find(camera.getWindow().getDecorView(), CreatePresetView.class::isInstance);
        List<View> buttons = new ArrayList<>();
        // Index 1 of the create-preset screen's stroked buttons is Save.
        find(screen, v -> v instanceof StrokedTextButton && v.hasOnClickListeners(), buttons);
        // helpButton shows only while the preset list is open, so callers open the list first.
        run(pro.helpButton::isShown);
        tap(pro.helpButton);
        run(screen::isShown);
        tap(buttons.get(1));
        run(() -> storedIsos(camera).size() == saved);
    }

    /** The ISO of each preset of the back camera's lens, in the presets database's order. */
    private static List<Integer> storedIsos(GalaxyRaw camera) {
        CameraSettings.Key lens = CameraSettings.Key.BACK_CAMERA_PRO_LENS_TYPE;
        List<Integer> isos = new ArrayList<>();
        // getPresetList is asked with 0 and the command id mapped from the stored
        // BACK_CAMERA_PRO_LENS_TYPE value, so presets stored for other lenses are left out.
        PresetDataController.getInstance(camera).getPresetList(0, CommandIdMap.getCommandId(camera.getCameraSettings().get(lens), lens))
                .forEach(preset -> isos.add(preset.iso));
        return isos;
    }
}
