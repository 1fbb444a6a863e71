/*
 * Non-selectable black spacer preference whose height is read from the EmptyPreference styleable
 * attributes in XML. The constructor reads the height once, and each bind applies it to the row's
 * layout params and minimum height.
 */
package com.samsung.android.app.galaxyraw.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.R;

public class EmptyPreference extends Preference {
    private static final String TAG = "EmptyPreference";

    private final int mEmptyHeight;

    public EmptyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.preference_empty);
        setSelectable(false);

        try (TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EmptyPreference)) {
            // Index 0 is the first attribute of the EmptyPreference styleable. When it is absent
            // the height is 0. The float pixel dimension is truncated to an int.
            this.mEmptyHeight =
                    (int) typedArray.getDimension(0, 0);
        }

    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        holder.itemView.setBackgroundColor(Color.BLACK);

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        // Both the layout height and the minimum height are set so the row keeps this height. If
        // the item view has no layout params yet, only the background is applied.
        if (layoutParams != null) {
            layoutParams.height = mEmptyHeight;
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setMinimumHeight(mEmptyHeight);
        }
    }
}
