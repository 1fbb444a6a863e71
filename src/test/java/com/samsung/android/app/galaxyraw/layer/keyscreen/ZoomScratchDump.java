package com.samsung.android.app.galaxyraw.layer.keyscreen;
import android.view.*;
public class ZoomScratchDump {
    static void dump(View v, String ind) {
        if (v == null) return;
        System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + (v.getId() > 0 ? " id=" + v.getResources().getResourceEntryName(v.getId()) : "") + " tag=" + v.getTag());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
