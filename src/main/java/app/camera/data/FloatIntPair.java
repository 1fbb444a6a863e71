/*
 * Immutable pair holding one float scale and one int count.
 */
package app.camera.data;

public final class FloatIntPair {
    public final int count;
    public final float scale;

    public FloatIntPair(float scale, int count) {
        this.scale = scale;
        this.count = count;
    }
}
