/*
 * Java side of the native scene detector library "SceneDetectorJNI", which is loaded once when the
 * class is first used. initialize records the mode, increments a counter shared by all instances
 * and starts native initialization from a path. The init result reaches a VZStatusChangeListener
 * in two ways: through callback, or at once when the listener is set after init has already
 * finished. deinitialize decrements the counter, shuts down the native side and drops the
 * listener.
 */
package peltenor.atl.vzimageclassifier;

import android.util.Log;

import java.nio.ByteBuffer;

public class VZClassifier {
    static {
        System.loadLibrary("SceneDetectorJNI");
    }

    private static final String TAG = "VZClassifier";

    private int mode ;

    private VZStatusChangeListener statusChangeListener = null;
    private static int n_scene_detectors = 0;


    private native void initJni(String path, int mode);

    /**
     * Status 2 reports success and any other status reports failure. With no listener set, the
     * status is only logged.
     */
    private void callback(int status){
        if(statusChangeListener != null){
            statusChangeListener.onInitComplete(status == 2);
        }else{
            Log.v(TAG,"Callback dropped since statusChangeListener is NULL");
        }
    }

    private native void deinitJni();

    public native int getInitStatus();

    public void initialize(String path, int mode_flag) {
        mode = mode_flag;
        n_scene_detectors++;
        initJni(path, mode_flag);

    }


    public void deinitialize() {
        n_scene_detectors--;
        deinitJni();
        // Dropping the listener here means a status reported after deinit is logged and discarded.
        statusChangeListener = null;
    }

    public native String getTagsFromBufferJni(ByteBuffer buffer,
                                              int width,
                                              int height,
                                              int mode,
                                              int orientation);

    public native int getVersion();

    public native int getIdleTimeJni();

    public native int[] getSupportedSceneCategoryJni();
    public native void setSceneInfoJni(SceneDetectorParam param, int infoType);




    /**
     * Statuses other than 2 or -1, such as init still in progress, do not notify here and leave
     * the listener to callback.
     */
    public void setVZStatusChangeListener(VZStatusChangeListener listener){
        statusChangeListener = listener;
        int status = getInitStatus();
        if(status == 2 || status == -1){
            // Initialization already finished: 2 reports success, -1 reports failure
            statusChangeListener.onInitComplete(status == 2);
        }
    }


    public interface VZStatusChangeListener{
        void onInitComplete(boolean state);
    }
}
