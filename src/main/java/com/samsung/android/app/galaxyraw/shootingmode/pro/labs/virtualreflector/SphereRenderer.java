package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.virtualreflector;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a wireframe unit sphere on a transparent surface. Only the line segments near the cursor
 * are drawn, with a cosine alpha falloff.
 */
public class SphereRenderer implements GLSurfaceView.Renderer {

    // Shaders
    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = uMVPMatrix * vPosition;" +
                    "}";

    private static final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    // Instance Members
    private FloatBuffer sphereVertexBuffer;
    private FloatBuffer sphereLineBuffer;

    private final float[] mMVPMatrix = new float[16];
    private final float[] mProjectionMatrix = new float[16];
    private final float[] mViewMatrix = new float[16];
    private final float[] mModelMatrix = new float[16];

    private int mProgram;
    private int mPositionHandle;
    private int mColorHandle;
    private int mMVPMatrixHandle;

    /**
     * These counts size the vertex array. SPHERE_STACKS and SPHERE_SLICES also set the segments
     * per meridian and the number of latitude rings.
     */
    private static final int SPHERE_SLICES = 25;
    private static final int SPHERE_STACKS = 25;

    private static final float SPHERE_RADIUS = 1.0f;

    // Variables for storing the selected cursor position
    private float cursorX = 0.0f;
    private float cursorY = 0.0f;
    private boolean showCursor = false;

    /**
     * Builds only Java-side buffers, so it needs no GL context. The shaders are built later in
     * onSurfaceCreated.
     */
    public SphereRenderer() {
        // Initialize the sphere
        setupSphere();
    }

    /**
     * Calculate alpha value with gradient for a point based on distance from cursor
     *
     * @param distance Distance from the cursor
     * @param maxDistance Maximum distance for gradient effect
     * @return Alpha value between 0.0 and 1.0
     */
    private float calculateGradientAlpha(float distance, float maxDistance) {
        // Also covers maxDistance of 0: any non-negative distance returns 0 instead of dividing by
        // zero.
        if (distance >= maxDistance) {
            return 0.0f;
        }

        // Cosine falloff from full opacity at the cursor to zero at maxDistance
        float normalizedDistance = distance / maxDistance;
        // Example: distance 0.3 with maxDistance 0.6 gives normalized 0.5, so alpha = cos(PI/4) ≈
        // 0.707.
        float alpha = 1.0f * (float)Math.cos(normalizedDistance * Math.PI * 0.5);

        // Ensure alpha stays within valid range
        return Math.max(0.0f, Math.min(1.0f, alpha));
    }

    private void drawCompleteSphere() {
        // Set the color for the complete sphere (grayish)
        GLES20.glUniform4f(mColorHandle, 0.7f, 0.7f, 0.7f, 0.3f);

        // Set line width to 1.5 pixels
        GLES20.glLineWidth(1.5f);

        // Vertex attribute
        GLES20.glVertexAttribPointer(mPositionHandle, 3,
                GLES20.GL_FLOAT, false, 0, sphereLineBuffer);

        // Draw the complete sphere
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, sphereLineBuffer.capacity() / 3);
    }

    /**
     * Draw the highlighted area around the cursor
     */
    private void drawHighlightArea() {
        // Reset the position of the sphereLineBuffer to 0
        ((Buffer) sphereLineBuffer).position(0);

        // Get the number of vertices
        int vertexCount = sphereLineBuffer.capacity() / 3;

        // Set higher line width for highlight effect
        GLES20.glLineWidth(3.0f); // Increased line width

        // Only show lines where at least one vertex is within the gradient circle
        for (int i = 0; i < vertexCount; i += 2) {
            // Vertices are read in pairs, and each pair is one GL_LINES segment. This guard drops
            // a trailing unpaired vertex.
            if (i + 1 < vertexCount) {
                // Get the two vertices of this line
                float x1 = sphereLineBuffer.get(i * 3);
                // Vertex i starts at float i*3 because every vertex has 3 floats (x, y, z).
                float y1 = sphereLineBuffer.get(i * 3 + 1);
                float z1 = sphereLineBuffer.get(i * 3 + 2);

                float x2 = sphereLineBuffer.get((i + 1) * 3);
                float y2 = sphereLineBuffer.get((i + 1) * 3 + 1);
                float z2 = sphereLineBuffer.get((i + 1) * 3 + 2);

                // Calculate distance from cursor position for this line
                float distance1 = (float) Math.sqrt((x1 - cursorX) * (x1 - cursorX) + (y1 - cursorY) * (y1 - cursorY));
                // Distance uses only x and y, so points on the near and far halves at the same x,
                // y get the same alpha.
                float distance2 = (float) Math.sqrt((x2 - cursorX) * (x2 - cursorX) + (y2 - cursorY) * (y2 - cursorY));

                // Get minimum distance of the two points
                float minDistance = Math.min(distance1, distance2);

                // Gradient radius
                float gradientRadius = 0.6f;

                // Show line if either point is within gradient radius
                if (minDistance <= gradientRadius) {
                    // Calculate alpha based on distance
                    float alpha = calculateGradientAlpha(minDistance, gradientRadius);

                    // Use a bright color for better visibility
                    float red = 1.0f;
                    // The highlight alpha comes from calculateGradientAlpha. It only shows because
                    // blending is enabled in onSurfaceCreated.
                    float green = 0.796f;
                    float blue = 0.047f;

                    // Set the color with calculated alpha
                    GLES20.glUniform4f(mColorHandle, red, green, blue, alpha);

                    // Create and draw the line
                    float[] lineVertices = new float[] {
                            x1, y1, z1,
                            x2, y2, z2
                    };

                    // Create a buffer for the line vertices
                    ByteBuffer bb = ByteBuffer.allocateDirect(lineVertices.length * 4);
                    // Direct, native-order buffers are needed for glVertexAttribPointer to read
                    // client memory correctly.
                    bb.order(ByteOrder.nativeOrder());
                    FloatBuffer lineBuffer = bb.asFloatBuffer();
                    lineBuffer.put(lineVertices);
                    ((Buffer) lineBuffer).position(0);

                    // Draw the line with enhanced width
                    GLES20.glVertexAttribPointer(mPositionHandle, 3,
                            GLES20.GL_FLOAT, false, 0, lineBuffer);
                    // Draws one segment per call, using a new two-vertex buffer each time.
                    GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);
                }
            }
        }
    }

    /**
     * Compile status is not checked, so a shader that fails to compile only shows up as a failed
     * program link.
     */
    private int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Sets up the sphere geometry
     */
    private void setupSphere() {
        // Generate sphere vertices
        float[] sphereVertices = new float[(SPHERE_STACKS + 1) * (SPHERE_SLICES + 1) * 3];

        // Grid of (STACKS+1)*(SLICES+1) = 26*26 = 676 vertices, or 2028 floats.
        int index = 0;
        for (int i = 0; i <= SPHERE_STACKS; i++) {
            // lat runs from 0 to PI, so y = cos(lat) goes from +1 at i=0 to -1 at i=STACKS.
            float lat = (float)(Math.PI * i / SPHERE_STACKS);
            float sinLat = (float)Math.sin(lat);
            float cosLat = (float)Math.cos(lat);

            for (int j = 0; j <= SPHERE_SLICES; j++) {
                float lon = (float)(2 * Math.PI * j / SPHERE_SLICES);
                float sinLon = (float)Math.sin(lon);
                float cosLon = (float)Math.cos(lon);

                sphereVertices[index++] = SPHERE_RADIUS * sinLat * cosLon;
                sphereVertices[index++] = SPHERE_RADIUS * cosLat;
                sphereVertices[index++] = SPHERE_RADIUS * sinLat * sinLon;
            }
        }

        // Generate lines for wireframe sphere
        float[] sphereLines = new float[7800];
        // With the current constants, the latitude loop writes 26*12*6 = 1872 floats and the
        // longitude loop 13*25*6 = 1950. That is 3822 in total, so the space guards never trip and
        // the rest of the 7800 stay 0.
        index = 0;

        // Add latitude lines (horizontal lines)
        for (int i = 0; i <= SPHERE_STACKS; i++) {
            float lat = (float)(Math.PI * i / SPHERE_STACKS);
            float y = SPHERE_RADIUS * (float)Math.cos(lat);
            float radius = SPHERE_RADIUS * (float)Math.sin(lat);

            // Each ring uses 12 segments spanning longitude 0 to PI, which is half a circle.
            for (int j = 0; j < 12; j++) {
                // Check if we have enough space before adding vertices
                if (index + 6 <= sphereLines.length) {
                    float lon1 = (float)(Math.PI * j / 12);
                    float lon2 = (float)(Math.PI * (j + 1) / 12);

                    float x1 = radius * (float)Math.cos(lon1);
                    float z1 = radius * (float)Math.sin(lon1);

                    float x2 = radius * (float)Math.cos(lon2);
                    float z2 = radius * (float)Math.sin(lon2);

                    // Add line
                    sphereLines[index++] = x1;
                    sphereLines[index++] = y;
                    sphereLines[index++] = z1;

                    sphereLines[index++] = x2;
                    sphereLines[index++] = y;
                    sphereLines[index++] = z2;
                }
            }
        }

        // Add longitude lines (vertical lines)
        for (int i = 0; i <= 12; i++) {
            // 13 meridians from 0 to PI inclusive. Each has SPHERE_SLICES segments running from
            // pole to pole.
            float lon = (float)(Math.PI * i / 12);
            float sinLon = (float)Math.sin(lon);
            float cosLon = (float)Math.cos(lon);

            for (int j = 0; j < SPHERE_SLICES; j++) {
                // Check if we have enough space before adding vertices
                if (index + 6 <= sphereLines.length) {
                    float lat1 = (float)(Math.PI * j / SPHERE_SLICES);
                    float lat2 = (float)(Math.PI * (j + 1) / SPHERE_SLICES);

                    float y1 = SPHERE_RADIUS * (float)Math.cos(lat1);
                    float y2 = SPHERE_RADIUS * (float)Math.cos(lat2);

                    float radius1 = SPHERE_RADIUS * (float)Math.sin(lat1);
                    float radius2 = SPHERE_RADIUS * (float)Math.sin(lat2);

                    float x1 = radius1 * cosLon;
                    float z1 = radius1 * sinLon;

                    float x2 = radius2 * cosLon;
                    float z2 = radius2 * sinLon;

                    // Add line
                    sphereLines[index++] = x1;
                    sphereLines[index++] = y1;
                    sphereLines[index++] = z1;

                    sphereLines[index++] = x2;
                    sphereLines[index++] = y2;
                    sphereLines[index++] = z2;
                }
            }
        }

        // Initialize sphere vertex buffer
        ByteBuffer bb = ByteBuffer.allocateDirect(sphereVertices.length * 4);
        // Same direct, native-order layout as the per-line buffer, for GL attribute reads.
        bb.order(ByteOrder.nativeOrder());
        sphereVertexBuffer = bb.asFloatBuffer();
        sphereVertexBuffer.put(sphereVertices);
        ((Buffer) sphereVertexBuffer).position(0);

        // Initialize sphere line buffer
        ByteBuffer bb2 = ByteBuffer.allocateDirect(sphereLines.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        sphereLineBuffer = bb2.asFloatBuffer();
        sphereLineBuffer.put(sphereLines);
        ((Buffer) sphereLineBuffer).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background clear color to transparent black
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // Enable depth testing for proper 3D rendering
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // Enable back-face culling
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);

        // Enable blend for transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard alpha blending. The cursor gradient depends on this.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Create shader program
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        // Link status is not checked. Handles read from a failed program come back as -1.
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);

        // Get handles to shader variables
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        // These names must match the identifiers in vertexShaderCode and fragmentShaderCode.
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");
    }

    /**
     * The sphere always renders into a fixed 1500x1500 square centered on the surface, whatever
     * its size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Use fixed dimensions
        int imageViewportdimension = 1500;

        // Set the viewport to the centered region
        int xOffset = (width - imageViewportdimension) / 2;
        // Example: a 1080-wide surface gives xOffset = (1080 - 1500) / 2 = -210, so the square
        // reaches past both edges.
        int yOffset = (height - imageViewportdimension) / 2;
        // getSphereViewportDimensions repeats this 1500, so the two must change together.
        GLES20.glViewport(xOffset, yOffset, imageViewportdimension, imageViewportdimension);

        // Use square aspect ratio
        float ratio = (float) imageViewportdimension / imageViewportdimension;

        // Create a projection matrix
        Matrix.perspectiveM(mProjectionMatrix, 0, 45, ratio, 0.1f, 100f);

        // Position the camera
        Matrix.setLookAtM(mViewMatrix, 0, 0.0f, 0.0f, -4.0f,
                0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f);
    }

    /**
     * Runs only on requestRender, since SphereView uses RENDERMODE_WHEN_DIRTY.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Clear the color and depth buffers before each frame
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Set the model matrix for sphere center
        Matrix.setRotateM(mModelMatrix, 0, 0, 0, 1.0f, 0);

        // Combine matrices
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        // The result is P * (V * M). With a 0 rotation angle, M is identity.
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        // Use our shader program
        GLES20.glUseProgram(mProgram);

        // Set vertex attributes
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, sphereVertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Set the projection and view transformation
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        // When the cursor is hidden, the frame is only cleared, so the view shows nothing.
        if (showCursor) {
            // Draw only the highlight area
            drawHighlightArea();
        }
    }

    /**
     * Inputs are expected roughly in -1..1. The point is clamped onto the unit disc so the
     * distance math in drawHighlightArea stays in sphere coordinates.
     */
    public void updateCursorPosition(float x, float y) {
        // Store the cursor position
        cursorX = x * SPHERE_RADIUS;
        cursorY = y * SPHERE_RADIUS;

        // Normalize if outside sphere
        float dist = (float) Math.sqrt(cursorX * cursorX + cursorY * cursorY);
        // Example: (0.8, 0.9) has dist ≈ 1.204 and becomes about (0.664, 0.747).
        if (dist > SPHERE_RADIUS) {
            cursorX = (cursorX / dist) * SPHERE_RADIUS;
            cursorY = (cursorY / dist) * SPHERE_RADIUS;
        }

        // Make the cursor visible
        showCursor = true;
    }

    /**
     * Hide highlight and just show the sphere
     */
    public void hideCursor() {
        // Just hide the highlight
        showCursor = false;
    }

    /**
     * Returns the viewport dimensions for the sphere view
     */
    public int[] getSphereViewportDimensions() {
        // Must match the viewport size hard-coded in onSurfaceChanged.
        int imageViewportdimension = 1500;
        return new int[] { imageViewportdimension, imageViewportdimension };
    }
}
