// Stand-in for the vendor framework's SemRemoteViewsPropertyAnimation: an animation resource to run on one view of a RemoteViews.
package android.widget;

public class SemRemoteViewsPropertyAnimation {
    public final int viewId;
    public final int animationResId;

    public SemRemoteViewsPropertyAnimation(int viewId, int animationResId) {
        this.viewId = viewId;
        this.animationResId = animationResId;
    }
}
