/*
 * Exposes static entry points for a native face-undistortion library that is loaded when the class
 * initializes. Capture calls turn the image geometry, crop ROI, padding and face rectangles into
 * an int parameter array through SelfieCorrectionSupport, then hand that array and the YUV buffer
 * to the native routine, which works on the buffer in place. For rotations of 90 degrees or more,
 * the padded capture path drives UWDistortionCorrectionEngine instead, and that engine needs the
 * context stored earlier by setContext.
 */
package com.sec.android.hq.vsw.selfiecorrection.solution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.params.Face;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.sec.android.vsw.uwdistortioncorrection.solution.UWDistortionCorrectionEngine;

public class SelfieCorrectionEngine {

	private static final String _LIB_VERSION = "Version 1.1.3, Build 2021.06.22";

	private static final String _TAG = "FacialBasedSelfieCorrection-AAR";

	public static final int _MODE_WIDE_SELFIE = 1;
	public static final int _MODE_ULTRAWIDE_SELFIE = 2;
	public static final int _MODE_WIDE_SINGLETAKE = 3;

	private static final SemFloatingFeature _FLOATING_FEATURE = SemFloatingFeature.getInstance ();
	private static final String[] _FEATURE_NAMES = {"selfie_correction.samsung.v1"};
	/**
	 * Shared by all callers. It is set by setContext and read only when the rotated path
	 * initializes the distortion engine, so it stays null until setContext runs.
	 */
	private static Context appContext = null;

	static
	{
		// Runs once when the class initializes. Every native method below depends on it, and a
		// missing library shows up at this point as an UnsatisfiedLinkError.
		System.loadLibrary("FacialBasedSelfieCorrection.camera.samsung");
	}

	public SelfieCorrectionEngine(){}

	//call this function to get the SdkLibrary Version Information
	public static String getLibVersion()
	{
		return GetLibVersion();
	}

	public static native String GetLibVersion();

	public static String getSupportedCameraFeatures ()
	{
		String mCameraFeatures = _FLOATING_FEATURE.getString ("SEC_FLOATING_FEATURE_CAMERA_CONFIG_VENDOR_LIB_INFO");
		return mCameraFeatures;
	}

	/**
	 * Returns true when the boolean capture flag is set or when the vendor library info string
	 * contains any entry of _FEATURE_NAMES as a substring. Either source alone is enough, and the
	 * loop stops at the first match.
	 */
	public static boolean isSupportedDevice()
	{
		boolean bRet = false;
		boolean bSupportRetyro = _FLOATING_FEATURE.getBoolean ("SEC_FLOATING_FEATURE_CAMERA_SUPPORT_CAPTURE_SELFIE_CORRECTION");
		String cameraFeatures = getSupportedCameraFeatures ();

		boolean bCheckLib = false;
		for (int i = 0; i < _FEATURE_NAMES.length; i++)
		{
			bCheckLib = (cameraFeatures.indexOf( _FEATURE_NAMES[i]) >= 0 );

			if (bCheckLib)
			{
				break;
			}
		}
		if (bSupportRetyro || bCheckLib)
		{
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Call this before any RunFaceUndistortionWithPadding with a degree of 90 or more, because
	 * that path passes the stored context to the distortion engine's init.
	 */
	public static void setContext( Context ctx )
	{
		Log.d(_TAG, "setContext()");
		appContext = ctx;
	}

	/**
	 * Corrects img in place. Width and height become the surface size, and the two stride values
	 * become the crop size. The rotation degree chooses between native face correction and the
	 * ultra-wide distortion engine.
	 */
	public static void RunFaceUndistortionWithPadding(byte[] img, byte[] aux, int InputImgWidth, int InputImgHeight, int nStride, int InputImgHeight_Stride, int AuxImgHeight,
													  Rect FinalROI, Rect PaddingInfo, Face[] facerects, int degree)
	{
		int surfaceWidth = InputImgWidth;
		int surfaceHeight = InputImgHeight;
		int cropWidth = nStride;
		int cropHeight = InputImgHeight_Stride;

		// This is the luma plane size. For 4000x3000 it is 12,000,000, so the 4:2:0 buffer below
		// is 18,000,000 bytes.
		int ysize= surfaceWidth * surfaceHeight;


		if(degree < 90)
		{
			Log.d(_TAG, "RunFaceUndistortionWithPadding() - Front 80' Selfie Correction");

			// Shadows the class constant with the same value, so slot 18 of the parameter array
			// receives mode 1. AuxImgHeight is passed in the stride position and lands in slot 4.
			final int _MODE_WIDE_SELFIE = 1;

			int[] paramArray = SelfieCorrectionSupport.getParamArrayWithPadding(surfaceWidth,
					surfaceHeight,
					cropWidth,
					cropHeight,
					AuxImgHeight,
					FinalROI,
					PaddingInfo,
					facerects,
					_MODE_WIDE_SELFIE);

			// Null comes back only when faces were given but none has a positive width. In that
			// case img is left untouched.
			if (paramArray == null)
			{
				Log.d(_TAG, "RunFaceUndistortionWithPadding() - Wrong Face Rects, Return NULL array");
				Log.d(_TAG, "RunFaceUndistortionWithPadding() - Return Original Input Image");
			}
			else{
				RunFaceUndistortionNativeWithPadding (img, paramArray);
			}
		}
		else
		{
			Log.d(_TAG, "RunFaceUndistortionWithPadding() - Rotating Ultra-wide Distortion Correction (PDC Only)");

			// YUV 4:2:0 output buffer size
			int outiz = ysize * 3 / 2;
			byte[] out = new byte[outiz];

			// Init, image info, face info, correction and release run in this order on every call,
			// so the engine holds no state between captures. A null face array is forwarded as
			// null with a count of zero.
			UWDistortionCorrectionEngine.init(appContext);
			UWDistortionCorrectionEngine.setImgInfo(cropWidth, cropHeight, InputImgWidth, InputImgHeight, FinalROI.right, FinalROI.bottom, degree, 0.5f);

			if (facerects != null)
			{
                UWDistortionCorrectionEngine.setFaceInfo(facerects, facerects.length, FinalROI, PaddingInfo, 60);
			}
			else {
                UWDistortionCorrectionEngine.setFaceInfo(null, 0, FinalROI, PaddingInfo, 60);
			}

			UWDistortionCorrectionEngine.DistortionCorrection(img, out, aux , -1);
			UWDistortionCorrectionEngine.release();
			// Copies the result back so the caller sees the corrected frame in img. img must hold
			// at least outiz bytes, or arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(out, 0, img, 0, outiz);
		}

		Log.d(_TAG, "RunFaceUndistortionWithPadding() - End");
	}

	@Deprecated
	public static void RunFaceUndistortionWithPadding(byte[] arr, int surfaceWidth, int surfaceHeight, int cropWidth, int cropHeight,
													  int stride, Rect FinalROI, Rect PaddingInfo, Face[] facerects, int mode)
	{
		Log.d(_TAG, "RunFaceUndistortionWithPadding()");

		int[] paramArray = SelfieCorrectionSupport.getParamArrayWithPadding(surfaceWidth,
				surfaceHeight,
				cropWidth,
				cropHeight,
				stride,
				FinalROI,
				PaddingInfo,
				facerects,
				mode);

		RunFaceUndistortionNativeWithPadding (arr, paramArray);
	}

	/**
	 * Receives the frame and the 20-slot array built by getParamArrayWithPadding; that method
	 * describes the slot layout.
	 */
	public static native int RunFaceUndistortionNativeWithPadding(byte[] buffer, int[] mparams);

	/**
	 * Matches the native branch of RunFaceUndistortionWithPadding, but it takes plain Rect faces
	 * and uses a fixed mode 3. Here degree does not choose a path.
	 */
	public static void RunFaceUndistortion_SingleTake(byte[] img, byte[] aux, int InputImgWidth, int InputImgHeight, int nStride, int InputImgHeight_Stride, int AuxImgHeight,
													  Rect FinalROI, Rect PaddingInfo, Rect[] facerects, int degree)
	{
		int surfaceWidth = InputImgWidth;
		int surfaceHeight = InputImgHeight;
		int cropWidth = nStride;
		int cropHeight = InputImgHeight_Stride;

		final int _MODE_WIDE_SELFIE_SINGLE_TAKE = 3;

		Log.d(_TAG, "RunFaceUndistortion_SingleTake() - Front 80' Selfie Correction");

		int[] paramArray = SelfieCorrectionSupport.getParamArrayWithPadding(surfaceWidth,
				surfaceHeight,
				cropWidth,
				cropHeight,
				AuxImgHeight,
				FinalROI,
				PaddingInfo,
				facerects,
				_MODE_WIDE_SELFIE_SINGLE_TAKE);

		if (paramArray == null)
		{
			Log.d(_TAG, "RunFaceUndistortion_SingleTake() - Wrong Face rects or There is no face rects");
			Log.d(_TAG, "RunFaceUndistortion_SingleTake() - Return Original Input Image");
		}
		else {
			RunFaceUndistortionNativeWithPadding(img, paramArray);
		}

		Log.d(_TAG, "RunFaceUndistortion_SingleTake() - End");
	}

	/**
	 * Both init methods log the same version string, and each is paired by name with
	 * ReleasePreview or Release.
	 */
	public static int InitPreview(int width, int height)
	{
		Log.d(_TAG, "Init() - Version : " + _LIB_VERSION);

		return InitNativePreview(width,height);
	}

	public static native int InitNativePreview(int width, int height);

	public static int Init(int width, int height)
	{
		Log.d(_TAG, "Init() - Version : " + _LIB_VERSION);

		return InitNative(width,height);
	}

	public static native int InitNative(int width, int height);


	public static int ReleasePreview()
	{
		Log.d(_TAG, "Release()");
		return ReleaseNativePreview();
	}

	public static native int ReleaseNativePreview();

	public static int Release()
	{
		Log.d(_TAG, "Release()");
		return ReleaseNative();
	}

	public static native int ReleaseNative();


	public static int RunFaceUndistortionFile(String img, String aux, double strength,int cameranum)
	{
		Log.d(_TAG, "RunFaceUndistortionFile()");

		return RunFaceUndistortionFileNative(img, aux, strength, cameranum);
	}
	public static native int RunFaceUndistortionFileNative(String img, String aux, double strength, int cameranum );

	public static int RunFaceUndistortionPreview(byte[] yuv, Bitmap bmp, int width, int height, int rotation, int croppedSize, boolean orientation, double strength, boolean runfast, int cameranum)
	{
		Log.d(_TAG, "RunFaceUndistortionPreview()");
		int result = RunFaceUndistortionPreviewNative(yuv, bmp, width, height, rotation, croppedSize, orientation, strength, runfast, cameranum);
		return 	result;
	}

	public static native int RunFaceUndistortionPreviewNative(byte[] yuv, Bitmap bmp, int width, int height, int rotation, int croppedSize, boolean orientation, double strength, boolean runfast, int cameranum );

	public native static int RunTestCscRawNative( String imgname );

}
