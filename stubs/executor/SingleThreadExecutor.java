// Stand-in for the Samsung Analytics SDK (its single-thread executor).
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RatioIconMap {
    private static final RatioIconMap INSTANCE = new RatioIconMap();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static RatioIconMap getInstance() {
        return INSTANCE;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
