// Stand-in for the Bixby 2 SDK (the response callback the capsule provider hands out): the result bundle (a), whether an answer was given (b)
// or the request timed out (c), and the request (d) whose lock (d.c) the provider waits on.
package j2;

import android.os.Bundle;

public class c implements i2.b {
    public final Bundle a = new Bundle();
    public boolean b;
    public boolean c;
    public final Request d = new Request();

    public static class Request {
        public final Object c = new Object();
    }
}
