// Stand-in for the vendor's material fork: DividerButtonLayout, a row of buttons made from a menu resource (b) that
// reports the clicked item.
package com.google.android.material.oneui.dividerbuttonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

/**
 * b() swaps all children for one Button per menu item, with its id and title; clicks reach
 * whichever listener is set then.
 */
public class DividerButtonLayout extends LinearLayout {
    private MenuItem.OnMenuItemClickListener mListener;

    public DividerButtonLayout(Context context) {
        super(context);
    }

    public DividerButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Button button = new Button(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onMenuItemClick(item);
                }
            });
            addView(button);
        }
    }

    public void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        mListener = listener;
    }
}
