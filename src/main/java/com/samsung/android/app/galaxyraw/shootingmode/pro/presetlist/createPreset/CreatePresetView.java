/*
 * Builds and lays out the Pro-mode screen for creating a camera preset. The screen has a name bar,
 * a detail bar with cancel and save buttons, a preview area and two tables that list six item
 * values. Construction inflates the binding and fills the left table with all six rows and the
 * right table with the last three. It then hides the left copies of those three, so the rows split
 * three and three. Static handle methods pass name, back and save clicks to a presenter set
 * through setPresenter, and the presenter also supplies the LayoutState.
 * applyProCreatePresetConstraint and updateCreatePresetView then rewrite margins, sizes,
 * constraints, rotation and translation per device type and rotation, while setElementText writes
 * item values into the rows.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset;

import app.databinding.CreatePresetViewBinding;
import app.databinding.TableRowBinding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.AnimationUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.TextUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.compat.Sem;

import java.util.stream.Stream;

public class CreatePresetView extends RotatableConstraintLayout implements CreatePresetContract.View {
    private static final String TAG = "CreatePresetView";
    /**
     * Start index in mProItemArr for the right table's rows, so with six items the right table
     * gets positions 3 to 5. Other helpers pass either the offset 3 or mProItemArr.length / 2, and
     * these two agree only while the array holds six entries.
     */
    private static final int TOT_ITEM_RIGHT_TABLE = 3;
    // Pro item constants; the first three are shown in the left table, the rest in the right table
    private static final int[] mProItemArr = {6, 3, 2, 4, Integer.MAX_VALUE, 5};
    /**
     * Binding created in inflateLayout and attached to this view. Every other method reads it, so
     * it must exist before initialize or any layout call; both constructors ensure this by calling
     * initView first.
     */
    private CreatePresetViewBinding mViewBinding;
    /**
     * Set from outside through setPresenter. updateTextView, updateCreatePresetView and the click
     * handlers dereference it, so it has to be set before any of them runs.
     */
    private CreatePresetContract.Presenter mPresenter;
    /**
     * Preset name last read from the name text view: once at construction and again on each name
     * click, just before it is handed to the presenter.
     */
    private String mPresetName;
    /**
     * Only read and cleared here, in cancelToastMessages.
     */
    private Toast mToast;

    /**
     * Code-only constructor: inflates the layout, wires the click listeners, caches the initial
     * name text and turns on the rotatable layout. The order matters, because initialize and the
     * name read both use the binding that initView builds.
     */
    public CreatePresetView(Context context) {
        super(context);
        Log.i(TAG, "CreatePresetView");
        initView(context);
        initialize();
        mPresetName = mViewBinding.presetNameText.getText().toString();
        setRotatableLayout(true);
    }

    /**
     * Attribute-set constructor, used when the view comes from XML. It runs the same setup except
     * for the log line and the setRotatableLayout call.
     */
    public CreatePresetView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
        initialize();
        mPresetName = mViewBinding.presetNameText.getText().toString();
    }

    @Override
    public void clear() {

    }

    @Override
    public void setPresenter(CreatePresetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * With reduce-transparency on, the name and detail layouts both get the same opaque background
     * drawable. Otherwise each gets a partial blur with its own tint color and corner radius.
     * Reached only from showPresetRectBorder, for a FLEX_HORIZONTAL state whose preview is not at
     * the top.
     */
    private void applyBlurEffectBackGround() {
        if (Util.isReduceTransparencyOn(getContext())) {
            mViewBinding.presetNameLayout.setBackground(getResources().getDrawable(
                    R.drawable.pro_control_layout_background_reduce_transparency, null));
            mViewBinding.presetDetailLayout.setBackground(getResources().getDrawable(
                    R.drawable.pro_control_layout_background_reduce_transparency, null));
        } else {
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.presetDetailLayout,
                    getContext().getColor(R.color.create_pro_preset_name_layout_blur),
                    getResources().getDimension(R.dimen.pro_preset_creation_name_layout_corner_radius));
            AnimationUtil.enablePartialBlur(getContext(), mViewBinding.presetNameLayout,
                    getContext().getColor(R.color.pro_preset_creation_background_blur),
                    getResources().getDimension(R.dimen.pro_preset_creation_background_remove_blur_corner_radius));
        }
    }

    /**
     * The row is inflated with no parent, so the root attributes in R.layout.create_preset_item are not
     * applied; the table gives the row its params on addView.
     */
    private void createPresetItemView(int index, TableLayout tableLayout) {
        TableRowBinding tableRowBinding = DataBindingUtil.bind(LayoutInflater.from(getContext())
                .inflate(R.layout.create_preset_item, null));
        tableRowBinding.presetItemName.setText(getResources().getString(getIDFromItemConstant(index)));
        // The name view takes the item constant itself as its id, and the value view takes the
        // string resource id from getIDFromItemConstant. For example, item 3 gives a name view
        // with id 3 and a value view with id R.string.SHUTTER_SPEED_ABBR. Every later findViewById
        // lookup depends on this pairing.
        tableRowBinding.presetItemName.setId(index);
        tableRowBinding.presetItemValue.setId(getIDFromItemConstant(index));
        tableLayout.addView(tableRowBinding.getRoot());
    }

    /**
     * Maps an item constant to the string resource that serves both as the row label and as the
     * value view's id. Any constant not listed in mProItemArr yields -1.
     */
    private int getIDFromItemConstant(int index) {
        switch (index) {
            case 6:
                return R.string.CAMERA_BODY_EXPOSURE;
            case 3:
                return R.string.SHUTTER_SPEED_ABBR;
            case 2:
                return R.string.CAMERA_BODY_SENSITIVITY;
            case 4:
                return R.string.CAMERA_BODY_WHITE_BALANCE;
            case Integer.MAX_VALUE:
                return R.string.CAMERA_BODY_IMAGE_STABILIZER;
            case 5:
                return R.string.FOCUS_MODE_ABBR;
            default:
                return -1;
        }
    }

    /**
     * Inflates the binding attached to this view and builds the table rows. The left table gets a
     * row for every entry of mProItemArr and the right table only the entries from
     * TOT_ITEM_RIGHT_TABLE on. The two tables therefore hold duplicate rows, with the same view
     * ids, for the last three items.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mViewBinding = CreatePresetViewBinding.inflate(inflater, this, true);
        for (int index = 0; index < mProItemArr.length; index++) {
            createPresetItemView(mProItemArr[index], mViewBinding.leftPresetTable);
        }
        for (int i = TOT_ITEM_RIGHT_TABLE; i < mProItemArr.length; i++) {
            createPresetItemView(mProItemArr[i], mViewBinding.rightPresetTable);
        }
        // To Show first 3 option on Left side and Last 3 option on Right side
        int invisibleIndexList = mViewBinding.leftPresetTable.getChildCount() - mViewBinding.rightPresetTable.getChildCount();
        for (int i = invisibleIndexList; i < mViewBinding.leftPresetTable.getChildCount(); i++) {
            mViewBinding.leftPresetTable.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        inflateLayout(context);
    }

    /**
     * Package-level static entry points that take the view explicitly. Each reruns one relayout
     * path and then sets the group alpha back to 1, the reverse of the alpha 0 that
     * applyProCreatePresetConstraint sets before posting its deferred update.
     */
    static void runFlexHorizontalUpdate(CreatePresetView view, int rotation) {
        view.updateCreatePresetForFlexHorizontal(rotation);
        view.mViewBinding.createPresetGroup.setAlpha(1.0f);
    }

    /**
     * Goes through updateCreatePresetView, which dereferences mPresenter, so this helper needs the
     * presenter already set.
     */
    static void runUpdateCreatePresetView(CreatePresetView view, int rotation) {
        view.updateCreatePresetView(rotation);
        view.mViewBinding.createPresetGroup.setAlpha(1.0f);
    }

    /**
     * Reads the name text into mPresetName again before passing it to the presenter, so the field
     * holds the name as it was when tapped. The clicked view argument is not used.
     */
    static void handleNameClick(CreatePresetView view, final View v) {
        view.mPresetName = view.mViewBinding.presetNameText.getText().toString();
        view.mPresenter.onNameClicked(view.mPresetName);
    }

    /**
     * Back is reported to the presenter with no view state attached.
     */
    static void handleBackClick(CreatePresetView view, final View v) {
        view.mPresenter.onBackInvoked();
    }

    /**
     * Save passes the current text straight to the presenter without updating mPresetName, so that
     * field can differ from the text on screen.
     */
    static void handleSaveClick(CreatePresetView view, final View v) {
        view.mPresenter.onSaveButtonClick(view.mViewBinding.presetNameText.getText().toString());
    }

    /**
     * Walks mProItemArr from itemOffset. For each item it finds the value view by its string
     * resource id and the name view by the item constant, searching only the given table. The
     * search must stay within one table because the last three items have rows with the same ids
     * in both tables. labelHeight goes to the name view and valueHeight to the value view. An
     * offset of 3 on the right table covers exactly its three rows; offset 0 there would look up
     * rows that table does not contain and get null.
     */
    private void setTableItemMinHeight(TableLayout tableLayout, int labelHeight, int valueHeight, int itemOffset) {
        for (int index = itemOffset; index < mProItemArr.length; index++) {
            TextView preset_item_value = tableLayout.findViewById(getIDFromItemConstant(mProItemArr[index]));
            TextView created_item_value = tableLayout.findViewById(mProItemArr[index]);
            created_item_value.setMinimumHeight(labelHeight);
            preset_item_value.setMinimumHeight(valueHeight);
        }
    }

    /**
     * Same per-table lookup as setTableItemMinHeight. labelWidth goes to the name view and
     * valueWidth to the value view, so callers must pass the arguments in that order.
     */
    private void setTableItemMinWidth(TableLayout tableLayout, int labelWidth, int valueWidth, int itemOffset) {
        for (int index = itemOffset; index < mProItemArr.length; index++) {
            TextView preset_item_value = tableLayout.findViewById(getIDFromItemConstant(mProItemArr[index]));
            TextView created_item_value = tableLayout.findViewById(mProItemArr[index]);
            created_item_value.setMinimumWidth(labelWidth);
            preset_item_value.setMinimumWidth(valueWidth);
        }
    }

    /**
     * Sets the gap before each value view by editing the start margin of its layout params and
     * reassigning them so the change is applied. The cast requires the value view's parent to give
     * it TableRow.LayoutParams.
     */
    private void setTableItemValueStartMargin(TableLayout tableLayout, int startMargin, int itemOffset) {
        for (int index = itemOffset; index < mProItemArr.length; index++) {
            TextView preset_item_value = tableLayout.findViewById(getIDFromItemConstant(mProItemArr[index]));
            TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) preset_item_value.getLayoutParams();
            tableRowParams.setMarginStart(startMargin);
            preset_item_value.setLayoutParams(tableRowParams);
        }
    }

    /**
     * Applies the value as top and bottom padding to every row of the table and sets left and
     * right padding to 0. This includes rows that are currently GONE, so a row made visible later
     * already has the spacing.
     */
    private void setTableItemVerticalMargins(int verticalMargins, TableLayout tableLayout) {
        for (int j = 0; j < tableLayout.getChildCount(); j++) {
            View child = tableLayout.getChildAt(j);
            child.setPadding(0, verticalMargins, 0, verticalMargins);
        }
    }

    /**
     * Only flip devices get this bottom strip. It is painted with the bottom background color,
     * rotated to the device orientation and constrained again from scratch so it sits centered at
     * the parent's bottom. Its width is the full default screen width rather than the parent's
     * width, and its height comes from a fixed dimension.
     */
    private void updateBottomBackgroundParams() {
        if (!FoldUtil.isDeviceTypeFlip()) {
            return;
        }
        mViewBinding.presetBottomBackground.setBackgroundColor(
                getResources().getColor(R.color.pro_bottom_background_color, getContext().getTheme()));
        mViewBinding.presetBottomBackground.setRotation(Util.getDeviceOrientation(getContext()));
        ConstraintLayout.LayoutParams bottomParams =
                (ConstraintLayout.LayoutParams) mViewBinding.presetBottomBackground.getLayoutParams();
        // Clearing first drops any constraints from an earlier layout, so only the horizontal
        // chain and the bottom link set below remain.
        LayoutUtil.clearAllConstraints(bottomParams);
        // flip cover horizontal center bottom
        LayoutUtil.connectHorizontalChain(bottomParams, ConstraintLayout.LayoutParams.PARENT_ID,
                ConstraintLayout.LayoutParams.PARENT_ID);
        LayoutUtil.connectConstraint(bottomParams, ConstraintLayout.LayoutParams.BOTTOM,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
        // fill max width
        bottomParams.width = Util.getDefaultScreenPixels(getContext()).getWidth();
        bottomParams.height = getResources().getDimensionPixelSize(R.dimen.pro_bottom_background_height);
        mViewBinding.presetBottomBackground.setLayoutParams(bottomParams);
    }

    /**
     * Relayout for the FLEX_HORIZONTAL state. It reads the current params of the group and its
     * three children and edits them in place. It then moves the preview to the end of the group
     * and reassigns all four params at the end so the edits take effect. The landscape
     * translations read the measured heights and widths of the strip and preview, which are zero
     * until those views have been laid out.
     */
    private void updateCreatePresetForFlexHorizontal(int rotation) {
        updateBottomBackgroundParams();
        ConstraintLayout.LayoutParams create_preset_group_Params =
                (ConstraintLayout.LayoutParams) mViewBinding.createPresetGroup.getLayoutParams();
        LinearLayout.LayoutParams preset_name_btn_params =
                (LinearLayout.LayoutParams) mViewBinding.presetDetailLayout.getLayoutParams();
        LinearLayout.LayoutParams preview_image_params =
                (LinearLayout.LayoutParams) mViewBinding.presetPreviewLayout.getLayoutParams();
        LinearLayout.LayoutParams create_preset_top_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetNameLayout.getLayoutParams();
        updatePresetTableLayoutParamsForFlexHorizontal();
        // The detail bar wraps its content, while a minimum width and height from flex-horizontal
        // dimensions keep it from shrinking below a fixed size.
        preset_name_btn_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        preset_name_btn_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        create_preset_group_Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        create_preset_group_Params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        mViewBinding.presetDetailLayout.setMinimumWidth(
                getResources().getDimensionPixelSize(R.dimen.flex_horizontal_create_preset_preset_button_min_width));
        mViewBinding.presetDetailLayout.setMinimumHeight(getResources()
                .getDimensionPixelSize(R.dimen.flex_horizontal_create_preset_preset_button_min_height));
        preview_image_params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        preset_name_btn_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Translation is reset before the branch, so the portrait case keeps none of the landscape
        // offsets set below.
        mViewBinding.presetBottomBackground.setTranslationY(0);
        mViewBinding.presetBottomBackground.setTranslationX(0);
        if (FoldUtil.isLandscape(rotation)) {
            create_preset_top_layout_params.bottomMargin = 0;
            // Pinning the group's top and bottom to the parent centers it vertically in landscape.
            // The portrait branch sets both back to UNSET.
            create_preset_group_Params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            create_preset_group_Params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // The strip moves sideways by its own height plus half the preview height: to the
            // positive side in reverse landscape, to the negative side otherwise. For example, a
            // 200 px strip and a 400 px preview give 400 or -400 px. translationY then shifts it
            // up by half the preview width, for example -300 for a 600 px wide preview.
            if (FoldUtil.isLandscapeReverse(rotation)) {
                mViewBinding.presetBottomBackground.setTranslationX(mViewBinding.presetBottomBackground.getHeight()
                        + mViewBinding.presetPreviewLayout.getHeight() / 2.0f);
            } else {
                mViewBinding.presetBottomBackground.setTranslationX(-(mViewBinding.presetBottomBackground.getHeight()
                        + mViewBinding.presetPreviewLayout.getHeight() / 2.0f));
            }
            mViewBinding.presetBottomBackground.setTranslationY(-mViewBinding.presetPreviewLayout.getWidth() / 2.0f);
            create_preset_top_layout_params.topMargin = getResources().getDimensionPixelSize(
                    R.dimen.flex_horizontal_create_preset_preset_top_layout_landscape_top_margin);
            preview_image_params.topMargin =
                    getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preview_landscape_top_margin);
        } else {
            create_preset_group_Params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            create_preset_group_Params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            preview_image_params.setMarginStart(0);
            preview_image_params.setMarginEnd(0);
            preview_image_params.bottomMargin = 0;
            preview_image_params.topMargin =
                    getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preview_portrait_top_margin);
            preset_name_btn_params.topMargin = 0;
            preset_name_btn_params.bottomMargin = 0;
            create_preset_top_layout_params.topMargin =
                    getResources().getDimensionPixelSize(R.dimen.flex_horizontal_create_preset_preset_top_layout_portrait_top_margin);
            create_preset_top_layout_params.bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.flex_horizontal_create_preset_preset_top_layout_portrait_bottom_margin);
        }
        // Removing and re-adding at getChildCount(), which after the removal is the last index,
        // puts the preview after every other child. The foldable and phone landscape paths insert
        // it at index 0 instead.
        mViewBinding.createPresetGroup.removeView(mViewBinding.presetPreviewLayout);
        mViewBinding.createPresetGroup.addView(mViewBinding.presetPreviewLayout,
                mViewBinding.createPresetGroup.getChildCount());
        mViewBinding.createPresetGroup.setLayoutParams(create_preset_group_Params);
        mViewBinding.presetPreviewLayout.setLayoutParams(preview_image_params);
        mViewBinding.presetNameLayout.setLayoutParams(create_preset_top_layout_params);
        mViewBinding.presetDetailLayout.setLayoutParams(preset_name_btn_params);
    }

    /**
     * Relayout for foldable devices. The table rows are arranged first. Then the margins of the
     * group, detail bar, preview and name bar are zeroed together, so each branch starts from a
     * known state and sets only what it needs. Rotation 90 or -90 counts as landscape; any other
     * value, including 0 and 180, takes the portrait branch.
     */
    private void updateCreatePresetViewForFoldable(int rotation) {
        updatePresetTableLayoutParamsForFoldable(rotation);
        // The array groups the four margin params so that one stream call can zero them. The
        // cancel and save button params are left out, so their margins survive.
        ViewGroup.MarginLayoutParams[] marginLayoutParams = new ViewGroup.MarginLayoutParams[4];
        ConstraintLayout.LayoutParams create_preset_group_Params =
                (ConstraintLayout.LayoutParams) mViewBinding.createPresetGroup.getLayoutParams();
        marginLayoutParams[0] = create_preset_group_Params;
        LinearLayout.LayoutParams preset_name_btn_params =
                (LinearLayout.LayoutParams) mViewBinding.presetDetailLayout.getLayoutParams();
        marginLayoutParams[1] = preset_name_btn_params;
        LinearLayout.LayoutParams preview_image_params =
                (LinearLayout.LayoutParams) mViewBinding.presetPreviewLayout.getLayoutParams();
        marginLayoutParams[2] = preview_image_params;
        LinearLayout.LayoutParams create_preset_top_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetNameLayout.getLayoutParams();
        marginLayoutParams[3] = create_preset_top_layout_params;
        LinearLayout.LayoutParams banPresetLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.cancelButton.getLayoutParams();
        LinearLayout.LayoutParams createPresetLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.saveButton.getLayoutParams();
        //clear margins
        Stream.of(marginLayoutParams).forEach(p -> p.setMargins(0, 0, 0, 0));
        preset_name_btn_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        preset_name_btn_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        switch (rotation) {
            case 90:
            case -90:
                // In landscape the preview goes first in the group, and the group is shifted by
                // fixed dimensions: up by the Y amount and right by the X amount.
                mViewBinding.createPresetGroup.removeView(mViewBinding.presetPreviewLayout);
                mViewBinding.createPresetGroup.addView(mViewBinding.presetPreviewLayout, 0);
                mViewBinding.createPresetGroup
                        .setTranslationY(-getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_root_view_translationY));
                mViewBinding.createPresetGroup
                        .setTranslationX(getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_root_view_translationX));
                Size deviceSize = Util.getDefaultScreenPixels(getContext());
                // Card height is the shorter screen side, for example 1080 on a 1080 x 2340
                // screen, so the value does not depend on which side the screen size reports as
                // width.
                int cardHeight = Math.min(deviceSize.getWidth(), deviceSize.getHeight());
                create_preset_group_Params.height = cardHeight;
                create_preset_group_Params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                mViewBinding.presetDetailLayout.setMinimumWidth(
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_min_width));
                mViewBinding.presetDetailLayout.setMinimumHeight(
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_min_height));
                preset_name_btn_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_name_portrait_margin_top);
                preset_name_btn_params.bottomMargin = 0;
                preset_name_btn_params.width = getResources()
                        .getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_min_width);
                preset_name_btn_params.bottomMargin = 0;
                preview_image_params.width = getResources()
                        .getDimensionPixelSize(R.dimen.create_preset_preset_preview_portrait_width);
                preview_image_params.setMarginStart(0);
                preview_image_params.setMarginEnd(0);
                preview_image_params.gravity = Gravity.CENTER;
                preview_image_params.bottomMargin = 0;
                // Cancel and save params change only in this branch and are applied here, inside
                // the case, because the common tail below does not reassign them.
                banPresetLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                createPresetLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                create_preset_top_layout_params.gravity = Gravity.CENTER;
                create_preset_top_layout_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_top_layout_margin_top);
                preset_name_btn_params.setMarginStart(0);
                preset_name_btn_params.setMarginEnd(0);
                preset_name_btn_params.gravity = Gravity.CENTER_HORIZONTAL;
                mViewBinding.presetDetailLayout.setLayoutParams(preset_name_btn_params);
                mViewBinding.cancelButton.setLayoutParams(banPresetLayoutParams);
                mViewBinding.saveButton.setLayoutParams(createPresetLayoutParams);
                break;
            default:
                // Portrait puts the preview last and clears the horizontal shift. The group then
                // spans the parent width with a wrapped height.
                mViewBinding.createPresetGroup.removeView(mViewBinding.presetPreviewLayout);
                mViewBinding.createPresetGroup.addView(mViewBinding.presetPreviewLayout,
                        mViewBinding.createPresetGroup.getChildCount());
                preview_image_params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                preset_name_btn_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                preset_name_btn_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_name_portrait_margin_top);
                preset_name_btn_params.bottomMargin =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_bottom);
                create_preset_top_layout_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_portrait_top_layout_margin_top);
                mViewBinding.createPresetGroup.setTranslationX(0);
                create_preset_group_Params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                create_preset_group_Params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                mViewBinding.presetDetailLayout.setMinimumWidth(
                        getResources().getDimensionPixelSize(R.dimen.flex_horizontal_create_preset_preset_button_min_width));
                mViewBinding.presetDetailLayout.setMinimumHeight(getResources()
                        .getDimensionPixelSize(R.dimen.flex_horizontal_create_preset_preset_button_min_height));
                preview_image_params.setMarginStart(0);
                preview_image_params.setMarginEnd(0);
                preview_image_params.bottomMargin = 0;
                break;
        }
        mViewBinding.createPresetGroup.setLayoutParams(create_preset_group_Params);
        mViewBinding.presetPreviewLayout.setLayoutParams(preview_image_params);
        mViewBinding.presetNameLayout.setLayoutParams(create_preset_top_layout_params);
        mViewBinding.presetDetailLayout.setLayoutParams(preset_name_btn_params);
    }

    /**
     * Relayout for non-foldable phones. Unlike the foldable path, it rotates the whole group by
     * the rotation value and switches to the phone preview border drawable. It then sizes the card
     * against the shorter screen side. In landscape the rotated card is moved back into place by
     * translations, with margins on the end side for 90 and on the start side for -90.
     */
    private void updateCreatePresetViewForPhone(int rotation) {
        updatePresetTableLayoutParamsForPhone(rotation);
        ViewGroup.MarginLayoutParams[] marginLayoutParams = new ViewGroup.MarginLayoutParams[4];
        ConstraintLayout.LayoutParams create_preset_group_Params =
                (ConstraintLayout.LayoutParams) mViewBinding.createPresetGroup.getLayoutParams();
        marginLayoutParams[0] = create_preset_group_Params;
        LinearLayout.LayoutParams preset_name_btn_params =
                (LinearLayout.LayoutParams) mViewBinding.presetDetailLayout.getLayoutParams();
        marginLayoutParams[1] = preset_name_btn_params;
        LinearLayout.LayoutParams preview_image_params =
                (LinearLayout.LayoutParams) mViewBinding.presetPreviewLayout.getLayoutParams();
        marginLayoutParams[2] = preview_image_params;
        LinearLayout.LayoutParams create_preset_top_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetNameLayout.getLayoutParams();
        marginLayoutParams[3] = create_preset_top_layout_params;
        LinearLayout.LayoutParams banPresetLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.cancelButton.getLayoutParams();
        LinearLayout.LayoutParams createPresetLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.saveButton.getLayoutParams();
        Stream.of(marginLayoutParams).forEach(p -> p.setMargins(0, 0, 0, 0));
        // The whole group is rotated here, so its children rotate with it.
        // updateCreatePresetViewForFoldable never sets the group rotation.
        mViewBinding.createPresetGroup.setRotation(rotation);
        mViewBinding.previewBorderImage.setImageDrawable(getResources().getDrawable(R.drawable.ar_image_border, null));
        Size deviceSize = Util.getDefaultScreenPixels(getContext());
        // smallWidth is the shorter screen side and landscapeWidth the card width dimension. Half
        // their difference becomes an extra vertical shift in landscape.
        int smallWidth = Math.min(deviceSize.getWidth(), deviceSize.getHeight());
        int landscapeWidth = (int) getResources().getDimension(R.dimen.pro_preset_creation_card_width);
        // Defaults set before the switch: a full-width detail bar and wrapped heights for the
        // detail bar and preview. Each branch then overrides what it needs.
        preset_name_btn_params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        preset_name_btn_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        preview_image_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        switch (rotation) {
            case 90:
            case -90:
                mViewBinding.createPresetGroup.removeView(mViewBinding.presetPreviewLayout);
                mViewBinding.createPresetGroup.addView(mViewBinding.presetPreviewLayout, 0);
                // Half the gap between the card width and the short side, using integer division.
                // A 1200 px card on a 1080 px short side gives 60 px, and a card narrower than the
                // short side gives a negative offset.
                int cardOffset = (landscapeWidth - smallWidth) / 2;
                switch (rotation) {
                    case 90:
                        mViewBinding.createPresetGroup
                                .setTranslationX(getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_card_rotation_translationX_x));
                        preset_name_btn_params.setMarginEnd(getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_preset_button_margin));
                        preview_image_params.setMarginEnd(getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_preview_margin));
                        create_preset_top_layout_params.setMarginEnd(getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_title_preset_margin));
                        break;
                    default:
                        mViewBinding.createPresetGroup.setTranslationX(
                                -getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_card_rotation_translationX_x));
                        preset_name_btn_params.setMarginStart(getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_preset_button_margin));
                        preview_image_params.setMarginStart(getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_preview_margin));
                        create_preset_top_layout_params.setMarginStart(getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_title_preset_margin));
                        break;
                }
                mViewBinding.createPresetGroup.setTranslationY(
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_card_rotation_translationY_y) + cardOffset);
                // After a 90-degree turn the group's height lies across the screen, so it is set
                // to the short side.
                create_preset_group_Params.height = smallWidth;
                preset_name_btn_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                preset_name_btn_params.height = getResources()
                        .getDimensionPixelSize(R.dimen.create_preset_preset_button_landscape_height);
                create_preset_top_layout_params.topMargin =
                        getContext().getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_top_layout_margin_top);
                preset_name_btn_params.topMargin =
                        getContext().getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_title_distance_top);
                preview_image_params.width = getResources()
                        .getDimensionPixelSize(R.dimen.pro_preset_creation_preview_width);
                preview_image_params.gravity = Gravity.CENTER;
                // Cancel and save each take half the preview width; integer division drops the odd
                // pixel, so 801 gives 400 each.
                banPresetLayoutParams.width = preview_image_params.width / 2;
                createPresetLayoutParams.width = preview_image_params.width / 2;
                break;
            default:
                mViewBinding.createPresetGroup.removeView(mViewBinding.presetPreviewLayout);
                mViewBinding.createPresetGroup.addView(mViewBinding.presetPreviewLayout,
                        mViewBinding.createPresetGroup.getChildCount());
                preview_image_params.width =
                        getContext().getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preview_width);
                // Portrait clears both translations, fixes the group width to the short side and
                // gives the preview a fixed maximum height.
                mViewBinding.createPresetGroup.setTranslationX(0);
                mViewBinding.createPresetGroup.setTranslationY(0);
                create_preset_group_Params.width = smallWidth;
                create_preset_group_Params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                preset_name_btn_params.topMargin =
                        getContext().getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_distance_to_top_of_preview);
                preset_name_btn_params.bottomMargin =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_bottom);
                preset_name_btn_params.height = getResources()
                        .getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_height);
                preset_name_btn_params.setMarginStart(
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_start));
                preset_name_btn_params.setMarginEnd(
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_end));
                preview_image_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_preview_portrait_margin_top);
                preview_image_params.height =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_preview_portrait_max_ar_height);
                banPresetLayoutParams.width = preview_image_params.width / 2;
                createPresetLayoutParams.width = preview_image_params.width / 2;
                create_preset_top_layout_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_portrait_title_margin_top);
                break;
        }
        mViewBinding.createPresetGroup.setLayoutParams(create_preset_group_Params);
        mViewBinding.presetPreviewLayout.setLayoutParams(preview_image_params);
        mViewBinding.presetNameLayout.setLayoutParams(create_preset_top_layout_params);
        mViewBinding.presetDetailLayout.setLayoutParams(preset_name_btn_params);
    }

    /**
     * Chooses the name bar background from the device type, the LayoutState type, the orientation
     * and the reduce-transparency setting. On fold devices, a FLEX_VERTICAL or PHONE state in
     * landscape gets the tablet background, and every other case gets the reduce-transparency or
     * created-preset drawable. On flip devices, the starting drawable changes only for
     * FLEX_HORIZONTAL with the preview not at the top and reduce-transparency on.
     */
    private void updateNameLayoutBackground(final LayoutState layoutState) {
        int backgroundResId = R.drawable.pro_control_layout_background;
        int defaultResId;
        // defaultResId is used only on devices that are neither fold nor flip. For them landscape
        // is checked before reduce-transparency, so landscape always gets the plain control
        // background.
        if (FoldUtil.isLandscape(getContext())) {
            defaultResId = R.drawable.pro_control_layout_background;
        } else if (Util.isReduceTransparencyOn(getContext())) {
            defaultResId = R.drawable.pro_control_layout_background_reduce_transparency;
        } else {
            defaultResId = R.drawable.pro_control_layout_cover_blur_background;
        }
        if (FoldUtil.isDeviceTypeFold()) {
            if ((layoutState.getType() == LayoutState.Type.FLEX_VERTICAL
                    || layoutState.getType() == LayoutState.Type.PHONE)
                    && FoldUtil.isLandscape(getContext())) {
                backgroundResId = R.drawable.pro_control_layout_tablet_background;
            } else {
                if (Util.isReduceTransparencyOn(getContext())) {
                    backgroundResId = R.drawable.pro_control_layout_background_reduce_transparency;
                } else {
                    backgroundResId = R.drawable.pro_preset_created_layout_background;
                }
            }
        } else if (FoldUtil.isDeviceTypeFlip()) {
            if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL) {
                if (!layoutState.isPreviewPositionTop() && Util.isReduceTransparencyOn(getContext())) {
                    backgroundResId = R.drawable.pro_control_layout_background_reduce_transparency;
                }
            }
        } else {
            backgroundResId = defaultResId;
        }
        mViewBinding.presetNameLayout.setBackground(getResources().getDrawable(backgroundResId, null));
    }

    /**
     * Places the two tables side by side around the divider for FLEX_HORIZONTAL. The right table's
     * constraints are cleared and rebuilt. The left table keeps its other constraints and only has
     * its END pointed at the divider, so any START link set elsewhere stays. Item sizes use offset
     * 0 for the left table and mProItemArr.length / 2, which is 3, for the right.
     */
    private void updatePresetTableLayoutParamsForFlexHorizontal() {
        LinearLayout.LayoutParams preset_table_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetTableLayout.getLayoutParams();
        ConstraintLayout.LayoutParams left_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.leftPresetTable.getLayoutParams();
        ConstraintLayout.LayoutParams right_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.rightPresetTable.getLayoutParams();

        int horizontal_padding_table_layout = getResources().getDimensionPixelSize(
                R.dimen.flex_horizontal_preset_horizontal_padding_table_layout);
        int horizontal_margin_table = getResources()
                .getDimensionPixelSize(R.dimen.flex_horizontal_preset_horizontal_margin_table);
        int vertical_padding_row_layout =
                getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_vertical_padding_row_layout);
        int min_height_preset_item_layout =
                getResources().getDimensionPixelSize(R.dimen.one_via_portrait_preset_item_layout_min_height);
        // Both minimum widths read the same dimension, so name and value cells get equal minimum
        // widths in this layout.
        int item_value_min_width =
                getContext().getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_item_min_width);
        int item_name_min_width =
                getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_item_min_width);
        int index = 0;

        LayoutUtil.clearAllConstraints(right_preset_table_ll_params);
        LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.START);
        LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.END);
        preset_table_layout_params.setMargins(0, 0, 0, 0);
        mViewBinding.leftPresetTable
                .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width));
        mViewBinding.rightPresetTable
                .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width));
        setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, item_name_min_width, index);
        setTableItemMinWidth(mViewBinding.rightPresetTable, item_value_min_width, item_name_min_width, mProItemArr.length / 2);

        setTableItemMinHeight(mViewBinding.leftPresetTable, min_height_preset_item_layout, min_height_preset_item_layout, index);
        setTableItemMinHeight(mViewBinding.rightPresetTable, min_height_preset_item_layout, min_height_preset_item_layout,
                mProItemArr.length / 2);

        int vertical_padding_table = getResources()
                .getDimensionPixelSize(R.dimen.one_via_portrait_vertical_padding_table_layout);
        // Row padding goes to every left row, including the three GONE copies.
        setTableItemVerticalMargins(vertical_padding_table, mViewBinding.leftPresetTable);
        setTableItemVerticalMargins(vertical_padding_table, mViewBinding.rightPresetTable);

        int gap_name_value_for_element = getResources()
                .getDimensionPixelSize(R.dimen.one_via_gap_name_value_landscape_preset_item_layout);
        setTableItemValueStartMargin(mViewBinding.leftPresetTable, gap_name_value_for_element, index);
        setTableItemValueStartMargin(mViewBinding.rightPresetTable, gap_name_value_for_element, mProItemArr.length / 2);

        left_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_row_layout,
                horizontal_margin_table, vertical_padding_row_layout);
        right_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_row_layout,
                horizontal_margin_table, vertical_padding_row_layout);

        // The right table is shown again and the duplicate left rows are hidden. This reverses the
        // single-column state that the landscape foldable and phone paths leave behind.
        mViewBinding.rightPresetTable.setVisibility(View.VISIBLE);
        // To Show first 3 option on Left side and Last 3 option on Right side
        int invisibleIndexList = mViewBinding.leftPresetTable.getChildCount() - mViewBinding.rightPresetTable.getChildCount();
        for (int i = invisibleIndexList; i < mViewBinding.leftPresetTable.getChildCount(); i++) {
            mViewBinding.leftPresetTable.getChildAt(i).setVisibility(View.GONE);
        }
        // Top and bottom are connected to the parent again because clearAllConstraints removed
        // them. Without these links the right table would keep only its START constraint.
        LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.TOP,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);
        LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.BOTTOM,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
        mViewBinding.leftPresetTable.setLayoutParams(left_preset_table_ll_params);
        mViewBinding.rightPresetTable.setLayoutParams(right_preset_table_ll_params);
        mViewBinding.presetTableLayout.setLayoutParams(preset_table_layout_params);
    }

    /**
     * Table arrangement for foldables, chosen by rotation. In landscape (90 or -90) the right
     * table is hidden and all six left rows form one centered column. Otherwise the steps and
     * dimensions are the same two-column split as updatePresetTableLayoutParamsForFlexHorizontal.
     */
    private void updatePresetTableLayoutParamsForFoldable(int rotation) {
        LinearLayout.LayoutParams preset_table_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetTableLayout.getLayoutParams();
        ConstraintLayout.LayoutParams left_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.leftPresetTable.getLayoutParams();
        ConstraintLayout.LayoutParams right_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.rightPresetTable.getLayoutParams();

        int horizontal_padding_table_layout = getResources().getDimensionPixelSize(
                R.dimen.flex_horizontal_preset_horizontal_padding_table_layout);
        int horizontal_margin_table = getResources()
                .getDimensionPixelSize(R.dimen.flex_horizontal_preset_horizontal_margin_table);
        int vertical_padding_row_layout =
                getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_vertical_padding_row_layout);
        int start_padding_table = getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_start_padding_table);
        int min_height_preset_item_layout =
                getResources().getDimensionPixelSize(R.dimen.one_via_portrait_preset_item_layout_min_height);
        int item_value_min_width =
                getContext().getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_item_min_width);
        int item_name_min_width =
                getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_item_min_width);
        int index = 0;

        LayoutUtil.clearAllConstraints(right_preset_table_ll_params);
        LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.START);
        LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.END);
        switch (rotation) {
            case 90:
            case -90:
                // The right table still has three children while GONE, because visibility does not
                // remove views. This value is therefore 6 - 3 = 3, and left rows 3 to 5 become
                // visible.
                int iFirstChild = mViewBinding.leftPresetTable.getChildCount() - mViewBinding.rightPresetTable.getChildCount();
                for (int i = iFirstChild; i < mViewBinding.leftPresetTable.getChildCount(); i++) {
                    mViewBinding.leftPresetTable.getChildAt(i).setVisibility(View.VISIBLE);
                }
                mViewBinding.rightPresetTable.setVisibility(View.GONE);
                preset_table_layout_params.setMargins(0, 0, 0, 0);
                mViewBinding.leftPresetTable.setMinimumWidth(
                        getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width_tablet_portrait));
                setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, item_name_min_width, 0);
                setTableItemMinHeight(mViewBinding.leftPresetTable, min_height_preset_item_layout, min_height_preset_item_layout, index);
                setTableItemVerticalMargins(start_padding_table, mViewBinding.leftPresetTable);
                setTableItemValueStartMargin(mViewBinding.leftPresetTable,
                        getResources().getDimensionPixelSize(R.dimen.one_via_gap_name_value_landscape_preset_item_layout), 0);
                // The landscape gap read here is the start margin that every left value view keeps
                // in this branch.
                int gap_name_value_for_item = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_landscape_gap_name_value_landscape_preset_item_layout);
                setTableItemValueStartMargin(mViewBinding.leftPresetTable, gap_name_value_for_item, 0);
                horizontal_padding_table_layout = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_landscape_horizontal_padding_table_layout);
                vertical_padding_row_layout = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_landscape_vertical_padding_row_layout);
                left_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_row_layout,
                        horizontal_padding_table_layout, vertical_padding_row_layout);
                // Constraint target 0 is ConstraintLayout's PARENT_ID. END and START both attach
                // to the parent, replacing the divider link made above and centering the single
                // table.
                LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                        0, ConstraintLayout.LayoutParams.END);
                LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                        0, ConstraintLayout.LayoutParams.START);
                break;
            // Two-column layout: both tables get flex-horizontal item sizes, the right table is
            // visible and the left copies of the last three rows are hidden.
            default:
                preset_table_layout_params.setMargins(0, 0, 0, 0);
                mViewBinding.leftPresetTable
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width));
                mViewBinding.rightPresetTable
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width));
                setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, item_name_min_width, index);
                setTableItemMinWidth(mViewBinding.rightPresetTable, item_value_min_width, item_name_min_width, mProItemArr.length / 2);
                setTableItemMinHeight(mViewBinding.leftPresetTable, min_height_preset_item_layout, min_height_preset_item_layout,
                        index);
                setTableItemMinHeight(mViewBinding.rightPresetTable, min_height_preset_item_layout, min_height_preset_item_layout,
                        mProItemArr.length / 2);
                int vertical_padding_table = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_portrait_vertical_padding_table_layout);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.leftPresetTable);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.rightPresetTable);
                gap_name_value_for_item = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_gap_name_value_landscape_preset_item_layout);
                setTableItemValueStartMargin(mViewBinding.leftPresetTable, gap_name_value_for_item, index);
                setTableItemValueStartMargin(mViewBinding.rightPresetTable, gap_name_value_for_item, mProItemArr.length / 2);

                left_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_row_layout,
                        horizontal_margin_table, vertical_padding_row_layout);
                right_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_row_layout,
                        horizontal_margin_table, vertical_padding_row_layout);

                mViewBinding.rightPresetTable.setVisibility(View.VISIBLE);
                // To Show first 3 option on Left side and Last 3 option on Right side
                int invisibleIndexList = mViewBinding.leftPresetTable.getChildCount() - mViewBinding.rightPresetTable.getChildCount();
                for (int i = invisibleIndexList; i < mViewBinding.leftPresetTable.getChildCount(); i++) {
                    mViewBinding.leftPresetTable.getChildAt(i).setVisibility(View.GONE);
                }
                LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.TOP,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.TOP);
                LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.BOTTOM,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
                break;
        }
        mViewBinding.leftPresetTable.setLayoutParams(left_preset_table_ll_params);
        mViewBinding.rightPresetTable.setLayoutParams(right_preset_table_ll_params);
        mViewBinding.presetTableLayout.setLayoutParams(preset_table_layout_params);
    }

    /**
     * Table arrangement for phones. The right table is pinned to the parent end, and the left
     * table to the parent start with its END cleared. The rotation then decides between one column
     * and two.
     */
    private void updatePresetTableLayoutParamsForPhone(int rotation) {
        ConstraintLayout.LayoutParams left_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.leftPresetTable.getLayoutParams();
        ConstraintLayout.LayoutParams right_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.rightPresetTable.getLayoutParams();

        LayoutUtil.clearAllConstraints(right_preset_table_ll_params);
        LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
        LayoutUtil.clearConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END);
        LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);

        int item_value_min_width = getResources().getDimensionPixelSize(R.dimen.create_preset_preset_bar_min_width_left);
        int item_name_min_width = getResources().getDimensionPixelSize(R.dimen.create_preset_preset_items_min_width_right);
        int min_width_preset_item_table =
                getResources().getDimensionPixelSize(R.dimen.create_preset_preset_bar_min_width);
        int min_margin_table = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_right_table_left_margin);
        int max_margin_table = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_left_table_right_margin);
        int vertical_padding_table = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_table_padding_top);

        // To Show first 3 option on Left side and Last 3 option on Right side
        switch (rotation) {
            // Landscape shows all six rows in the left table and hides the right table. It also
            // pins the left END to the parent, which centers the column between equal start and
            // end margins.
            case 90:
            case -90:
                int iFirstChild = mViewBinding.leftPresetTable.getChildCount() - mViewBinding.rightPresetTable.getChildCount();
                for (int i = iFirstChild; i < mViewBinding.leftPresetTable.getChildCount(); i++) {
                    mViewBinding.leftPresetTable.getChildAt(i).setVisibility(View.VISIBLE);
                }
                mViewBinding.rightPresetTable.setVisibility(View.GONE);
                LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                        ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
                vertical_padding_table =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_item_card_padding_top);
                min_width_preset_item_table =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_bar_min_width_portrait);
                item_value_min_width =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_bar_min_width_left_portrait);
                // Widths go only to the left table, for all six rows from offset 0.
                setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, item_name_min_width, 0);
                mViewBinding.leftPresetTable.setMinimumWidth(min_width_preset_item_table);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.leftPresetTable);
                left_preset_table_ll_params.setMarginStart(min_margin_table);
                left_preset_table_ll_params.setMarginEnd(min_margin_table);
                break;
            default:
                item_value_min_width = getResources().getDimensionPixelSize(R.dimen.create_preset_preset_bar_min_width_left);
                item_name_min_width = getResources().getDimensionPixelSize(R.dimen.create_preset_preset_items_min_width_right);
                min_width_preset_item_table =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_bar_min_width);
                min_margin_table = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_right_table_left_margin);
                max_margin_table = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_left_table_right_margin);
                vertical_padding_table = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_table_padding_top);
                // Two-column split: the right table is visible, the left copies of the last three
                // rows are hidden, and both tables are linked to the divider.
                mViewBinding.rightPresetTable.setVisibility(View.VISIBLE);
                // To Show first 3 option on Left side and Last 3 option on Right side
                int invisibleIndexList = mViewBinding.leftPresetTable.getChildCount() - mViewBinding.rightPresetTable.getChildCount();
                for (int i = invisibleIndexList; i < mViewBinding.leftPresetTable.getChildCount(); i++) {
                    mViewBinding.leftPresetTable.getChildAt(i).setVisibility(View.GONE);
                }
                LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                        mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                        mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.END);
                // The margins mirror each other: each table has the smaller margin on its outer
                // side and the larger one next to the divider.
                left_preset_table_ll_params.setMarginStart(min_margin_table);
                left_preset_table_ll_params.setMarginEnd(max_margin_table);
                right_preset_table_ll_params.setMarginEnd(min_margin_table);
                right_preset_table_ll_params.setMarginStart(max_margin_table);
                setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, getResources()
                        .getDimensionPixelSize(R.dimen.create_preset_button_landscape_padding_start), 0);
                setTableItemMinWidth(mViewBinding.rightPresetTable, item_value_min_width, getResources()
                        .getDimensionPixelSize(R.dimen.create_preset_button_landscape_padding_start), 3);
                // In this branch, row padding is applied to the left table only.
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.leftPresetTable);
                mViewBinding.leftPresetTable.setMinimumWidth(min_width_preset_item_table);
                mViewBinding.rightPresetTable.setMinimumWidth(min_width_preset_item_table);
                break;
        }
        mViewBinding.leftPresetTable.setLayoutParams(left_preset_table_ll_params);
        mViewBinding.rightPresetTable.setLayoutParams(right_preset_table_ll_params);
    }

    /**
     * Writes one item's value into the given table and restyles its name and value views. The
     * value color shows whether the value is the default. The name color and the text size depend
     * on whether the device is foldable and, for foldables, whether the presenter's LayoutState
     * type supports the tablet layout. Both views get the same pixel size, with the value bold and
     * the name regular.
     */
    private void updateTextView(int changeElementIndex, String value, boolean isValueDefault, TableLayout tableLayout) {
        TextView propValue = tableLayout.findViewById(getIDFromItemConstant(changeElementIndex));
        TextView propName = tableLayout.findViewById(changeElementIndex);
        propValue.setText(value);

        propValue.setTextColor(getResources()
                .getColor(isValueDefault ? R.color.pro_preset_item_default_text_color : R.color.pro_preset_item_selected_text_color));
        propName.setTextColor(FoldUtil.isFoldableDevice() ? getResources().getColor(R.color.one_via_global_text_color)
                : getResources().getColor(R.color.one_via_blurred_global_text_color));

        // Only a foldable whose current layout type supports the tablet layout uses the landscape
        // value size. Every other case, including any non-foldable, uses the portrait size. The
        // foldable case needs mPresenter to be set.
        float textSize = FoldUtil.isFoldableDevice()
                ? (mPresenter.getLayoutState().getType().isTabletLayoutSupported()
                        ? getResources().getDimensionPixelSize(R.dimen.one_via_landscape_preset_value_text_size)
                        : getResources().getDimensionPixelSize(R.dimen.one_via_portrait_preset_value_text_size))
                : getResources().getDimensionPixelSize(R.dimen.one_via_portrait_preset_value_text_size);
        propValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        propName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        propValue.setTypeface(TextUtil.getSecBold());
        propName.setTypeface(TextUtil.getSecRegular());
    }

    /**
     * Main layout entry for a LayoutState and rotation. It first applies settings shared by all
     * types to the name bar, detail bar, preview, buttons and tables, sets the border backgrounds
     * and clears translation. It then branches on the layout type and finally writes every edited
     * params object back. PHONE and FLEX_HORIZONTAL only hide and rotate the group here and post
     * the real relayout, but the shared settings are still applied to them at the end.
     */
    public void applyProCreatePresetConstraint(final LayoutState layoutState, int rotation) {
        ConstraintLayout.LayoutParams left_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.leftPresetTable.getLayoutParams();
        ConstraintLayout.LayoutParams right_preset_table_ll_params =
                (ConstraintLayout.LayoutParams) mViewBinding.rightPresetTable.getLayoutParams();
        // preset_name_btn_params and preset_name_button_params below are the same object, both
        // read from presetDetailLayout. Margins set through one are therefore carried by the other
        // when it is reassigned at the end.
        LinearLayout.LayoutParams preset_name_btn_params =
                (LinearLayout.LayoutParams) mViewBinding.presetDetailLayout.getLayoutParams();

        // Clearing the left START and the right END leaves each table attached only toward the
        // divider, which is connected again a few lines below.
        LayoutUtil.clearConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.START);
        LayoutUtil.clearConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.END);

        LinearLayout.LayoutParams preset_table_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetTableLayout.getLayoutParams();
        int table_layout_margin =
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_table_layout_margin);
        int vertical_padding_table;
        preset_table_layout_params.setMargins(table_layout_margin, table_layout_margin,
                table_layout_margin, table_layout_margin);
        mViewBinding.presetTableLayout.setLayoutParams(preset_table_layout_params);

        LinearLayout.LayoutParams create_preset_top_layout_params =
                (LinearLayout.LayoutParams) mViewBinding.presetNameLayout.getLayoutParams();

        create_preset_top_layout_params.height =
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_top_layout_height);
        create_preset_top_layout_params.topMargin =
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_portrait_title_margin_top);
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_top_layout_padding_start);
        mViewBinding.presetNameLayout.setPadding(leftPadding, 0, leftPadding, 0);
        mViewBinding.presetNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_title_text_size));

        mViewBinding.presetNameLayout.setLayoutParams(create_preset_top_layout_params);

        LinearLayout.LayoutParams preset_name_button_params =
                (LinearLayout.LayoutParams) mViewBinding.presetDetailLayout.getLayoutParams();
        preset_name_button_params.setMargins(
                getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_start),
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_name_portrait_margin_top),
                getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_end),
                getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_bottom));
        mViewBinding.presetDetailLayout.setLayoutParams(preset_name_button_params);

        LinearLayout.LayoutParams preview_image_params =
                (LinearLayout.LayoutParams) mViewBinding.presetPreviewLayout.getLayoutParams();
        preview_image_params.setMarginStart(
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preview_portrait_margin_horizontal));
        preview_image_params
                .setMarginEnd(getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preview_portrait_margin_horizontal));

        LinearLayout.LayoutParams banPresetLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.cancelButton.getLayoutParams();
        LinearLayout.LayoutParams createPresetLayoutParams =
                (LinearLayout.LayoutParams) mViewBinding.saveButton.getLayoutParams();

        mViewBinding.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_action_button_text_size));
        mViewBinding.saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_action_button_text_size));
        // Tablet-style preview border; updateCreatePresetViewForPhone replaces it with its own
        // border drawable.
        mViewBinding.previewBorderImage.setImageDrawable(getResources().getDrawable(R.drawable.tablet_ar_image_border, null));

        left_preset_table_ll_params.setMarginEnd(
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_value_margin_end));
        right_preset_table_ll_params.setMarginStart(
                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_value_margin_end));
        LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.START);
        LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.END);

        // Sets the detail bar and name bar backgrounds, or the partial blur for FLEX_HORIZONTAL
        // with the preview not on top. Translation is then zeroed so that offsets from an earlier
        // phone or foldable landscape layout do not carry over.
        showPresetRectBorder(true, layoutState);
        mViewBinding.createPresetGroup.setTranslationX(0);
        mViewBinding.createPresetGroup.setTranslationY(0);

        switch (layoutState.getType()) {
            case TABLET:
            case CAPTURE_VIEW_WITH_TABLET:
                // Tablet types keep both tables side by side with tablet sizes. Item sizes, row
                // padding and value gaps are set for both tables, with offsets 0 and 3 covering
                // all left rows and the three right rows.
                int titleTextMargin = getResources().getDimensionPixelSize(R.dimen.one_via_title_text_margin);
                mViewBinding.presetNameLayout.setPadding(titleTextMargin, 0, titleTextMargin, 0);
                mViewBinding.presetDetailLayout
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.one_via_portrait_preset_bar_width));
                mViewBinding.presetDetailLayout.setMinimumHeight(
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_item_name_layout_min_height_portrait));
                mViewBinding.leftPresetTable
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width_tablet));
                mViewBinding.rightPresetTable
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width_tablet));
                preset_table_layout_params.setMargins(0, 0, 0, 0);
                int horizontal_padding_table_layout = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_title_layout_padding_start);
                int horizontal_margin_table =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_title_layout_padding_end);
                vertical_padding_table = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_vertical_padding_row_layout);
                left_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_table,
                        horizontal_margin_table, vertical_padding_table);
                right_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_table,
                        horizontal_margin_table, vertical_padding_table);
                int item_value_min_width = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_preset_item_value_min_width_for_tablet);
                int item_name_min_width = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_preset_item_name_min_width_for_tablet);
                setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, item_name_min_width, 0);
                setTableItemMinWidth(mViewBinding.rightPresetTable, item_value_min_width, item_name_min_width, 3);
                int min_height_preset_item_layout = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_preset_item_landscape_layout_min_height_for_tablet);
                setTableItemMinHeight(mViewBinding.leftPresetTable, min_height_preset_item_layout, min_height_preset_item_layout, 0);
                setTableItemMinHeight(mViewBinding.rightPresetTable, min_height_preset_item_layout, min_height_preset_item_layout, 3);
                vertical_padding_table = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_portrait_vertical_padding_table_layout_for_tablet);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.leftPresetTable);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.rightPresetTable);
                // The value start gap reuses the item_value_min_width variable, which now holds a
                // landscape tablet dimension.
                item_value_min_width = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_landscape_preset_item_value_min_width_for_tablet);
                setTableItemValueStartMargin(mViewBinding.leftPresetTable, item_value_min_width, 0);
                setTableItemValueStartMargin(mViewBinding.rightPresetTable, item_value_min_width, 3);
                // Only plain TABLET widens the preview margins. CAPTURE_VIEW_WITH_TABLET keeps the
                // shared portrait margins set above.
                if (layoutState.getType()
                        == LayoutState.Type.TABLET) {
                    preview_image_params.setMarginStart(getResources()
                            .getDimensionPixelSize(R.dimen.pro_preset_creation_preview_tablet_margin_horizontal));
                    preview_image_params.setMarginEnd(getResources()
                            .getDimensionPixelSize(R.dimen.pro_preset_creation_preview_tablet_margin_horizontal));
                }
                preview_image_params.height =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_preview_portrait_max_ar_height);
                preview_image_params.topMargin = 0;
                // Rotation 0 uses the portrait button margins. Any other rotation uses the
                // landscape bottom margin and lets the detail bar wrap its height.
                switch (rotation) {
                    case 0:
                        preset_name_btn_params.topMargin =
                                getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_portrait_margin_top);
                        preset_name_btn_params.bottomMargin =
                                getResources().getDimensionPixelSize(R.dimen.create_preset_preset_button_tablet_margin_bottom);
                        break;
                    default:
                        preset_name_btn_params.topMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_name_portrait_margin_top);
                        preset_name_btn_params.bottomMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_button_lanscape_margin_bottom);
                        preset_name_btn_params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        break;
                }
                create_preset_top_layout_params.topMargin =
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_portrait_title_margin_top);
                create_preset_top_layout_params.height =
                        getResources().getDimensionPixelSize(R.dimen.one_via_create_title_layout_min_height);
                preset_name_btn_params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                mViewBinding.presetDetailLayout
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.one_via_portrait_preset_bar_width));
                banPresetLayoutParams.setMarginStart(getResources()
                        .getDimensionPixelSize(R.dimen.pro_preset_create_tablet_preset_button_portrait_margin_start));
                createPresetLayoutParams.setMarginEnd(getResources()
                        .getDimensionPixelSize(R.dimen.pro_preset_create_tablet_preset_button_portrait_margin_start));
                break;
            case PHONE:
                // Hides the group with alpha 0 and rotates it now, then posts the rest. The posted
                // task is built with the rotation and a mode number: 1 here and 0 for
                // FLEX_HORIZONTAL. post runs it in a later message on the UI thread, and the
                // static run helpers above end by restoring alpha to 1.
                mViewBinding.createPresetGroup.setAlpha(0f);
                mViewBinding.createPresetGroup.setRotation(rotation);
                post(new CreatePresetViewRunnable(this, rotation, 1));
                break;
            case FLEX_HORIZONTAL:
                mViewBinding.createPresetGroup.setAlpha(0f);
                mViewBinding.createPresetGroup.setRotation(rotation);
                post(new CreatePresetViewRunnable(this, rotation, 0));
                break;
            // FLEX_VERTICAL and CAPTURE_VIEW reuse the tablet item widths but take foldable table
            // and row sizes. They reset the preview and button margins to 0 before choosing the
            // bar margins by orientation.
            case FLEX_VERTICAL:
            case CAPTURE_VIEW:
                preset_table_layout_params.setMargins(0, 0, 0, 0);
                create_preset_top_layout_params.height =
                        getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_top_layout_height);
                preset_name_btn_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                mViewBinding.presetDetailLayout
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_bar_min_width));
                mViewBinding.presetDetailLayout.setMinimumHeight(
                        getResources().getDimensionPixelSize(R.dimen.pro_preset_item_name_layout_min_height));
                mViewBinding.leftPresetTable
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width_foldable));
                mViewBinding.rightPresetTable
                        .setMinimumWidth(getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_items_min_width_foldable));
                horizontal_padding_table_layout = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_title_layout_padding_start);
                horizontal_margin_table =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_title_layout_padding_end_foldable);
                vertical_padding_table = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_vertical_padding_row_layout);
                left_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_table,
                        horizontal_margin_table, vertical_padding_table);
                right_preset_table_ll_params.setMargins(horizontal_padding_table_layout, vertical_padding_table,
                        horizontal_margin_table, vertical_padding_table);
                item_value_min_width = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_preset_item_value_min_width_for_tablet);
                item_name_min_width = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_preset_item_name_min_width_for_tablet);
                setTableItemMinWidth(mViewBinding.leftPresetTable, item_value_min_width, item_name_min_width, 0);
                setTableItemMinWidth(mViewBinding.rightPresetTable, item_value_min_width, item_name_min_width, 3);
                min_height_preset_item_layout =
                        getResources().getDimensionPixelSize(R.dimen.one_via_preset_item_landscape_layout_min_height);
                setTableItemMinHeight(mViewBinding.leftPresetTable, min_height_preset_item_layout, min_height_preset_item_layout, 0);
                setTableItemMinHeight(mViewBinding.rightPresetTable, min_height_preset_item_layout, min_height_preset_item_layout, 3);
                vertical_padding_table = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_portrait_vertical_padding_table_layout);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.leftPresetTable);
                setTableItemVerticalMargins(vertical_padding_table, mViewBinding.rightPresetTable);
                item_value_min_width = getResources()
                        .getDimensionPixelSize(R.dimen.one_via_gap_name_value_landscape_preset_item_layout);
                setTableItemValueStartMargin(mViewBinding.leftPresetTable, item_value_min_width, 0);
                setTableItemValueStartMargin(mViewBinding.rightPresetTable, item_value_min_width, 3);
                preview_image_params.height =
                        getResources().getDimensionPixelSize(R.dimen.create_preset_preset_preview_portrait_max_ar_height);

                preview_image_params.topMargin = 0;
                preview_image_params.setMarginStart(0);
                preview_image_params.setMarginEnd(0);
                banPresetLayoutParams.setMarginStart(0);
                createPresetLayoutParams.setMarginEnd(0);
                // In landscape, CAPTURE_VIEW and FLEX_VERTICAL take different title and detail-bar
                // margins, and FLEX_VERTICAL uses one dimension for both detail-bar margins.
                // Portrait uses a third set of margins.
                if (FoldUtil.isLandscape(getContext())) {
                    if (layoutState.getType() == LayoutState.Type.CAPTURE_VIEW) {
                        preset_name_btn_params.topMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_name_landscape_margin_top);
                        preset_name_btn_params.bottomMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_button_portrait_margin_bottom);
                        create_preset_top_layout_params.topMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_title_margin_top);
                    } else {
                        preset_name_btn_params.topMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_button_lanscape_margin_top);
                        preset_name_btn_params.bottomMargin = getResources()
                                .getDimensionPixelSize(R.dimen.pro_preset_creation_preset_button_lanscape_margin_top);
                        create_preset_top_layout_params.topMargin =
                                getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_landscape_titlemargin_top);
                    }
                } else {
                    preset_name_btn_params.topMargin =
                            getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_along_pop_up_margin_top);
                    preset_name_btn_params.bottomMargin =
                            getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_preset_button_along_popup_margin_bottom);
                    create_preset_top_layout_params.topMargin =
                            getResources().getDimensionPixelSize(R.dimen.pro_preset_creation_title_along_popup_margin_top);
                }
                LayoutUtil.connectConstraint(left_preset_table_ll_params, ConstraintLayout.LayoutParams.END,
                        mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.START);
                LayoutUtil.connectConstraint(right_preset_table_ll_params, ConstraintLayout.LayoutParams.START,
                        mViewBinding.tableDivider.getId(), ConstraintLayout.LayoutParams.END);
                // The right table's start margin is replaced here by a flex-horizontal dimension,
                // overriding the value set in the shared part.
                right_preset_table_ll_params.setMarginStart(
                        getResources().getDimensionPixelSize(R.dimen.flex_horizontal_preset_item_right_table_margin_end));
                break;
            default:
                break;
        }
        // All params are reassigned together so that the edits made in the shared part and in the
        // chosen branch take effect; the branches only change the objects.
        mViewBinding.presetNameLayout.setLayoutParams(create_preset_top_layout_params);
        mViewBinding.leftPresetTable.setLayoutParams(left_preset_table_ll_params);
        mViewBinding.rightPresetTable.setLayoutParams(right_preset_table_ll_params);
        mViewBinding.presetDetailLayout.setLayoutParams(preset_name_btn_params);
        mViewBinding.presetTableLayout.setLayoutParams(preset_table_layout_params);
        mViewBinding.presetPreviewLayout.setLayoutParams(preview_image_params);
        mViewBinding.cancelButton.setLayoutParams(banPresetLayoutParams);
        mViewBinding.saveButton.setLayoutParams(createPresetLayoutParams);
    }

    /**
     * Cancels any toast still held and drops the reference, so a second call does nothing.
     */
    public void cancelToastMessages() {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = null;
    }

    @Override
    public Rect getMyPresetNameViewCoordinate() {
        Rect rect = RectFactory.create();
        mViewBinding.presetNameLayout.getGlobalVisibleRect(rect);
        return rect;
    }

    public void hidePresetBottomBackground() {
        mViewBinding.presetBottomBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePresetCreateWindow(boolean isAnimation) {
        Log.i(TAG, "hidePresetCreateWindow");
        if (isAnimation) {
            int scale_duration =
                    getResources().getInteger(R.integer.pro_preset_creation_scale_duration);
            int slow_alpha_duration =
                    getResources().getInteger(R.integer.pro_preset_creation_alpha_slow_duration);
            int fast_alpha_duration =
                    getResources().getInteger(R.integer.pro_preset_creation_alpha_fast_duration);
            // Cubic Bezier easing with control points (0.22, 0.25) and (0, 1), the same curve
            // showPresetGroup uses.
            final PathInterpolator interPolator =
                    new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f);
            AnimatorSet hidePresetAnimation = new AnimatorSet();
            Animator centerAnimator = AnimationUtil.getScaleAnimator(
                    mViewBinding.presetNameLayout, 1f, 0.7f,
                    scale_duration, interPolator);
            Animator mPresetCreationAlpha = AnimationUtil.getAlphaAnimator(
                    mViewBinding.presetNameLayout, 1f, 0f,
                    slow_alpha_duration, interPolator);
            Animator mPresetNameAlpha = AnimationUtil.getAlphaAnimator(
                    mViewBinding.presetDetailLayout, 1f, 0f, fast_alpha_duration,
                    slow_alpha_duration, interPolator);
            Animator mPreviewAlpha = AnimationUtil.getAlphaAnimator(
                    mViewBinding.presetPreviewLayout, 1f, 0f, fast_alpha_duration,
                    slow_alpha_duration, interPolator);
            Animator mRegularRoot = AnimationUtil.getAlphaAnimator(
                    mViewBinding.createPresetGroup, 1f, 0f,
                    fast_alpha_duration, slow_alpha_duration, interPolator);
            // The play().with() chain starts all five animators at once; none is sequenced after
            // another.
            hidePresetAnimation.play(centerAnimator).with(mPresetCreationAlpha).with(mPresetNameAlpha)
                    .with(mPreviewAlpha).with(mRegularRoot);
            hidePresetAnimation.start();
            mViewBinding.createPresetGroup.setVisibility(View.INVISIBLE);
            setVisibility(INVISIBLE);
        } else {
            mViewBinding.createPresetGroup.setVisibility(View.INVISIBLE);
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void hidePresetGroup() {
        Log.i(TAG, "hidePresetGroup");
        mViewBinding.createPresetGroup.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initialize() {
        mViewBinding.presetNameLayout.setOnClickListener(new CreatePresetClickListener(this, 0));
        Sem.semSetButtonShapeEnabled(mViewBinding.cancelButton, true);
        Sem.semSetButtonShapeEnabled(mViewBinding.saveButton, true);
        mViewBinding.cancelButton.setOnClickListener(new CreatePresetClickListener(this, 1));
        mViewBinding.saveButton.setOnClickListener(new CreatePresetClickListener(this, 2));
    }

    @Override
    public boolean isCreatePresetViewVisible() {
        return mViewBinding.createPresetGroup.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setElementText(int changeElementIndex, String value, boolean isValueDefault) {
        switch (changeElementIndex) {
            case 6:
            case 2:
                updateTextView(changeElementIndex, value, isValueDefault, mViewBinding.leftPresetTable);
                break;
            case 3: {
                updateTextView(changeElementIndex, value, isValueDefault, mViewBinding.leftPresetTable);
                break;
            }
            case 4:
            case Integer.MAX_VALUE:
            case 5:
                updateTextView(changeElementIndex, value, isValueDefault, mViewBinding.rightPresetTable);
                updateTextView(changeElementIndex, value, isValueDefault, mViewBinding.leftPresetTable);
                break;
        }
    }

    @Override
    public void setPresetName(String name) {
        Log.i(TAG, "setPresetName: " + name);
        if (Util.isLocaleRTL()) {
            mViewBinding.presetNameText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        mViewBinding.presetNameText.setText(name);
    }

    public void showPresetBottomBackground() {
        mViewBinding.presetBottomBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPresetGroup() {
        Log.i(TAG, "showPresetGroup");
        mViewBinding.createPresetGroup.setVisibility(View.VISIBLE);
        mViewBinding.createPresetGroup.setAlpha(0f);
        int scale_duration =
                getResources().getInteger(R.integer.pro_preset_creation_scale_duration);
        int slow_alpha_duration =
                getResources().getInteger(R.integer.pro_preset_creation_alpha_slow_duration);
        int fast_alpha_duration =
                getResources().getInteger(R.integer.pro_preset_creation_alpha_fast_duration);
        final PathInterpolator interPolator = new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f);
        AnimatorSet showPresetAnimation = new AnimatorSet();
        Animator centerAnimator = AnimationUtil.getScaleAnimator(
                mViewBinding.presetNameLayout, 0.7f, 1f,
                scale_duration, interPolator);
        Animator mPresetCreationAlpha = AnimationUtil.getAlphaAnimator(
                mViewBinding.presetNameLayout, 0f, 1f,
                slow_alpha_duration, interPolator);
        Animator mPresetNameAlpha = AnimationUtil.getAlphaAnimator(
                mViewBinding.presetDetailLayout, 0f, 1f, fast_alpha_duration,
                slow_alpha_duration, interPolator);
        Animator mPreviewAlpha = AnimationUtil.getAlphaAnimator(mViewBinding.presetPreviewLayout,
                0f, 1f, fast_alpha_duration, slow_alpha_duration,
                interPolator);
        Animator mRegularRoot = AnimationUtil.getAlphaAnimator(mViewBinding.createPresetGroup,
                0f, 1f, fast_alpha_duration, slow_alpha_duration,
                interPolator);
        showPresetAnimation.play(centerAnimator).with(mPresetCreationAlpha).with(mPresetNameAlpha)
                .with(mPreviewAlpha).with(mRegularRoot);
        showPresetAnimation.start();
    }

    @Override
    public void showPresetRectBorder(boolean show, final LayoutState layoutState) {
        if (layoutState.getType() == LayoutState.Type.FLEX_HORIZONTAL
                && !layoutState.isPreviewPositionTop()) {
            applyBlurEffectBackGround();
            return;
        }
        int create_preset_border_res;
        if (!FoldUtil.isFoldableDevice()) {
            create_preset_border_res = R.drawable.pro_control_layout_background;
        } else if (layoutState.getType().isTabletLayoutSupported()) {
            if (Util.isReduceTransparencyOn(getContext())) {
                create_preset_border_res =
                        R.drawable.pro_control_layout_background_reduce_transparency;
            } else {
                create_preset_border_res = R.drawable.pro_preset_created_layout_background;
            }
        } else {
            create_preset_border_res =
                    R.drawable.pro_preset_created_maximum_blur_layout_background;
        }
        Drawable create_preset_layout_border =
                show ? getResources().getDrawable(create_preset_border_res, null) : null;
        mViewBinding.presetDetailLayout.setBackground(create_preset_layout_border);
        updateNameLayoutBackground(layoutState);
    }

    /**
     * Public relayout that picks the foldable or phone path by device. It then refreshes the name
     * bar background when the presenter has a LayoutState. mPresenter itself must be set, since it
     * is dereferenced without a check.
     */
    public void updateCreatePresetView(int rotation) {
        if (FoldUtil.isFoldableDevice()) {
            updateCreatePresetViewForFoldable(rotation);
        } else {
            updateCreatePresetViewForPhone(rotation);
        }
        if (mPresenter.getLayoutState() != null) {
            updateNameLayoutBackground(mPresenter.getLayoutState());
        }
    }
}
