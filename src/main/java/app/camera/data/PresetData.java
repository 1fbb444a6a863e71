/*
 * Serializable set of manual camera settings with a name, creator, timestamps and an image,
 * compared on the shooting values alone. equals ignores the name, creator, timestamps and image.
 * It never matches a celeb preset other than itself by reference, and it treats nearby focal
 * lengths as equal after scaling them to a 0 to 10 range.
 */
package app.camera.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Shared model type for Camera module.
 */
public final class PresetData implements Serializable {
    public String creatorName;
    public boolean celebPreset;
    public long createTimestamp;
    public int exposure = 0;
    /**
     * Starts at -2. equals compares -3 and -4 exactly and scales every other value.
     */
    public int focalLength = -2;
    public byte[] image;
    public int iso = 0;
    public int kelvinValue;
    public String name;
    public int shutterSpeed = 0;
    public long validityTimestamp;
    public int whiteBalance = 0;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (cls == PresetData.class) {
                PresetData presetData = (PresetData) obj;
                // A celeb preset on either side makes the result false; only the identity check
                // above can match one.
                if (presetData.celebPreset || this.celebPreset) {
                    return false;
                }
                if (this.iso == presetData.iso && this.shutterSpeed == presetData.shutterSpeed && this.exposure == presetData.exposure) {
                    int otherFocalLength = presetData.focalLength;
                    // -3 and -4 must match exactly; other focal lengths are compared on a 0..10 scale
                    boolean focalLengthMatches = ((otherFocalLength == -4) || (otherFocalLength == -3) || (this.focalLength == -4) || (this.focalLength == -3)) ? otherFocalLength == this.focalLength : Math.round(((float) (this.focalLength * 10)) / 255.0f) == Math.round(((float) (presetData.focalLength * 10)) / 255.0f);
                    // For example, 100 and 110 give round(3.92)=4 and round(4.31)=4, so they
                    // match, while 120 gives round(4.71)=5 and does not match 100. The default -2
                    // rounds to 0, just like 0 does.
                    if (!focalLengthMatches) {
                        return false;
                    }
                    // If the other preset's white balance is 0, this one must be 0 too. Otherwise
                    // both must be nonzero with equal kelvin values, so two different nonzero
                    // modes with the same kelvin count as equal.
                    return presetData.whiteBalance == 0 ? this.whiteBalance == 0 : this.kelvinValue == presetData.kelvinValue && this.whiteBalance != 0;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PresetData{mIso=");
        sb.append(this.iso);
        sb.append(", mShutterSpeed=");
        sb.append(this.shutterSpeed);
        sb.append(", mExposure=");
        sb.append(this.exposure);
        sb.append(", mFocalLength=");
        sb.append(this.focalLength);
        sb.append(", mWhiteBalance=");
        sb.append(this.whiteBalance);
        sb.append(", mKelvinValue=");
        sb.append(this.kelvinValue);
        sb.append(", name='");
        sb.append(this.name);
        sb.append(", creatorName='");
        sb.append(this.creatorName);
        sb.append(", isCelebPreset=");
        sb.append(this.celebPreset);
        sb.append(", createTimestamp=");
        sb.append(this.createTimestamp);
        sb.append(", validityTimestamp=");
        sb.append(this.validityTimestamp);
        sb.append(", image=");
        // Arrays.toString prints every byte of the image, so the text grows with the image size; a
        // null image prints as null.
        sb.append(Arrays.toString(this.image));
        sb.append("}");
        return sb.toString();
    }
}
