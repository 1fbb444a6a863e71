package tracker;

import java.util.function.Consumer;

/** Resets each tracker it is handed. */
public final class ResetTrackerAction implements Consumer<LaunchTracker> {
    @Override
    public void accept(LaunchTracker tracker) {
        tracker.reset();
    }
}
