/*
 * Groups three ids and a type. equals treats two instances as the same when any positive id on
 * this side equals the matching id on the other, and type never takes part. toString prints the
 * three ids but not the type.
 */
package app.camera.data;

/**
 * Shared model type for Camera module.
 */
public final class TripleId {
    public final long firstId;
    public final long secondId;
    public final int thirdId;
    public final int type;

    public TripleId(int type, int thirdId, long firstId, long secondId) {
        this.type = type;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    /**
     * Two ids are equal when any of their positive ids match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TripleId)) {
            return false;
        }
        TripleId tripleId = (TripleId) obj;
        long firstId = this.firstId;
        // An id of zero or less on this side never counts as a match. For example, firstId 0 on
        // both sides does not match, while firstId 5 on both does, even when the other ids differ.
        boolean firstMatches = (firstId <= 0 || firstId != tripleId.firstId) ? false : true;
        long secondId = this.secondId;
        boolean secondMatches = (secondId <= 0 || secondId != tripleId.secondId) ? false : true;
        int thirdId = this.thirdId;
        boolean thirdMatches = thirdId > 0 && thirdId == tripleId.thirdId;
        if (firstMatches || secondMatches || thirdMatches) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(TripleId.class.getSimpleName()).append(" [ Id : ");
        builder.append(this.firstId);
        builder.append(", Id2 : ");
        builder.append(this.secondId);
        builder.append(", Id3 : ");
        return builder.append(this.thirdId).append(" ]").toString();
    }
}
