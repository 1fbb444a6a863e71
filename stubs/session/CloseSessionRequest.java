// Stand-in for the share SDK (a request to close a session).
package session;

public class CloseSessionRequest {
    public final long sessionId;
    public final CloseSessionMode mode;

    public CloseSessionRequest(long sessionId, CloseSessionMode mode) {
        this.sessionId = sessionId;
        this.mode = mode;
    }
}
