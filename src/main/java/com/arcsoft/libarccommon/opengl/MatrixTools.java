/*
 * Rotates and mirrors 2D texture coordinates in place about the centre of their bounding box,
 * using 4x4 transforms from android.opengl.Matrix.
 */
package com.arcsoft.libarccommon.opengl;

import android.opengl.Matrix;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

public class MatrixTools {

    private static final String TAG = "ArcSoft_" + MatrixTools.class.getSimpleName();


    public static enum MIRROR_MODE_TYPE {
        MIRROR_MODE_NONE,
        MIRROR_MODE_HORIZONTAL,
        MIRROR_MODE_VERTICAL,
    }

    /**
     * Returns 0, or 2 with texCoord unchanged when texCoord is null or texCoordLen is zero,
     * negative or odd. texCoordLen must equal texCoord.length, because every point is read and the
     * result is copied back over the whole array.
     */
    public static int get2DTextureCoordinate(float[] texCoord, int texCoordLen, int degree, MIRROR_MODE_TYPE mirrorType) {
        int res = 0;
        if (null == texCoord || texCoordLen <= 0 || (texCoordLen % 2) != 0) {
            res = 2;
            ArcCommonLog.e(TAG, "input error, res = " + res);
            return res;
        }
        float[] new_coord = new float[texCoordLen];
        int point_cnt = texCoordLen / 2;
        float maxX = Float.MIN_VALUE;
        float minX = Float.MAX_VALUE;

        float maxY = Float.MIN_VALUE;
        float minY = Float.MAX_VALUE;

        for (int i = 0; i < point_cnt; i++) {
            float x = texCoord[2 * i];
            if (x > maxX) {
                maxX = x;
            }
            if (x < minX) {
                minX = x;
            }
            float y = texCoord[2 * i + 1];
            if (y > maxY) {
                maxY = y;
            }
            if (y < minY) {
                minY = y;
            }
        }

        // The box centre is the pivot; for the unit square it is (0.5, 0.5).
        float[] center = {(maxX + minX) / 2, (maxY + minY) / 2, 0.0f};

        float[] t1Mat = new float[16];
        Matrix.setIdentityM(t1Mat, 0);
        Matrix.translateM(t1Mat, 0, -center[0], -center[1], -center[2]);

        float[] rMat = new float[16];
        Matrix.setIdentityM(rMat, 0);
        // Rotation is about the z axis, counterclockwise for a positive degree.
        Matrix.rotateM(rMat, 0, degree, 0, 0, 1);

        float[] sMat = new float[16];
        Matrix.setIdentityM(sMat, 0);
        switch (mirrorType) {
            case MIRROR_MODE_HORIZONTAL:
                Matrix.scaleM(sMat, 0, -1.0f, 1.0f, 1.0f);
                break;
            case MIRROR_MODE_VERTICAL:
                Matrix.scaleM(sMat, 0, 1.0f, -1.0f, 1.0f);
                break;
            default:
                break;
        }

        float[] center_rotate = {center[0], center[1], center[2]};

        // A quarter turn swaps the box's width and height, so the return translation swaps the
        // centre's x and y.
        if (degree == 90 || degree == 270) {
            center_rotate[0] = center[1];
            center_rotate[1] = center[0];
        }

        float[] t2Mat = new float[16];
        Matrix.setIdentityM(t2Mat, 0);
        Matrix.translateM(t2Mat, 0, center_rotate[0], center_rotate[1], center_rotate[2]);

        float[] trMat = new float[16];
        float[] tvMat = new float[16];
        float[] tMat = new float[16];
        // The product is T2 * S * R * T1, so each point moves to the origin, rotates, mirrors,
        // then moves back. Example with a horizontal mirror and no rotation: (0,1) becomes
        // (-0.5,0.5), then (0.5,0.5), then (1,1).
        Matrix.multiplyMM(trMat, 0, rMat, 0, t1Mat, 0);
        Matrix.multiplyMM(tvMat, 0, sMat, 0, trMat, 0);
        Matrix.multiplyMM(tMat, 0, t2Mat, 0, tvMat, 0);

        float[] vec = new float[4];
        float[] inVec = new float[4];

        for (int i = 0; i < point_cnt; i++) {
            inVec[0] = texCoord[2 * i];
            inVec[1] = texCoord[2 * i + 1];
            inVec[2] = 0.0f;
            inVec[3] = 1.0f;
            Matrix.multiplyMV(vec, 0, tMat, 0, inVec, 0);
            new_coord[2 * i] = vec[0];
            new_coord[2 * i + 1] = vec[1];
        }

        System.arraycopy(new_coord, 0, texCoord, 0, texCoord.length);

        return res;
    }

}
