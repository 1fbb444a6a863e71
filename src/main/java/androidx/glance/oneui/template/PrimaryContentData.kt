/*
 * Holds exactly one of an image or a circular progress indicator: each constructor sets the value
 * it takes and leaves the other null.
 */
package androidx.glance.oneui.template

public class PrimaryContentData {
    internal val image: ImageData?
    internal val progressIndicator: CircularProgressData?

    public constructor(image: ImageData) {
        this.image = image
        progressIndicator = null
    }

    public constructor(progressIndicator: CircularProgressData) {
        this.progressIndicator = progressIndicator
        image = null
    }
}
