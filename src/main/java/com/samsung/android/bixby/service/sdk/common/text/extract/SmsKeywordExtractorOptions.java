/*
 * Holds the settings sent with a keyword extraction request: a language, a message type and a
 * received time. Each setter stores its value and returns this, so calls can be chained. toString
 * turns the object into JSON through Gson, and clear puts all three fields back to their unset
 * values.
 */
package com.samsung.android.bixby.service.sdk.common.text.extract;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.service.sdk.common.Options;

public class SmsKeywordExtractorOptions extends Options {

    @SerializedName("language")
    private String mLanguage;

    /**
     * Stored as a long under the key "time"; 0 means unset, both by default and after clear.
     */
    @SerializedName("time")
    private long mMsgReceivedTime;

    @SerializedName("msgType")
    private String mMsgType;

    /**
     * <p>Returns the language setting of the options.</p>
     *
     * @return the language.
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * <p>Sets the language of the options.</p>
     *
     * @param language the language which is passed as service option.
     */
    public SmsKeywordExtractorOptions setLanguage(String language) {
        mLanguage = language;
        return this;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public SmsKeywordExtractorOptions setMsgtype(String msgType) {
        mMsgType = msgType;
        return this;
    }

    public SmsKeywordExtractorOptions setMsgReceivdTime(long time) {
        mMsgReceivedTime = time;
        return this;
    }

    public long getMsgReceivedTime() {
        return mMsgReceivedTime;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * @hide
     */
    public void clear() {
        mLanguage = null;
        mMsgType = null;
        mMsgReceivedTime = 0;
    }
}
