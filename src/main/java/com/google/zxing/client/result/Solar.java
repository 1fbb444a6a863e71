package com.google.zxing.client.result;

/**
 * Calendar of a contact date: solarType tells solar or lunar, solarDate holds the date in it.
 */
public class Solar {
    public String solarType;
    public String solarDate;
}
