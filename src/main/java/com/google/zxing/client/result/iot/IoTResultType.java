/*
 * Lists the IoT QR kinds an IoTParsedResult is tagged with; its display text uses the constant's
 * name.
 */
package com.google.zxing.client.result.iot;

public enum IoTResultType {

    ON_BOARDING_STANDARD_QR,
    SAMJIN_SENSOR,
    SAMJIN_HUB_V3,
    ZIGBEE_V3,
    ZWAVE_V2_SPEC_OLD,
    ZWAVE_V2_SPEC_NEW,
    ST_Camera,
    SMART_TAG_QR

}
