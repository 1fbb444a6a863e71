/*
 * Holds one recent media entry as its source, resource and time info plus a file type, and groups
 * related entries in a family map keyed by SEC MP id, with the map's size kept in groupSize. The
 * unique id comes from the burst group id when that is positive and from the SEC MP id otherwise;
 * it serves as the hash code and is parceled with the three info objects and the file type
 * ordinal. Equality looks at source info only, while ordering goes by date time and then by source
 * id.
 */
package app.camera.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.camera.adapter.FunctionAdapter;
import parcel.CreatorFactory;
import app.layout.ConditionPredicate;

import com.samsung.android.app.galaxyraw.interfaces.FileType;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.util.FoldUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

public final class RecentMediaItem implements RecentMedia {
    public static final Parcelable.Creator<RecentMediaItem> CREATOR = new CreatorFactory(1);
    /**
     * When true, toString also prints the file type and, for burst items, every family member.
     */
    public static final boolean DEBUG = FoldUtil.isDebuggableBinary();
    public final FileType fileType;
    /**
     * A later item with the same SEC MP id replaces the earlier one, so duplicates never raise
     * groupSize.
     */
    public final HashMap<Long, RecentMedia> familyItems = new HashMap();
    /**
     * Reset to familyItems.size() after each addFamilyItems call; an item rebuilt from a Parcel
     * keeps 0 here and has an empty map, since neither is written to the Parcel.
     */
    public int groupSize = 0;
    public final RecentMedia.ResourceInfo resourceInfo;
    public final RecentMedia.SourceInfo sourceInfo;
    public final RecentMedia.TimeInfo timeInfo;
    public final int uniqueId;

    public RecentMediaItem(RecentMedia.SourceInfo sourceInfo, RecentMedia.ResourceInfo resourceInfo, RecentMedia.TimeInfo timeInfo, FileType fileType) {
        this.sourceInfo = sourceInfo;
        this.resourceInfo = resourceInfo;
        this.timeInfo = timeInfo;
        this.fileType = fileType;
        // Items of one burst share the burst group id; other items use their own SEC MP id.
        long groupKey = sourceInfo.getBurstGroupId() > 0 ? (long) sourceInfo.getBurstGroupId() : sourceInfo.getSecMpId();
        // With a single value, Objects.hash gives 31 + Long.hashCode(groupKey); for a groupKey of
        // 5 that is 36.
        this.uniqueId = Objects.hash(groupKey);
        // Registering the item itself means a new item starts with groupSize 1.
        addFamilyItems(this);
    }

    public RecentMediaItem(Parcel parcel) {
        // Fields are read in the same order writeToParcel writes them; changing either order
        // breaks the other.
        this.sourceInfo = (RecentMedia.SourceInfo) parcel.readParcelable(MediaSourceInfo.class.getClassLoader(), MediaSourceInfo.class);
        this.resourceInfo = (RecentMedia.ResourceInfo) parcel.readParcelable(PreviewResourceInfo.class.getClassLoader(), PreviewResourceInfo.class);
        this.timeInfo = (RecentMedia.TimeInfo) parcel.readParcelable(MediaTimeInfo.class.getClassLoader(), MediaTimeInfo.class);
        // The ordinal depends on the FileType constant order at write time and at read time.
        this.fileType = FileType.values()[parcel.readInt()];
        // Taken as stored instead of being recomputed from the source info.
        this.uniqueId = parcel.readInt();
    }

    @Override
    public final void addFamilyItems(RecentMedia... recentMediaArr) {
        for (RecentMedia recentMedia : recentMediaArr) {
            this.familyItems.put(Long.valueOf(recentMedia.getSourceInfo().getSecMpId()), recentMedia);
        }
        this.groupSize = this.familyItems.size();
    }

    @Override
    public final int compareTo(RecentMedia recentMedia) {
        int b;
        if (equals(recentMedia)) {
            b = 0;
        } else {
            RecentMedia.TimeInfo timeInfo = this.timeInfo;
            // Returns 0 only for equal items; otherwise it returns 1 when this item is newer, and
            // at equal date times it returns 1 when this item's source id is larger. Times of 10
            // against 10 with ids 7 against 3 give 1.
            b = (timeInfo.getDateTime() > recentMedia.getTimeInfo().getDateTime() || (timeInfo.getDateTime() == recentMedia.getTimeInfo().getDateTime() && this.sourceInfo.getId() > recentMedia.getSourceInfo().getId())) ? 1 : -1;
        }
        return b;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RecentMedia) {
            return this.sourceInfo.equals(((RecentMedia) obj).getSourceInfo());
        }
        return false;
    }

    @Override
    public final Map<Long, RecentMedia> getFamilyItemsMap() {
        // Returns a copy, so callers who change the map leave familyItems and groupSize untouched.
        return new HashMap(this.familyItems);
    }

    @Override
    public final FileType getFileType() {
        return this.fileType;
    }

    @Override
    public final int getGroupSize() {
        return this.groupSize;
    }

    @Override
    public final RecentMedia.ResourceInfo getResourceInfo() {
        return this.resourceInfo;
    }

    @Override
    public final RecentMedia.SourceInfo getSourceInfo() {
        return this.sourceInfo;
    }

    @Override
    public final RecentMedia.TimeInfo getTimeInfo() {
        return this.timeInfo;
    }

    @Override
    public final int getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final int hashCode() {
        return this.uniqueId;
    }

    @Override
    public final boolean isProcessingCompleted() {
        RecentMedia.SourceInfo sourceInfo = this.sourceInfo;
        // A source id of 0 always counts as not completed.
        if (sourceInfo.getId() == 0) {
            return false;
        }
        // Items with no positive burst group id, or with a group type other than 3, count as
        // completed; otherwise each family member is mapped twice and none of the results may
        // match the predicate.
        return (sourceInfo.getBurstGroupId() <= 0 || sourceInfo.getGroupType() != 3) || getFamilyItemsMap().values().stream().map(new FunctionAdapter(2)).map(new FunctionAdapter(3)).noneMatch(new ConditionPredicate(1));
    }

    @Override
    public final String toString() {
        // The prefix and delimiter put each part on its own indented line, for example
        // "RecentMedia::\n    <source>\n    <resource> <time>".
        StringJoiner stringJoiner = new StringJoiner("\n    ", "\n    ", "");
        RecentMedia.SourceInfo sourceInfo = this.sourceInfo;
        stringJoiner.add(sourceInfo.toString());
        boolean z = DEBUG;
        stringJoiner.add(this.resourceInfo.toString() + " " + this.timeInfo + (z ? " FileType[" + this.fileType + "]" : ""));
        if (z && sourceInfo.getBurstGroupId() > 0) {
            // Each family member is handed to a JoinerConsumer built around the same joiner.
            getFamilyItemsMap().values().forEach(new JoinerConsumer(stringJoiner, 0));
        }
        return "RecentMedia::" + stringJoiner;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.sourceInfo, i);
        parcel.writeParcelable(this.resourceInfo, i);
        parcel.writeParcelable(this.timeInfo, i);
        // The enum is stored as its ordinal, which the Parcel constructor turns back into a
        // constant through FileType.values().
        parcel.writeInt(this.fileType.ordinal());
        parcel.writeInt(this.uniqueId);
    }
}
