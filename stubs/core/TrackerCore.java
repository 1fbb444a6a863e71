// Stand-in for the Samsung Analytics SDK (the tracker's state): the configuration and the application it tracks.
package core;

public class TrackerCore {
    public Object config;
    public Object application;
    public Object lifecycleCallbacks;

    public TrackerCore(Object application, Object config) {
        this.application = application;
        this.config = config;
    }
}
