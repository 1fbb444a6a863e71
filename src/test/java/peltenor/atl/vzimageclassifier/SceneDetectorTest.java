/*
 * Runs SceneDetector against a replaced VZClassifier. The replacement reports itself ready,
 * returns a fixed detection as JSON, and keeps a copy of the frame it was given. The test hands in
 * a padded NV21 buffer. It checks that the padding is removed before the native call, and that the
 * JSON becomes a VZEntity with label, category and region.
 */
package peltenor.atl.vzimageclassifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "peltenor.atl.vzimageclassifier", shadows = SceneDetectorTest.Detector.class)
public class SceneDetectorTest {
    // Stand-in for the native scene detector (libSceneDetectorJNI): version 7, ready at once; it
    // keeps the frame it is handed and reports one food region.
    @Implements(VZClassifier.class)
    public static class Detector {
        /**
         * Static, so the test can read the last frame after classify returns.
         */
        static byte[] sFrame;

        /**
         * VZClassifier's static initializer is replaced by an empty one, so loading the class runs
         * none of its own static code.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected int getInitStatus() {
            return SceneDetector.INIT_COMPLETED;
        }

        @Implementation
        protected int getVersion() {
            return 7;
        }

        @Implementation
        protected String getTagsFromBufferJni(ByteBuffer buffer, int width, int height, int mode, int orientation) {
            // The copy is sized to the buffer's capacity and starts after a rewind, so it holds
            // the whole buffer whatever its position was.
            sFrame = new byte[buffer.capacity()];
            buffer.rewind();
            buffer.get(sFrame);
            // One detection: label Food, confidence 87, a 30 by 40 box at (10, 20), scene 1.
            return "[{\"tag\":\"Food\",\"confidence_score\":87,\"left\":10,\"top\":20,\"width\":30,\"height\":40,\"scene\":1}]";
        }
    }

    @Test
    public void paddedNv21FrameIsPackedAndItsDetectionsParsed() {
        SceneDetector detector = new SceneDetector(RuntimeEnvironment.getApplication(), SceneDetector.MODE_AIC_FRAME);
        // 2x2 luma in rows of 4 with 3 rows, then one chroma row of 4.
        byte[] padded = {1, 2, 0, 0, 3, 4, 0, 0, 0, 0, 0, 0, 5, 6, 0, 0};

        // Width 2 and height 2, with 4 bytes per row and 3 rows of luma before chroma starts, in
        // NV21 with rotation 0.
        List<VZEntity> entities = detector.classify(ByteBuffer.wrap(padded), 2, 2, 4, 3,
                SceneDetector.ImageFormat_NV21, 0, new SceneDetectorParam());

        // Packing keeps 2 bytes from each luma row, {1,2} at offset 0 and {3,4} at offset 4, and
        // skips the third row. It then keeps {5,6} from the chroma row at offset 12 (4 × 3),
        // giving 6 bytes.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, Detector.sFrame);
        assertEquals(1, entities.size());
        assertEquals("Food", entities.get(0).getLabel());
        // Scene 1 in the JSON maps to SCENE_FOOD.
        assertEquals(SceneDetector.SceneCategory.SCENE_FOOD, entities.get(0).getCategoryId());
        // The region is built as left and top plus width and height: 10 + 30 = 40 and 20 + 40 =
        // 60.
        assertEquals(new Rect(10, 20, 40, 60), entities.get(0).getRegion());
    }
}
