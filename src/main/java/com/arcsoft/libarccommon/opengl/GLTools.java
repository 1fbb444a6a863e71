/*
 * Static helpers for GL error checks and for texture objects: creation generates names and gives
 * each linear filtering and edge clamping on the 2D or OES target. Every call needs a current GL
 * context.
 */
package com.arcsoft.libarccommon.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

public class GLTools {

    private static final String TAG = "ArcSoft_" + GLTools.class.getSimpleName();

    public static int GL_VERIFY_ERROR() {
        int res = GLES20.glGetError();
        if (0 != res) {
            // Frame 3 of an Android stack trace is the method that called GL_VERIFY_ERROR, so the
            // log names the caller.
            int line = Thread.currentThread().getStackTrace()[3].getLineNumber();
            String fileName = Thread.currentThread().getStackTrace()[3].getFileName();
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            ArcCommonLog.e(TAG, "file = " + fileName + ", line = " + line + ", method = " + methodName + ", opengles error, glerror = 0x" + Integer.toHexString(res));
        }
        return res;
    }

    public static int createTextureId(boolean isTextureOES) {
        int[] texIds = createTextureIds(1, isTextureOES);
        return texIds[0];
    }


    public static int[] createTextureIds(int nums, boolean isTextureOES) {
        int[] texIds = new int[nums];
        GLES20.glGenTextures(nums, texIds, 0);
        for (int i = 0; i < nums; ++i) {
            setTextureIdParams(texIds[i], isTextureOES);
        }
        return texIds;
    }


    public static void deleteTextureId(int texId) {
        if (texId > 0)
            deleteTextureIds(new int[]{texId});
    }

    public static void deleteTextureIds(int[] texIds) {
        GLES20.glDeleteTextures(texIds.length, texIds, 0);
    }

    public static void setTextureIdParams(int texId, boolean isTextureOES) {
        int target = isTextureOES ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        // Unpack alignment is global context state, not part of the texture; a value of 1 allows
        // later uploads with rows of any byte length.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glBindTexture(target, texId);
        // A linear min filter replaces the default mipmap filter, which would leave a texture
        // without mipmaps incomplete; external OES textures also accept only clamp-to-edge
        // wrapping.
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
    }
}
