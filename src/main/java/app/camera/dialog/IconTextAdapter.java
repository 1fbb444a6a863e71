/*
 * Adapts two parallel lists into dialog rows: each position shows the icon at that index plus a
 * title and subtitle taken from the first and second parts of the text pair. Rows are inflated
 * once and reused through an ItemViewHolder stored as the view tag.
 */
package app.camera.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;

import java.util.ArrayList;

public final class IconTextAdapter extends ArrayAdapter {
    public final Context context;
    public final ArrayList textPairs;
    /**
     * Indexed by the same position as textPairs, so it needs at least as many entries as the
     * adapter has items.
     */
    public final ArrayList icons;

    public IconTextAdapter(Context context, ArrayList textPairs, ArrayList icons) {
        super(context, R.layout.dialog_item, textPairs);
        this.context = context;
        this.textPairs = textPairs;
        this.icons = icons;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_item, parent, false);
            viewHolder = new ItemViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.text_title);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.text_subtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        viewHolder.icon.setBackground((Drawable) this.icons.get(position));
        viewHolder.title.setText((CharSequence) ((Pair) this.textPairs.get(position)).first);
        viewHolder.subtitle.setText((CharSequence) ((Pair) this.textPairs.get(position)).second);
        // Measuring at the zoom button width in exact mode, with unconstrained height, lays out
        // the subtitle at that width so the line count below reflects how the text wraps.
        viewHolder.subtitle.measure(View.MeasureSpec.makeMeasureSpec((int) this.context.getResources().getDimension(R.dimen.zoom_menu_custom_button_width), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        TextView textView = viewHolder.subtitle;
        // Minimum height is rounded font spacing times line count; for example spacing 20.6 rounds
        // to 21, and three lines give 63 pixels.
        textView.setMinHeight(Math.round(viewHolder.subtitle.getPaint().getFontSpacing()) * textView.getLayout().getLineCount());
        return convertView;
    }
}
