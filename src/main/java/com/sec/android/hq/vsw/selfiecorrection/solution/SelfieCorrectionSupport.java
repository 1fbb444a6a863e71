/*
 * Packs capture geometry and one chosen face into flat int arrays for the native correction
 * routine. Each builder first asks getHugeFaceId for the widest face and fills fixed slots with
 * the surface size, the crop size or stride, the final ROI, the padding and the face count. It
 * then fills the four face-bound slots according to mode, and leaves them at -1 when no face
 * applies. Overloads exist for camera Face arrays and for plain Rect arrays, and getParamArray
 * produces a shorter layout without crop slots. A null result tells the caller that the face list
 * held no usable face.
 */
package com.sec.android.hq.vsw.selfiecorrection.solution;

import android.graphics.Rect;
import android.hardware.camera2.params.Face;
import android.util.Log;

public class SelfieCorrectionSupport {
    private static final String _TAG = "FacialBasedSelfieCorrection-AAR";

    /**
     * Returns the index of the face with the greatest width (right minus left). It returns -1 for
     * null or empty input, or when no width exceeds zero. The strict less-than keeps the first of
     * equal widths, so widths 120, 200 and 200 give index 1.
     */
    public static int getHugeFaceId (Face[] facerects){
        int id = -1;
        if(facerects != null)
        {
            int nFaces = facerects.length;
            int WHmax = 0;

            for (int nFaceIndex = 0; nFaceIndex < nFaces; ++nFaceIndex)
            {
                if (WHmax < (facerects[nFaceIndex].getBounds().right-facerects[nFaceIndex].getBounds().left))
                {
                    WHmax = facerects[nFaceIndex].getBounds().right-facerects[nFaceIndex].getBounds().left;
                    id = nFaceIndex;
                }
            }
            Log.d(_TAG, "getHugeFaceId() - nFaces : " + nFaces + ", hugeFaceId : " + id );
        }else {
            Log.d(_TAG, "getHugeFaceId() - Param is null");
        }

        return id;
    }

    /**
     * The 20-slot result is laid out as follows: 0-1 surface width and height, 2-3 crop width and
     * height, 4 stride, 5-8 FinalROI left, right, top and bottom, 9-12 padding in the same order,
     * 13 face count, 14-17 chosen face left, right, top and bottom, 18 mode, and 19 left at 0.
     * FinalROI and PaddingInfo must be non-null because their fields are read directly.
     */
    public static int[] getParamArrayWithPadding( int surfaceWidth, int surfaceHeight, int cropWidth, int cropHeight, int stride, Rect FinalROI,
                                                  Rect PaddingInfo, Face[] facerects, int mode)
    {
        int[] mArlen_NoFace = new int[20];
        // Computed before any slot is written, so the -1 check below can reject a face list that
        // has no positive-width face.
        int hugeFaceId = getHugeFaceId(facerects);

        mArlen_NoFace[0] = surfaceWidth;
        mArlen_NoFace[1] = surfaceHeight;

        mArlen_NoFace[2] = cropWidth;
        mArlen_NoFace[3] = cropHeight;
        mArlen_NoFace[4] = stride;

        mArlen_NoFace[5] = FinalROI.left;
        mArlen_NoFace[6] = FinalROI.right;
        mArlen_NoFace[7] = FinalROI.top;
        mArlen_NoFace[8] = FinalROI.bottom;

        mArlen_NoFace[9] = PaddingInfo.left;
        mArlen_NoFace[10] = PaddingInfo.right;
        mArlen_NoFace[11] = PaddingInfo.top;
        mArlen_NoFace[12] = PaddingInfo.bottom;

        if(facerects != null)
            mArlen_NoFace[13] = facerects.length;
        else
            mArlen_NoFace[13] = 0;

        // These defaults stand whenever no branch below supplies face bounds, including null faces
        // and modes other than 1 to 3.
        mArlen_NoFace[14] = -1;
        mArlen_NoFace[15] = -1;
        mArlen_NoFace[16] = -1;
        mArlen_NoFace[17] = -1;
        mArlen_NoFace[18] = mode;

        if(facerects !=null)
        {
            // A non-empty list with no pick means every width was zero or negative. Returning null
            // tells callers to skip correction.
            if(facerects.length > 0 && hugeFaceId == -1) // wrong face id
            {
                Log.d(_TAG, "getParamArray() - Wrong Face Rects, Return NULL array");
                return null;
            }

            // Modes 1 and 3 take the widest face whenever at least one is present. Mode 2 fills
            // the bounds only for exactly one face, so two or more faces in mode 2 keep the -1
            // defaults.
            if(facerects.length == 0 && mode == 1)
            {
                mArlen_NoFace [14] = -1;	//Left
                mArlen_NoFace [15] = -1;	//Right
                mArlen_NoFace [16] = -1;	//Top
                mArlen_NoFace [17] = -1;
            }
            else if(facerects.length >= 1 && mode == 1)
            {
                // For example, faces 100 and 180 wide in mode 1 pick index 1, and its bounds from
                // getBounds fill slots 14 to 17.
                mArlen_NoFace [14] = facerects[hugeFaceId].getBounds().left;	//Left
                mArlen_NoFace [15] = facerects[hugeFaceId].getBounds().right;	//Right
                mArlen_NoFace [16] = facerects[hugeFaceId].getBounds().top;	//Top
                mArlen_NoFace [17] = facerects[hugeFaceId].getBounds().bottom;
            }
            else if(facerects.length == 0 && mode == 2)
            {
                mArlen_NoFace [14] = -1;	//Left
                mArlen_NoFace [15] = -1;	//Right
                mArlen_NoFace [16] = -1;	//Top
                mArlen_NoFace [17] = -1;
            }
            else if(facerects.length == 1 && mode == 2)
            {
                mArlen_NoFace [14] = facerects[hugeFaceId].getBounds().left;	//Left
                mArlen_NoFace [15] = facerects[hugeFaceId].getBounds().right;	//Right
                mArlen_NoFace [16] = facerects[hugeFaceId].getBounds().top;	//Top
                mArlen_NoFace [17] = facerects[hugeFaceId].getBounds().bottom;
            }
            else if(facerects.length == 0 && mode == 3)
            {
                mArlen_NoFace [14] = -1;	//Left
                mArlen_NoFace [15] = -1;	//Right
                mArlen_NoFace [16] = -1;	//Top
                mArlen_NoFace [17] = -1;
            }
            else if(facerects.length >= 1 && mode == 3)
            {
                mArlen_NoFace [14] = facerects[hugeFaceId].getBounds().left;	//Left
                mArlen_NoFace [15] = facerects[hugeFaceId].getBounds().right;	//Right
                mArlen_NoFace [16] = facerects[hugeFaceId].getBounds().top;	//Top
                mArlen_NoFace [17] = facerects[hugeFaceId].getBounds().bottom;
            }
        }
        else
        {
            mArlen_NoFace [14] = -1;	//Left
            mArlen_NoFace [15] = -1;	//Right
            mArlen_NoFace [16] = -1;	//Top
            mArlen_NoFace [17] = -1;
        }
        return mArlen_NoFace;
    }

    /**
     * Rect counterpart of the Face overload, using the same widest-first rule. It reads the
     * rectangle fields directly instead of calling getBounds, and computes each width once.
     */
    public static int getHugeFaceId(Rect[] facerects) {
        int id = -1;
        if(facerects != null)
        {
            int nFaces = facerects.length;
            int WHmax = 0;

            for (int nFaceIndex = 0; nFaceIndex < nFaces; ++nFaceIndex)
            {
                int nCurWH = facerects[nFaceIndex].right - facerects[nFaceIndex].left;
                if (WHmax < nCurWH)
                {
                    WHmax = nCurWH;
                    id = nFaceIndex;
                }
            }
            Log.d(_TAG, "getHugeFaceId() - nFaces : " + nFaces + ", hugeFaceId : " + id );
        }else {
            Log.d(_TAG, "getHugeFaceId() - Param is null");
        }

        return id;
    }

    /**
     * Uses the same 20-slot layout and mode rules as the Face overload, but takes Rect faces.
     * RunFaceUndistortion_SingleTake calls it with mode 3.
     */
    public static int[] getParamArrayWithPadding( int surfaceWidth, int surfaceHeight, int cropWidth, int cropHeight, int stride, Rect FinalROI,
                                                  Rect PaddingInfo, Rect[] facerects, int mode)
    {
        final int HUGE_FACE_ID = getHugeFaceId(facerects);

        // This check only logs. A null or empty face list still yields a full array with -1 face
        // bounds, and the null return further down happens only when faces exist.
        if (HUGE_FACE_ID < 0)
        {
            Log.d(_TAG, "There is no Face Rects, Return NULL array");
        }

        int[] mArlen_NoFace = new int[20];

        mArlen_NoFace[0] = surfaceWidth;
        mArlen_NoFace[1] = surfaceHeight;

        mArlen_NoFace[2] = cropWidth;
        mArlen_NoFace[3] = cropHeight;
        mArlen_NoFace[4] = stride;

        mArlen_NoFace[5] = FinalROI.left;
        mArlen_NoFace[6] = FinalROI.right;
        mArlen_NoFace[7] = FinalROI.top;
        mArlen_NoFace[8] = FinalROI.bottom;

        mArlen_NoFace[9] = PaddingInfo.left;
        mArlen_NoFace[10] = PaddingInfo.right;
        mArlen_NoFace[11] = PaddingInfo.top;
        mArlen_NoFace[12] = PaddingInfo.bottom;

        if(facerects != null)
            mArlen_NoFace[13] = facerects.length;
        else
            mArlen_NoFace[13] = 0;

        mArlen_NoFace[14] = -1;
        mArlen_NoFace[15] = -1;
        mArlen_NoFace[16] = -1;
        mArlen_NoFace[17] = -1;
        mArlen_NoFace[18] = mode;

        if(facerects !=null)
        {
            // HUGE_FACE_ID is -1 here only when every face rect has zero or negative width.
            if(facerects.length > 0 && HUGE_FACE_ID == -1) // wrong face id
            {
                Log.d(_TAG, "getParamArray() - Wrong Face Rects, Return NULL array");
                return null;
            }

            if(facerects.length == 0 && mode == 1)
            {
                mArlen_NoFace [14] = -1;	//Left
                mArlen_NoFace [15] = -1;	//Right
                mArlen_NoFace [16] = -1;	//Top
                mArlen_NoFace [17] = -1;
            }
            else if(facerects.length >= 1 && mode == 1)
            {
                mArlen_NoFace [14] = facerects[HUGE_FACE_ID].left;	//Left
                mArlen_NoFace [15] = facerects[HUGE_FACE_ID].right;	//Right
                mArlen_NoFace [16] = facerects[HUGE_FACE_ID].top;	//Top
                mArlen_NoFace [17] = facerects[HUGE_FACE_ID].bottom;
            }
            else if(facerects.length == 0 && mode == 2)
            {
                mArlen_NoFace [14] = -1;	//Left
                mArlen_NoFace [15] = -1;	//Right
                mArlen_NoFace [16] = -1;	//Top
                mArlen_NoFace [17] = -1;
            }
            else if(facerects.length == 1 && mode == 2)
            {
                mArlen_NoFace [14] = facerects[HUGE_FACE_ID].left;	//Left
                mArlen_NoFace [15] = facerects[HUGE_FACE_ID].right;	//Right
                mArlen_NoFace [16] = facerects[HUGE_FACE_ID].top;	//Top
                mArlen_NoFace [17] = facerects[HUGE_FACE_ID].bottom;
            }
            else if(facerects.length == 0 && mode == 3)
            {
                mArlen_NoFace [14] = -1;	//Left
                mArlen_NoFace [15] = -1;	//Right
                mArlen_NoFace [16] = -1;	//Top
                mArlen_NoFace [17] = -1;
            }
            else if(facerects.length >= 1 && mode == 3)
            {
                // For mode 3 with faces 150, 90 and 150 wide, index 0 wins, and its left, right,
                // top and bottom go to slots 14 to 17.
                mArlen_NoFace [14] = facerects[HUGE_FACE_ID].left;	//Left
                mArlen_NoFace [15] = facerects[HUGE_FACE_ID].right;	//Right
                mArlen_NoFace [16] = facerects[HUGE_FACE_ID].top;	//Top
                mArlen_NoFace [17] = facerects[HUGE_FACE_ID].bottom;
            }
        }
        else
        {
            mArlen_NoFace [14] = -1;	//Left
            mArlen_NoFace [15] = -1;	//Right
            mArlen_NoFace [16] = -1;	//Top
            mArlen_NoFace [17] = -1;
        }

        return mArlen_NoFace;
    }

    /**
     * Builds a 17-slot array without crop dimensions: 0-1 surface size, 2 stride, 3-6 FinalROI
     * left, right, top and bottom, 7-10 padding, 11 face count, 12-15 face bounds, and 16 mode.
     * facerects must be non-null because its length is read while the array literal is built.
     */
    public static int[] getParamArray(  int surfaceWidth, int surfaceHeight, int stride, Rect FinalROI,
                                        Rect PaddingInfo, Face[] facerects, int mode)
    {
        final int HUGE_FACE_ID = getHugeFaceId(facerects);

        int[] mArlen_NoFace = new int[]
                {
                        surfaceWidth, surfaceHeight, stride,
                        FinalROI.left, FinalROI.right,
                        FinalROI.top, FinalROI.bottom,
                        PaddingInfo.left, PaddingInfo.right,
                        PaddingInfo.top, PaddingInfo.bottom,
                        facerects.length, -1, -1, -1, -1, // Left, Right, Top, Bottom
                        mode
                };

        // Applies the same rejection as the padded builders: faces are present, but none is wider
        // than zero.
        if(facerects.length > 0 && HUGE_FACE_ID == -1) // wrong face id
        {
            Log.d(_TAG, "getParamArray() - Wrong Face Rects, Return NULL array");
            return null;
        }

        // Only modes 1 and 2 are handled here. For mode 3 or any other value, slots 12 to 15 keep
        // the -1 from the literal, and mode 2 again needs exactly one face.
        if(facerects.length == 0 && mode == 1)
        {
            mArlen_NoFace [12] = -1;	//Left
            mArlen_NoFace [13] = -1;	//Right
            mArlen_NoFace [14] = -1;	//Top
            mArlen_NoFace [15] = -1;
        }
        else if(facerects.length >= 1 && mode == 1)
        {
            // The face bounds sit four slots earlier than in the padded layout because the crop
            // width and height slots are absent.
            mArlen_NoFace [12] = facerects[HUGE_FACE_ID].getBounds().left;	//Left
            mArlen_NoFace [13] = facerects[HUGE_FACE_ID].getBounds().right;	//Right
            mArlen_NoFace [14] = facerects[HUGE_FACE_ID].getBounds().top;	//Top
            mArlen_NoFace [15] = facerects[HUGE_FACE_ID].getBounds().bottom;
        }
        else if(facerects.length == 0 && mode == 2)
        {
            mArlen_NoFace [12] = -1;	//Left
            mArlen_NoFace [13] = -1;	//Right
            mArlen_NoFace [14] = -1;	//Top
            mArlen_NoFace [15] = -1;
        }
        else if(facerects.length == 1 && mode == 2)
        {
            mArlen_NoFace [12] = facerects[HUGE_FACE_ID].getBounds().left;	//Left
            mArlen_NoFace [13] = facerects[HUGE_FACE_ID].getBounds().right;	//Right
            mArlen_NoFace [14] = facerects[HUGE_FACE_ID].getBounds().top;	//Top
            mArlen_NoFace [15] = facerects[HUGE_FACE_ID].getBounds().bottom;
        }

        return mArlen_NoFace;
    }
}
