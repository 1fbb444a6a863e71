package com.google.zxing.client.result.iot;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class IoTParsedResult extends ParsedResult {

    private final String QRString;
    private final IoTResultType IoTType;

    /**
     * @param qrString String of QR code to be used to create ParseResult
     * @param type type of the IoTResult
     */
    public IoTParsedResult(String qrString, IoTResultType type) {
        super(ParsedResultType.IOT);
        QRString = qrString;
        IoTType = type;
    }


    public String getQRString() {
        return QRString;
    }

    public IoTResultType getIoTType() {
        return IoTType;
    }

    @Override
    public String getDisplayResult() {
        // 150 is only an initial capacity; longer text still grows the builder.
        StringBuilder result = new StringBuilder(150);
        // The type name comes before the QR text; the type must be non-null because name() is
        // called on it directly.
        maybeAppend(IoTType.name(), result);
        maybeAppend(QRString, result);
        return result.toString();
    }
}
