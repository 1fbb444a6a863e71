/*
 * Wraps a native image-filter library so a color lookup table can be derived from a screennail and
 * then applied to camera frames or bitmaps. Extraction resizes the input to 256x256 and runs a
 * native restoration model over its float pixels. The original, the restored image and a default
 * 512x512 table then go to the optimizer, which writes the output table; the V2 path also
 * estimates grain and vignetting. verGeq compares the loaded library's version with fixed
 * thresholds to pick which native entry points are called. init must run before extraction,
 * because the default table is read from assets through the stored Context.
 */
package com.sec.android.vsw.myfilter.solution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sec.android.vsw.myfilter.solution.optimizer.MyFilterCeresOptimizer;
import com.sec.android.vsw.myfilter.solution.utils.MyFilterImageUtil;
import com.sec.android.vsw.myfilter.solution.utils.MyFilterUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class MyFilterEngine {
    protected static final String _TAG = "MyFilterEngine-AAR,121,200922";

    /**
     * Root for debug dumps; prepareStorage creates it and its subfolders, and files are written
     * there only when mDebugMode is set.
     */
    protected static final String _myfilterBasePath = "/sdcard/DCIM/MyFilter/";
    protected static final String _myfilterModelPath = _myfilterBasePath + "models/";
    protected static final String _myfilterCapturePath = _myfilterBasePath + "captured/";

    protected static final String _defaultLutPath = "default.png";
    public static final String _myfilterDefaultLutPath = _myfilterModelPath + _defaultLutPath;

    public static final String _myfilterLutPath = _myfilterModelPath + "myfilter_lut.png";
    public static final String _myfilterMaskPath = _myfilterModelPath + "mask.png";

    public static final String _feedImgPath = _myfilterModelPath + "tf-feed.png";
    public static final String _restImgPath = _myfilterModelPath + "tf-output.png";

    /**
     * Return codes of the extraction methods: ERROR1 means the restored floats could not be turned
     * into a bitmap, and ERROR2 means the optimizer reported failure (set only by extractStyle).
     */
    public static final int RET_MYFILTER_OK = 0;
    public static final int RET_MYFILTER_INSIMG = 1;
    public static final int RET_MYFILTER_ERROR1 = 2;
    public static final int RET_MYFILTER_ERROR2 = 3;


    /**
     * Side of the square image fed to the restoration model, and the size at which the restored
     * output is rebuilt.
     */
    private static final int _sizeCnnSquareShape = 256;
    private static final int _vigImgShape = 256;
    /**
     * Side of every lookup-table bitmap; the default table is scaled to it and string-based
     * callers allocate outputs at it.
     */
    private static final int _sizeLutSquareShape = 512;

    private static final int _vignettingIndexStart = 120;
    /**
     * Used as the length of the optimizer parameter array, 128 floats, of which indices 30 and 31
     * are also written after optimization.
     */
    private static final int _vignettingIndexEnd = 128;

    /**
     * Edge of each corner crop fed to the grain model; the input must be at least 64 pixels wide
     * and high, or Bitmap.createBitmap throws IllegalArgumentException.
     */
    private static final int _grainCropShape = 64;
    /**
     * Grain template decoded lazily on first use, then kept for the process lifetime and shared by
     * all calls.
     */
    private static Bitmap bmpGrain = null;

    protected static boolean mDebugMode;
    /**
     * Stored by init; extraction needs it to load default.png from assets, and prepareStorage
     * needs it to copy that asset.
     */
    protected static Context mContext;

    /**
     * Model files are passed to native code as path strings; only the color and grain paths are
     * used here.
     */
    private static String _myfilterTfliteColorModelPath =
            "/system/cameradata/myfilter/MyFilterModel.tflite";
    private static String _myfilterTfliteGrainModelPath =
            "/system/cameradata/myfilter/MyFilterGrainModel.tflite";
    private static String _myfilterTfliteVignettingModelPath =
            "/system/cameradata/myfilter/MyFilterVignettingModel.pt";

    /**
     * Holds the JSON produced by the last extractStyleV2(String) call.
     */
    public static String _myfilterJsonString;

    protected static void setContext(Context context) {
        mContext = context;
    }

    public static void setDebugMode(boolean debug) { mDebugMode = debug; }

    /**
     * Only stores the context and logs; the native Init is not called here.
     */
    public static void init(Context context) {
        Log.i(_TAG, "init()");
        setContext(context);
    }

    public static void release() {
        Log.d(_TAG, "release()");
    }

    public static String getLibVersion() {
        return "MyFilter : " + GetLibVersion()
             + ", Optimizer : " + MyFilterCeresOptimizer.GetOptimizerLibVersion();
    }

    /**
     * Compares a dotted numeric version with the native library version (the text before its first
     * comma), component by component; the first differing component decides, and full equality
     * returns true. Example: library 2.0.3 against 2.0.1 gives 2=2, 0=0, 1<3, so true; against
     * 2.0.4, 4>3, so false. The loop runs over the library's components, so expVersion needs at
     * least as many, and every token must parse as an int or NumberFormatException is thrown.
     */
    public static boolean verGeq(String expVersion) {
        String[] expVerTokens = expVersion.split("\\.");
        String[] curVerTokens = GetLibVersion().split(",")[0].split("\\.");
        for (int i = 0; i < curVerTokens.length; i++) {
            if (Integer.parseInt(expVerTokens[i]) > Integer.parseInt(curVerTokens[i])) {
                return false;
            } else if (Integer.parseInt(expVerTokens[i]) < Integer.parseInt(curVerTokens[i])) {
                return true;
            }
        }
        return true;
    }

    /**
     * Fills outputLUT with a table that maps the screennail's colors toward the model's restored
     * colors, and returns RET_MYFILTER_OK, ERROR1 or ERROR2.
     */
    public static int extractStyle(Bitmap inputScreennail, Bitmap outputLUT) {
        Log.i(_TAG, "extractStyle - Begin");

        // In debug mode the folders and default.png copy must exist before the dumps below are
        // written.
        if (mDebugMode) { prepareStorage(); }

        long tmRef1 = System.currentTimeMillis();
        Bitmap bitmapFeed = MyFilterImageUtil.resize(inputScreennail, _sizeCnnSquareShape, _sizeCnnSquareShape);
        float[] feed = MyFilterImageUtil.toFloats(bitmapFeed);
        // rest starts as a second copy of the same pixels and is read back after the native call
        // as the restored image, so it must match feed's length.
        float[] rest = MyFilterImageUtil.toFloats(bitmapFeed);
        MyFilterEngine.ProcessRestoration(_myfilterTfliteColorModelPath, feed, rest);
        Bitmap bitmapRest = MyFilterImageUtil.toBitmap(rest, _sizeCnnSquareShape, _sizeCnnSquareShape);
        long tmRef2 = System.currentTimeMillis();

        int result = (bitmapRest == null) ? RET_MYFILTER_ERROR1 : RET_MYFILTER_OK;
        Bitmap bitmapResize = MyFilterImageUtil.resize(bitmapRest, _sizeCnnSquareShape, _sizeCnnSquareShape);
        // The default table is scaled to 512x512 with filtering off, so neighboring table cells
        // are not blended together.
        Bitmap bitmapDefault = Bitmap.createScaledBitmap(
                MyFilterUtil.loadBitmapFromAssets(mContext, _defaultLutPath), _sizeLutSquareShape, _sizeLutSquareShape, false);
        // Gets the resized original, the restored image, the default table and strength 1.0; a
        // false return overrides any earlier code with ERROR2.
        if (!MyFilterCeresOptimizer.extractStyle(
                bitmapFeed, bitmapResize, bitmapDefault, outputLUT, 1.0F)) {
            result = RET_MYFILTER_ERROR2;
        }

        // In the debug log, Proc1 is the restoration time and Proc2 is the optimization time.
        long tmRef3 = System.currentTimeMillis();

        if (mDebugMode) {
            MyFilterImageUtil.dump(bitmapFeed, _feedImgPath);
            MyFilterImageUtil.dump(bitmapResize, _restImgPath);
            MyFilterImageUtil.dump(bitmapDefault, _myfilterDefaultLutPath);
            MyFilterImageUtil.dump(outputLUT, _myfilterLutPath);

            String result_log = "Total: " + (tmRef3 - tmRef1) + "ms"
                    + ", Proc1: " + (tmRef2 - tmRef1) + "ms"
                    + ", Proc2: " + (tmRef3 - tmRef2) + "ms";
            Log.i(_TAG, "extractStyle - " + result_log);
        }

        Log.i(_TAG, "extractStyle - End, " + result);
        return result;
    }

    /**
     * Outputs go through the array arguments: myfilterJsonString[0] receives the effect JSON, and
     * myfilterAuxData receives the vignette mask bytes. When the library is at least 1.1.10 and at
     * least 2.0.1, myfilterOrigParam receives optimizer parameters plus flags at indices 30 and
     * 31, so it needs at least 32 entries. The optimizer's return value is not inspected, so only
     * RET_MYFILTER_OK or ERROR1 comes back.
     */
    public static int extractStyleV2(Bitmap inputScreennail, Bitmap outputLUT, byte[] myfilterAuxData, String[] myfilterJsonString, float[] myfilterOrigParam) {
        Log.i(_TAG, "extractStyleV2 - Begin");

        if (mDebugMode) { prepareStorage(); }

        long tmRef1 = System.currentTimeMillis();
        Bitmap bitmapFeed = MyFilterImageUtil.resize(inputScreennail, _sizeCnnSquareShape, _sizeCnnSquareShape);

        // The crops are the top-left, top-right, bottom-left and bottom-right 64x64 corners; for a
        // 1024x768 input the bottom-right crop starts at (960, 704).
        Bitmap bitmapInput_0 = Bitmap.createBitmap(inputScreennail, 0, 0                                           , _grainCropShape, _grainCropShape);
        Bitmap bitmapInput_1 = Bitmap.createBitmap(inputScreennail, inputScreennail.getWidth() - _grainCropShape, 0                                           , _grainCropShape, _grainCropShape);
        Bitmap bitmapInput_2 = Bitmap.createBitmap(inputScreennail, 0                                           , inputScreennail.getHeight() - _grainCropShape, _grainCropShape, _grainCropShape);
        Bitmap bitmapInput_3 = Bitmap.createBitmap(inputScreennail, inputScreennail.getWidth() - _grainCropShape, inputScreennail.getHeight() - _grainCropShape, _grainCropShape, _grainCropShape);

        float[] feedInput_0 = MyFilterImageUtil.toFloats(bitmapInput_0);
        float[] feedInput_1 = MyFilterImageUtil.toFloats(bitmapInput_1);
        float[] feedInput_2 = MyFilterImageUtil.toFloats(bitmapInput_2);
        float[] feedInput_3 = MyFilterImageUtil.toFloats(bitmapInput_3);

        // The corner floats are concatenated in order 0..3 at offsets 0, L, 2L and 3L, where L is
        // one crop's float length.
        float[] feedInput = new float[feedInput_0.length*4];
        System.arraycopy(feedInput_0, 0, feedInput, 0, feedInput_0.length);
        System.arraycopy(feedInput_1, 0, feedInput, feedInput_0.length, feedInput_0.length);
        System.arraycopy(feedInput_2, 0, feedInput, feedInput_0.length*2, feedInput_0.length);
        System.arraycopy(feedInput_3, 0, feedInput, feedInput_0.length*3, feedInput_0.length);
        float[] feed = MyFilterImageUtil.toFloats(bitmapFeed);
        float[] rest = MyFilterImageUtil.toFloats(bitmapFeed);
        float[] grainReturn = new float[4];
        // A placeholder JSON with power 0, radius 1, zero grain and empty vignette params is
        // written first, so the caller gets it when the library is older than 2.0.1.
        myfilterJsonString[0] = String.format("{\n  \"filter_type\" : \"myfilter_effect\",\n  \"vignette_power\": %f,\n  \"vignette_radius\": %f,\n  \"vignette_params\": %s,\n  \"vignette_data_index\": %d,\n  \"vignette_data_size\": %d,\n  \"grain_power\": %f,\n  \"grain_radius\": %f\n}", 0., 1.,
                "", 0, MyFilterEngine.auxDataSizeMax, 0., 0.);
        // The whole aux buffer is preset to 0xFF, so bytes the mask step does not write hold a
        // known value; the JSON always reports auxDataSizeMax as the data size.
        Arrays.fill(myfilterAuxData, (byte)0xFF);

        // Eight values filled by the native vignette step; index 7 later decides the vignette
        // flag.
        float[] vignettedReturn = new float[8];
        // ALPHA_8 stores one byte per pixel, so a 256x256 mask matches auxDataSizeMax bytes.
        Bitmap vigMask = Bitmap.createBitmap(_vigImgShape, _vigImgShape, Bitmap.Config.ALPHA_8);

        // Libraries from 2.0.1 run color and grain models together and build the vignette mask;
        // older ones run only the color model.
        if (MyFilterEngine.verGeq("2.0.1")) {
            MyFilterEngine.ProcessRestorationV2(
                    _myfilterTfliteColorModelPath, _myfilterTfliteGrainModelPath,
                    feedInput, feed, rest, grainReturn, _grainCropShape, _grainCropShape);

            // The mask generator gets an ARGB_8888 copy of the resized feed.
            Bitmap bitmapInput = bitmapFeed.copy(Bitmap.Config.ARGB_8888, false);
            MyFilterEngine.GenerateVignettingMask(bitmapInput, vigMask, vignettedReturn, myfilterAuxData);
            // grain_power comes from grainReturn[1] and grain_radius from grainReturn[0];
            // Arrays.toString renders the eight vignette values as a bracketed list, such as [0.1,
            // 0.2, ...].
            myfilterJsonString[0] = String.format("{\n  \"filter_type\" : \"myfilter_effect\",\n  \"vignette_power\": %f,\n  \"vignette_radius\": %f,\n  \"vignette_params\": %s,\n  \"vignette_data_index\": %d,\n  \"vignette_data_size\": %d,\n  \"grain_power\": %f,\n  \"grain_radius\": %f\n}", 0., 1.,
                    Arrays.toString(vignettedReturn), 0,
                    MyFilterEngine.auxDataSizeMax, grainReturn[1], grainReturn[0]);
        } else {
            MyFilterEngine.ProcessRestoration(_myfilterTfliteColorModelPath, feed, rest);
        }

        Bitmap bitmapRest = MyFilterImageUtil.toBitmap(rest, _sizeCnnSquareShape, _sizeCnnSquareShape);
        long tmRef2 = System.currentTimeMillis();

        int result = (bitmapRest == null) ? RET_MYFILTER_ERROR1 : RET_MYFILTER_OK;
        Bitmap bitmapResize = MyFilterImageUtil.resize(bitmapRest, _sizeCnnSquareShape, _sizeCnnSquareShape);
        Bitmap bitmapDefault = Bitmap.createScaledBitmap(
                MyFilterUtil.loadBitmapFromAssets(mContext, _defaultLutPath), _sizeLutSquareShape, _sizeLutSquareShape, false);
        // The parameter-returning optimizer overload is used only when the library is at least
        // 1.1.10 and the caller supplied an array.
        if (!MyFilterEngine.verGeq("1.1.10") || myfilterOrigParam == null) {
            MyFilterCeresOptimizer.extractStyle(
                    bitmapFeed, bitmapResize, bitmapDefault, outputLUT, 1.0F);
        } else {
            MyFilterCeresOptimizer.extractStyle(
                    bitmapFeed, bitmapResize, bitmapDefault, outputLUT, 1.0F, myfilterOrigParam);
            if (MyFilterEngine.verGeq("2.0.1")) {
                // Index 30 is 1 when the grain intensity is positive; index 31 is 1 when
                // vignettedReturn[7] is below 0.99, so 0.95 gives 1 and 1.0 gives 0.
                myfilterOrigParam[30] = (grainReturn[1] > 0) ? 1.0F : 0.0F;
                myfilterOrigParam[31] = (vignettedReturn[7] < 0.99) ? 1.0F : 0.0F;
            }
        }

        long tmRef3 = System.currentTimeMillis();

        if (mDebugMode) {
            MyFilterImageUtil.dump(bitmapFeed, _feedImgPath);
            MyFilterImageUtil.dump(bitmapResize, _restImgPath);
            MyFilterImageUtil.dump(bitmapDefault, _myfilterDefaultLutPath);
            MyFilterImageUtil.dump(outputLUT, _myfilterLutPath);
            // The alpha-only mask is converted to ARGB_8888 for the image dump, and the raw aux
            // bytes go to a separate file; write failures are only printed.
            MyFilterImageUtil.dump(vigMask.copy(Bitmap.Config.ARGB_8888, false), _myfilterMaskPath);
            try (FileOutputStream outMask = new FileOutputStream("/sdcard/DCIM/Myfilter/models/mask.Data")) {
                outMask.write(myfilterAuxData);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String result_log = "Total: " + (tmRef3 - tmRef1) + "ms"
                    + ", Proc1: " + (tmRef2 - tmRef1) + "ms"
                    + ", Proc2: " + (tmRef3 - tmRef2) + "ms";
            Log.i(_TAG, "extractStyleV2 - " + result_log);
        }

        String result_log = "GrainScale: " + grainReturn[0]
                + ", GrainIntensity: " + grainReturn[1];
        Log.i(_TAG, "extractStyleV2 - End, " + result);
        return result;
    }

    /**
     * Test entry point: decodes a file, extracts into a fresh blank 512x512 table, and returns the
     * timing text; the status code is discarded.
     */
    public static String extractStyle(String imagePath) {
        Log.i(_TAG, "extractStyle - Begin");
        Log.i(_TAG, "extractStyle : " + imagePath);

        Bitmap originalImage = BitmapFactory.decodeFile(imagePath);
        Bitmap initialLUT = Bitmap.createBitmap(
                _sizeLutSquareShape, _sizeLutSquareShape, Bitmap.Config.ARGB_8888);
        Bitmap outputLUT = Bitmap.createScaledBitmap(initialLUT, _sizeLutSquareShape, _sizeLutSquareShape, false);

        long tmRef1 = System.currentTimeMillis();
        extractStyle(originalImage, outputLUT);
        long tmRef2 = System.currentTimeMillis();

        String result_log = "Total: " + (tmRef2 - tmRef1) + "ms";
        Log.i(_TAG, "extractStyle - " + result_log);

        Log.i(_TAG, "extractStyle - End");
        return result_log;
    }

    /**
     * Like the string extractStyle, but it uses the shared static _myfilterAuxData as the aux
     * buffer and keeps the resulting JSON in _myfilterJsonString.
     */
    public static String extractStyleV2(String imagePath) {
        Log.i(_TAG, "extractStyleV2 - Begin");
        Log.i(_TAG, "extractStyleV2 : " + imagePath);

        Bitmap originalImage = BitmapFactory.decodeFile(imagePath);
        Bitmap initialLUT = Bitmap.createBitmap(
                _sizeLutSquareShape, _sizeLutSquareShape, Bitmap.Config.ARGB_8888);
        Bitmap outputLUT = Bitmap.createScaledBitmap(initialLUT, _sizeLutSquareShape, _sizeLutSquareShape, false);
        Bitmap vigMask = Bitmap.createBitmap(_vigImgShape, _vigImgShape, Bitmap.Config.ALPHA_8);

        String[] myfilterJsonString = new String[1];
        myfilterJsonString[0] = "";
        float[] myfilterOrigParam = new float[_vignettingIndexEnd];

        long tmRef1 = System.currentTimeMillis();
        extractStyleV2(originalImage, outputLUT, _myfilterAuxData, myfilterJsonString, myfilterOrigParam);
        long tmRef2 = System.currentTimeMillis();

        _myfilterJsonString = myfilterJsonString[0];
        Log.i(_TAG, myfilterJsonString[0]);
        Log.i(_TAG, Arrays.toString(myfilterOrigParam));

        String result_log = "Total: " + (tmRef2 - tmRef1) + "ms";
        Log.i(_TAG, "extractStyleV2 - " + result_log);

        Log.i(_TAG, "extractStyleV2 - End");
        return result_log;
    }

    /**
     * Forwards every argument unchanged to the native NV21 routine.
     */
    public static void processNV21(byte[] byteBuffer, Bitmap lut, int width, int height, boolean usoRenderer, double mixRatio, boolean partialAlpha) {
        ProcessNV21(byteBuffer, lut, width, height, usoRenderer, mixRatio, partialAlpha);
    }

    /**
     * From library 1.1.7 the LUT is applied to bitmapIn in place and that same object is returned.
     * Older libraries get a new ARGB_8888 bitmap, whose bytes are written back with
     * setByteArrayToBitmap after the native call.
     */
    public static Bitmap processRGBA(Bitmap bitmapIn, Bitmap bitmapLUT, double mixRatio) {
        Log.i(_TAG, "processRGBA - Begin");
        Bitmap bitmapOut;

        if (MyFilterEngine.verGeq("1.1.7")) {
            bitmapOut = processBitmap(bitmapIn, bitmapLUT, mixRatio);
        } else {
            int width = bitmapIn.getWidth();
            int height = bitmapIn.getHeight();
            bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            byte[] byteBitmapIn = MyFilterImageUtil.getByteArrayFromBitmap(bitmapIn);
            byte[] byteBitmapOut = MyFilterImageUtil.getByteArrayFromBitmap(bitmapOut);
            byte[] byteBitmapLUT = MyFilterImageUtil.getByteArrayFromBitmap(bitmapLUT);
            MyFilterEngine.ProcessRGBA(byteBitmapIn, byteBitmapOut, byteBitmapLUT, width, height, mixRatio);
            MyFilterImageUtil.setByteArrayToBitmap(bitmapOut, byteBitmapOut);
        }

        Log.i(_TAG, "processRGBA - End");
        return bitmapOut;
    }


    /**
     * With library 2.0.4 or later and both aux arguments non-null, applies the table, grain
     * template and mask to bitmapIn in place. Otherwise it takes the same paths as the
     * three-argument overload.
     */
    public static Bitmap processRGBA(Bitmap bitmapIn, Bitmap bitmapLUT, byte[] auxBuffer, String auxBufferString, double mixRatio) {
        Log.i(_TAG, "processRGBA - Begin");
        Bitmap bitmapOut = null;

        if (MyFilterEngine.verGeq("2.0.4") && auxBuffer != null && auxBufferString != null) {
            // The template is decoded once, converted to ARGB_8888, and cached in the static field
            // for later calls.
            if(bmpGrain == null) {
                String mUriGrain = "/system//cameradata/myfilter/GrainTemplateImage";
                bmpGrain = BitmapFactory.decodeFile(mUriGrain);
                bmpGrain = bmpGrain.copy(Bitmap.Config.ARGB_8888, false);
            }

            int width = bitmapIn.getWidth();
            int height = bitmapIn.getHeight();
            // bitmapOut is the same object as bitmapIn, so the caller's bitmap is modified.
            bitmapOut = bitmapIn;
            byte[] byteBitmapLUT = MyFilterImageUtil.getByteArrayFromBitmap(bitmapLUT);
            MyFilterEngine.ProcessBitmapV2(bitmapOut, byteBitmapLUT, bmpGrain, auxBuffer, auxBufferString, mixRatio);

            Log.i(_TAG, "processBitmap - End");
        } else {
            if (MyFilterEngine.verGeq("1.1.7")) {
                bitmapOut = processBitmap(bitmapIn, bitmapLUT, mixRatio);
            } else {
                int width = bitmapIn.getWidth();
                int height = bitmapIn.getHeight();
                bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                byte[] byteBitmapIn = MyFilterImageUtil.getByteArrayFromBitmap(bitmapIn);
                byte[] byteBitmapOut = MyFilterImageUtil.getByteArrayFromBitmap(bitmapOut);
                byte[] byteBitmapLUT = MyFilterImageUtil.getByteArrayFromBitmap(bitmapLUT);
                MyFilterEngine.ProcessRGBA(byteBitmapIn, byteBitmapOut, byteBitmapLUT, width, height, mixRatio);
                MyFilterImageUtil.setByteArrayToBitmap(bitmapOut, byteBitmapOut);
            }
        }

        Log.i(_TAG, "processRGBA - End");
        return bitmapOut;
    }


    /**
     * Applies the table in place: the native call receives bitmapIn itself, and the same object is
     * returned.
     */
    public static Bitmap processBitmap(Bitmap bitmapIn, Bitmap bitmapLUT, double mixRatio) {
        Log.i(_TAG, "processBitmap - Begin");
        Bitmap bitmapOut;
        int width = bitmapIn.getWidth();
        int height = bitmapIn.getHeight();
        bitmapOut = bitmapIn;
        byte[] byteBitmapLUT = MyFilterImageUtil.getByteArrayFromBitmap(bitmapLUT);
        MyFilterEngine.ProcessBitmap(bitmapOut, byteBitmapLUT, width, height, mixRatio);
        Log.i(_TAG, "processBitmap - End");
        return bitmapOut;
    }

    /**
     * Directories are made parent first, then default.png is copied into the models folder so the
     * debug dumps have a location.
     */
    private static void prepareStorage() {
        Log.i(_TAG, "prepareStorage - Begin");
        MyFilterUtil.makeDirectory("/mnt/sdcard/DCIM/");

        MyFilterUtil.makeDirectory(_myfilterBasePath);
        MyFilterUtil.makeDirectory(_myfilterModelPath);
        MyFilterUtil.makeDirectory(_myfilterCapturePath);

        MyFilterUtil.copyAssetFile(mContext, _myfilterModelPath, _defaultLutPath);
        Log.i(_TAG, "prepareStorage - End");
    }

    /**
     * 65536 bytes, one per pixel of the 256x256 vignette mask; the public buffer is reused by
     * every extractStyleV2(String) call.
     */
    public static final int auxDataSizeMax = 256 * 256;
    public static byte[] _myfilterAuxData = new byte[auxDataSizeMax];

    /**
     * Native entry points bound from the library loaded below; Init and Release are not called
     * anywhere in this class.
     */
    public static native void Init(int width, int height);
    public static native void Release();
    public static native void ProcessNV21(byte[] nv21BufferIn, Bitmap bitmapOut, int width, int height, boolean usoRenderer, double mixRatio, boolean partialAlpha);
    public static native void ProcessBitmap(Bitmap bitmapInOut, byte[] lut, int width, int height, double mixRatio);

    public static native String GetLibVersion();
    public static native void ProcessRestoration(String modelpath, float[] feed, float[] rest);
    /**
     * In extractStyleV2, width and height receive the 64-pixel grain crop size, not the image
     * size.
     */
    public static native void ProcessRestorationV2(String colorModelPath, String grainModelPath, float[] feedInput, float[] feed, float[] rest, float[] grainReturn, int width, int height);

    public static native void GenerateVignettingMask(Bitmap inputBitmap, Bitmap maskBitmap, float[] vignettedReturn, byte[] maskData);
    public static native void ProcessRGBA(byte[] byteBitmapIn, byte[] byteBitmapOut, byte[] byteBitmapLUT, int width, int height, double mixRatio);
    public static native void ProcessBitmapV2(Bitmap bitmapInOut, byte[] byteBitmapLUT, Bitmap bmpGrain, byte[] byteBitmapMask, String inputString, double mixRatio);


    static {
        // Runs when the class is first initialized; if the library cannot be loaded, that
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("MyFilter.camera.samsung");
    }
}
