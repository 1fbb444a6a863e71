package events;

/**
 * One highlight the event finder found in the recorded frames, from startTime to endTime (frame
 * timestamps).
 */
public class HighlightEvent {
    public final long startTime;
    public final long endTime;

    public HighlightEvent(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
