/*
 * Wraps a native scene classifier held as a VZClassifier. Frames or image files go in, the native
 * side returns a JSON array as text, and parse_encoded_string turns each element into a VZEntity
 * with a box and a scene category. The byte-array and file-path overloads both end in
 * classify(ByteBuffer), where the sensor stability gate, the native call and the parsing happen.
 * One detections list, created in initialize, is cleared and refilled in place on each call and
 * handed back to callers, so a list a caller holds changes on the next classification. The
 * stability gate only acts after setSceneInfo(SceneDetectorParam) has stored an autoMode of 0.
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

public class VZClassifierV5 implements VZAbstractImageClassifier {
    private static final String TAG = "VZClassifierV5";
    VZClassifier mVZ;
    SensorAnalyzer sensorAnalyzer = null;
    Context mContext;

    /**
     * Starts at -1, so the stability check in classify stays off until setSceneInfo copies in an
     * autoMode of 0.
     */
    int auto_mode=-1;


    String encoded_string="";
    /**
     * Direct buffer the byte-array overload copies each frame into; every call allocates a new
     * one.
     */
    ByteBuffer bb=null;

    /**
     * Result list shared by classify, parse_encoded_string and getDetections; it is reused rather
     * than replaced, so callers holding it see later results.
     */
    public List<VZEntity> detections = null;

    public List<VZEntity> classify(ByteBuffer data, int width, int height, int image_format, int scene_enum)
    {

            // When auto mode is 0 and the sensor analyzer reports no stable state, the native call
            // is skipped and the list holds a single "Others" entry with score 0 and an empty box.
            if(auto_mode== 0 && !sensorAnalyzer.stablecheck())
            {
                detections.clear();
                detections.add(new VZEntity("Others", (float) 0));
                return detections;
            }

            String encoded_strings = mVZ.getTagsFromBufferJni(data, width, height, image_format, scene_enum);

        encoded_string = encoded_strings;

        // An empty native result clears the shared list yet returns null, so callers must handle
        // null as well as an empty list.
        if (encoded_string.isEmpty())
        {
            detections.clear();
            return null;
        }

            Log.e("RM Debug","Encoded string: "+encoded_string);
            // parse_encoded_string refills and returns the same list object, so the field keeps
            // pointing at it.
            detections = parse_encoded_string(encoded_string);


        return detections;

    }

    public void setSceneInfo(SceneDetectorParam sceneDetectInfo, int sceneInfoId) {

        mVZ.setSceneInfoJni(sceneDetectInfo, sceneInfoId);
    }

    /**
     * Stores autoMode for the stability gate, then passes the same parameters to the native side
     * under ids 0, 4 and 2 in that order; a null argument changes nothing.
     */
    public void setSceneInfo(SceneDetectorParam sceneDetectParam)
    {
        if (sceneDetectParam != null){

            auto_mode = sceneDetectParam.autoMode;
            Log.i(TAG,"TP Debug SceneDetect Param auto mode : "+sceneDetectParam.autoMode);
            Log.i(TAG,"TP Debug SceneDetect Param lensFocusDistance : "+sceneDetectParam.lensFocusDistance);
            Log.i(TAG,"TP Debug SceneDetect Param brightnessValue : "+sceneDetectParam.brightnessValue);

            mVZ.setSceneInfoJni(sceneDetectParam, 0);
            mVZ.setSceneInfoJni(sceneDetectParam, 4);
            mVZ.setSceneInfoJni(sceneDetectParam, 2);

        }

    }

    /**
     * The fourth and fifth arguments land in the image_format and scene_enum slots of the
     * ByteBuffer overload.
     */
    public List<VZEntity> classify(byte[] data, int width, int height, int bufferSize, int format) {
        List<VZEntity> detections;
        bb = ByteBuffer.allocateDirect(data.length);
        bb.put(data);
        detections = classify(bb, width, height, bufferSize, format);
        // clear only resets position and limit; the buffer stays in the field until the next call
        // replaces it.
        bb.clear();
        if (detections != null) {
            return detections;
        }
        return null;
    }

    // Classify an image represented as a path to an image file.
    public List<VZEntity> classify(String imageFile) {

        Log.v("DEV_DEBUG", "Image to get Result :" + imageFile);
        VZImageDecoder decoder = new VZImageDecoder();
        Bitmap image = BitmapFactory.decodeFile(imageFile);
        try {

            ExifInterface exif = new ExifInterface(imageFile);
            // A file with no orientation tag reads as ORIENTATION_NORMAL; only the three rotation
            // values change the matrix, so other orientations stay unrotated.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();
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

            // Rotate original image accordingly
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
        } catch (Exception e) {
            // If reading EXIF or rotating throws, the bitmap as decoded is classified.
            e.printStackTrace();
        }

        int scale_factor = 1;
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            // Decodes the bitmap with mode 2 and classifies it as image format 1 with scene value
            // 0; on this path the shared detections list is returned.
            List<VZEntity> cl = classify(decoder.decodeImage(image, 2),width,height,1,0);
            image.recycle();
            return cl;

        }catch (OutOfMemoryError err) {
            Log.e("RM Debug", err.getMessage());
            // Integer division picks a factor that brings the width near 500 pixels, e.g. a
            // 4000x3000 image gives 8 and a 500x375 copy.
            scale_factor = image.getWidth() / 500;
            int scaled_width = image.getWidth() / scale_factor;
            int scaled_height = image.getHeight() / scale_factor;
            Bitmap scaled_image = Bitmap.createScaledBitmap(image, scaled_width, scaled_height, false);
            int width = scaled_image.getWidth();
            int height = scaled_image.getHeight();
            List<VZEntity> cl = classify(decoder.decodeImage(scaled_image, 2),width,height,1,0);

            // A new list, unlike the shared one returned on the normal path.
            List<VZEntity> rescaled_cl = new ArrayList<VZEntity>();
            scaled_image.recycle();

            for (VZEntity a: cl) {
                Rect r = a.getRegion();
                // Boxes found on the small copy are multiplied back by the factor, e.g. left 12
                // becomes 96 for factor 8; the three-argument constructor sets each category to
                // SCENE_INVALID.
                Rect rScaled = new Rect(r.left*scale_factor,r.top*scale_factor,r.right*scale_factor,r.bottom*scale_factor);
                rescaled_cl.add(new VZEntity(a.getLabel(), a.getScore(), rScaled));
            }
            return rescaled_cl;

        }


    }

    public List<VZEntity> getDetections() {
        return detections;
    }
    public int getIdleTime() {
        return mVZ.getIdleTimeJni();
    }
    /**
     * Stops the sensor listener first, then deinitializes the native classifier.
     */
    public void release() {
        Log.i("DEV_DEBUG", "Releasing Scene Detector.");
        sensorAnalyzer.deinitSensorListener();
        mVZ.deinitialize();
    }

    /**
     * initialize must run before any classify call, because classify clears the list it creates.
     */
    public VZClassifierV5(Context context, VZClassifier classifier) {

        mVZ = classifier;
        mContext = context;
        initialize();
    }
    /**
     * Each call makes a new SensorAnalyzer and an empty list, dropping earlier results.
     */
    public void initialize(){

        Log.i(TAG,"TP Debug aar v5* mode");
        sensorAnalyzer = new SensorAnalyzer(mContext);
        detections = new ArrayList<>();

    }

    /**
     * Clears the shared list, then adds one entity per array element; if the text is not a JSON
     * array or an element lacks a key, the JSONException is logged and entries added before it are
     * kept.
     */
    public List<VZEntity> parse_encoded_string(String e_str)
    {

        detections.clear();

        try {

            JSONArray jsonArray = new JSONArray(e_str);

            String tag;
            float cs;
            int l;
            int t;
            int w;
            int h;
            int scn;

            for (int i = 0; (i < jsonArray.length()); i++) {

                JSONObject child = jsonArray.getJSONObject(i);


                tag = child.getString("tag");
                // Read through getInt, so the confidence is an integer value held as a float.
                cs = child.getInt("confidence_score");
                l = child.getInt("left");
                t = child.getInt("top");
                // Width and height become right and bottom edges, e.g. left 10 with width 50 gives
                // right 60.
                w = child.getInt("width") + l;
                h = child.getInt("height") + t;
                scn = child.getInt("scene");

                Log.e("RM Debug",(tag+","+cs+" - "+l+","+t+","+w+","+h)+"__ENUM__"+scn);

                detections.add(new VZEntity(tag, cs, l, t, w, h, SceneDetector.SceneCategory.fromValue(scn)));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (detections!=null && !detections.isEmpty())
        {
            Log.i(TAG,"TP Debug Scene Category ID : "+detections.get(0).getCategoryId());
            Log.i(TAG,"TP Debug Scene Category Label : "+detections.get(0).getLabel());
            Log.i(TAG,"TP Debug Scene Category Score : "+detections.get(0).getScore());

        }

        return detections;
    }

    /**
     * Maps each integer from the native side through fromValue, keeping the native order.
     */
    public List<SceneDetector.SceneCategory> getSupportedSceneCategory(){
        int[] sceneCat_value = mVZ.getSupportedSceneCategoryJni();
        List<SceneDetector.SceneCategory> sceneCategoryList = new ArrayList<>();

        for(int i =0; i<sceneCat_value.length;i++){
            sceneCategoryList.add(SceneDetector.SceneCategory.fromValue(sceneCat_value[i]));
        }
     return sceneCategoryList;
    }

}
