/*
 * Table of radio buttons that acts as a single-choice group for overlay options. Buttons carry
 * integer tags, either numbered by registerOverlayClickListener or copied by createRow from
 * buttons in the layout. A click reads the tag, and onOverlayTypeSelected checks and highlights
 * the button with that tag and clears the rest. The registered item listener is then told which
 * button was picked.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.samsung.android.app.galaxyraw.R;

public class RadioButtonGroupView extends TableLayout implements View.OnClickListener {
    private static final String TAG = RadioButtonGroupView.class.getSimpleName();

    /**
     * Set to the button most recently checked by onOverlayTypeSelected.
     */
    private RadioButton mActiveRadioButton;

    /**
     * Must be set through setonRadioButtonItemClickListener before any click arrives, since
     * onClick calls it without a null check.
     */
    RadioButtonGroupView.onRadioButtonItemClickListener mRadioButtonItemClickListener;

    public RadioButtonGroupView(Context context) {
        super(context);
    }

    public RadioButtonGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOverlayClickListener() {
        setChildrenOnClickListener(this);
    }

    /**
     * Adds one row holding two new buttons titled with the overlay and alignment strings. The new
     * buttons take over the tags of the two layout buttons, which are then hidden.
     */
    public void createRow(final int textMaxLength) {
        int tableRowPadding;
        RadioButton btnRightTop;
        RadioButton btnRightBottom;
        RadioButton btnLeftTop;
        RadioButton btnLeftBottom;
        btnRightTop = findViewById(R.id.btn_group_right_top);
        btnRightBottom = findViewById(R.id.btn_group_right_bottom);
        btnLeftTop = createRadioButton(R.id.btn_group_right_top, R.string.me_overlay_title);
        // Each new button gets padding only on its inner side, right for the first and left for
        // the second, which leaves a gap between them.
        int horizontalPadding = (int) getResources().getDimension(R.dimen.alignment_view_text_padding);
        btnLeftTop.setPadding(0, 0, horizontalPadding, 0);
        btnLeftBottom = createRadioButton(R.id.btn_group_right_bottom, R.string.alignment_view_text);
        btnLeftBottom.setPadding(horizontalPadding, 0, 0, 0);
        tableRowPadding = (int) getResources().getDimension(R.dimen.text_view_table_row_gap);

        btnRightTop.setVisibility(View.GONE);
        btnRightBottom.setVisibility(View.GONE);

        // Taking over the tags keeps the overlay type numbering, so each new button selects the
        // same type that its hidden counterpart stood for.
        btnLeftTop.setTag(btnRightTop.getTag());
        btnLeftBottom.setTag(btnRightBottom.getTag());

        btnLeftTop.setOnClickListener(this);
        btnLeftBottom.setOnClickListener(this);

        TableRow tableRow = new TableRow(getContext());
        tableRow.setPadding(0, tableRowPadding, 0, 0);
        tableRow.addView(btnLeftTop);
        tableRow.addView(btnLeftBottom);

        // A title longer than textMaxLength, say 20 characters against a limit of 15, is set to
        // ellipsize at its end; shorter titles are left unchanged.
        if (btnLeftTop.getText().length() > textMaxLength) {
            btnLeftTop.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (btnLeftBottom.getText().length() > textMaxLength) {
            btnLeftBottom.setEllipsize(TextUtils.TruncateAt.END);
        }

        this.addView(tableRow);
    }

    private void setRadioButtonBackground(RadioButton radioButton) {
        radioButton.setBackground(getResources().getDrawable(R.drawable.radio_button_background_selected, getContext().getTheme()));
    }

    private RadioButton createRadioButton(int viewId, int string) {
        // Built with the unselected text style and a fixed height taken from the dimension
        // resources.
        RadioButton radioButton = new RadioButton(getContext(), null, 0, R.style.Lab_Toast_RadioButton_Style_Text);
        radioButton.setText(string);
        radioButton.setId(viewId);
        int btnHeight = (int) getResources().getDimension(R.dimen.radio_button_height);
        radioButton.setHeight(btnHeight);
        return radioButton;
    }


    /**
     * Numbers the visible RadioButtons from 0, row by row and left to right within each row, and
     * makes this view their click handler. Hidden buttons get no new tag and use up no number; for
     * example, rows holding A, B(gone) and C, D give A=0, C=1 and D=2. Every child of the table
     * must be a TableRow, or the cast fails.
     */
    private void setChildrenOnClickListener(TableLayout tableLayout) {
        int index = 0;
        int rowCount = tableLayout.getChildCount();
        for (int row = 0; row < rowCount; row++) {
            TableRow tableRow = (TableRow) tableLayout.getChildAt(row);
            int linkCellCount = tableRow.getChildCount();
            for (int linkCell = 0; linkCell < linkCellCount; linkCell++) {
                View oneChild = tableRow.getChildAt(linkCell);
                if ((oneChild instanceof RadioButton) && (oneChild.getVisibility() == View.VISIBLE)) {
                    RadioButton radioButton = (RadioButton) oneChild;
                    radioButton.setTag(index);
                    radioButton.setOnClickListener(this);
                    index++;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; a missing tag throws when it is unboxed.
        RadioButton radioButton = (RadioButton) view;
        int type = (int) radioButton.getTag();
        onOverlayTypeSelected(type);
        mRadioButtonItemClickListener.onItemSelected(radioButton);
    }

    /**
     * Walks every RadioButton, hidden ones included. Buttons whose tag equals overlayType are
     * checked and given the selected style and background; all others are unchecked and get the
     * plain style and no background. A type that matches no button clears every button.
     */
    public void onOverlayTypeSelected(int overlayType) {
        int rowCount = this.getChildCount();
        for (int currentRow = 0; currentRow < rowCount; currentRow++) {
            TableRow row = (TableRow) this.getChildAt(currentRow);
            int rowOverlayChildCount = row.getChildCount();
            for (int currentItemChild = 0; currentItemChild < rowOverlayChildCount; currentItemChild++) {

                View view = row.getChildAt(currentItemChild);
                if (view instanceof RadioButton) {
                    int currentType = (int) view.getTag();
                    if (currentType == overlayType) {
                        RadioButton radioButton = (RadioButton) view;
                        radioButton.setChecked(true);
                        radioButton.setTextAppearance(R.style.Lab_Toast_RadioButton_Style_Selected_Text);
                        this.mActiveRadioButton = (RadioButton) view;

                        //the selected button has background.
                        setRadioButtonBackground((RadioButton) view);
                    } else {
                        RadioButton radioButton = (RadioButton) view;
                        radioButton.setChecked(false);
                        radioButton.setTextAppearance(R.style.Lab_Toast_RadioButton_Style_Text);
                        radioButton.setBackground(null);
                    }
                }
            }
        }
    }

    public void setonRadioButtonItemClickListener(RadioButtonGroupView.onRadioButtonItemClickListener radioButtonItemClickListener) {
        this.mRadioButtonItemClickListener = radioButtonItemClickListener;
    }


    public interface onRadioButtonItemClickListener {
        void onItemSelected(RadioButton radioButton);
    }
}
