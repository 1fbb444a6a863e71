/*
 * Compiles and links OpenGL ES 2.0 shader programs and loads shader source text from assets or raw
 * resources. createProgram compiles the vertex and fragment sources through loadShader, attaches
 * both, links them and returns the program handle. Compile and link failures are logged from the
 * GL info logs. All GL calls need a current GL context on the calling thread.
 */
package com.arcsoft.app.libarcstarfinder.utils;


import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLES20;

import com.arcsoft.libarccommon.utils.ArcCommonLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShaderManager 
{	
	private static final String TAG = "ArcSoft_ShaderManager";
	private Context mContext;
	
	public ShaderManager(Context context)
	{	
		mContext = context;	
	}
	
    /**
     * Returns the compiled shader handle, or 0 when glCreateShader or the compile fails. On a
     * failed compile the info log is written and the shader deleted.
     */
    private int loadShader(int shaderType, String source) {  
        int shader = GLES20.glCreateShader(shaderType);  
        if (0 != shader) {  
            GLES20.glShaderSource(shader, source);  
            GLES20.glCompileShader(shader);  
            
            int[] compiled = new int[1];  
            
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);  
            
            if (0 == compiled[0]) {  
            	ArcCommonLog.e(TAG, "Could not compile shader " + shaderType + ":");  
            	ArcCommonLog.e(TAG, GLES20.glGetShaderInfoLog(shader));  
                GLES20.glDeleteShader(shader);  
                shader = 0;  
            }  
        }  
        return shader;  
    } 
    
	public void release()
	{
	}
	
    public void checkGlError(String op) {  
        int error;  
        // The first pending GL error is logged and thrown, so the loop body runs at most once per
        // call.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {  
        	ArcCommonLog.e(TAG, op + ": glError " + error);  
            throw new RuntimeException(op + ": glError " + error);  
        }  
    }
	
	/**
	 * Failures give different results: -1 when either shader fails to compile, and 0 when
	 * glCreateProgram or linking fails, so callers must treat both as failure. A GL error after an
	 * attach throws a RuntimeException.
	 */
	public int createProgram(String vertexSource, String fragmentSource) {  
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);  
        if (0 == vertexShader) {  
            return -1;  
        }  
  
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);  
        if (0 == pixelShader) {  
            return -1;  
        }  
  
        int program = GLES20.glCreateProgram();  
        if (0 != program) {  
            GLES20.glAttachShader(program, vertexShader);  
            checkGlError("glAttachShader");  
            GLES20.glAttachShader(program, pixelShader);  
            checkGlError("glAttachShader");  
            GLES20.glLinkProgram(program);  
            
            int[] linkStatus = new int[1];  
            
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);  
            
            if (linkStatus[0] != GLES20.GL_TRUE) {  
            	ArcCommonLog.e(TAG, "Could not link program: ");  
            	ArcCommonLog.e(TAG, GLES20.glGetProgramInfoLog(program));  
                GLES20.glDeleteProgram(program);  
                program = 0;  
            }  
        }  
        return program;  
    }
	
    public String loadFromAssetsFile(String fname,Resources r)
    { 
      String result=null;
          
         try
         {          
            // Reads the asset one byte at a time into memory, decodes it as UTF-8, and turns CRLF
            // pairs into LF. Any exception is printed and null is returned.
            InputStream in=r.getAssets().open(fname);                 
            int ch=0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();          
            while((ch=in.read())!=-1)
            {
                baos.write(ch);
            }            
            byte [] buff=baos.toByteArray();
            baos.close();
            in.close();
            result=new String(buff,"UTF-8"); 
            result=result.replaceAll("\\r\\n","\n"); 
           }
           catch(Exception e)
           {
        	   e.printStackTrace();
           }    
         return result;
    }

	public String readTextFileFromResource(Context context, int resourceId) 
	{
		StringBuilder body = new StringBuilder();
		try 
		{    
			// Reads line by line with the platform default charset and ends every line, including
			// the last, with '\n'. I/O errors and missing resources are rethrown as
			// RuntimeException naming the resource id.
			InputStream inputStream = context.getResources().openRawResource(resourceId);    
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);  
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);          
			String nextLine;        
			while ((nextLine = bufferedReader.readLine()) != null) {  
				body.append(nextLine);       
				body.append('\n');   
				}   
			bufferedReader.close();
			}  
		catch (IOException e)
		
		{        
			throw new RuntimeException("Could not open resource: " + resourceId, e);    
			
		} catch (Resources.NotFoundException nfe)
		 {        
			throw new RuntimeException("Resource not found: " + resourceId, nfe);    
		 }    
		
		return body.toString(); 
		}

}
