/*
 * Holds one event's date, title and kind beside the inherited solarType and solarDate, with a null
 * check over all five fields and a debug string.
 */
package com.google.zxing.client.result;

public class EventStruct extends Solar {
    public String date;
    public String title;
    public Type type;

    public boolean isEmpty() {
        return date == null && title == null && solarType == null && solarDate == null && type == null;
    }


    @Override
    public String toString() {
        return "EventStruct{" +
                "date='" + date + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", solarType='" + solarType + '\'' +
                ", solarDate='" + solarDate + '\'' +
                '}';
    }

    /**
     * Kind of event; isEmpty treats a null type, not OTHER, as unset.
     */
    public enum Type {
        CUSTOM,
        ANNIVERSARY,
        OTHER
    }
}
