package perf;

/** A timed step of the engine, from its request to its result. */
public enum PerfEvent {
    TAKE_PICTURE,
    TAKE_RAW_PICTURE,
    CONNECT_MAKER,
    CHANGE_SHOOTING_MODE
}
