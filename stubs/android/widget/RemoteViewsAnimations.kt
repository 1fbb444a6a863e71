// Stand-in for the vendor framework's RemoteViews.semSetAnimation: stock RemoteViews can't run a property
// animation on a view of another process, so the view is shown without it.
package android.widget

fun RemoteViews.semSetAnimation(animation: SemRemoteViewsPropertyAnimation) {
}
