// Stand-in for the cover SDK's ScoverState: type, attach and switch (open) state of a device cover.
package com.samsung.android.sdk.cover;

public class ScoverState {
    public static final int TYPE_NONE = 2;

    public final int type;
    public final boolean attached;
    public final boolean switchState;
    private final boolean mFakeCover;

    public ScoverState(int type, boolean attached, boolean switchState, boolean fakeCover) {
        this.type = type;
        this.attached = attached;
        this.switchState = switchState;
        this.mFakeCover = fakeCover;
    }

    public int getType() {
        return type;
    }

    public boolean getAttachState() {
        return attached;
    }

    public boolean getSwitchState() {
        return switchState;
    }

    public boolean isFakeCover() {
        return mFakeCover;
    }
}
