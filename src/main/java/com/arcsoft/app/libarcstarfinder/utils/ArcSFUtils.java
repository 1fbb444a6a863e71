/*
 * Returns true only for four device-type and mode pairs: (1,3), (0,0), (9,1) and (8,2); any other
 * pair gives false.
 */
package com.arcsoft.app.libarcstarfinder.utils;

public class ArcSFUtils {
    public static boolean isLandscapeTablet(int deviceType, int mode){
        return (deviceType == 1 && mode == 3)||
                (deviceType == 0 && mode == 0)||
                (deviceType == 9 && mode == 1)||
                (deviceType == 8 && mode == 2);
    }
}
