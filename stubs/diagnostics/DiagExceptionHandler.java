// Stand-in for the Samsung Analytics SDK (its uncaught exception logging): hands the exception on to the previous handler.
package diagnostics;

import android.content.Context;

public class DiagExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public DiagExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler, DiagConfig configuration) {
        mDefaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
