package app.cropper;

import java.util.ArrayList;

/**
 * A grabbable part of the crop polygon. For n points, handles 0..n-1 are the corners, n..2n-1 the
 * edges and 2n the whole area.
 */
public final class Handle {
    private static final int MAX_HANDLES = 64;
    public static final ArrayList<Handle> handles = new ArrayList<>();

    static {
        for (int i = 0; i < MAX_HANDLES; i++) {
            handles.add(new Handle(i));
        }
    }

    public final int index;

    private Handle(int index) {
        this.index = index;
    }
}
