/*
 * Adds one line per accepted object to a shared StringJoiner, using the mode fixed at construction
 * to decide how each object is read. Mode 0 expects RecentMedia items and adds an indented line
 * holding the item's source info. Any other mode expects UpdaterViewId values and adds their enum
 * name.
 */
package app.camera.data;

import com.samsung.android.app.galaxyraw.flexible.layoutupdater.AbstractLayoutUpdaterDecorator;
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;
import com.samsung.android.app.galaxyraw.interfaces.UpdaterViewId;

import java.util.StringJoiner;
import java.util.function.Consumer;

/**
 * Adds a description of each accepted item to a joiner; the mode selects the kind of item.
 */
public final class JoinerConsumer implements Consumer {
    public final int mode;
    public final StringJoiner joiner;

    public JoinerConsumer(StringJoiner joiner, int mode) {
        this.mode = mode;
        this.joiner = joiner;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // An object of the wrong type for the mode throws ClassCastException at the cast, and
        // nothing is added for it.
        switch (this.mode) {
            case 0:
                RecentMedia recentMedia = (RecentMedia) obj;
                StringBuilder sb = new StringBuilder("    FamilyItem - ");
                sb.append(recentMedia.getSourceInfo().toString());
                this.joiner.add(sb.toString());
                break;
            default:
                this.joiner.add(((UpdaterViewId) obj).name());
                break;
        }
    }
}
