/*
 * Rebuilds recent media data from a Parcel: the type given at construction picks the class, and
 * both methods switch on it the same way so each array matches the objects it holds.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.camera.data.MediaSourceInfo;
import app.camera.data.MediaTimeInfo;
import app.camera.data.PreviewResourceInfo;
import app.camera.data.RecentMediaItem;

/**
 * The Parcelable creator of the recent media data: 1 RecentMediaItem, 2 PreviewResourceInfo,
 * 3 MediaSourceInfo, 4 MediaTimeInfo.
 */
public final class CreatorFactory implements Parcelable.Creator {
    private final int mType;

    public CreatorFactory(int type) {
        mType = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (mType) {
            case 1:
                return new RecentMediaItem(parcel);
            case 2:
                return new PreviewResourceInfo(parcel);
            case 3:
                return new MediaSourceInfo(parcel);
            // Any type other than 1, 2 or 3 falls here, so 4 and every unknown type read a
            // MediaTimeInfo.
            default:
                return new MediaTimeInfo(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (mType) {
            case 1:
                return new RecentMediaItem[size];
            case 2:
                return new PreviewResourceInfo[size];
            case 3:
                return new MediaSourceInfo[size];
            default:
                return new MediaTimeInfo[size];
        }
    }
}
