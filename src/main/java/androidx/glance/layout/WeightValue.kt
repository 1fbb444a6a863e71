package androidx.glance.layout

/**
 * The weight of a layout element inside a container.
 *
 * @property value The value of the weight (integer between `1` to `55`).
 */
data class WeightValue private constructor(val value: Int) {
    /**
     * The constructor is private, so these constants are the only possible weights. Being a data
     * class, two instances with the same value are equal.
     */
    companion object {
        /**
         * The weight is set to 1.
         */
        val WEIGHT_1 = WeightValue(1)

        /**
         * The weight is set to 2.
         */
        val WEIGHT_2 = WeightValue(2)

        /**
         * The weight is set to 3.
         */
        val WEIGHT_3 = WeightValue(3)

        /**
         * The weight is set to 4.
         */
        val WEIGHT_4 = WeightValue(4)

        /**
         * The weight is set to 5.
         */
        val WEIGHT_5 = WeightValue(5)

        /**
         * The weight is set to 45.
         */
        val WEIGHT_45 = WeightValue(45)

        /**
         * The weight is set to 55.
         */
        val WEIGHT_55 = WeightValue(55)
    }
}
