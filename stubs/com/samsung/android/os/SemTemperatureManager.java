// Stand-in for the vendor framework's SemTemperatureManager: thermistor readings; a stock device exposes no thermistor.
package com.samsung.android.os;

public class SemTemperatureManager {
    public static Thermistor getThermistor(int type) {
        return null;
    }

    public static class Thermistor {
        private final int mTemperature;

        public Thermistor(int temperature) {
            mTemperature = temperature;
        }

        public int getTemperature() {
            return mTemperature;
        }
    }
}
