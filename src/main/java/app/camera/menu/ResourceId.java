package app.camera.menu;

/** Holds a single resource ID. **/
public final class ResourceId {

	public final int resId;

	/**
	 * The ID is fixed at construction, and the final class cannot be subclassed.
	 */
	public ResourceId(int resId) {
		this.resId = resId;
	}
}
