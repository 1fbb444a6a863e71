/*
 * Holds one static, shared set of 4x4 matrices in the column-major layout of
 * android.opengl.Matrix: a model matrix, a camera view matrix and a projection matrix. translate,
 * rotate and multiplyMatrix change the model matrix, and pushMatrix/popMatrix save and restore it
 * on a fixed ten-slot stack. getFinalMatrix combines the three as projection times view times
 * model. The arrays start as all zeros, so resetMatrix or setInitStack must set the model matrix
 * before any transforms. A camera and a projection must also be set before the final matrix is
 * meaningful.
 */
package com.arcsoft.app.libarcstarfinder.utils;

import android.opengl.Matrix;

public class PreviewMatrixState
{
    private static final int MAX_STACK_ELEM_COUNT = 10;
    /**
     * Identity matrix used by resetMatrix; inverting it yields the identity again, so every target
     * it is inverted into becomes the identity.
     */
    private static float[] mInitMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

    private static float[] mMVPMatrix = new float[16];  
    private static float[] mCurrMatrix = new float[16];  
    private static float[] mCameraMatrix = new float[16];  
    private static float[] mProjectMatrix = new float[16];  
    private static float[] mMVPInvertMatrix = new float[16];
    
    /**
     * Saved model matrices; mStackTop indexes the top saved entry and is -1 when the stack is
     * empty.
     */
    private static float[][] mStack = new float[MAX_STACK_ELEM_COUNT][16];
    private static int mStackTop = -1; 	

	private static float[] mLightLocation = new float[3];
	private static float[] mCameraLocation = new float[3];

	public static float[] getCameraLocation() 
	{	  
		return mCameraLocation;  
	} 
	
	public static float[] getCurrMatrix()
	{
        return mCurrMatrix;
	}
	
	/**
	 * Recomputes the final matrix and inverts it into a reused buffer, which the next call
	 * overwrites.
	 */
	public static float[] getFinalInvertMatrix(){
		
		Matrix.invertM(mMVPInvertMatrix, 0, getFinalMatrix(), 0);
		
		return mMVPInvertMatrix;
	}
	
	public static float[] getFinalMatrix()
	{										    
		// Computes view times model first, then multiplies the projection on the left, giving
		// projection * view * model in the shared mMVPMatrix buffer.
		Matrix.multiplyMM(mMVPMatrix, 0, mCameraMatrix, 0, mCurrMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectMatrix, 0, mMVPMatrix, 0);
        return mMVPMatrix;
	}
    public static float[] getLightLocation()
    {
        return mLightLocation;
    }
    
    public static void multiplyMatrix(float mat[])
    {
        // Puts mat on the left of the model matrix, so it acts on vertices after the transforms
        // already accumulated.
        Matrix.multiplyMM(mCurrMatrix, 0, mat, 0, mCurrMatrix, 0);
    }
    
    public static void popMatrix()
    {
    	// Popping an empty stack does nothing and leaves the model matrix as it is.
    	if (mStackTop < 0)
    	{
    		return;
    	}
    	for (int i = 0; i < 16; ++i)
    	{
    		mCurrMatrix[i] = mStack[mStackTop][i];
    	}
    	--mStackTop;
    }
    
    public static void pushMatrix()
    {  
    	// At most MAX_STACK_ELEM_COUNT entries can be held; an eleventh push without a pop indexes
    	// past the end of mStack.
    	++mStackTop;
    	for (int i = 0; i < 16; ++i)
    	{
    		mStack[mStackTop][i] = mCurrMatrix[i];
    	}
    }
    
    public static void resetMatrix()
    {  
    	if (mProjectMatrix != null)
    	{
    		Matrix.invertM(mProjectMatrix, 0, mInitMatrix, 0);
    	}
    	if (mCameraMatrix !=null)
    	{
    		Matrix.invertM(mCameraMatrix, 0, mInitMatrix, 0);
    	}
    	if (mCurrMatrix != null)
    	{
    		Matrix.invertM(mCurrMatrix, 0, mInitMatrix, 0);
    	}
    	if (mMVPMatrix != null)
    	{
    		Matrix.invertM(mMVPMatrix, 0, mInitMatrix, 0);
    	}
    	if (mStack != null)
    	{
    		// Sets every stack slot to identity but leaves mStackTop where it was.
    		for (int i = 0; i < MAX_STACK_ELEM_COUNT; ++i)
    		{
    	    	Matrix.invertM(mStack[i], 0, mInitMatrix, 0);
    		}
    	}
    	if (mLightLocation != null)
    	{
    		for (int i = 0; i < mLightLocation.length; ++i)
    		{
    			mLightLocation[i] = 0;
    		}
    	}
    	if (mCameraLocation != null)
    	{
    		for (int i = 0; i < mCameraLocation.length; ++i)
    		{
    			mCameraLocation[i] = 0;
    		}
    	}
    	
    	
    }
    
    public static void rotate(float angle,float x,float y,float z)
    {
    	// rotateM multiplies the rotation on the right (angle in degrees), so it acts on vertices
    	// before the transforms already in mCurrMatrix.
    	Matrix.rotateM(mCurrMatrix, 0, angle, x, y, z);
    }
    

    public static void setCamera
    (
    		float cx,  				//摄像机位置x  
    		float cy,   			//摄像机位置y  
    		float cz,   			//摄像机位置z  
    		float tx,   			//摄像机目标点x  
    		float ty,   			//摄像机目标点y  
    		float tz,   			//摄像机目标点z  
    		float upx,  			//摄像机UP向量X分量  
    		float upy,  			//摄像机UP向量Y分量  
    		float upz   			//摄像机UP向量Z分量  
    )

	{
		
    	// Builds the view matrix from eye, target and up vector, and records the eye position for
    	// getCameraLocation.
    	Matrix.setLookAtM(mCameraMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
    	mCameraLocation[0] = cx;
    	mCameraLocation[1] = cy;
    	mCameraLocation[2] = cz;
	}    
    
    public static void setInitStack()
    {
    	// A zero-degree rotation is the identity, so this resets only the model matrix and leaves
    	// the stack, camera and projection alone.
    	Matrix.setRotateM(mCurrMatrix, 0, 0.0f, 1.0f, 0.0f, 0.0f);
    }
    
    public static void setLightLocation(float x,float y,float z)
    {
       mLightLocation[0]=x;
       mLightLocation[1]=y;
       mLightLocation[2]=z;
    } 
    
    public static void setProjectFrustum
    (
    		float left,		//near面的left  
    		float right,    //near面的right  
    		float bottom,   //near面的bottom  
    		float top,      //near面的top  
    		float near,		//near面距离  
    		float far       //far面距离  
    )

    {
    	Matrix.frustumM(mProjectMatrix, 0, left, right, bottom, top, near, far);
    }
    
    public static void setProjectPerspective
	(
			float fovy,
			float aspect,
			float zNear,
			float zFar			
	)
	{
		// fovy is in degrees. This and the frustum and ortho setters all overwrite the same
		// projection matrix, so the last one called takes effect.
		Matrix.perspectiveM(mProjectMatrix, 0, fovy, aspect, zNear, zFar);
	}
	
    public static void setortho
    (
    	float left,		//near面的left  
		float right,    //near面的right  
		float bottom,   //near面的bottom  
		float top,      //near面的top  
		float near,		//near面距离  
		float far       //far面距离
    )
    {
    	Matrix.orthoM(mProjectMatrix, 0, left, right, bottom, top, near, far);
    }
    

    public static void translate(float x,float y,float z)
    {
    	// translateM multiplies on the right, so the translation acts on vertices before the
    	// existing model transforms.
    	Matrix.translateM(mCurrMatrix, 0, x, y, z);
    }
}
