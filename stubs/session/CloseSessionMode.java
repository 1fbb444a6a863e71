// Stand-in for the share SDK (how a session is closed: after its transfers or at once).
package session;

public enum CloseSessionMode { DEFER, FORCE }
