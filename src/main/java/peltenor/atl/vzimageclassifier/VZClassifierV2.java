/*
 * Adapts a VZClassifier to the VZAbstractImageClassifier interface. An image file is decoded,
 * rotated from its EXIF tag and converted by VZImageDecoder. A byte array is copied into a direct
 * buffer. Both then reach the buffer path, where the native classifier returns JSON text that is
 * parsed into VZEntity results. The detections list is created once in initialize and is cleared
 * and refilled by each call. auto_mode, set by setSceneInfo(param), decides whether a sensor
 * stability check runs first. release stops the sensor listener and deinitializes the wrapped
 * classifier.
 */
package peltenor.atl.vzimageclassifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VZClassifierV2 implements  VZAbstractImageClassifier {

    private static final String TAG ="VZClassifierV2";
    Context mContext;

    VZClassifier mVZ;


    SensorAnalyzer sensorAnalyzer = null;
    int auto_mode = -1;
    String encoded_string="";
    ByteBuffer bb = null;

    public List<VZEntity> detections = null;

    @Override
    public List<VZEntity> classify(ByteBuffer data, int width, int height, int mode, int orientation) {

        // auto_mode stays -1 until setSceneInfo(param) copies param.autoMode, and only 0 enables
        // the check. While unstable, the native call is skipped and one "Others" entry with score
        // 0 is returned.
        if ((auto_mode == 0) && (!sensorAnalyzer.stablecheck())) {
            detections.clear();
            detections.add(new VZEntity("Others", 0.0F));
            return this.detections;
        }

        encoded_string = mVZ.getTagsFromBufferJni(data, width, height, mode, orientation);

        // Empty native output clears the shared list and returns null, so getDetections then
        // yields an empty list.
        if( encoded_string.isEmpty())
        {
            detections.clear();
            return null;
        }

        Log.e("AJ Debug", "Encoded string: " + encoded_string);
        // parse_encoded_string refills and returns the same list object, so detections keeps its
        // identity across calls.
        detections = parse_encoded_string(encoded_string);

        return detections;

    }

    @Override
    public void setSceneInfo(SceneDetectorParam param, int infotype) {
        mVZ.setSceneInfoJni(param, infotype);
    }

    /**
     * Sends three info types to native in a fixed order: active array size, then faces, then crop
     * region. Focus distance and brightness are only logged. A null param changes nothing,
     * including auto_mode.
     */
    @Override
    public void setSceneInfo(SceneDetectorParam param) {

        if (param!=null ) {
            auto_mode = param.autoMode;
            Log.i(TAG, "JK Debug SceneDetect Param auto mode : " + param.autoMode);
            Log.i(TAG, "JK Debug SceneDetect Param lensFocusDistance : " + param.lensFocusDistance);
            Log.i(TAG, "JK Debug SceneDetect Param brightnessValue : " + param.brightnessValue);

            mVZ.setSceneInfoJni(param, SceneDetectorParam.INFO_ACTIVEARRAYSIZE);
            mVZ.setSceneInfoJni(param, SceneDetectorParam.INFO_FACE);
            mVZ.setSceneInfoJni(param, SceneDetectorParam.INFO_CROPREGION);
        }
    }

    @Override
    public List<VZEntity> classify(byte[] data, int width, int height, int mode, int orientation) {

        // A new direct buffer of exactly data.length bytes is made on every call and kept in bb.
        bb = ByteBuffer.allocateDirect(data.length);
        bb.put(data);
        List<VZEntity> detections = classify(bb, width, height, mode, orientation);
        bb.clear();
        if (detections != null) {
            return detections;
        }

        else
            return null;
    }

    @Override
    public List<VZEntity> classify(String imagePath) {
        List<VZEntity> detections;
        Log.v("DEV_DEBUG", "Image to get Result :" + imagePath);
        VZImageDecoder decoder = new VZImageDecoder();
        Bitmap bmap =  BitmapFactory.decodeFile(imagePath);
        try {
            // If reading EXIF throws, the exception is printed and the unrotated bitmap is
            // classified.
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();

            // Only the 90, 180 and 270 tags rotate. Normal, mirrored and unknown values keep the
            // identity matrix.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.preRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.preRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.preRotate(270);
                    break;
            }
            bmap = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), matrix, false);

        }
        catch (Exception exception){
            exception.printStackTrace();
        }
        try{

            // Orientation 0 is passed here because any EXIF rotation has already been applied to
            // the bitmap.
            detections = classify(decoder.decodeImage(bmap, 2), bmap.getWidth(), bmap.getHeight(), 1, 0);
            bmap.recycle();
            return detections;
        }
        catch(OutOfMemoryError ex){
            Log.e("AJ Debug", ex.getMessage());
            // Example: a 2000-pixel-wide bitmap gives factor 4 and is scaled to 500 wide. A
            // detected left of 50 then maps back to 200 on the full-size image.
            int reduce_factor = bmap.getWidth() / 500;
            Bitmap dbmap = Bitmap.createScaledBitmap(bmap, bmap.getWidth() / reduce_factor, bmap.getHeight() / reduce_factor, false);
            detections = classify(decoder.decodeImage(dbmap, 2), dbmap.getWidth(), dbmap.getHeight(), 1, 0);

            List<VZEntity> dets = new ArrayList<>();
            dbmap.recycle();
            for(VZEntity d: detections){
                Rect reg = d.getRegion();
                Rect r = new Rect(reg.left * reduce_factor, reg.top * reduce_factor, reg.right * reduce_factor, reg.bottom * reduce_factor);
                // Each rebuilt entity carries only the label, the score and the scaled region.
                dets.add(new VZEntity(d.getLabel(), d.getScore(), r));
            }
            return dets;
        }

    }

    /**
     * Does not call initialize on the given VZClassifier; it only creates the sensor analyzer and
     * the result list.
     */
    public VZClassifierV2(Context context, VZClassifier classifier) {

            mContext = context;
            mVZ = classifier;
            initialize();
    }


    @Override
    public List<VZEntity> getDetections() {
        return detections;  
    }

    @Override
    public int getIdleTime() {
        return mVZ.getIdleTimeJni();
    }

    @Override
    public List<SceneDetector.SceneCategory> getSupportedSceneCategory() {

        int[] c = mVZ.getSupportedSceneCategoryJni();
        List<SceneDetector.SceneCategory> sceneCategories = new ArrayList<>();

        for(int i=0; i< c.length; ++i){
            // Native category ints are mapped through SceneCategory.fromValue, keeping the native
            // order.
            sceneCategories.add(SceneDetector.SceneCategory.fromValue(c[i]));
        }

        return sceneCategories;
    }

    public void initialize() {

        Log.i(TAG, "JK Debug aar v2 mode");
        sensorAnalyzer = new SensorAnalyzer(mContext);
        detections = new ArrayList<>();
        return;
    }


    /**
     * Right and bottom are computed from left/top plus width/height, so left 10 with width 30
     * gives max_x 40. The score is read as an int and widened to float. A JSONException stops
     * parsing, and entries added before the bad one are kept.
     */
    public List<VZEntity> parse_encoded_string(String encoded_string){

        detections.clear();
        try {
            JSONArray results = new JSONArray(encoded_string);
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);

                String tag = result.getString("tag");
                float score = result.getInt("confidence_score");
                int min_x = result.getInt("left");
                int min_y = result.getInt("top");
                int max_x = min_x + result.getInt("width");
                int max_y = min_y + result.getInt("height");

                int scene= result.getInt("scene");
                Log.e("AJ Debug", tag + "," + score + " - " + min_x + "," + min_y + "," + max_x + "," + max_y + "__ENUM__" + scene);

                detections.add(new VZEntity(tag, score, min_x, min_y, max_x, max_y,   SceneDetector.SceneCategory.fromValue(scene)));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if (detections != null && !detections.isEmpty()) {

            Log.i(TAG, "JK Debug Scene Category ID : " + detections.get(0).getCategoryId());
            Log.i(TAG, "JK Debug Scene Category Label : " + detections.get(0).getLabel());
            Log.i(TAG, "JK Debug Scene Category Score : " + detections.get(0).getScore());
        }

        return  detections;

    }



    @Override
    public void release() {
        Log.i("DEV_DEBUG", "Releasing Scene Detector.");
        // The sensor listener is stopped before the native classifier is deinitialized, which also
        // drops its status listener.
        sensorAnalyzer.deinitSensorListener();
        mVZ.deinitialize();
    }
}
