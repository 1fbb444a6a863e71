/*
 * Wraps a native ultra-wide distortion correction library behind static methods that all share one
 * set of static fields. Callers store image geometry and calibration with setImgInfo and face
 * rectangles with setFaceInfo. DistortionCorrection then reads a comma-separated config from the
 * device floating-feature store, settles the mode, packs the stored state into int arrays, calls
 * native Enhance (or Process in the deprecated overload) and returns elapsed milliseconds. init
 * and release bracket native Init and Release behind a flag. The Context kept by init or
 * setContext is later used to broadcast a media scan after SaveBitmapToFileCache writes a JPEG.
 */
package com.sec.android.vsw.uwdistortioncorrection.solution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.params.Face;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UWDistortionCorrectionEngine {

    /**
     * Mode arguments for DistortionCorrection: -1 forces mode 2, and 0 takes mode 1 when the
     * config says 1 and otherwise keeps the current mode. Any other value is used directly as the
     * mode.
     */
    public static final int _MODE_AUTO_FRONT = -1;
    public static final int _MODE_AUTO_REAR = 0;

    /**
     * Mode values that end up in m_featureConfig[2] for native code; setFaceInfo only ever picks 1
     * or 2.
     */
    public static final int _ARC_LDC_ONLY = 1;
    public static final int _ARC_PDC_ONLY = 2;
    public static final int _ARC_PDC_LDC = 3;
    public static final int _ARC_PDC_ONLY_TEST = 4;
    public static final int _ARC_PDC_LDC_TEST = 5;
    public static final int _ARC_FAST_LDC_TEST = 6;
    public static final int _ARC_PDC_BODY = 7;
    public static final int _ARC_LDC_PDC_BODY = 8;

    private static final String _TAG = "UWDC-AAR";

    /**
     * Device floating-feature store, read by getCameraConfigFromFloatingFeature and
     * getSupportedCameraFeatures.
     */
    private static final SemFloatingFeature _FLOATING_FEATURE = SemFloatingFeature.getInstance();
    private static final String _LIB_VERSION = "Version 1.3.1, Build 2022.12.08";

    /**
     * Guards init and release so native Init runs once until release clears it.
     */
    private static boolean _isInited = false;
    private static Context _appContext = null;

    static {
        // Runs when the class is first initialized, so the native methods below can resolve; if
        // the library cannot be loaded, that first use fails with UnsatisfiedLinkError.
        System.loadLibrary("UltraWideDistortionCorrection.camera.samsung");
    }

    public static native void Init();

    public static native void Release();

    private static native int Process(byte[] YUV420_in, byte[] output, int[] input_size_info, int nFaces,int[] faces, int[] activeArray, int[] cropRegion, float zoom_ratio,int fov, byte[] pCalBuffer, int[] feature_config);

    private static native int Enhance(byte[] pIn_y, byte[] pOut_y,  byte[] pCalBuffer, int[] input_buffer_info, int[] pDevData, int[] feature_config);
    public static native String GetLibVersion();
    /**
     * Face rectangles flattened four ints per face in left, right, top, bottom order. The array is
     * replaced only when setFaceInfo gets a positive count, so a count of zero leaves the previous
     * array in place.
     */
    private static int[] m_faces = null;
    private static final int[] m_activeArray = new int[4];
    private static final int[] m_cropRegion = new int[4];
    /**
     * Ten config slots passed to native code; slot 2 always ends up holding m_mode. When the
     * floating feature is absent only slots 0 to 3 are written, so slots 4 to 9 keep -1 or values
     * from an earlier call.
     */
    private static final int[] m_featureConfig = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * Width, height, stride, slice, max width and max height, in that order, as passed to Process.
     */
    @Deprecated
    private static final int[] m_inputSizeInfo = new int[6];
    /**
     * Thirty-int block rebuilt by prepareInputBufferInfo before each Enhance call.
     */
    private static final int[] m_inputBufferInfo = new int[30];
    /**
     * Calibration buffer held by reference from setImgInfo and passed to Enhance unchanged.
     */
    private static byte[] m_calData = null;
    private static int m_nFaces = 0;
    private static int m_stride = 0;
    private static int m_slice = 0;
    private static int m_width = 0;
    private static int m_height = 0;
    private static int m_maxWidth = 0;
    private static int m_maxHeight = 0;
    private static int m_fov = 0;
    /**
     * Persists across calls, which lets mode 0 fall back to the value setFaceInfo last chose.
     */
    private static int m_mode = 0;
    /**
     * Native orientation code 1 to 4, or 0 for an angle setImgInfo does not map.
     */
    private static int m_orientation = 0;
    private static float m_zoomRatio = 0;

    @Deprecated
    public static long DistortionCorrection(
            byte[] imgData_iu,
            byte[] imgData_ou,
            byte[] pCalBuffer,
            int mode) {
        Log.i(_TAG, "DistortionCorrection() - Begin");

        long _elapsedTime = 0;
        long _startTime = System.currentTimeMillis();

        // A RuntimeException from the feature lookup is logged and handled like a missing value.
        String _configStr = null;
        try {
            _configStr = getCameraConfigFromFloatingFeature();
        } catch (RuntimeException e) {
            Log.i(_TAG, "Unable to load FLOATING_FEATURE(1)");
        }

        String[] _config = null;
        if (_configStr != null && _configStr.length() > 0) {
            _config = _configStr.split(",");
        } else {
            Log.i(_TAG, "Unable to load FLOATING_FEATURE(2)");
        }

        Log.i(_TAG, "Config : " + _configStr);

        // A present config needs at least ten numeric comma-separated fields: fewer throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException, and
        // neither is caught here.
        if (_config != null && _config.length > 0) {
            m_featureConfig[0] = Integer.parseInt(_config[0]);
            m_featureConfig[1] = Integer.parseInt(_config[1]);
            m_featureConfig[2] = Integer.parseInt(_config[2]);
            m_featureConfig[3] = Integer.parseInt(_config[3]);
            m_featureConfig[4] = Integer.parseInt(_config[4]);
            m_featureConfig[5] = Integer.parseInt(_config[5]);
            m_featureConfig[6] = Integer.parseInt(_config[6]);
            m_featureConfig[7] = Integer.parseInt(_config[7]);
            m_featureConfig[8] = Integer.parseInt(_config[8]);
            m_featureConfig[9] = Integer.parseInt(_config[9]);

        } else {
            // With mode 0 this fallback puts 0 in slot 2, which is not 1, so the selection below
            // keeps m_mode unchanged.
            m_featureConfig[0] = 102;
            m_featureConfig[1] = 102;
            m_featureConfig[2] = mode;
            m_featureConfig[3] = 0;
        }

//////////MODE SELECT///////////
        if(mode == _MODE_AUTO_REAR)
        {
            // a configured mode of 2 keeps the current mode
            if(m_featureConfig[2] == 1)
            {
                m_mode = 1;
            }
            Log.i(_TAG, "mode set[1] : " + m_mode);
        }
        else if(mode == _MODE_AUTO_FRONT)
        {
            m_mode = 2;
            m_featureConfig[2] = 2;
            Log.i(_TAG, "mode set[2] : " + m_mode);
        }
        else
        {
            m_featureConfig[2] = mode;
            m_mode = mode;
            // Refreshes the size block from the current fields so Process sees the latest
            // geometry.
            m_inputSizeInfo[0] = m_width;
            m_inputSizeInfo[1] = m_height;
            m_inputSizeInfo[2] = m_stride;
            m_inputSizeInfo[3] = m_slice;
            m_inputSizeInfo[4] = m_maxWidth;
            m_inputSizeInfo[5] = m_maxHeight;
            Log.i(_TAG, "mode set[3] : " + m_mode);
        }
        // Slot 2 is overwritten with the chosen mode whatever the config held; with mode -1 the
        // native side gets 2 even if the config said 1.
        m_featureConfig[2] = m_mode;
        Log.i(_TAG, "Mode : " + m_mode);
        // Test modes drop face data; m_nFaces stays 0 for later calls until setFaceInfo runs
        // again.
        if( m_mode == _ARC_PDC_ONLY_TEST || m_mode == _ARC_PDC_LDC_TEST)
        {
            m_nFaces = 0;
            m_faces = null;
        }
        // Process's int result is discarded; only the timing is returned.
        Process(imgData_iu, imgData_ou, m_inputSizeInfo, m_nFaces, m_faces, m_activeArray, m_cropRegion, m_zoomRatio, m_fov, pCalBuffer, m_featureConfig);

        _elapsedTime = System.currentTimeMillis() - _startTime;
        Log.i(_TAG, "DistortionCorrection() - End, " + _elapsedTime + "ms");

        return _elapsedTime;
    }
    @Deprecated
    public static void setFaceInfo(Face[] faceArray, int num, Rect activeRectRect, Rect cropRegionRect, int percent){
        // num must not exceed faceArray's length, since the loop indexes faceArray up to num - 1;
        // a negative num leaves mode 1 and m_faces untouched.
        m_nFaces = num;
        m_mode = 1;
        Log.i(_TAG, "scope Percent : "+ percent);
        // The product and division are int arithmetic before widening: maxWidth 4000 and percent
        // 10 give 4000*90/100 = 3600, so leftTh is 1800 and rightTh is 4000 - 1800 - 1 = 2199, a
        // central box 10 percent of the width.
        double scopeW = m_maxWidth* (100-percent)/100;
        double scopeH = m_maxHeight* (100-percent)/100;
        Log.i(_TAG, "scopeW : "+ (int)scopeW + " scopeH : "+(int)scopeH);
        int leftTh = (int)(scopeW/2);
        int rightTh = (int)(m_maxWidth-(scopeW/2)-1);
        int topTh = (int)(scopeH/2);
        int bottomTh = (int)(m_maxHeight-(scopeH/2)-1);
        Log.i(_TAG, "LDC/PDC decision leftThreshold : "+ leftTh+" rightThreshold : " + rightTh);

        Log.i(_TAG, "LDC/PDC decision topThreshold : "+ topTh+" bottomThreshold : " + bottomTh);

        if(m_nFaces == 0)
        {
            Log.i(_TAG, "H/W FD Num 0");
            m_mode = 1;
        }
        else if(m_nFaces > 0)
        {
            Log.i(_TAG, "H/W FD : " + m_nFaces);
            m_faces = new int[m_nFaces*4];
            for(int i = 0; i < m_nFaces; i++){
                m_faces[4*i+0] = faceArray[i].getBounds().left;
                m_faces[4*i+1] = faceArray[i].getBounds().right;
                m_faces[4*i+2] = faceArray[i].getBounds().top;
                m_faces[4*i+3] = faceArray[i].getBounds().bottom;
                // Each face overwrites m_mode, so the last face decides: a face fully inside the
                // box, edges included, gives 1 (_ARC_LDC_ONLY), and one reaching past any
                // threshold gives 2 (_ARC_PDC_ONLY).
                if((faceArray[i].getBounds().left >= leftTh &&
                            faceArray[i].getBounds().right  <= rightTh) &&
                        (faceArray[i].getBounds().top >= topTh &&
                                faceArray[i].getBounds().bottom  <= bottomTh))
                {
                    m_mode = 1;
                    Log.i(_TAG, "mode set[0] : 2");
                }
                else
                {
                    m_mode = 2;
                    Log.i(_TAG, "mode set[0] : 1");
                }
                Log.i(_TAG, "faceRect left : "+ faceArray[i].getBounds().left+" faceRect right : " +faceArray[i].getBounds().right
                        + " faceRect top : "+ faceArray[i].getBounds().top+" faceRect bottom : " +faceArray[i].getBounds().bottom);
            }

            // In this overload the active and crop regions are copied only when at least one face
            // was given.
            m_activeArray[0]=(int)(activeRectRect.left );
            m_activeArray[1]=(int)(activeRectRect.top );
            m_activeArray[2]=(int)(activeRectRect.right);
            m_activeArray[3]=(int)(activeRectRect.bottom);

            m_cropRegion[0]=(int)(cropRegionRect.left );
            m_cropRegion[1]=(int)(cropRegionRect.top );
            m_cropRegion[2]=(int)(cropRegionRect.right);
            m_cropRegion[3]=(int)(cropRegionRect.bottom);
        }
    }
    @Deprecated
    public static void setImgInfo(int stride, int slice, int width, int height, int maxWidth, int maxHeight, int fov, float zoom_ratio) {
        m_stride = stride;
        m_slice = slice;
        m_height = height;
        m_width = width;
        m_maxWidth = maxWidth;
        m_maxHeight = maxHeight;
        m_fov = fov;
        m_zoomRatio = zoom_ratio;
        m_inputSizeInfo[0] = m_width;
        m_inputSizeInfo[1] = m_height;
        m_inputSizeInfo[2] = m_stride;
        m_inputSizeInfo[3] = m_slice;
        m_inputSizeInfo[4] = m_maxWidth;
        m_inputSizeInfo[5] = m_maxHeight;
    }

    /**
     * Stores geometry, calibration, regions and orientation for the next DistortionCorrection,
     * which reads these fields through prepareInputBufferInfo, so this must run first.
     */
    public static void setImgInfo(int stride, int slice, int width, int height, int maxWidth, int maxHeight, final Rect activeRectRect, final Rect cropRegionRect, final byte[] iuCalBuffer, int fov, float zoom_ratio, int orientation)
    {
        m_stride = stride;
        m_slice = slice;
        m_width = width;
        m_height = height;
        m_maxWidth = maxWidth;
        m_maxHeight = maxHeight;
        m_fov = fov;
        m_calData = iuCalBuffer;
        m_zoomRatio = zoom_ratio;
        // map the rotation in degrees to the native orientation code
        m_orientation = 0;
        // Any angle other than 0, 90, 180 or 270 leaves code 0.
        if(orientation == 0)
        {
            m_orientation = 1;
        }
        else if(orientation == 90)
        {
            m_orientation = 2;
        }
        else if(orientation == 270)
        {
            m_orientation = 3;
        }
        else if(orientation == 180)
        {
            m_orientation = 4;
        }
        m_inputSizeInfo[0] = m_width;
        m_inputSizeInfo[1] = m_height;
        m_inputSizeInfo[2] = m_stride;
        m_inputSizeInfo[3] = m_slice;
        m_inputSizeInfo[4] = m_maxWidth;
        m_inputSizeInfo[5] = m_maxHeight;
        // A null rect keeps the region stored by an earlier call, which starts as all zeros.
        if(activeRectRect != null)
        {
            m_activeArray[0]=(int)(activeRectRect.left );
            m_activeArray[1]=(int)(activeRectRect.top );
            m_activeArray[2]=(int)(activeRectRect.right);
            m_activeArray[3]=(int)(activeRectRect.bottom);
        }

        if(cropRegionRect != null)
        {
            m_cropRegion[0]=(int)(cropRegionRect.left );
            m_cropRegion[1]=(int)(cropRegionRect.top );
            m_cropRegion[2]=(int)(cropRegionRect.right);
            m_cropRegion[3]=(int)(cropRegionRect.bottom);
        }
    }

    /**
     * Same centered-box decision as the deprecated overload, but regions come from setImgInfo. It
     * reads m_maxWidth and m_maxHeight, so with both still 0 the thresholds become 0 and -1 and
     * any face with a right edge at 0 or more picks mode 2.
     */
    public static void setFaceInfo(Face[] faceArray, int num, int percent){
        m_nFaces = num;
        m_mode = 1;
        Log.i(_TAG, "scope Percent : "+ percent);
        double scopeW = m_maxWidth* (100-percent)/100;
        double scopeH = m_maxHeight* (100-percent)/100;
        Log.i(_TAG, "scopeW : "+ (int)scopeW + " scopeH : "+(int)scopeH);
        int leftTh = (int)(scopeW/2);
        int rightTh = (int)(m_maxWidth-(scopeW/2)-1);
        int topTh = (int)(scopeH/2);
        int bottomTh = (int)(m_maxHeight-(scopeH/2)-1);
        Log.i(_TAG, "LDC/PDC decision leftThreshold : "+ leftTh+" rightThreshold : " + rightTh);

        Log.i(_TAG, "LDC/PDC decision topThreshold : "+ topTh+" bottomThreshold : " + bottomTh);

        if(m_nFaces == 0)
        {
            Log.i(_TAG, "H/W FD Num 0");
            m_mode = 1;
        }
        else if(m_nFaces > 0)
        {
            Log.i(_TAG, "H/W FD : " + m_nFaces);
            m_faces = new int[m_nFaces * 4];
            for(int i = 0; i < m_nFaces; i++){
                m_faces[4*i+0] = faceArray[i].getBounds().left;
                m_faces[4*i+1] = faceArray[i].getBounds().right;
                m_faces[4*i+2] = faceArray[i].getBounds().top;
                m_faces[4*i+3] = faceArray[i].getBounds().bottom;
                // As in the deprecated overload, the last face in the array decides m_mode.
                if((faceArray[i].getBounds().left >= leftTh &&
                        faceArray[i].getBounds().right  <= rightTh) &&
                        (faceArray[i].getBounds().top >= topTh &&
                                faceArray[i].getBounds().bottom  <= bottomTh))
                {
                    m_mode = 1;
                    Log.i(_TAG, "mode set[0] : 2");
                }
                else
                {
                    m_mode = 2;
                    Log.i(_TAG, "mode set[0] : 1");
                }
                Log.i(_TAG, "faceRect left : "+ faceArray[i].getBounds().left+" faceRect right : " +faceArray[i].getBounds().right
                        + " faceRect top : "+ faceArray[i].getBounds().top+" faceRect bottom : " +faceArray[i].getBounds().bottom);
            }
        }
    }

    /**
     * Order matters: prepareFeatureConfig settles m_mode and slot 2 before prepareInputBufferInfo
     * snapshots the shared fields. Enhance then gets m_faces as its device-data argument, which is
     * null until setFaceInfo has seen a face. Enhance's result is dropped and elapsed wall-clock
     * milliseconds are returned.
     */
    public static long DistortionCorrection(
            byte[] imgData_iu,
            byte[] imgData_ou,
            int mode) {
        Log.i(_TAG, "DistortionCorrection() - Begin");

        long _elapsedTime = 0;
        long _startTime = System.currentTimeMillis();
        prepareFeatureConfig(mode);
        prepareInputBufferInfo();

        Enhance(imgData_iu, imgData_ou, m_calData, m_inputBufferInfo, m_faces, m_featureConfig);

        _elapsedTime = System.currentTimeMillis() - _startTime;
        Log.i(_TAG, "DistortionCorrection() - End, " + _elapsedTime + "ms");

        return _elapsedTime;
    }


    /**
     * strFilePath is joined to filename with no separator, so it must end with one, as in
     * "/sdcard/DCIM/" plus "a.jpg". saved stays false if creating, opening or compressing throws,
     * if compress returns false, or if close fails.
     */
    public static void SaveBitmapToFileCache(Bitmap bitmap, String strFilePath, String filename) {

    /* Save UW DC Bitmap in file cache */
        File fileCacheItem = new File(strFilePath);
        OutputStream out = null;
        boolean saved = false;
        if(!fileCacheItem.exists())
            fileCacheItem.mkdirs();

        File file = new File(strFilePath+filename);
        try {
            // Return value ignored; FileOutputStream then truncates any existing file of that
            // name.
            file.createNewFile();
            out = new FileOutputStream(file);
            // JPEG at quality 100; a false result skips the broadcast below.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try{
                if (out != null) {
                    out.close();
                }
            } catch(IOException e){
                e.printStackTrace();
                saved = false;
            }
        }

        if (!saved) {
            Log.e(_TAG, "SaveBitmapToFileCache() - failed to write " + strFilePath + filename);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(strFilePath+filename)));
        // The scan broadcast is sent only after a successful write. It needs a context from
        // init or setContext, otherwise _appContext is null here.
        _appContext.sendBroadcast(intent);

    }
    /**
     * May return null or an empty string; both callers treat either as no config.
     */
    public static String getCameraConfigFromFloatingFeature() {
        return _FLOATING_FEATURE.getString("SEC_FLOATING_FEATURE_CAMERA_CONFIG_UW_DISTORTION_CORRECTION");
    }

    public static String getLibVersion() {
        return GetLibVersion();
    }

    /**
     * Raw vendor library info string from the floating-feature store.
     */
    public static String getSupportedCameraFeatures() {
        return _FLOATING_FEATURE.getString("SEC_FLOATING_FEATURE_CAMERA_CONFIG_VENDOR_LIB_INFO");
    }

    /**
     * Only the first call after class load or after release stores the context and calls native
     * Init; later calls ignore their context argument.
     */
    public static void init(Context context) {
        Log.d(_TAG, "Init() - Begin");
        Log.d(_TAG, "Init() - Version : " + _LIB_VERSION);

        if (!_isInited) {
            setContext(context);
            Init();

            _isInited = true;
        }

        Log.d(_TAG, "Init() - End");
    }

    /**
     * Same config parsing and mode selection as the deprecated DistortionCorrection, now shared by
     * the current overload.
     */
    private static void prepareFeatureConfig(int mode){
        String _configStr = null;
        try {
            _configStr = getCameraConfigFromFloatingFeature();
        } catch (RuntimeException e) {
            Log.i(_TAG, "Unable to load FLOATING_FEATURE(1)");
        }
        String[] _config = null;
        if (_configStr != null && _configStr.length() > 0) {
            _config = _configStr.split(",");
        } else {
            Log.i(_TAG, "Unable to load FLOATING_FEATURE(2)");
        }
        Log.i(_TAG, "Config : " + _configStr);
        if (_config != null && _config.length > 0) {
            // Needs ten numeric fields, as in the deprecated path, or parsing throws uncaught.
            m_featureConfig[0] = Integer.parseInt(_config[0]);
            m_featureConfig[1] = Integer.parseInt(_config[1]);
            m_featureConfig[2] = Integer.parseInt(_config[2]);
            m_featureConfig[3] = Integer.parseInt(_config[3]);
            m_featureConfig[4] = Integer.parseInt(_config[4]);
            m_featureConfig[5] = Integer.parseInt(_config[5]);
            m_featureConfig[6] = Integer.parseInt(_config[6]);
            m_featureConfig[7] = Integer.parseInt(_config[7]);
            m_featureConfig[8] = Integer.parseInt(_config[8]);
            m_featureConfig[9] = Integer.parseInt(_config[9]);

        } else {
            // Fallback: only slots 0 to 3 are set, and with mode 0 slot 2 becomes 0, so m_mode is
            // kept.
            m_featureConfig[0] = 102;
            m_featureConfig[1] = 102;
            m_featureConfig[2] = mode;
            m_featureConfig[3] = 0;
        }
 //////////MODE SELECT///////////
        if (mode == _MODE_AUTO_REAR) {
            // a configured mode of 2 keeps the current mode
            if (m_featureConfig[2] == 1) {
                m_mode = 1;
            }
            Log.i(_TAG, "mode set[1] : " + m_mode);
        } else if (mode == _MODE_AUTO_FRONT) {
            m_mode = 2;
            m_featureConfig[2] = 2;
            Log.i(_TAG, "mode set[2] : " + m_mode);
        } else {
            m_featureConfig[2] = mode;
            m_mode = mode;
            m_inputSizeInfo[0] = m_width;
            m_inputSizeInfo[1] = m_height;
            m_inputSizeInfo[2] = m_stride;
            m_inputSizeInfo[3] = m_slice;
            m_inputSizeInfo[4] = m_maxWidth;
            m_inputSizeInfo[5] = m_maxHeight;
            Log.i(_TAG, "mode set[3] : " + m_mode);
        }
        // Slot 2 always ends up matching the selected mode.
        m_featureConfig[2] = m_mode;
        Log.i(_TAG, "Mode : " + m_mode);
    }

    private static void prepareInputBufferInfo(){
        // All thirty slots are rewritten on every call so nothing carries over from a previous
        // frame's layout.
        m_inputBufferInfo[0] = m_width;
        m_inputBufferInfo[1] = m_height;
        m_inputBufferInfo[2] = m_stride;
        m_inputBufferInfo[3] = m_slice;
        m_inputBufferInfo[4] = m_maxWidth;
        m_inputBufferInfo[5] = m_maxHeight;
        // Orientation code from setImgInfo, 0 when the angle was not mapped.
        m_inputBufferInfo[6] = m_orientation;
        // Zoom sent as a truncated percentage: 0.6 gives 60 and 2.5 gives 250.
        m_inputBufferInfo[7] = (int)(m_zoomRatio*100);
        m_inputBufferInfo[8] = m_fov;
        // Face count as last stored by setFaceInfo, which may be stale after test modes cleared
        // it.
        m_inputBufferInfo[9] = m_nFaces;
        // Slots 10 to 19 are zeroed on each call.
        m_inputBufferInfo[10]= 0;
        m_inputBufferInfo[11]= 0;
        m_inputBufferInfo[12]= 0;
        m_inputBufferInfo[13]= 0;
        m_inputBufferInfo[14]= 0;
        m_inputBufferInfo[15]= 0;
        m_inputBufferInfo[16]= 0;
        m_inputBufferInfo[17]= 0;
        m_inputBufferInfo[18]= 0;
        m_inputBufferInfo[19]= 0;
        // Slots 20 to 23 are the active array as left, top, right, bottom.
        m_inputBufferInfo[20] = m_activeArray[0];
        m_inputBufferInfo[21] = m_activeArray[1];
        m_inputBufferInfo[22] = m_activeArray[2];
        m_inputBufferInfo[23] = m_activeArray[3];
        // Slots 24 to 27 are the crop region in the same order.
        m_inputBufferInfo[24]= m_cropRegion[0];
        m_inputBufferInfo[25]= m_cropRegion[1];
        m_inputBufferInfo[26]= m_cropRegion[2];
        m_inputBufferInfo[27]= m_cropRegion[3];
        // Slots 28 and 29 are zeroed on each call.
        m_inputBufferInfo[28]= 0;
        m_inputBufferInfo[29]= 0;
    }

    /**
     * Calls native Release only if init ran, then clears the flag so a later init calls Init
     * again; the stored context is kept.
     */
    public static void release() {
        Log.d(_TAG, "Release() - Begin");

        if (_isInited) {
            Release();
            _isInited = false;
        }

        Log.d(_TAG, "Release() - End");
    }

    /**
     * Replaces the context used for the media-scan broadcast and can be called without init.
     */
    public static void setContext(Context context) {
        Log.d(_TAG, "setContext()");
        _appContext = context;
    }
}
