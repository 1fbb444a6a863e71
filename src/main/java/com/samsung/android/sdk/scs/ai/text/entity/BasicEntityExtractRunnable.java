/*
 * Runs one entity-extraction request against a text content provider and turns its reply into
 * BasicEntity objects. The caller sets text, language, country, requested types and a base time,
 * then execute packs them into a Bundle and passes it to ContentResolver.call. The reply carries
 * parallel lists where position i of each list describes entity i. Every outcome ends in exactly
 * one call on mSource: either setResult with the built list or setException with a
 * ResultException.
 */
package com.samsung.android.sdk.scs.ai.text.entity;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.sdk.scs.ai.text.TextServiceExecutor;
import com.samsung.android.sdk.scs.base.ResultException;
import com.samsung.android.sdk.scs.base.tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Setters must run before execute, since execute reads the fields only at that point; mSource,
 * inherited from TaskRunnable, is where the outcome is delivered.
 */
public class BasicEntityExtractRunnable extends TaskRunnable<List<BasicEntity>> {
    private static final String TAG = "ScsApi@BasicEntityExtractRunnable";

    private TextServiceExecutor mServiceExecutor;
    private String mText;
    private ArrayList<String> mEntityTypeList;
    private String mLanguage;
    private String mCountry;
    /**
     * Stays 0 if setBaseTimeMillis is never called, and 0 is then sent as "baseTime".
     */
    private long mBaseTimeMillis;

    public BasicEntityExtractRunnable(TextServiceExecutor serviceExecutor) {
        mServiceExecutor = serviceExecutor;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setEntityTypeList(ArrayList<String> typeList) {
        mEntityTypeList = typeList;
    }

    public void setBaseTimeMillis(long baseTimeMillis) {
        mBaseTimeMillis = baseTimeMillis;
    }

    @Override
    public void execute() {
        // The executor supplies the resolver, so the provider call goes through whatever
        // connection it holds.
        ContentResolver contentResolver = mServiceExecutor.getTextContentResolver();
        Bundle queryBundle = new Bundle();
        queryBundle.putString("language", mLanguage);
        queryBundle.putString("country", mCountry);
        queryBundle.putStringArrayList("entityTypeList", mEntityTypeList);
        queryBundle.putLong("baseTime", mBaseTimeMillis);
        queryBundle.putString("string", mText);

        // A null Bundle is the only failure detected before the result code is read; it is
        // reported as code 5.
        Bundle result = contentResolver.call(Uri.parse("content://com.samsung.android.scs.ai.text"), "getBasicEntity", null, queryBundle);
        if (result == null) {
            Log.e(TAG, "BasicEntityExtractor.extract(). ContentResolver result is null!!");
            mSource.setException(new ResultException(5, "ContentResolver result is null"));
            return;
        }

        // Bundle.getInt returns 0 when the key is absent, so a reply without "resultCode" fails
        // the check below and is reported as 2000 with message "0".
        int resultCode = result.getInt("resultCode");
        if (resultCode != 1) {
            Log.e(TAG, "unexpected resultCode!!! resultCode: " + resultCode);
            // Only 500 keeps its own code; any other non-success value, for example 3, is wrapped
            // as code 2000 with message "3".
            if (resultCode == 500) {
                mSource.setException(new ResultException(500));
            } else {
                mSource.setException(new ResultException(2000, Integer.toString(resultCode)));
            }
            return;
        }

        ArrayList<String> entityTypeList = result.getStringArrayList("entityTypeList");
        ArrayList<Integer> startIndexList = result.getIntegerArrayList("startIndexList");
        ArrayList<Integer> endIndexList = result.getIntegerArrayList("endtIndexList");
        ArrayList<String> textList = result.getStringArrayList("textList");
        // These lists arrive as Serializable and are cast to raw ArrayList, so their element types
        // are not checked at this point.
        ArrayList<Date> startDateTimeList = (ArrayList)result.getSerializable("startDateList");
        ArrayList<Date> endDateTimeList = (ArrayList)result.getSerializable("endDateList");
        ArrayList<Set<String>> unresolvedStartDateTimeUnitList = (ArrayList)result.getSerializable("unresolvedStartDateTimeUnitList");
        ArrayList<Set<String>> unresolvedEndDateTimeUnitList = (ArrayList)result.getSerializable("unresolvedEndDateTimeUnitList");
        ArrayList<String> repeatInfoList = result.getStringArrayList("repeatInfoList");

        // Only the type and text lists are required; if either is null the whole reply is
        // rejected, while the remaining lists are optional per field.
        if (entityTypeList != null && textList != null) {
            int entitySize = entityTypeList.size();
            // Only these two sizes are compared, so the optional lists are read by index on the
            // assumption that they line up with them.
            if (entitySize != textList.size()) {
                Log.e(TAG, "unexpected size!!! : " + entitySize + " vs " + textList.size());
                mSource.setException(new ResultException(2000, "list size mismatched"));
                return;
            }

            List<BasicEntity> entityList = new ArrayList<>();
            try {
            for (int index = 0; index < entitySize; ++index) {
                BasicEntity entity = new BasicEntity();
                // Enum.valueOf throws IllegalArgumentException for a type name EntityType does not
                // declare. It is caught after the loop and reported through mSource.
                entity.setType(BasicEntityExtractor.EntityType.valueOf(entityTypeList.get(index)));
                entity.setString(textList.get(index));
                // A null optional list leaves the matching field unset on every entity.
                if (startIndexList != null) {
                    entity.setStartIndex(startIndexList.get(index));
                }
                if (endIndexList != null) {
                    entity.setEndIndex(endIndexList.get(index));
                }
                if (startDateTimeList != null) {
                    entity.setStartDateTime(startDateTimeList.get(index));
                }
                if (endDateTimeList != null) {
                    entity.setEndDateTime(endDateTimeList.get(index));
                }
                if (unresolvedStartDateTimeUnitList != null) {
                    Set<String> unitSet = unresolvedStartDateTimeUnitList.get(index);
                    if (unitSet != null) {
                        // A null unit set leaves the field unset, while an empty set still
                        // produces an empty EnumSet.
                        EnumSet<BasicEntityExtractor.DateTimeUnit> dst = EnumSet.noneOf(BasicEntityExtractor.DateTimeUnit.class);
                        for (String value : unitSet) {
                            dst.add(BasicEntityExtractor.DateTimeUnit.valueOf(value));
                        }
                        entity.setUnresolvedStartDateTimeUnit(dst);
                    }
                }
                if (unresolvedEndDateTimeUnitList != null) {
                    Set<String> unitSet = unresolvedEndDateTimeUnitList.get(index);
                    if (unitSet != null) {
                        EnumSet<BasicEntityExtractor.DateTimeUnit> dst = EnumSet.noneOf(BasicEntityExtractor.DateTimeUnit.class);
                        for (String value : unitSet) {
                            dst.add(BasicEntityExtractor.DateTimeUnit.valueOf(value));
                        }
                        entity.setUnresolvedEndDateTimeUnit(dst);
                    }
                }
                if (repeatInfoList != null) {
                    entity.setRepeatInfo(repeatInfoList.get(index));
                }
                entityList.add(entity);
            }
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "unknown entity type or unit: " + e.getMessage());
                mSource.setException(new ResultException(2000, "unknown entity type or unit"));
                return;
            }

            // The result is set only after every entity has been built, so the caller receives
            // either the complete list or an exception.
            mSource.setResult(entityList);
        } else {
            Log.e(TAG, "null!! entityTypeList: " + entityTypeList + ", textList: " + textList);
            mSource.setException(new ResultException(2000, "bundle content is null"));
        }
    }

    @Override
    public String getFeatureName() {
        // Feature name returned to the task framework for this runnable.
        return "FEATURE_TEXT_GET_ENTITY";
    }
}
