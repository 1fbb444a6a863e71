// Stand-in for the vendor framework's SemTspStateManager: touch panel dead zones, kept on the view as a tag.
package com.samsung.android.tsp;

import android.os.Bundle;
import android.view.View;

public class SemTspStateManager {
    public static void setDeadZone(View view, Bundle deadZone) {
        view.setTag(deadZone);
    }
}
