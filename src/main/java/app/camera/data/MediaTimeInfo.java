/*
 * Parcelable pair of capture and modification times, plus a recording duration that the two-time
 * constructor sets to zero. writeToParcel and the Parcel constructor use the same order, two longs
 * then an int. toString shows only the two times.
 */
package app.camera.data;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.StringJoiner;

/**
 * Shared model type for Camera module.
 */
public final class MediaTimeInfo implements RecentMedia.TimeInfo {
    public static final Parcelable.Creator<MediaTimeInfo> CREATOR = new CreatorFactory(4);
    public final long dateTime;
    public final long dateTimeModified;
    /**
     * Zero for objects built from times. Only the Parcel constructor can give it another value,
     * taken from whatever was written.
     */
    public final int recordingDuration;

    public MediaTimeInfo(long dateTime, long dateTimeModified) {
        this.dateTime = dateTime;
        this.dateTimeModified = dateTimeModified;
        this.recordingDuration = 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final long getDateTime() {
        return this.dateTime;
    }

    @Override
    public final long getDateTimeModified() {
        return this.dateTimeModified;
    }

    @Override
    public final int getRecordingDuration() {
        return this.recordingDuration;
    }

    @Override
    public final String toString() {
        StringJoiner joiner = new StringJoiner(", ", "[", "]").add("dateTime:" + this.dateTime).add("dateTimeModified:" + this.dateTimeModified);
        return RecentMedia.TimeInfo.class.getSimpleName() + joiner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The duration is written even when zero, because the Parcel constructor always reads a
        // third int after the two longs.
        parcel.writeLong(this.dateTime);
        parcel.writeLong(this.dateTimeModified);
        parcel.writeInt(this.recordingDuration);
    }

    public MediaTimeInfo(Parcel parcel) {
        this.dateTime = parcel.readLong();
        this.dateTimeModified = parcel.readLong();
        this.recordingDuration = parcel.readInt();
    }
}
