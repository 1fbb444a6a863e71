package com.sec.android.hq.vsw.selfiecorrection;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131952097;

        private string() {
        }
    }
}
