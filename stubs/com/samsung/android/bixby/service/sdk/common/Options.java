// Stand-in for the Bixby service SDK's Options: request options sent to the service as their JSON text.
package com.samsung.android.bixby.service.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Options implements Parcelable {
    private transient String mJson;

    public Options getOptions() {
        Options options = new Options();
        options.mJson = toString();
        return options;
    }

    public String getJson() {
        return mJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJson);
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            Options options = new Options();
            options.mJson = in.readString();
            return options;
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
