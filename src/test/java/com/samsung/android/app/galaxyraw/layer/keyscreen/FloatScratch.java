package com.samsung.android.app.galaxyraw.layer.keyscreen;

import static com.samsung.android.app.galaxyraw.GalaxyRawTest.*;
import android.view.*;
import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.interfaces.*;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FloatScratch {
    @Test
    public void dump() throws Exception {
        ActivityController<GalaxyRaw> c = launch();
        GalaxyRaw camera = c.get();
        camera.getCommandReceiver().onQuickSettingItemToggle(CommandId.LABS_OCEAN_MODE_MENU);
        run(() -> false);
        ZoomManager zm = camera.getLayerManager().getKeyScreenLayerManager().getZoomManager();
        System.out.println("ZM " + zm.getClass() + " cat=" + zm.getZoomCategory() + " lab=" + camera.getCameraSettings().getLabMenu());
        View z = find(camera.getWindow().getDecorView(), FloatZoomView.class::isInstance);
        ZoomScratchDump.dump(z, "");
        c.pause().stop().destroy();
    }
}
