/*
 * Callback pairing a no-argument run action with an int-returning onFinish hook.
 */
package callback;

public interface FinishCallback {
    void run();

    int onFinish();
}
