// Stand-in for the Bixby service SDK's Result: a result code and the service's answer as JSON, turned into a typed result.
package com.samsung.android.bixby.service.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class Result implements Parcelable {
    private int mResultCode;
    private transient String mResultData;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    public String getResultData() {
        return mResultData;
    }

    public void setResultData(String resultData) {
        mResultData = resultData;
    }

    public <R extends Result> R convertResult(Class<R> type) {
        R result = new Gson().fromJson(mResultData == null ? "{}" : mResultData, type);
        result.setResultCode(mResultCode);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResultCode);
        dest.writeString(mResultData);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            Result result = new Result();
            result.mResultCode = in.readInt();
            result.mResultData = in.readString();
            return result;
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
