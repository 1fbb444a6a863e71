// Stand-in for the Bixby service SDK's ImageData: the image a request is about.
package com.samsung.android.bixby.service.sdk.common.image;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageData implements Parcelable {
    private final Bitmap mBitmap;

    public ImageData(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBitmap, flags);
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in.readParcelable(Bitmap.class.getClassLoader(), Bitmap.class));
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
