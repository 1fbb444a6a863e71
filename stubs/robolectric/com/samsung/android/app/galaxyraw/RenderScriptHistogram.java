// Stand-in for the phone's RenderScript compute, which the host does not run: an allocation keeps what is copied into
// it, and the histogram intrinsic counts the bytes of its input into its output's 256 bins.
package com.samsung.android.app.galaxyraw;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicHistogram;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

public class RenderScriptHistogram {
    @Implements(Allocation.class)
    public static class Memory {
        @RealObject private Allocation allocation;
        private byte[] bytes;
        private int[] ints;

        @Implementation
        protected void copyFrom(byte[] data) {
            // As on the phone, only as many bytes as the allocation holds (a frame's Y plane) are copied.
            bytes = Arrays.copyOf(data, allocation.getType().getCount());
        }

        @Implementation
        protected void copyTo(int[] data) {
            if (ints != null) {
                System.arraycopy(ints, 0, data, 0, Math.min(ints.length, data.length));
            }
        }
    }

    @Implements(ScriptIntrinsicHistogram.class)
    public static class Intrinsic {
        private Allocation output;

        @Implementation
        protected void setOutput(Allocation out) {
            output = out;
        }

        @Implementation
        protected void forEach(Allocation input) {
            int[] bins = new int[256];
            for (byte b : ((Memory) Shadow.extract(input)).bytes) {
                bins[b & 0xff]++;
            }
            ((Memory) Shadow.extract(output)).ints = bins;
        }
    }
}
