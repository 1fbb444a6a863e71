/*
 * Wraps one GL program object built from a vertex shader and a fragment shader. The constructor
 * creates the program name. initFromStrings or initFromFiles compiles, attaches, links and
 * validates the shaders, throwing RuntimeException with the GL info log at the first failure, and
 * only full success lets use make the program current. addAttribute and addUniform look up
 * locations by name and store them in maps, and unInit deletes the program and shaders and clears
 * the maps. All calls need a GL context current on the calling thread.
 */
package com.arcsoft.libarccommon.opengl;

import android.opengl.GLES20;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class ShaderProgram {
    private final static String TAG = "ArcSoft_" + ShaderProgram.class.getSimpleName();
    /**
     * Zero after unInit, or when glCreateProgram fails.
     */
    private int mProgramId;

    private int mVertexShaderId;
    private int mFragmentShaderId;

    public enum ObjectType {
        SHADER, PROGRAM
    }

    private HashMap<String, Integer> mAttributeMap = new HashMap<String, Integer>();

    private HashMap<String, Integer> mUniformMap = new HashMap<String, Integer>();

    /**
     * Set only at the end of initialise, once link and validation pass; use checks it.
     */
    private boolean mInitialised = false;

    public ShaderProgram() {
        mProgramId = GLES20.glCreateProgram();
    }

    /**
     * Returns a compiled shader name of shaderType or throws. A shader that fails to compile is
     * deleted before the throw, so only its log text is kept. An unknown type leaves
     * shaderTypeString null in the messages.
     */
    private int compileShader(String s, int shaderType) {
        String shaderTypeString = null;
        switch (shaderType) {
            case GLES20.GL_VERTEX_SHADER:
                shaderTypeString = "GL_VERTEX_SHADER";
                break;
            case GLES20.GL_FRAGMENT_SHADER:
                shaderTypeString = "GL_FRAGMENT_SHADER";
                break;
            default:
                break;
        }
        int shaderId = GLES20.glCreateShader(shaderType);
        if (shaderId == 0)
            throw new RuntimeException("Could not create shader of type "
                    + shaderTypeString + ": " +
                    getInfoLog(ObjectType.SHADER, shaderId));
        GLES20.glShaderSource(shaderId, s);
        GLES20.glCompileShader(shaderId);
        int[] compiled = new int[1];
        GLES20
                .glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String infoLog = getInfoLog(ObjectType.SHADER, shaderId);
            GLES20.glDeleteShader(shaderId);
            throw new RuntimeException(shaderTypeString
                    + " compilation failed: " +
                    infoLog
            );
        }
        ArcCommonLog.d(TAG, "shader compilation successful.");
        return shaderId;
    }

    private String getInfoLog(ObjectType type, int id) {
        return (type == ObjectType.SHADER) ? GLES20.glGetShaderInfoLog(id)
                : GLES20.glGetProgramInfoLog(id);
    }

    private void initialise(String vertexString, String fragmentString) {
        // Compile the shaders
        mVertexShaderId = compileShader(vertexString, GLES20.GL_VERTEX_SHADER);
        mFragmentShaderId = compileShader(fragmentString, GLES20.GL_FRAGMENT_SHADER);
        // Attach the shaders to the program
        GLES20.glAttachShader(mProgramId, mVertexShaderId);
        GLES20.glAttachShader(mProgramId, mFragmentShaderId);
        // Link the two shaders together into a program
        GLES20.glLinkProgram(mProgramId);
        // detach the shaders after linking
        GLES20.glDetachShader(mProgramId, mVertexShaderId);
        GLES20.glDetachShader(mProgramId, mFragmentShaderId);
        // Check the link status
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(mProgramId,
                GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (1 != linkStatus[0])
            throw new RuntimeException("Shader program link failed: " +
                    getInfoLog(
                            ObjectType.PROGRAM,
                            mProgramId));
        ArcCommonLog.d(TAG, "Shader program link successful.");
        // Validation checks the program against the current GL state, so its result depends on the
        // context at that moment.
        GLES20.glValidateProgram(mProgramId);
        int[] validateStatus = new int[1];
        GLES20.glGetProgramiv(mProgramId,
                GLES20.GL_VALIDATE_STATUS, validateStatus, 0);
        if (1 != validateStatus[0])
            throw new RuntimeException("Shader program validation failed: " +
                    getInfoLog(
                            ObjectType.PROGRAM,
                            mProgramId));
        ArcCommonLog.d(TAG, "Shader program validation successful.");
        mInitialised = true;
    }

    /**
     * readLine drops line endings, so each line is rejoined with a newline; an IOException is
     * rethrown as a RuntimeException.
     */
    private String loadShaderFromFile(String filename) {
        StringBuilder sb = null;
        try {
            File file = new File(filename);
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
            br.close();
        } catch (IOException e) {
            ArcCommonLog.e(TAG, "exception = " + e);
            throw new RuntimeException("Could not load shader file " + filename, e);
        }
        return sb.toString();
    }

    /**
     * Must follow a successful link. GL returns -1 for a name that is not an active attribute, and
     * that value is stored and returned as is; a repeated name replaces the earlier entry.
     */
    public int addAttribute(String attributeName) {
        mAttributeMap.put(attributeName, GLES20.glGetAttribLocation(
                        mProgramId,
                        attributeName)
        );
        return mAttributeMap.get(attributeName);
    }

    public int addUniform(String uniformName) {
        mUniformMap.put(uniformName, GLES20.glGetUniformLocation(mProgramId, uniformName));
        return mUniformMap.get(uniformName);
    }

    public void disable() {
        GLES20.glUseProgram(0);
    }

    public void initFromFiles(String vertexFile, String fragmentFile) {
        initialise(loadShaderFromFile(vertexFile),
                loadShaderFromFile(fragmentFile));
    }

    public void initFromStrings(String vertexString, String fragmentString) {
        initialise(vertexString, fragmentString);
    }

    /**
     * Each handle is deleted only when nonzero and is then reset, so a second call only clears the
     * maps.
     */
    public void unInit() {
        if (mProgramId != 0) {
            GLES20.glDeleteProgram(mProgramId);
            mProgramId = 0;
        }
        if (mVertexShaderId != 0) {
            GLES20.glDeleteShader(mVertexShaderId);
            mVertexShaderId = 0;
        }
        if (mFragmentShaderId != 0) {
            GLES20.glDeleteShader(mFragmentShaderId);
            mFragmentShaderId = 0;
        }

        mAttributeMap.clear();
        mUniformMap.clear();
    }

    /**
     * Throws unless initialise has completed; disable is the matching call that unbinds the
     * program.
     */
    public void use() {
        if (!mInitialised)
            throw new RuntimeException("Please initial shader program first");
        GLES20.glUseProgram(mProgramId);
    }
}
