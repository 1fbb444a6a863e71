/*
 * Draws a texture over a quad that fills the viewport, sampling either a regular 2D texture or an
 * external OES texture chosen at init. init builds the shader program, looks up attribute and
 * uniform locations and creates two vertex buffers. It then calls setVertexPos, which uploads
 * vertex positions to the first buffer and rotated or mirrored texture coordinates to the second.
 * render binds those buffers and the given texture, draws, and restores the bindings it changed.
 * All calls need the same current GL context, init must succeed before render, and unInit frees
 * the program and buffers.
 */
package com.arcsoft.libarccommon.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLTextureRender {

    private static final String TAG = "ArcSoft_" + GLTextureRender.class.getSimpleName();


    private static final String VERTEX_SHADER =
            "attribute vec2 vPos;\n" +
                    "attribute vec2 vTex;\n" +
                    "varying   vec2 vTextureCoord;\n" +
                    "uniform mat4 correctMat;\n" +
                    "void main(){\n" +
                    "gl_Position=vec4(vPos,0.0,1.0);\n" +
                    "vTextureCoord = vTex;\n" +
                    "}\n";

    private static final String FRAG_SHADER =
            "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    private static final String VERTEX_SHADER_OES =
            "attribute vec2 vPos;\n" +
                    "attribute vec2 vTex;\n" +
                    "varying   vec2 vTextureCoord;\n" +
                    "uniform mat4 correctMat;\n" +
                    "void main(){\n" +
                    "gl_Position=vec4(vPos,0.0,1.0);\n" +
                    "vTextureCoord = (correctMat* vec4(vTex,0.0,1.0)).xy;\n" +
                    "}\n";

    private static final String FRAG_SHADER_OES =
            "#extension GL_OES_EGL_image_external:require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    private static final int SIZE_OF_FLOAT = 4;


    private ShaderProgram m_ShaderProgram = null;

    private int mPositionHandle;
    private int mTexCoordHandle;
    private int mSamplerHandle;
    /**
     * In the 2D vertex shader correctMat is declared but never read, so this location is -1 there
     * and GL ignores render's matrix upload; only the OES shader applies the matrix to texture
     * coordinates.
     */
    private int mCorrextMatrixtLocation;


    private MatrixTools.MIRROR_MODE_TYPE mTexMirrorType;
    private int mTexDegree;

    /**
     * Set to GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES at init; render binds on this target, so the
     * texture id passed in must be of the same kind.
     */
    private int mTarget = 0;

    /**
     * Index 0 holds positions and index 1 texture coordinates, two floats per vertex; zero means
     * not created.
     */
    private int[] mVbos = new int[2];


    public GLTextureRender() {
    }


    public int init(int texDegree, MatrixTools.MIRROR_MODE_TYPE texMirrorType, boolean isTextureOES) {
        int res = 0;
        if (m_ShaderProgram == null) {
            m_ShaderProgram = new ShaderProgram();

            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                unInit();
                return res;
            }
            if (isTextureOES) {
                // Compile or link failures throw RuntimeException rather than setting a GL error,
                // so they leave init as exceptions.
                m_ShaderProgram.initFromStrings(VERTEX_SHADER_OES, FRAG_SHADER_OES);
                mTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            } else {
                m_ShaderProgram.initFromStrings(VERTEX_SHADER, FRAG_SHADER);
                mTarget = GLES20.GL_TEXTURE_2D;
            }
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                unInit();
                return res;
            }

            mPositionHandle = m_ShaderProgram.addAttribute("vPos");
            mTexCoordHandle = m_ShaderProgram.addAttribute("vTex");
            mSamplerHandle = m_ShaderProgram.addUniform("sTexture");
            mCorrextMatrixtLocation = m_ShaderProgram.addUniform("correctMat");

            mTexDegree = texDegree;
            mTexMirrorType = texMirrorType;


            GLES20.glGenBuffers(2, mVbos, 0);
        }
        // Clip-space corners in the order top-left, bottom-left, bottom-right, top-right. This
        // runs on every init call, so calling init again resets any custom positions.
        float[] vertexPos = {-1f, 1f, -1f, -1f, 1f, -1f, 1f, 1f};
        setVertexPos(vertexPos);

        return res;
    }

    /**
     * Draws one textured quad sampling textureId through unit 0. When normativeMatrix is null,
     * correctMat keeps its last value, and GL starts uniforms at zero.
     */
    public void render(int textureId, float[] normativeMatrix) {
        m_ShaderProgram.use();

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[0]);
        // Stride is 8 bytes and offset 0, read from the buffer bound just above, so the bind must
        // come first.
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 2 * SIZE_OF_FLOAT, 0);
        GLES20.glEnableVertexAttribArray(mPositionHandle);


        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[1]);
        GLES20.glVertexAttribPointer(mTexCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * SIZE_OF_FLOAT, 0);
        GLES20.glEnableVertexAttribArray(mTexCoordHandle);


        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(mTarget, textureId);

        GLES20.glUniform1i(mSamplerHandle, 0);

        if (normativeMatrix != null) {
            GLES20.glUniformMatrix4fv(mCorrextMatrixtLocation, 1, false, normativeMatrix, 0);
        }

        // Four vertices in fan order give two triangles, 0-1-2 and 0-2-3.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);

        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTexCoordHandle);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glBindTexture(mTarget, 0);

        m_ShaderProgram.disable();

    }


    /**
     * pos should hold eight floats because render draws four vertices. On a rotation error it
     * returns the code before uploading anything, so both buffers keep their previous contents.
     */
    public int setVertexPos(float[] pos) {
        int res = 0;
        float[] vertexPosArry = pos;

        // Pairs with the default positions: top-left gets (0,1) and bottom-left (0,0). For 90
        // degrees without a mirror, the rotation about (0.5,0.5) turns (0,1) into (0,0) and (0,0)
        // into (1,0).
        float[] texCoordArry = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f};

        if (mTexDegree == 0 && MatrixTools.MIRROR_MODE_TYPE.MIRROR_MODE_NONE == mTexMirrorType) {
            // no rotation or mirroring: texture coordinates stay as they are
        } else {
            res = MatrixTools.get2DTextureCoordinate(texCoordArry, 8, mTexDegree, mTexMirrorType);
            if (0 != res) {
                ArcCommonLog.e(TAG, "get2DTextureCoordinate error, res = " + res);
                return res;
            }
        }

        FloatBuffer vertexBuff = ByteBuffer.allocateDirect(
                vertexPosArry.length * 4).order(
                ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuff.put(vertexPosArry);
        vertexBuff.position(0);

        FloatBuffer texCoorBuff = ByteBuffer.allocateDirect(SIZE_OF_FLOAT * 8)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoorBuff.put(texCoordArry);
        texCoorBuff.position(0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, SIZE_OF_FLOAT * vertexPosArry.length,
                vertexBuff, GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVbos[1]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, SIZE_OF_FLOAT * texCoordArry.length,
                texCoorBuff, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        return res;
    }


    /**
     * Freed handles are reset to null and zero, so repeated calls skip them; it always returns 0.
     */
    public int unInit() {
        if (m_ShaderProgram != null) {
            m_ShaderProgram.unInit();
            m_ShaderProgram = null;
        }
        if (mVbos[0] != 0) {
            GLES20.glDeleteBuffers(2, mVbos, 0);
            mVbos[0] = mVbos[1] = 0;
        }
        return 0;
    }


}
