/*
 * Holds one image chosen for editing: its source path, a nine-float array and the path of the
 * edited result, with plain getters, setters and a debug string.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import java.util.Arrays;

public class EditImageDetails {
    private String mImagePath = null;
    /**
     * Starts as nine zeros. The setter stores the caller's array itself without copying, so later
     * writes to that array show here, and the getter hands out the same array.
     */
    private float[] mSolMatrixPoints;
    private String mEditedImagePath = null;

    public EditImageDetails(){
        mSolMatrixPoints = new float[9];
    }
    public void setImagePath(String imagePath){
        mImagePath = imagePath;
    }

    public void setSolMatrixPoints(float[] solMatrixPoints){
        mSolMatrixPoints = solMatrixPoints;
    }

    public void setEditedImagePath(String editedImagePath){
        mEditedImagePath = editedImagePath;
    }

    public String getImagePath(){
        return mImagePath;
    }

    public float[] getSolMatrixPoints(){
        return mSolMatrixPoints;
    }

    public String getEditedImagePath(){
        return mEditedImagePath;
    }

    @Override
    public String toString() {
        return "EditImageDetails{" +
                "mImagePath='" + mImagePath + '\'' +
                ", mSolMatrixPoints=" + Arrays.toString(mSolMatrixPoints) +
                ", mEditedImagePath='" + mEditedImagePath + '\'' +
                '}';
    }
}
