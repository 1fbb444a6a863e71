package tracker;

/** What a LaunchTracker times. */
public enum InitializeType {
    LAUNCH
}
