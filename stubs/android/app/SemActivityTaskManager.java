// Stand-in for the vendor framework's SemActivityTaskManager: the per-app camera cutout setting (0: default).
package android.app;

public class SemActivityTaskManager {
    private static final SemActivityTaskManager INSTANCE = new SemActivityTaskManager();

    public static SemActivityTaskManager getInstance() {
        return INSTANCE;
    }

    public int getCameraCutoutSetting(int userId, String packageName) {
        return 0;
    }
}
