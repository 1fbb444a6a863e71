// Stand-in for the Samsung Analytics SDK (the diagnostics agent check): mode 0, no agent.
package dma;

import android.content.Context;

public class DmaSupport {
    public static final String TAG = "DMA";

    public static int getDmaMode(Context context) {
        return 0;
    }
}
