// Stand-in for the Bixby 2 SDK (the response callback of an action).
package i2;

public interface b {
}
