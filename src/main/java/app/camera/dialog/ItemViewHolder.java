/*
 * Holds a dialog row's icon, title and subtitle views for reuse.
 */
package app.camera.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
}
