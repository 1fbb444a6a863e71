/*
 * Holds a dialog's size plus either an absolute x and y position or a y with an index; whichever
 * of x or index is unused is set to -1.
 */
package app.camera.dialog;

/**
 * Layout Params
 */
public final class DialogLayoutParams {
    public final int width;
    public final int height;
    public final int index;
    public final int x;
    public final int y;

    public DialogLayoutParams(int x, int y, int width, int height) {
        this.index = -1;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // The last argument is not used.
    public DialogLayoutParams(int y, int index, int width, int height, int tag) {
        // Argument order differs from the other constructor: new DialogLayoutParams(10, 2, 300,
        // 200, 0) gives y 10, index 2 and x -1.
        this.x = -1;
        this.y = y;
        this.width = width;
        this.height = height;
        this.index = index;
    }
}
