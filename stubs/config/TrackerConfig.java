// Stand-in for the Samsung Analytics SDK (its tracker configuration).
package config;

public class TrackerConfig {
    public int threadPoolSize;
    public boolean useAutoSessionTracking;
}
