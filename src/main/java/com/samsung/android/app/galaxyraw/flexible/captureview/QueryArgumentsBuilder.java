/*
 * Builds the Bundle of SQL selection, sort order and optional limit for a ContentResolver query
 * over recent media. The constructor fixes the base filter and each setAdditionalSelection
 * overload appends one more AND clause. build() then copies the text built so far into the bundle,
 * so setters must run before build(). Ids are written into the SQL text itself, and results sort
 * newest datetime first with _id descending breaking ties.
 */
package com.samsung.android.app.galaxyraw.flexible.captureview;

import android.content.ContentResolver;
import android.os.Bundle;

import app.camera.data.TripleId;

import java.util.List;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.stream.Collectors;

class QueryArgumentsBuilder {
    /**
     * Any limit of zero or below, this one included, leaves the query without a LIMIT.
     */
    static final int LIMIT_UNSET = -1;

    private static final String SQL_AND = " AND ";
    private static final String SQL_IN = " IN ";
    private static final String SQL_OR = " OR ";

    private static final String SQL_SORT_ORDER = "datetime DESC, _id DESC";

    private int mLimit = LIMIT_UNSET;
    private String mSelection;

    public QueryArgumentsBuilder(List<String> bucketIds, long initializedDateTime) {
        // The upper bound is the clock at construction, so rows dated after the builder was
        // created are excluded even if build() runs later.
        mSelection = "(datetime <= " + System.currentTimeMillis() + ")";

        mSelection += " AND (datetime >= " + initializedDateTime + ")";

        mSelection += SQL_AND + "(is_hide != 1 OR is_hide is NULL)";

        mSelection += SQL_AND + "media_type IN (1, 3)";

        // Each bucket id is lowercased with Locale.ROOT so the device locale cannot change it. It
        // is then replaced by the decimal string of its String.hashCode and joined with ", ".
        String joinBucketIds = bucketIds.stream()
                .map(QueryArgumentsBuilder::hashOfLowerCase)
                .reduce((s, s2) -> s + ", " + s2)
                .orElse("");

        mSelection += SQL_AND + "bucket_id" + SQL_IN + "(" + joinBucketIds + ")";
    }

    public QueryArgumentsBuilder setAdditionalSelection(TripleId tripleId) {
        final String additionalSelection;

        // Type 0 matches firstId against media_id; every other type, type 2 included, matches
        // secondId against _id.
        if (hasMediaIdType(tripleId)) {
            additionalSelection = SQL_AND + "media_id" + SQL_IN + "(" + tripleId.firstId + ")";
        } else {
            additionalSelection = SQL_AND + "_id" + SQL_IN + "(" + tripleId.secondId + ")";
        }
        mSelection += additionalSelection;
        return this;
    }

    public QueryArgumentsBuilder setAdditionalSelection(int burstGroupId) {
        final String additionalSelection = SQL_AND + "burst_group_id" + SQL_IN + "(" + burstGroupId + ")";
        mSelection += additionalSelection;
        return this;
    }

    /**
     * Splits the ids by type into media_id, _id and burst_group_id lists and ORs them with a
     * date_modified bound inside one parenthesised clause. A row therefore qualifies by date or by
     * any listed id. For example {type 0, firstId 5} and {type 1, secondId 7} with time T append
     * AND ((date_modified >= T) OR media_id IN (5) OR _id IN (7)), and ids of any other type are
     * dropped.
     */
    public QueryArgumentsBuilder setAdditionalSelection(List<TripleId> tripleIdList,
            long initializedDateTime) {
        List<Long> dbList = tripleIdList.stream()
                .filter(QueryArgumentsBuilder::hasMediaIdType)
                .map(recentMediaId -> recentMediaId.firstId)
                .collect(Collectors.toList());
        List<Long> secDbList = tripleIdList.stream()
                .filter(QueryArgumentsBuilder::hasIdType)
                .map(recentMediaId -> recentMediaId.secondId)
                .collect(Collectors.toList());
        List<Integer> burstGroupIdList = tripleIdList.stream()
                .filter(QueryArgumentsBuilder::hasBurstGroupType)
                .map(recentMediaId -> recentMediaId.thirdId)
                .collect(Collectors.toList());

        // One StringBuilder is shared by the three calls; builder() resets it each time and
        // returns a String, so earlier results are kept.
        StringBuilder builder = new StringBuilder();
        String additionalSelection = SQL_AND + "(" + "(date_modified >= " + initializedDateTime + ")";

        additionalSelection += builder(builder, "media_id", dbList);
        additionalSelection += builder(builder, "_id", secDbList);
        additionalSelection += builder(builder, "burst_group_id", burstGroupIdList);
        additionalSelection += ")";
        mSelection += additionalSelection;
        return this;
    }

    static String builder(StringBuilder builder, String columnName, List<?> list) {
        // An empty list contributes an empty string, so no empty IN () is emitted.
        if (!list.isEmpty()) {
            builder.setLength(0);
            StringJoiner stringJoiner = new StringJoiner(",");
            list.forEach(obj -> stringJoiner.add(String.valueOf(obj)));
            builder.append(SQL_OR)
                    .append(columnName)
                    .append(SQL_IN)
                    .append("(")
                    .append(stringJoiner)
                    .append(")");
            return builder.toString();
        } else {
            return "";
        }
    }

    public Bundle build() {
        final Bundle bundle = new Bundle();
        bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, mSelection);
        bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, SQL_SORT_ORDER);
        // Only a positive limit is written, passed as a string under QUERY_ARG_SQL_LIMIT.
        if (mLimit > 0) {
            bundle.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, String.valueOf(mLimit));
        }
        return bundle;
    }

    public QueryArgumentsBuilder setLimit(int limit) {
        mLimit = limit;
        return this;
    }

    static boolean hasMediaIdType(TripleId id) {
        return id.type == 0;
    }

    static boolean hasIdType(TripleId id) {
        return id.type == 1;
    }

    static boolean hasBurstGroupType(TripleId id) {
        return id.type == 2;
    }

    static String hashOfLowerCase(String bucketId) {
        return String.valueOf(bucketId.toLowerCase(Locale.ROOT).hashCode());
    }
}
