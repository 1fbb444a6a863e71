/*
 * Empty type whose only behaviour is a constant toString string.
 */
package com.samsung.android.app.galaxyraw.core2.container;

public class WatermarkIngredients {

    @Override
    public final String toString() {
        return "WatermarkIngredients{resolution=null}";
    }

}
