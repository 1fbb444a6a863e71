/*
 * Wraps an OpenGL ES framebuffer object with up to four colour textures and an optional depth or
 * depth-stencil renderbuffer. Init keeps the caller's config, caps its texture count and builds
 * the FBO, tearing down through UnInit when a step reports a GL error. Bind saves the current
 * framebuffer and viewport, sends rendering into this FBO and can clear its draw buffers; UnBind
 * restores what Bind saved. The colour textures can then be handed out by index or read back into
 * a reused Bitmap. Every call needs a GL context current on the calling thread, and the GLES30
 * calls need an ES 3.0 context.
 */
package com.arcsoft.libarccommon.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Size;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GLFrameBuffer {
    private static final String TAG = "ArcSoft_GLFrameBuffer";

    /**
     * Sizes the config arrays; Init lowers any larger i32TextureCount to this value.
     */
    private static final int MAX_TEXTURE_COUNT_IN_FBO = 4;

    // 初始化配置
    public static class GLFBOInitConfig {
        public int i32FboWidth;                           // FBO宽度
        public int i32FboHeight;                          // FBO高度
        public int i32TextureCount;                       // 纹理个数
        /**
         * Only entries below i32TextureCount are read; a true flag makes CreateTextures overwrite
         * the matching textureOptions entry with the defaults.
         */
        public boolean []bUseDefaultTextureOptions = new boolean[MAX_TEXTURE_COUNT_IN_FBO];
        /**
         * Filled by the constructor so callers can set fields without allocating the option
         * objects.
         */
        public GPUTextureOptions[] textureOptions = new GPUTextureOptions[MAX_TEXTURE_COUNT_IN_FBO];   // 纹理参数
        public boolean bNeedDepth;            // 是否需要创建深度缓冲
        /**
         * Used as the renderbuffer format only when bNeedDepth is set; if bNeedStencil is also
         * set, depthStencilFormat is used instead.
         */
        public int depthFormat;               // 深度缓冲格式
        public boolean bNeedStencil;          // 是否需要模板缓冲
        public int depthStencilFormat;        // 深度模板缓冲格式（深度+模板缓冲）

        public GLFBOInitConfig() {
            for (int i=0; i<MAX_TEXTURE_COUNT_IN_FBO; ++i) {
                textureOptions[i] = new GPUTextureOptions();
            }
        }
    }

    /**
     * Per-texture settings passed to glTexParameteri and glTexImage2D; storage is allocated only
     * when target is GL_TEXTURE_2D.
     */
    public static class GPUTextureOptions {
        public int minFilter;
        public int magFilter;
        public int wrapS;
        public int wrapT;
        public int internalFormat;
        public int format;
        public int type;
        public int target;
    }

    /**
     * Single-element arrays let the GLES20 generator and query calls write names into them.
     */
    private int []m_Framebuffer = new int[1];  // FBO
    private int []m_pTextures = null;          // 纹理
    private int []m_DepthStencilBuffer = new int[1];     // 深度（模板）缓冲
    /**
     * Binding saved by CreateFramebuffer and again by each Bind; UnBind and Init's failure path
     * rebind it.
     */
    private int []m_OriginalFbo = new int[1];
    /**
     * Held by reference, so the caller's object sees the texture-count cap and any default options
     * written into it.
     */
    private GLFBOInitConfig m_pFboInitConfig; // FBO配置信息
    /**
     * Holds x, y, width and height as saved by Bind; it stays zero until the first Bind, and
     * UnBind relies on that to skip restoring.
     */
    private int []mOriginalViewports = new int[4];      // 当前Viewport
    private float []m_OriginalClearColor = new float[4];

    /**
     * Returns 0 or the first nonzero code from GLTools.GL_VERIFY_ERROR or CreateTextures. The new
     * FBO stays bound while the textures and renderbuffer are attached, because attachment calls
     * act on the bound framebuffer. An early return leaves it bound, which is why Init rebinds
     * m_OriginalFbo on failure.
     */
    private int CreateFramebuffer()
    {
        int res = 0;

        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, m_OriginalFbo, 0);
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }

        GLES20.glGenFramebuffers(1, m_Framebuffer, 0);
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m_Framebuffer[0]);
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }

        // 创建纹理并与FBO关联
        res = CreateTextures();
        if (0 != res) {
            ArcCommonLog.e(TAG,"CreateTextures error, res = " + res);
            return res;
        }

        // 判断是否需要深度缓冲
        int depth = 0;
        // With both flags set, the stencil format wins, so the single renderbuffer gets
        // depthStencilFormat.
        if (m_pFboInitConfig.bNeedDepth) depth = m_pFboInitConfig.depthFormat;
        if (m_pFboInitConfig.bNeedStencil) depth = m_pFboInitConfig.depthStencilFormat;

        // 创建深度缓冲
        if ((m_pFboInitConfig.bNeedDepth)) {
            // The caller's renderbuffer binding is saved and put back, so only the framebuffer
            // attachment changes, not the global binding.
            int []OriginalRenderbuffer = new int[1];
            // Get the currently bound render buffer
            GLES20.glGetIntegerv(GLES20.GL_RENDERBUFFER_BINDING, OriginalRenderbuffer, 0);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            // Generate the depth (stencil) render buffer
            GLES20.glGenRenderbuffers(1, m_DepthStencilBuffer, 0);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            // Bind the render buffer
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, m_DepthStencilBuffer[0]);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            // Storage uses the FBO width and height so it matches the colour textures.
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, depth, m_pFboInitConfig.i32FboWidth, m_pFboInitConfig.i32FboHeight);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, OriginalRenderbuffer[0]);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, m_DepthStencilBuffer[0]);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
        }

        // The same renderbuffer name used for depth is attached here as the stencil attachment as
        // well.
        if (m_pFboInitConfig.bNeedStencil) {
            // Attach the render buffer as the stencil attachment
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_STENCIL_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, m_DepthStencilBuffer[0]);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
        }

        // The completeness status is only logged; this method fails only when a GL error is
        // pending.
        int glStatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        ArcCommonLog.d(TAG,"textureBindToFrameBuffer init status = " + glStatus);
        if(glStatus == GLES20.GL_FRAMEBUFFER_COMPLETE)
        {
            ArcCommonLog.d(TAG,"textureBindToFrameBuffer init success");
        }
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }

        // 恢复
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m_OriginalFbo[0]);
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }

        return res;
    }

    // 创建纹理并与FBO关联
    private int CreateTextures()
    {
        int res = 0;

        // Returns 2 when no config is set, the same code Init uses for null input.
        if (null == m_pFboInitConfig) {
            ArcCommonLog.e(TAG,"m_pFboInitConfig is null, res = 2");
            return 2;
        }

        // Existing textures are kept, so a second call returns 0 without generating more.
        if (null != m_pTextures) {
            return res;
        }
        m_pTextures = new int[m_pFboInitConfig.i32TextureCount];
        // This is global pixel-store state, and it stays set after this method returns.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }
        GLES20.glGenTextures(m_pFboInitConfig.i32TextureCount, m_pTextures, 0);
        res = GLTools.GL_VERIFY_ERROR();
        if (0 != res) {
            return res;
        }
        // Texture i goes to GL_COLOR_ATTACHMENT0 + i, so the indices used by Bind,
        // GetColorAttachmentImage and GetColorAttachmentTexture map one to one onto m_pTextures.
        for (int i = 0; i < m_pFboInitConfig.i32TextureCount; ++i) {

            if (m_pFboInitConfig.bUseDefaultTextureOptions[i]) {
                GetDefaultGPUTextureOptions(m_pFboInitConfig.textureOptions[i]);
            }
            GPUTextureOptions gpuTextureOptions = m_pFboInitConfig.textureOptions[i];
            int target = gpuTextureOptions.target;

            GLES20.glBindTexture(target, m_pTextures[i]);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, gpuTextureOptions.minFilter);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, gpuTextureOptions.magFilter);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, gpuTextureOptions.wrapS);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, gpuTextureOptions.wrapT);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            // Storage is allocated with null data, so the contents are undefined until something
            // is rendered or cleared.
            if (GLES20.GL_TEXTURE_2D == target) {
                GLES20.glTexImage2D(target, 0, gpuTextureOptions.internalFormat,
                        m_pFboInitConfig.i32FboWidth, m_pFboInitConfig.i32FboHeight,
                        0, gpuTextureOptions.format, gpuTextureOptions.type, null);
            }

            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }
            // 绑定FBO
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0+i,
                    target, m_pTextures[i], 0);
            res = GLTools.GL_VERIFY_ERROR();
            if (0 != res) {
                return res;
            }

        }
        return res;
    }

    /**
     * Defaults: linear filtering, clamp-to-edge wrapping and 8-bit RGBA storage on a 2D target.
     */
    private void GetDefaultGPUTextureOptions(GPUTextureOptions gpuTextureOptions) {
        gpuTextureOptions.minFilter = GLES20.GL_LINEAR;
        gpuTextureOptions.magFilter = GLES20.GL_LINEAR;
        gpuTextureOptions.wrapS = GLES20.GL_CLAMP_TO_EDGE;
        gpuTextureOptions.wrapT = GLES20.GL_CLAMP_TO_EDGE;
        gpuTextureOptions.internalFormat = GLES20.GL_RGBA;
        gpuTextureOptions.format = GLES20.GL_RGBA;
        gpuTextureOptions.type =GLES20.GL_UNSIGNED_BYTE;
        gpuTextureOptions.target = GLES20.GL_TEXTURE_2D;
    }


    /**
     * drawBuffers must hold at least i32CountTexToDraw entries, such as GL_COLOR_ATTACHMENT0 + i
     * values. GL errors are checked but their codes are discarded, so Bind reports no failure.
     * Calling it before Init throws NullPointerException at the viewport step.
     */
    public void Bind(boolean bResetClsColor, int[] drawBuffers, int i32CountTexToDraw) {
        // Store the current fbo
        // Get the currently bound fbo
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, m_OriginalFbo, 0);
        GLTools.GL_VERIFY_ERROR();

        // Get the current viewport
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, mOriginalViewports, 0);
        GLTools.GL_VERIFY_ERROR();

        // Set the viewport to the same resolution as the texture
        GLES20.glViewport(0, 0, m_pFboInitConfig.i32FboWidth, m_pFboInitConfig.i32FboHeight);
        GLTools.GL_VERIFY_ERROR();

        // Bind the framebuffer (switches rendering to its textures)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m_Framebuffer[0]);
        GLTools.GL_VERIFY_ERROR();

        GLES30.glDrawBuffers(i32CountTexToDraw, drawBuffers, 0);
        GLTools.GL_VERIFY_ERROR();

        // The clear colour is saved, draw-buffer slots 0 to i32CountTexToDraw - 1 are each cleared
        // to transparent black with glClearBufferfv, and the saved colour is then restored, so the
        // caller's glClearColor setting survives.
        if (bResetClsColor) {
            GLES20.glGetFloatv(GLES20.GL_COLOR_CLEAR_VALUE, m_OriginalClearColor, 0);
            GLTools.GL_VERIFY_ERROR();
            ArcCommonLog.d(TAG,"backup clear color, clear color = " + m_OriginalClearColor[0] + ", " + m_OriginalClearColor[1] + ", " + m_OriginalClearColor[2] + ", " + m_OriginalClearColor[3]);
            GLES20.glClear(1280);
            GLTools.GL_VERIFY_ERROR();
            for (int i=0; i<i32CountTexToDraw; ++i) {
                float[] clearColor = { 0.0f,0.0f, 0.0f,0.0f  };  // Clear each draw buffer to transparent black
                GLES30.glClearBufferfv(GLES30.GL_COLOR, i, clearColor, 0);
                GLTools.GL_VERIFY_ERROR();
            }

            GLES20.glClearColor(m_OriginalClearColor[0], m_OriginalClearColor[1], m_OriginalClearColor[2], m_OriginalClearColor[3]);
            GLTools.GL_VERIFY_ERROR();
        }
    }

    /**
     * Meant to follow Bind: before any Bind, m_OriginalFbo holds the binding saved during Init and
     * the saved viewport is still all zero.
     */
    public void UnBind() {
        // Restore the FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m_OriginalFbo[0]);

        // Restore the original viewport
        if (0 != mOriginalViewports[2] && 0 != mOriginalViewports[3]) {
            // Runs only when a nonzero width and height were saved; otherwise the current viewport
            // stays in place.
            GLES20.glViewport(mOriginalViewports[0], mOriginalViewports[1],
                    mOriginalViewports[2], mOriginalViewports[3]);
        }
    }

    /**
     * Reads the whole FBO from one color attachment while this framebuffer is bound for reading,
     * and returns null on a GL error or a non-RGBA read format. The buffer and bitmap are allocated on the first call and
     * reused, so each call overwrites the bitmap returned by the one before. GL rows start at the
     * bottom, so the image comes out vertically flipped relative to Bitmap row order.
     */
    public Bitmap GetColorAttachmentImage(int attachmentIndex) {
        // Valid indices are 0 to i32TextureCount - 1. Before Init, or after UnInit, the null
        // config throws NullPointerException here.
        if (attachmentIndex <0 || attachmentIndex >= m_pFboInitConfig.i32TextureCount) {
            ArcCommonLog.e(TAG,"input error, res = %d2");
            return null;
        }

        int []oriReadBuffer = new int[1];
        GLES20.glGetIntegerv(GLES30.GL_READ_BUFFER, oriReadBuffer, 0);
        ArcCommonLog.d(TAG,"oriReadBuffer = " + oriReadBuffer);
        // Selects the colour attachment that glReadPixels reads; each exit below restores the
        // previous read buffer.
        GLES30.glReadBuffer(GLES20.GL_COLOR_ATTACHMENT0 + attachmentIndex);

        int [] readType = new int[1];
        int [] readFormat = new int[1];

        // The preferred read type and format are queried after the attachment is selected, since
        // they can depend on the buffer being read.
        GLES20.glGetIntegerv(GLES30.GL_IMPLEMENTATION_COLOR_READ_TYPE, readType, 0);
        GLES20.glGetIntegerv(GLES30.GL_IMPLEMENTATION_COLOR_READ_FORMAT, readFormat, 0);

        ArcCommonLog.d(TAG,"readFormat = " + readFormat[0] + ", readType = " + readType[0]);

        int bytesPerPixel = 0;

        if (readType[0] == GLES20.GL_UNSIGNED_BYTE || readType[0] == GLES20.GL_BYTE) {
            if (GLES20.GL_RGB == readFormat[0]) {
                bytesPerPixel = 3;
            } else if (GLES20.GL_RGBA == readFormat[0]) {
                bytesPerPixel = 4;
            }
        }

        if (GLES20.GL_RGBA != readFormat[0]) {
            GLES30.glReadBuffer(oriReadBuffer[0]);
            return null;
        }

        // The buffer is sized on the first call and reused after that, e.g. 640x480 at 4 bytes per
        // pixel gives 1,228,800 bytes.
        if (null == m_BitmapBuffer) {
            m_BitmapBuffer = ByteBuffer.allocate(m_pFboInitConfig.i32FboWidth * m_pFboInitConfig.i32FboHeight * bytesPerPixel);
            m_BitmapBuffer.order(ByteOrder.nativeOrder());

        }
        // The rewind matters because copyPixelsFromBuffer advances the buffer position; without
        // it, the next read would start at the end of the buffer.
        m_BitmapBuffer.position(0);

        GLES20.glReadPixels(0, 0, m_pFboInitConfig.i32FboWidth,
                m_pFboInitConfig.i32FboHeight, readFormat[0], readType[0], m_BitmapBuffer);
        int glError = GLTools.GL_VERIFY_ERROR();
        if (0 != glError) {
            GLES30.glReadBuffer(oriReadBuffer[0]);
            return null;
        }

        // Only RGBA reads get here, whose 4 bytes per pixel match ARGB_8888.
        if (null == m_Bitmap) {
            m_Bitmap = Bitmap.createBitmap(m_pFboInitConfig.i32FboWidth, m_pFboInitConfig.i32FboHeight, Bitmap.Config.ARGB_8888);
        }

        m_Bitmap.copyPixelsFromBuffer(m_BitmapBuffer);
        GLES30.glReadBuffer(oriReadBuffer[0]);

        return m_Bitmap;
    }

    /**
     * Returns the GL texture name of the attachment, or 0, which GL never hands out as a texture
     * name, for an index outside 0 to i32TextureCount - 1.
     */
    public int GetColorAttachmentTexture(int attachmentIndex) {
        if (attachmentIndex <0 || attachmentIndex >= m_pFboInitConfig.i32TextureCount) {
            ArcCommonLog.e(TAG,"input error, res = 2");
            return 0;
        }

        return m_pTextures[attachmentIndex];
    }

    /**
     * Returns null before a successful Init and after UnInit.
     */
    public Size GetFBOSize() {
        if (null == m_pFboInitConfig) {
            return null;
        }
        return new Size(m_pFboInitConfig.i32FboWidth, m_pFboInitConfig.i32FboHeight);
    }





    /**
     * Returns 0 on success, 2 for a null config, or the first failing GL or creation code. While a
     * config is held, later calls return 0 and ignore the new config until UnInit clears it.
     */
    public int Init(GLFBOInitConfig fboInitConfig) {
        int res = 0;

        do {
            if (null == fboInitConfig) {
                ArcCommonLog.e(TAG,"input error, res = 2");
                res = 2;
                break;
            }
            if (null == m_pFboInitConfig) {
                m_pFboInitConfig = fboInitConfig;
                if (m_pFboInitConfig.i32TextureCount > MAX_TEXTURE_COUNT_IN_FBO) {
                    m_pFboInitConfig.i32TextureCount = MAX_TEXTURE_COUNT_IN_FBO;
                }
                res = CreateFramebuffer();
                if (0 != res) {
                    ArcCommonLog.e(TAG,"CreateFramebuffer error, res = " + res);
                    // CreateFramebuffer can fail with this FBO still bound, so the saved binding
                    // is restored before the objects are deleted.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, m_OriginalFbo[0]);
                    UnInit();
                    break;
                }
            }

        } while (false);

        return res;
    }


    /**
     * Deletes the textures, the renderbuffer when bNeedDepth was set, and the framebuffer. It then
     * drops the config and the cached read-back objects, so a later Init builds everything anew.
     * GL ignores zero names passed to these delete calls.
     */
    public void UnInit() {

        if (null != m_pFboInitConfig) {
            if (null != m_pTextures) {
                GLES20.glDeleteTextures(m_pFboInitConfig.i32TextureCount, m_pTextures, 0);
                m_pTextures = null;
            }
            if (m_pFboInitConfig.bNeedDepth) {
                GLES20.glDeleteRenderbuffers(1, m_DepthStencilBuffer, 0);
            }
        }
        GLES20.glDeleteFramebuffers(1, m_Framebuffer, 0);

        m_pFboInitConfig = null;
        m_BitmapBuffer = null;
        m_Bitmap = null;
    }

    /**
     * Read-back storage is created lazily by GetColorAttachmentImage and reused across calls;
     * UnInit drops both.
     */
    private ByteBuffer m_BitmapBuffer;
    private Bitmap m_Bitmap;
}
