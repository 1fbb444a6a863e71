package com.samsung.android.bixby.service.sdk.common.text.classify;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.service.sdk.common.Result;

/**
 * <p>Defines the category of the text.</p>
 */
public class SmsClassifierResult extends Result {

    /**
     * Serialized as "msgType". The getter's contract says it is one of the SmsCategory strings,
     * but nothing here checks that, so any string or null is kept.
     */
    @SerializedName("msgType")
    private String mMsgType;

    /**
     * <p>Returns the category type.</p>
     *
     * @return The category type, which is one of the {@link SmsCategory}.
     */
    public String getMsgType() {
        return mMsgType;
    }

    /**
     * <p>Sets the category type.</p>
     *
     * @hide
     */
    public void setMsgType(String category) {
        mMsgType = category;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
