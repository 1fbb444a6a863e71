// Stand-in for the Samsung Analytics SDK (its single-thread executor).
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task in turn on one shared thread.
 */
public class SingleThreadExecutor {
    private static final SingleThreadExecutor INSTANCE = new SingleThreadExecutor();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static SingleThreadExecutor getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
