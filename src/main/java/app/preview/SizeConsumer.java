/*
 * A two-mode Consumer that hands its stored pair of ints to whatever object it receives.
 */
package app.preview;

import android.graphics.SurfaceTexture;

import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;

import java.util.function.Consumer;

public final class SizeConsumer implements Consumer {
    public final int mode;
    public final int X;
    public final int Y;

    public SizeConsumer(int x, int y, int mode) {
        this.mode = mode;
        this.X = x;
        this.Y = y;
    }

    @Override
    public final void accept(Object obj) {
        // The mode decides the cast. 0 treats the object as a SurfaceTexture and sets X and Y as
        // its buffer width and height; any other value treats it as a slider listener. A
        // mismatched object throws ClassCastException.
        switch (this.mode) {
            case 0:
                ((SurfaceTexture) obj).setDefaultBufferSize(this.X, this.Y);
                return;
            default:
                ((ProSliderContainerView.ProSliderValueChangedListener) obj).onSliderValueChanged(this.X, this.Y);
                return;
        }
    }
}
