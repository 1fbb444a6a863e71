// Stand-in for the share SDK (a request to close a session).
package session;

public class CloseSessionRequest {
    public final long sessionId;
    public final CloseSessionMode filter;

    public CloseSessionRequest(long sessionId, CloseSessionMode filter) {
        this.sessionId = sessionId;
        this.filter = filter;
    }
}
