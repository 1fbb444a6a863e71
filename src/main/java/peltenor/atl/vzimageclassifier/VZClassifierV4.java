/*
 * Wraps a VZClassifier behind VZAbstractImageClassifier. An image path is decoded, rotated from
 * its EXIF tag and turned into a buffer by VZImageDecoder. A byte array is copied into a direct
 * buffer. Both routes end in the buffer classify, where native JSON output is parsed into VZEntity
 * results. One detections list, made in initialize, is cleared and refilled on every call.
 * auto_mode, copied in setSceneInfo(param), turns on a sensor stability gate when it equals 0.
 * release stops the sensor listener and deinitializes the native classifier.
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

public class VZClassifierV4 implements VZAbstractImageClassifier {

    private static final String TAG = "VZClassifierV4";
    VZClassifier mVZ;
    SensorAnalyzer sensorAnalyzer = null;
    Context mContext;
    int auto_mode = -1;
    String encoded_string="";

    ByteBuffer bb = null;
    public List<VZEntity> detections = null;

    @Override
    public List<VZEntity> classify(ByteBuffer data, int width, int height, int mode, int orientation) {


        // Gate active only when auto_mode is 0. While the sensor is unstable, native is not called
        // and a single "Others" entry scored 0 is returned in the shared list.
        if ((auto_mode == 0) && (!sensorAnalyzer.stablecheck())) {
            detections.clear();
            detections.add(new VZEntity("Others", 0.0F));
            return detections;
        }

        encoded_string = mVZ.getTagsFromBufferJni(data, width, height, mode, orientation);

        // An empty native string means no result. The shared list is cleared and null is returned,
        // while getDetections shows an empty list.
        if( encoded_string.isEmpty())
        {
            detections.clear();
            return null;
        }

        Log.e("AJ Debug", "Encoded string: " + encoded_string);
        // The returned list is the same object held in detections, now holding this frame's
        // entries.
        detections = parse_encoded_string(encoded_string);

        return detections;


    }

    @Override
    public void setSceneInfo(SceneDetectorParam param, int infoType) {
        mVZ.setSceneInfoJni(param, infoType);
    }




    /**
     * Passes active array size, faces and crop region to native in that order. Lens focus distance
     * and brightness are only logged. A null param is ignored and auto_mode is left unchanged.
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

        // Each call makes a fresh direct buffer sized to data.length and stores it in bb.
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
            // Any exception while reading EXIF is printed, and the bitmap is classified without
            // rotation.
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();

            // Rotation is applied only for the 90, 180 and 270 tags. All other orientation values
            // leave the identity matrix.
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
            // The pixels are already upright after the EXIF step, so orientation 0 is passed.
            detections = classify(decoder.decodeImage(bmap, 2), bmap.getWidth(), bmap.getHeight(), 1, 0);
            bmap.recycle();

            return detections;
        }
        catch(OutOfMemoryError ex){
            Log.e("AJ Debug", ex.getMessage());
            // Example: a width of 3000 gives factor 6 and a 500-wide copy. A region right of 100
            // becomes 600 in full-size coordinates.
            int reduce_factor = bmap.getWidth() / 500;
            Bitmap dbmap = Bitmap.createScaledBitmap(bmap, bmap.getWidth() / reduce_factor, bmap.getHeight() / reduce_factor, false);
            detections = classify(decoder.decodeImage(dbmap, 2), dbmap.getWidth(), dbmap.getHeight(), 1, 0);

            List<VZEntity> dets = new ArrayList<>();
            dbmap.recycle();
            for(VZEntity d: detections){
                Rect reg = d.getRegion();
                Rect r = new Rect(reg.left * reduce_factor, reg.top * reduce_factor, reg.right * reduce_factor, reg.bottom * reduce_factor);
                // The rebuilt entity keeps the label and score with the scaled region only.
                dets.add(new VZEntity(d.getLabel(), d.getScore(), r));
            }
            return dets;
        }

    }

    /**
     * Only the sensor analyzer and result list are set up here; the given VZClassifier is stored
     * without being initialized.
     */
    public VZClassifierV4(Context context, VZClassifier classifier) {
        mVZ = classifier;
        mContext = context;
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
            // Each native int becomes a SceneCategory through fromValue, in native order.
            sceneCategories.add(SceneDetector.SceneCategory.fromValue(c[i]));
        }

        return sceneCategories;
    }

    public void initialize() {

        Log.i(TAG, "JK Debug aar v4 mode");
        sensorAnalyzer = new SensorAnalyzer(mContext);
        detections = new ArrayList<>();
        return;
    }


    /**
     * Each JSON object supplies tag, confidence_score, left, top, width, height and scene. Max
     * coordinates are origin plus size, so top 5 with height 20 gives max_y 25. A JSONException
     * ends the loop and keeps the entries parsed so far.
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

        // Stops sensor updates first, then deinitializes the wrapped native classifier given to
        // the constructor.
        sensorAnalyzer.deinitSensorListener();
        mVZ.deinitialize();
    }
}
