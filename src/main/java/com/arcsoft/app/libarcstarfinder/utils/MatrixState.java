/*
 * Keeps one process-wide set of OpenGL transforms as static state: a projection, a camera view, a
 * current model matrix with a save stack, and camera and light positions. Callers set the
 * projection and camera, build the model transform with translate, rotate and multiplyMatrix
 * between pushMatrix and popMatrix, then read getFinalMatrix. Matrices are 16-float column-major
 * arrays as android.opengl.Matrix expects. The getters return the live arrays, so callers must
 * copy them to keep values across later calls.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.opengl.Matrix;

public class MatrixState {
    final private static int MAX_STACK_ELEM_COUNT = 10;
    final private static String TAG = "ArcSoft_" + MatrixState.class.getSimpleName();

    /**
     * Identity matrix that resetMatrix uses as the source when restoring matrices.
     */
    private static float[] mInitMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
    };
    private static float[] mProjectMatrix = new float[16];
    private static float[] mCameraMatrix = new float[16];


    // 当前变换矩阵
    private static float[] mCurrMatrix = new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
    };

    /**
     * Outputs rewritten by getFinalMatrix and getFinalInvertMatrix on every call.
     */
    private static float[] mMVPMatrix = new float[16];
    private static float[] mLightLocation = new float[3];
    private static float[] mMVPInvertMatrix = new float[16];

    /////////camera///////
    private static float[] mCameraLocation = new float[3];
    // 保护变换矩阵的栈
    static private float[][] mStack = new float[MAX_STACK_ELEM_COUNT][16];
    /**
     * Index of the top saved matrix in mStack, where -1 means empty; the stack has room for ten
     * saved matrices.
     */
    static private int mStackTop = -1;

    public static float[] getCameraLocation() {
        return mCameraLocation;
    }

    /**
     * @return 返回4X4矩阵
     */
    public static float[] getCurrMatrix() {
        return mCurrMatrix;
    }

    /**
     * @return MVP的逆矩阵
     */
    public static float[] getFinalInvertMatrix() {
        // Recomputes the MVP first so the inverse reflects the current projection, camera and
        // model matrices.
        float[] mvpMatrix = getFinalMatrix();
        Matrix.invertM(mMVPInvertMatrix, 0, mvpMatrix, 0);
        return mMVPInvertMatrix;
    }

    /**
     * @return 返回MVP矩阵=  P * V * M
     */
    public static float[] getFinalMatrix() {
        // In column-major order the product applies M to a vertex first, then V, then P.
        Matrix.multiplyMM(mMVPMatrix, 0, mCameraMatrix, 0, mCurrMatrix, 0);  //vp* omatrix
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectMatrix, 0, mMVPMatrix, 0); //pv*omatrix
        return mMVPMatrix;
    }

    public static float[] getLightLocation() {
        return mLightLocation;
    }

    public static void multiplyMatrix(float[] ratoteMatrix) {
        // Premultiplies, so the new rotation acts after the existing model transform in world
        // space. rotate and translate postmultiply instead and act in the model's local frame.
        Matrix.multiplyMM(mCurrMatrix, 0, ratoteMatrix, 0, mCurrMatrix, 0);   //mCurrMatrix = ratoteMatrix*mCurrMatrix;
    }

    public static void popMatrix() {
        // Popping an empty stack does nothing and keeps the current matrix.
        if (mStackTop < 0) {
            return;
        }
        for (int i = 0; i < 16; i++) {
            mCurrMatrix[i] = mStack[mStackTop][i];
        }
        mStackTop--;
    }

    public static void pushMatrix() {
        // Copies the current matrix into the next slot; a matching popMatrix restores it after
        // local transforms.
        mStackTop++;
        for (int i = 0; i < 16; i++) {
            mStack[mStackTop][i] = mCurrMatrix[i];
        }
    }

    public static void resetMatrix() {
        if (mProjectMatrix != null) {
            // Inverting the identity writes the identity, so each matrix and every stack slot
            // becomes the identity.
            Matrix.invertM(mProjectMatrix, 0, mInitMatrix, 0);
        }

        if (mCameraMatrix != null) {
            Matrix.invertM(mCameraMatrix, 0, mInitMatrix, 0);
        }

        if (mCurrMatrix != null) {
            Matrix.invertM(mCurrMatrix, 0, mInitMatrix, 0);
        }

        if (mMVPMatrix != null) {
            Matrix.invertM(mMVPMatrix, 0, mInitMatrix, 0);
        }

        if (mStack != null) {
            for (int i = 0; i < MAX_STACK_ELEM_COUNT; i++) {
                Matrix.invertM(mStack[i], 0, mInitMatrix, 0);
            }
        }

        if (mLightLocation != null) {
            for (int i = 0; i < mLightLocation.length; i++) {
                mLightLocation[i] = 0;
            }
        }

        if (mCameraLocation != null) {
            for (int i = 0; i < mCameraLocation.length; i++) {
                mCameraLocation[i] = 0;
            }
        }
    }

    public static void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(mCurrMatrix, 0, angle, x, y, z);
    }

    // ----------------------------------------------------------------------
    // Code: setCamera
    //
    // Set the camera location, look at location and up vector.
    // ----------------------------------------------------------------------
    public static void setCamera(float cx, float cy, float cz, float tx, float ty, float tz, float upx, float upy, float upz) {
        // setLookAtM builds the view matrix from eye, target and up vector, and the eye position
        // is also kept for getCameraLocation.
        Matrix.setLookAtM(mCameraMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);

        // Remember the camera position.
        mCameraLocation[0] = cx;
        mCameraLocation[1] = cy;
        mCameraLocation[2] = cz;
    }

    /**
     * 设置初始变换矩阵
     */
    public static void setInitStack() {
        // A zero-degree rotation gives the identity, so only the current model matrix is reset;
        // the stack, camera and projection are untouched.
        Matrix.setRotateM(mCurrMatrix, 0, 0, 1, 0, 0);
    }

    public static void setLightLocation(float x, float y, float z) {
        mLightLocation[0] = x;
        mLightLocation[1] = y;
        mLightLocation[2] = z;
    }

    // ----------------------------------------------------------------------
    // Code: setProjectFrustum
    //
    // Set up the projection matrix for a frustum.
    // ----------------------------------------------------------------------
    public static void setProjectFrustum(float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(mProjectMatrix, 0, left, right, bottom, top, near, far);
    }

    // ----------------------------------------------------------------------
    // Code: setProjectPerspective
    //
    // Set up the projection matrix for a perspective view.
    // ----------------------------------------------------------------------
    public static void setProjectPerspective(float fovy, float aspect, float zNear, float zFar) {
        // perspectiveM takes the vertical field of view in degrees. Each projection setter
        // overwrites the same matrix, so the last one called wins.
        Matrix.perspectiveM(mProjectMatrix, 0, fovy, aspect, zNear, zFar);
    }

    public static void setortho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(mProjectMatrix, 0, left, right, bottom, top, near, far);
    }

    // ----------------------------------------------------------------------
    // Code: translate
    //
    // Translate current transformation matrix.
    // ----------------------------------------------------------------------
    public static void translate(float x, float y, float z) {
        // Postmultiplies, so the translation happens in the current local frame, after earlier
        // rotations.
        Matrix.translateM(mCurrMatrix, 0, x, y, z);
    }
}
