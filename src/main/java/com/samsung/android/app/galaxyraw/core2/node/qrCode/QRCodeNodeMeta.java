package com.samsung.android.app.galaxyraw.core2.node.qrCode;

/**
 * Detection modes are 0 to 3 and error codes are -1 to -7, so a mode value and an error value
 * never overlap.
 */
public class QRCodeNodeMeta {
    /**
     * To detect more types and more complex codes.
     * Recognizable Codes
     * QR Code, QR Code Model 2, Barcode Code39, Barcode Code128,
     * Barcode EAN, Barcode UPC, Barcode ITF, Barcode Data Bar,
     * Barcode Data Matrix, Barcode PDF417
     */
    public static final int QR_CODE_DETECTION_MODE_BARCODE_AND_QR = 0;

    /**
     * Codes except for complex codes
     * such as QR or 2D Codes and provide normal codes such as UPC
     * Recognizable Codes
     * Barcode Code39, Barcode Code128, Barcode EAN,
     * Barcode UPC, Barcode ITF, Barcode Data Bar
     */
    public static final int QR_CODE_DETECTION_MODE_BARCODE = 1;

    /**
     * The major form of 2D codes, such as QR or 3D codes.
     * Recognizable Codes
     * QR Code, QR Code Model 2,
     *
     * @hide
     */
    public static final int QR_CODE_DETECTION_MODE_QR = 2;

    /**
     * The major form of 2D codes, such as QR or 3D codes.
     * Recognizable Codes
     * QR Code, QR Code Model 2, Barcode Data Matrix
     *
     * @hide
     */
    public static final int QR_CODE_DETECTION_MODE_QR_AND_DMC = 3;

    /**
     * Failed due to an unknown reason
     */
    public static final int QR_CODE_DETECTION_ERROR_ENGINE_FAIL = -1;

    /**
     * Failed but the image is compatible
     */
    public static final int QR_CODE_DETECTION_ERROR_CORRECTION_FAILED = -2;

    /**
     * The decoding mode is unrecognized.
     */
    public static final int QR_CODE_DETECTION_ERROR_UNRECOGNIZED_MODE = -3;

    /**
     * The decoding format is unrecognized.
     */
    public static final int QR_CODE_DETECTION_ERROR_UNRECOGNIZED_FORMAT = -4;

    /**
     * The decoding version is unrecognized.
     */
    public static final int QR_CODE_DETECTION_ERROR_UNRECOGNIZED_VERSION = -5;
    /**
     * The image buffer is invalid.
     */
    public static final int QR_CODE_DETECTION_ERROR_INCOMPATIBLE_IMAGE_BUFFER = -6;
    /**
     * The image is invalid and cannot be decoded.
     */
    public static final int QR_CODE_DETECTION_ERROR_INCOMPATIBLE_CANT_DECODE = -7;
}
