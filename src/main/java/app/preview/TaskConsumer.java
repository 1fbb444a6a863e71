/*
 * Carries one deferred action for a PreviewManagerImpl, chosen by kind at construction and run
 * when accept receives its argument. A Rect goes to applyPreviewLayout, a size string becomes
 * surface dimensions, and a Handler gets the manager's layout callback queued.
 */
package app.preview;

import android.graphics.Rect;
import android.os.Handler;


import java.util.function.Consumer;

public final class TaskConsumer implements Consumer {
    // 0: apply a layout rect, 1: parse a "WxH" size string, otherwise repost the layout callback
    public final int kind;
    public final PreviewManagerImpl owner;

    public TaskConsumer(PreviewManagerImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Rect rect = (Rect) o;
                this.owner.applyPreviewLayout(rect);
                return;
            }
            case 1: {
                String s = (String) o;
                // For "1920x1080" this gives 1920 and 1080; "1920" or "1920x" yield one part,
                // since trailing empty strings are dropped, and are ignored, while non-numeric
                // parts make parseInt throw.
                String[] ss = s.split("x");
                if (ss.length == 2) {
                    int parseInt = Integer.parseInt(ss[0]);
                    int parseInt1 = Integer.parseInt(ss[1]);
                    this.owner.surfaceManager.setSurfaceSize(parseInt, parseInt1);
                }
                return;
            }
            default: {
                Handler handler = (Handler) o;
                Runnable layoutCallback = this.owner.layoutCallback;
                // Removing before posting leaves at most one pending copy of the layout callback
                // on this handler.
                handler.removeCallbacks(layoutCallback);
                handler.post(layoutCallback);
                return;
            }
        }
    }
}
