// Stand-in for the vendor framework's SemBlurInfo: the blur parameters a view is given (blur is not drawn here).
package android.view;

public class SemBlurInfo {
    public final int mode;
    public int radius;
    public int backgroundColor;
    public float[] backgroundCornerRadius;
    public float[] colorCurve;
    public int colorCurvePreset = -1;

    private SemBlurInfo(int mode) {
        this.mode = mode;
    }

    public static class Builder {
        private final SemBlurInfo info;

        public Builder(int mode) {
            info = new SemBlurInfo(mode);
        }

        public Builder setRadius(int radius) {
            info.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            info.backgroundColor = color;
            return this;
        }

        public Builder setBackgroundCornerRadius(float radius) {
            return setBackgroundCornerRadius(radius, radius, radius, radius);
        }

        public Builder setBackgroundCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            info.backgroundCornerRadius = new float[] {topLeft, topRight, bottomLeft, bottomRight};
            return this;
        }

        public Builder setColorCurve(float saturation, float curve, float minX, float maxX, float minY, float maxY) {
            info.colorCurve = new float[] {saturation, curve, minX, maxX, minY, maxY};
            return this;
        }

        public Builder setColorCurvePreset(int preset) {
            info.colorCurvePreset = preset;
            return this;
        }

        public SemBlurInfo build() {
            return info;
        }
    }
}
