/*
 * Holds a birthday string next to the solarType and solarDate fields inherited from Solar.
 */
package com.google.zxing.client.result;

public class BirthdayStruct extends Solar {
    public String birthday;

    /**
     * True only when all three fields are null; empty strings count as set.
     */
    public boolean isEmpty() {
        return birthday == null && solarType == null && solarDate == null;
    }


    @Override
    public String toString() {
        return "BirthdayStruct{" +
                "birthday='" + birthday + '\'' +
                ", solarType='" + solarType + '\'' +
                ", solarDate='" + solarDate + '\'' +
                '}';
    }


}
