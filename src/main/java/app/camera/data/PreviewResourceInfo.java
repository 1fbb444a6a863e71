/*
 * Carries a preview size, orientation and optional thumbnail for recent media. The constructor
 * swaps width and height for any orientation other than 0 and 180, so size holds the rotated
 * dimensions, and toString swaps them back. The thumbnail is not parceled, so an object rebuilt
 * from a Parcel has only orientation and size. Its thumbnail can be taken once through
 * popThumbnail.
 */
package app.camera.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import parcel.CreatorFactory;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;

import java.util.StringJoiner;

/**
 * Shared model type for Camera module.
 */
public final class PreviewResourceInfo implements RecentMedia.ResourceInfo {
    public static final Parcelable.Creator<PreviewResourceInfo> CREATOR = new CreatorFactory(2);
    public final int orientation;
    public final Size size;
    public Bitmap thumbnail;

    public PreviewResourceInfo(Size size, int orientation, Bitmap thumbnail) {
        this.orientation = orientation;
        this.thumbnail = thumbnail;
        // For example, 4000x3000 at orientation 90 is stored as 3000x4000. Any value other than 0
        // or 180, including 270, causes the swap.
        if (orientation == 0 || orientation == 180) {
            this.size = SizeFactory.create(size.getWidth(), size.getHeight());
        } else {
            this.size = SizeFactory.create(size.getHeight(), size.getWidth());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getOrientation() {
        return this.orientation;
    }

    @Override
    public final Size getSize() {
        return this.size;
    }

    /**
     * Returns a copy of the thumbnail and releases the held one.
     */
    @Override
    public final Bitmap popThumbnail() {
        // After this call the thumbnail field is null, so a second call returns null. A bitmap
        // that is already recycled is dropped without a copy. The returned copy is mutable and
        // uses RGB_565, at 2 bytes per pixel with no alpha.
        Bitmap bitmap = this.thumbnail;
        Bitmap bitmapCopy = null;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmapCopy = this.thumbnail.copy(Bitmap.Config.RGB_565, true);
                this.thumbnail.recycle();
            }
            this.thumbnail = null;
        }
        return bitmapCopy;
    }

    @Override
    public final String toString() {
        Size size = this.size;
        int orientation = this.orientation;
        // Report the size as it was before rotation
        int width = (orientation == 0 || orientation == 180) ? size.getWidth() : size.getHeight();
        int height = (orientation == 0 || orientation == 180) ? size.getHeight() : size.getWidth();
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        StringBuilder sb = new StringBuilder("width:");
        sb.append(width);
        stringJoiner.add(sb.toString());
        StringBuilder sb2 = new StringBuilder("height:");
        sb2.append(height);
        stringJoiner.add(sb2.toString());
        StringBuilder sb3 = new StringBuilder("orientation:");
        sb3.append(orientation);
        stringJoiner.add(sb3.toString());
        return RecentMedia.ResourceInfo.class.getSimpleName() + stringJoiner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The size is written already rotated, and the Parcel constructor restores it without
        // swapping again.
        parcel.writeInt(this.orientation);
        parcel.writeInt(this.size.getWidth());
        parcel.writeInt(this.size.getHeight());
    }

    public PreviewResourceInfo(Parcel parcel) {
        this.orientation = parcel.readInt();
        // Java evaluates arguments left to right, so the first int read becomes the width,
        // matching the write order; this path uses new Size rather than SizeFactory.
        this.size = new Size(parcel.readInt(), parcel.readInt());
    }
}
