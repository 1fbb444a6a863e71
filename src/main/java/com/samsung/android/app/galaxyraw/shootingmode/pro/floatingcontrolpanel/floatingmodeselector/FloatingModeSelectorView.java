/*
 * Renders a horizontal row of text items, one per mode string, highlights the selected one and
 * reports user picks to a listener. setModes rebuilds the row through addModeItems and then styles
 * it through setSelectedMode, and each item's click handler calls selectModeButtonClicked with its
 * own index. mSelectedIndex is the shared state: it decides whether a click is ignored as a repeat
 * and which index is passed to the listener. setUnSelectedMode clears every highlight while still
 * storing an index.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector;

import app.databinding.LinearRowBaseBinding;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.IFloatingControlPanel;

import java.util.Optional;

/**
 * Custom view for FloatingModeSelector. Shows the current selected mode and changes to the selected by the user.
 */
public class FloatingModeSelectorView extends LinearLayout {

    private static final String TAG = "FloatingModeSelectorView";
    private int mSelectedIndex;
    private LinearRowBaseBinding mViewBinding;
    private OnModeSelectedListener mListener;
    /**
     * Sentinel meaning no item is selected; it is the starting value of mSelectedIndex, and when
     * passed to selectModeButtonClicked it is stored without restyling or notifying.
     */
    private final int NO_ACTIVE_INDEX = -1;

    public FloatingModeSelectorView(Context context) {
        super(context);
        mSelectedIndex = NO_ACTIVE_INDEX;
        init(context);
    }

    public FloatingModeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedIndex = NO_ACTIVE_INDEX;
        init(context);
    }

    public FloatingModeSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSelectedIndex = NO_ACTIVE_INDEX;
        init(context);
    }

    private void addModeItems(String[] optionsArray) {
        // Clears every existing child, including whatever init inflated, so afterwards all
        // children are the TextViews added below, which setSelectedMode and setUnSelectedMode rely
        // on when they cast each child.
        removeAllViews();

        for (int i = 0; i < optionsArray.length; i++) {
            String modeValue = optionsArray[i];

            TextView textView = new TextView(getContext());
            textView.setText(modeValue);
            textView.setTextColor(Color.WHITE);
            textView.setBackground(null);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.floating_slider_item_padding);
            textView.setPadding(padding, 0, padding, 0);

            LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            int widthSize = getContext().getResources().getDimensionPixelSize(R.dimen.fcp_mode_selector_margin_horizontal);
            params.setMargins(widthSize, 0, widthSize, 0);
            textView.setLayoutParams(params);

            // Copies the loop counter into an effectively final local so the lambda can capture
            // it; each item then reports its own position.
            int index = i;
            textView.setOnClickListener(view -> selectModeButtonClicked(index));

            addView(textView);
        }

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void init(Context context) {
        Log.i(TAG, "init: ");
        mViewBinding = LinearRowBaseBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Highlights only the child at selectionIndex and resets all others; an index outside the
     * child range is still stored but leaves every item deselected. It does not notify the
     * listener.
     */
    private void setSelectedMode(int selectionIndex) {
        mSelectedIndex = selectionIndex;

        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            if (i == selectionIndex) {
                textView.setBackgroundResource(R.drawable.rounded_selection_background);
                textView.setTextAppearance(R.style.fcp_focus_label_selected);
            } else {
                textView.setBackground(null);
                textView.setTextAppearance(R.style.fcp_focus_label_deselected);
            }
        }
    }

    /**
     * It checks that the selected mode is different comparing with the previous one
     * @param selectionIndex It represents the index of the selected mode
     */
    public void selectModeButtonClicked(int selectionIndex) {
        Log.i(TAG, "selectMode: " + selectionIndex + " : " + mSelectedIndex);
        // Selecting -1 only records that nothing is active; the row keeps its current styling and
        // the listener is not called.
        if (selectionIndex == NO_ACTIVE_INDEX) {
            mSelectedIndex = selectionIndex;
            return;
        } else if (selectionIndex == mSelectedIndex) {
            return;
        }
        setSelectedMode(selectionIndex);
        // The second argument is true only when the new index equals the ordinal of
        // ShutterSpeedModes.AUTO; a null listener is skipped.
        Optional.ofNullable(mListener).ifPresent(v -> v.onModeSelected(mSelectedIndex,
                IFloatingControlPanel.ShutterSpeedModes.AUTO.ordinal() == mSelectedIndex));
    }

    /**
     * Refresh the view text items.
     *
     * @param optionsArray  It contains the text of the options that have to be shown in the View
     * @param selectedIndex It represents the index of the mode selected by default
     */
    public void setModes(String[] optionsArray, int selectedIndex) {
        // An empty array leaves the previous items and selection untouched.
        if(optionsArray.length == 0) {
            return;
        }

        addModeItems(optionsArray);
        setSelectedMode(selectedIndex);
    }

    /**
     * Removes the highlight from all items and stores the given index.
     *
     * @param selectedIndex It represents the index to store as the selected one
     */
    public void setUnSelectedMode(int selectedIndex) {
        Log.i(TAG, "setUnSelectedMode: " + selectedIndex + " : " + mSelectedIndex);
        mSelectedIndex = selectedIndex;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setBackground(null);
            textView.setTextAppearance(R.style.fcp_focus_label_deselected);
        }
    }

    public void setonModeSelectedListener(OnModeSelectedListener listener){
        mListener = listener;
    }

    public interface OnModeSelectedListener {
        void onModeSelected(int selectedIndex, boolean toForceAF);
    }
}
