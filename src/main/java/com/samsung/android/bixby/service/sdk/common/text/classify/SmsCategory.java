package com.samsung.android.bixby.service.sdk.common.text.classify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept only in source, so this annotation is absent at runtime and marks String values for
 * tooling. The constants are the exact strings returned by getMsgType(), so changing a value
 * changes what callers must compare against.
 */
@Retention (RetentionPolicy.SOURCE)
public @interface SmsCategory {
    /**
     * OTP category
     */
    String CATEGORY_OTP = "otp";

    /**
     * Reminder Appointment category
     */
    String CATEGORY_REMINDER_APPOINTMENT = "reminder_appointment";

    /**
     * Reminder Bill category
     */
    String CATEGORY_REMINDER_BILL = "reminder_bill";

    /**
     * Reminder cab category
     */
    String CATEGORY_REMINDER_CAB = "reminder_cab";

    /**
     * Reminder delivery category
     */
    String CATEGORY_REMINDER_DELIVERY = "reminder_delivery";

    /**
     * Reminder Flight category
     */
    String CATEGORY_REMINDER_FLIGHT = "reminder_flight";

    /**
     * Reminder bus category
     */
    String CATEGORY_REMINDER_BUS = "reminder_bus";

    /**
     * Reminder train category
     */
    String CATEGORY_REMINDER_TRAIN = "reminder_train";

    /**
     * Reminder movie category
     */
    String CATEGORY_REMINDER_MOVIE = "reminder_movie";

    /**
     * Reminder Others category
     */
    String CATEGORY_REMINDER_OTHERS = "reminder_others";

    /**
     * Transaction category
     */
    String CATEGORY_TRANSACTION = "transaction";

    /**
     * Info category
     */
    String CATEGORY_INFO = "info";

    /**
     * Offer category
     */
    String CATEGORY_OFFER = "offer";

    /**
     * Offer Flight category
     */
    String CATEGORY_OFFER_FLIGHT = "offer_flight";

    /**
     * Offer Movie category
     */
    String CATEGORY_OFFER_MOVIE = "offer_movie";

    /**
     * Offer Hotel category
     */
    String CATEGORY_OFFER_HOTEL = "offer_hotel";

    /**
     * Offer CAB category
     */
    String CATEGORY_OFFER_CAB = "offer_cab";

    /**
     * Offer Food category
     */
    String CATEGORY_OFFER_FOOD = "offer_food";

    /**
     * Offer shopping category
     */
    String CATEGORY_OFFER_SHOPPING = "offer_shopping";

    /**
     * Offer Others category
     * which does not belong to any of the above categories
     */
    String CATEGORY_OFFER_OTHERS = "offer_others";
}
