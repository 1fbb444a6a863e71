/*
 * Holds the integer resource id of the app name string in a nested class that cannot be
 * instantiated.
 */
package com.arcsoft.libarccommon;

public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131952097;
    }

}
