/*
 * Declares what each detector-version classifier offers: classify a frame from a buffer or byte
 * array with its size, mode and orientation, or an image file, into VZEntity results; set scene
 * parameters; report categories and idle time; release.
 */
package peltenor.atl.vzimageclassifier;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A scene classifier over the native detector, one implementation per detector version.
 */
public interface VZAbstractImageClassifier {
    List<VZEntity> classify(ByteBuffer data, int width, int height, int mode, int orientation);

    List<VZEntity> classify(byte[] data, int width, int height, int mode, int orientation);

    List<VZEntity> classify(String imagePath);

    void setSceneInfo(SceneDetectorParam param);

    void setSceneInfo(SceneDetectorParam param, int infoType);

    List<VZEntity> getDetections();

    List<SceneDetector.SceneCategory> getSupportedSceneCategory();

    int getIdleTime();

    void release();
}
