/*
 * Immutable record of one stored photo or video: its media id and content Uri, secMpId with its
 * own Uri, file path, size, type fields, burst group and favorite flag. The main constructor
 * derives both Uris from the ids. The Parcel constructor reads them back in the exact order that
 * writeToParcel wrote them. equals treats two records as the same media when their secMpIds match
 * or they share a positive burst group id, so shots from one burst compare equal.
 */
package app.camera.data;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import parcel.CreatorFactory;

import com.samsung.android.app.galaxyraw.interfaces.MediaConstants;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

import java.util.StringJoiner;

/**
 * Shared model type for Camera module.
 */
public final class MediaSourceInfo implements RecentMedia.SourceInfo {
    public static final Parcelable.Creator<MediaSourceInfo> CREATOR = new CreatorFactory(3);
    public final int burstGroupId;
    public final Uri contentUri;
    public final String filePath;
    public final int favorite;
    public final long fileSize;
    public final int groupType;
    public final long mediaId;
    public final String mimeType;
    public final long secMpId;
    public final Uri secMpUri;
    public final int sefFileType;

    public MediaSourceInfo(long secMpId, long mediaId, int mediaType, String mimeType, int groupType, int sefFileType, String filePath, int burstGroupId, long fileSize, int favorite) {
        Uri uri;
        this.secMpId = secMpId;
        // secMpUri is built from secMpId by appending it to DB_SEC_MEDIA_URI, so the id and the
        // Uri stay consistent.
        this.secMpUri = ContentUris.withAppendedId(MediaConstants.DB_SEC_MEDIA_URI, secMpId);
        this.mediaId = mediaId;
        // Only media types 1 and 3 are accepted, picking the external images or video content Uri.
        // Any other value throws IllegalArgumentException, so no object is created.
        if (mediaType == 1) {
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
        } else if (mediaType == 3) {
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId);
        } else {
            throw new IllegalArgumentException("media type(" + mediaType + ") does not support");
        }
        this.contentUri = uri;
        this.mimeType = mimeType;
        this.groupType = groupType;
        this.sefFileType = sefFileType;
        this.filePath = filePath;
        this.burstGroupId = burstGroupId;
        this.fileSize = fileSize;
        this.favorite = favorite;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Equal when the sec media ids match or both share a positive burst group id.
     */
    @Override
    public final boolean equals(Object obj) {
        // Accepts any SourceInfo implementation, not only this class, and compares through its
        // getters.
        if (!(obj instanceof RecentMedia.SourceInfo)) {
            return false;
        }
        RecentMedia.SourceInfo sourceInfo = (RecentMedia.SourceInfo) obj;
        boolean sameSecMpId = this.secMpId == sourceInfo.getSecMpId();
        // A burst group id of zero or less means no burst, so two unrelated single shots with
        // burst id 0 cannot match through this branch.
        boolean sameBurstGroup = this.burstGroupId > 0 && this.burstGroupId == sourceInfo.getBurstGroupId();
        if (sameSecMpId || sameBurstGroup) {
            return true;
        }
        return false;
    }

    @Override
    public final int getBurstGroupId() {
        return this.burstGroupId;
    }

    @Override
    public final String getFilePath() {
        return this.filePath;
    }

    @Override
    public final long getFileSize() {
        return this.fileSize;
    }

    @Override
    public final int getGroupType() {
        return this.groupType;
    }

    @Override
    public final long getId() {
        return this.mediaId;
    }

    @Override
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override
    public final long getSecMpId() {
        return this.secMpId;
    }

    @Override
    public final Uri getSecMpUri() {
        return this.secMpUri;
    }

    @Override
    public final int getSefFileType() {
        return this.sefFileType;
    }

    @Override
    public final Uri getUri() {
        return this.contentUri;
    }

    @Override
    public final int isFavorite() {
        return this.favorite;
    }

    @Override
    public final String toString() {
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        StringBuilder sb = new StringBuilder();
        // With DEBUG off, the labels become neutral ones and the file path is left out, so the
        // output carries ids and types but no path.
        boolean debug = RecentMediaItem.DEBUG;
        sb.append(debug ? "mpId:" : "id1:");
        sb.append(this.mediaId);
        stringJoiner.add(sb.toString()).add((debug ? "secMpId:" : "id2:") + this.secMpId).add((debug ? "burstGroupId:" : "id3:") + this.burstGroupId).add((debug ? "mimeType:" : "type1:") + this.mimeType).add((debug ? "sefFileType:" : "type2:") + this.sefFileType).add((debug ? "groupType:" : "type3:") + this.groupType);
        if (debug) {
            stringJoiner.add("filePath:" + this.filePath);
        }
        return RecentMedia.SourceInfo.class.getSimpleName() + stringJoiner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This order defines the parcel layout. The Parcel constructor reads the same eleven
        // fields in the same order, so adding or moving a field requires changing both together.
        parcel.writeLong(this.secMpId);
        parcel.writeParcelable(this.secMpUri, 0);
        parcel.writeLong(this.mediaId);
        parcel.writeParcelable(this.contentUri, 0);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.groupType);
        parcel.writeInt(this.sefFileType);
        parcel.writeString(this.filePath);
        parcel.writeInt(this.burstGroupId);
        parcel.writeLong(this.fileSize);
        parcel.writeInt(this.favorite);
    }

    public MediaSourceInfo(Parcel parcel) {
        // Uri's class loader is handed to the typed readParcelable so both Uris unmarshal, and the
        // read checks that each value is a Uri.
        ClassLoader classLoader = Uri.class.getClassLoader();
        this.secMpId = parcel.readLong();
        this.secMpUri = (Uri) parcel.readParcelable(classLoader, Uri.class);
        this.mediaId = parcel.readLong();
        this.contentUri = (Uri) parcel.readParcelable(classLoader, Uri.class);
        this.mimeType = parcel.readString();
        this.groupType = parcel.readInt();
        this.sefFileType = parcel.readInt();
        this.filePath = parcel.readString();
        this.burstGroupId = parcel.readInt();
        this.fileSize = parcel.readLong();
        this.favorite = parcel.readInt();
    }
}
