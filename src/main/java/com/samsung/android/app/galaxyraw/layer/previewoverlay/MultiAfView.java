/*
 * Draws a grid of autofocus ring images over the camera preview and shows only the rings that a
 * per-cell state map marks as set. initialize() must run first, because it creates the ring views
 * that every other public method indexes into. updateLayout() then picks a per-aspect-ratio
 * handler, which scales sensor-frame sizes into view pixels and hands them to
 * updateLayoutParams(). That method positions the grid and hides every ring. update() then turns
 * rings on from a row-major state map, using the aspect ratio stored by updateLayout() to blank
 * the border cells, while reset() and hide() clear the rings or the whole view.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay;

import app.view.FeatureSupport;

import app.camera.config.ResolutionFeature;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.ArrayList;

public class MultiAfView extends GridLayout {

    private static final String TAG = "MulTiAfView";
    /**
     * Row and column counts for each aspect ratio. The NORMAL_RATIO pair sizes the full grid: it
     * fixes how many ring views exist and how they are indexed, and the other pairs say how much
     * of that grid each ratio uses.
     */
    private final int NUM_OF_ROWS_NORMAL_RATIO = getResources().getInteger(R.integer.multi_af_num_of_rows_4by3_w);
    private final int NUM_OF_COLS_NORMAL_RATIO =  getResources().getInteger(R.integer.multi_af_num_of_cols_4by3_w);
    private final int NUM_OF_ROWS_SQUARE_RATIO =   getResources().getInteger(R.integer.multi_af_num_of_rows_1by1_w);
    private final int NUM_OF_COLS_SQUARE_RATIO =  getResources().getInteger(R.integer.multi_af_num_of_cols_1by1_w);
    private final int NUM_OF_ROWS_WIDE_RATIO =   getResources().getInteger(R.integer.multi_af_num_of_rows_16by9_w);
    private final int NUM_OF_COLS_WIDE_RATIO =  getResources().getInteger(R.integer.multi_af_num_of_cols_16by9_w);
    private final int NUM_OF_ROWS_FULL_RATIO =   getResources().getInteger(R.integer.multi_af_num_of_rows_full_ratio_w);
    private final int NUM_OF_COLS_FULL_RATIO =  getResources().getInteger(R.integer.multi_af_num_of_cols_full_ratio_w);

    /**
     * Visible counts that update() uses to blank border cells for every ratio except 9x16.
     */
    private final int NUM_OF_VISIBLE_COLS = getResources().getInteger(R.integer.multi_af_num_of_visible_cols_w);
    private final int NUM_OF_VISIBLE_ROWS = getResources().getInteger(R.integer.multi_af_num_of_visible_rows_w);
    private final int NUM_OF_ROWS_PORTRAIT_WIDE_RATIO = getResources().getInteger(R.integer.multi_af_num_of_rows_9by16_w);
    private final int NUM_OF_COLS_PORTRAIT_WIDE_RATIO = getResources().getInteger(R.integer.multi_af_num_of_cols_9by16_w);

    /**
     * Size and offsets of one focus cell in sensor pixels; the handlers divide them by the
     * sensor-to-preview ratio to get view pixels.
     */
    private final int SENSOR_FRAME_WIDTH = getResources().getInteger(R.integer.multi_af_sensor_frame_width_d);
    private final int SENSOR_FRAME_HEIGHT = getResources().getInteger(R.integer.multi_af_sensor_frame_height_d);
    private final int SENSOR_FRAME_LEFT_OFFSET = getResources().getInteger(R.integer.multi_af_sensor_frame_left_offset_d);
    private final int SENSOR_FRAME_TOP_OFFSET = getResources().getInteger(R.integer.multi_af_sensor_frame_top_offset_d);

    /**
     * Drawn size of each ring in pixels; the gap after each ring makes up the rest of the cell
     * pitch.
     */
    private final int FRAME_IMAGE_SIZE = (int) getResources().getDimension(R.dimen.af_frame_ring_image_size);


    /**
     * One ring per cell of the full grid, indexed column + row * NUM_OF_COLS_NORMAL_RATIO; it
     * stays null until initialize() runs.
     */
    private ArrayList<ImageView> mFocusFrame;

    /**
     * Set by updateLayout() and read by update(); it is null before the first successful layout.
     */
    private AspectRatio mAspectRatioType;

    public MultiAfView(Context context) {
        super(context);
    }

    public MultiAfView (Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * ratio maps sensor pixels to preview pixels: with a sensor height of 3000 and a previewHeight
     * of 1500 it is 2, so a SENSOR_FRAME_HEIGHT of 200 becomes a 100-pixel cell. The grid is
     * centered along x by half the space left after NUM_OF_ROWS_WIDE_RATIO cells, and shifted
     * along y by the scaled left offset, since sensor axes run rotated on screen.
     */
    private void handleAspectRatio16x9(float previewLeft, float previewTop, int previewWidth, int previewHeight) {
        Resolution resolution = Resolution.getResolution(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_16BY9));
        float ratio = (float) resolution.getHeight() / previewHeight;
        float mSensorFrameRingSize = SENSOR_FRAME_HEIGHT / ratio;
        float mSensorFrameImageSize = SENSOR_FRAME_WIDTH / ratio;
        float punchHoleHalfWidth = Math.abs((previewHeight - NUM_OF_ROWS_WIDE_RATIO * mSensorFrameRingSize) / 2);

        updateLayoutParams(previewLeft + punchHoleHalfWidth,
                previewTop + SENSOR_FRAME_LEFT_OFFSET / ratio,
                NUM_OF_COLS_WIDE_RATIO,
                NUM_OF_ROWS_WIDE_RATIO,
                mSensorFrameRingSize, mSensorFrameImageSize);
    }

    /**
     * Uses the same scaling as the 16:9 case, but centers the grid along y by the space left after
     * NUM_OF_COLS_SQUARE_RATIO cells, and shifts it along x by the scaled top offset.
     */
    private void handleAspectRatio1x1(float previewLeft, float previewTop, int previewWidth, int previewHeight) {
        Resolution resolution = Resolution.getResolution(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_1BY1));
        float ratio = (float) resolution.getHeight() / previewHeight;
        float mSensorFrameRingSize = SENSOR_FRAME_HEIGHT / ratio;
        float mSensorFrameImageSize = SENSOR_FRAME_WIDTH / ratio;
        float punchHoleHalfWidth = Math.abs((previewWidth - NUM_OF_COLS_SQUARE_RATIO * mSensorFrameImageSize) / 2);

        updateLayoutParams(previewLeft + SENSOR_FRAME_TOP_OFFSET / ratio,
                previewTop + punchHoleHalfWidth,
                NUM_OF_COLS_SQUARE_RATIO,
                NUM_OF_ROWS_SQUARE_RATIO,
                mSensorFrameRingSize, mSensorFrameImageSize);
    }

    /**
     * Uses a fixed resolution instead of a feature lookup and centers the grid on both axes: by
     * rows along x and by columns along y.
     */
    private void handleAspectRatio9x16(float previewLeft, float previewTop, int previewWidth, int previewHeight) {
        Resolution resolution = Resolution.RESOLUTION_1280X2268;
        float ratio = (float) resolution.getHeight() / previewHeight;
        float mSensorFrameRingSize = SENSOR_FRAME_HEIGHT / ratio;
        float mSensorFrameImageSize = SENSOR_FRAME_WIDTH / ratio;
        float punchHoleHalfWidth1 = Math.abs((previewHeight - NUM_OF_ROWS_PORTRAIT_WIDE_RATIO * mSensorFrameRingSize) / 2);
        float punchHoleHalfWidth2 = Math.abs((previewWidth - NUM_OF_COLS_PORTRAIT_WIDE_RATIO * mSensorFrameImageSize) / 2);

        updateLayoutParams(previewLeft + punchHoleHalfWidth1,
                previewTop + punchHoleHalfWidth2,
                NUM_OF_COLS_PORTRAIT_WIDE_RATIO,
                NUM_OF_ROWS_PORTRAIT_WIDE_RATIO,
                mSensorFrameRingSize, mSensorFrameImageSize);
    }
    /**
     * Passes the full NORMAL_RATIO counts, so updateLayoutParams() applies no shift and the grid
     * sits exactly at the scaled offsets.
     */
    private void handleAspectRatioDefault(float previewLeft, float previewTop, int previewWidth, int previewHeight){
        Resolution resolution = Resolution.getResolution(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_4BY3));
        float ratio = (float) resolution.getHeight() / previewHeight;
        float mSensorFrameRingSize = SENSOR_FRAME_HEIGHT / ratio;
        float mSensorFrameImageSize = SENSOR_FRAME_WIDTH / ratio;
        updateLayoutParams(previewLeft + SENSOR_FRAME_TOP_OFFSET / ratio,
                previewTop + SENSOR_FRAME_LEFT_OFFSET / ratio,
                NUM_OF_COLS_NORMAL_RATIO,
                NUM_OF_ROWS_NORMAL_RATIO,
                mSensorFrameRingSize, mSensorFrameImageSize);
    }

    /**
     * Shared by all the wide ratios listed in updateLayout(); it positions the grid like the 16:9
     * case but with the FULL_RATIO counts.
     */
    private void handleAspectRatioFullRatio(float previewLeft, float previewTop, int previewWidth, int previewHeight){
        Resolution resolution = Resolution.getResolution(FeatureSupport.getString(ResolutionFeature.BACK_CAMERA_RESOLUTION_FULL_RATIO));
        float ratio = (float) resolution.getHeight() / previewHeight;
        float mSensorFrameRingSize = SENSOR_FRAME_HEIGHT / ratio;
        float mSensorFrameImageSize = SENSOR_FRAME_WIDTH / ratio;
        float punchHoleHalfWidth = Math.abs((previewHeight - NUM_OF_ROWS_FULL_RATIO * mSensorFrameRingSize) / 2);
        updateLayoutParams(previewLeft + punchHoleHalfWidth,
                previewTop + SENSOR_FRAME_LEFT_OFFSET / ratio,
                NUM_OF_COLS_FULL_RATIO,
                NUM_OF_ROWS_FULL_RATIO,
                mSensorFrameRingSize, mSensorFrameImageSize);
    }

    /**
     * Creates one ring view per cell of the full grid, in index order, and adds each one as a
     * child; updateLayoutParams() fills in the grid specs and margins later.
     */
    private void init() {
        mFocusFrame = new ArrayList<>();
        for (int i = 0; i < NUM_OF_ROWS_NORMAL_RATIO * NUM_OF_COLS_NORMAL_RATIO; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.af_frame_ring);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = FRAME_IMAGE_SIZE;
            params.height = FRAME_IMAGE_SIZE;
            imageView.setLayoutParams(params);
            mFocusFrame.add(imageView);
            addView(imageView);
        }
    }

    /**
     * Moves the whole grid by margins within its parent; the cast requires the parent to be a
     * ConstraintLayout, and any other parent throws ClassCastException.
     */
    private void setMargin(int leftMargin, int topMargin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    /**
     * Positions the whole grid and every ring, then sets each ring GONE, so nothing shows until
     * update() or reset() runs.
     */
    private void updateLayoutParams(float left, float top, int numOfCols, int numOfRows, float mRingSize, float mImageSize) {
        // When a ratio uses fewer rows or columns than the full grid, the origin moves back by
        // half of the unused cells so the used cells land on left and top; for example, 12 full
        // rows with 9 used and a ring size of 100 gives a 150-pixel shift.
        setMargin((int) (left - (NUM_OF_ROWS_NORMAL_RATIO - numOfRows) / 2.f * mRingSize),
                (int) (top - (NUM_OF_COLS_NORMAL_RATIO - numOfCols) / 2.f * mImageSize));

        // Each cell pitch equals the scaled cell size, so the gap is that size minus the ring
        // image: a size of 100 with an 80-pixel image gives 20, and the first cell on each axis
        // gets half, 10, which centers each ring in its cell.
        int rightMargin = (int) (mRingSize - FRAME_IMAGE_SIZE);
        int bottomMargin = (int) mImageSize - FRAME_IMAGE_SIZE;
        // The grid is laid out rotated: sensor rows map to grid columns and sensor columns to grid rows
        for (int column = 0; column < NUM_OF_COLS_NORMAL_RATIO; column++) {
            for (int row = NUM_OF_ROWS_NORMAL_RATIO - 1; row >= 0; row--) {
                // Sensor row 0 goes to the last grid column, so rows read right to left on screen;
                // with 12 rows, row 0 maps to grid column 11.
                int invertedRow = NUM_OF_ROWS_NORMAL_RATIO - row - 1;
                int index = column + (row * NUM_OF_COLS_NORMAL_RATIO);
                LayoutParams params = (LayoutParams) mFocusFrame.get(index).getLayoutParams();
                params.leftMargin = invertedRow == 0 ? rightMargin / 2 : rightMargin;
                params.topMargin = column == 0 ? bottomMargin / 2 : bottomMargin;
                params.columnSpec = spec(invertedRow);
                params.rowSpec = spec(column);
                mFocusFrame.get(index).setLayoutParams(params);
                mFocusFrame.get(index).setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Must be called before updateLayout(), update() or reset(), since all of them read
     * mFocusFrame.
     */
    public void initialize() {
        android.util.Log.i(TAG,"inflate : MultiAfView[" +System.currentTimeMillis() + "]");
        init();
    }

    /**
     * Makes every ring INVISIBLE; unlike GONE, an INVISIBLE ring keeps its grid space.
     */
    public void reset() {
        for (int row = 0; row < NUM_OF_ROWS_NORMAL_RATIO; row++) {
            for (int column = 0; column < NUM_OF_COLS_NORMAL_RATIO; column++) {
                int index = column + (row * NUM_OF_COLS_NORMAL_RATIO);
                mFocusFrame.get(index).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * stateMap is row-major in sensor order, one byte per cell, and must hold at least rows times
     * columns entries or indexing throws. Only a byte equal to 1 shows a ring; any other value
     * hides it.
     */
    public void update(byte[] stateMap) {
        int numOfEmptyCols = NUM_OF_COLS_NORMAL_RATIO - NUM_OF_VISIBLE_COLS;
        int numOfEmptyRows = NUM_OF_ROWS_NORMAL_RATIO - NUM_OF_VISIBLE_ROWS;
        if (mAspectRatioType == AspectRatio.RATIO_9x16) {
            // For 9x16 the empty counts come from the portrait grid size, with one extra empty
            // column.
            numOfEmptyCols = (NUM_OF_COLS_NORMAL_RATIO - NUM_OF_COLS_PORTRAIT_WIDE_RATIO) + 1;
            numOfEmptyRows = NUM_OF_ROWS_NORMAL_RATIO - NUM_OF_ROWS_PORTRAIT_WIDE_RATIO;
        }
        // The top (or left) border takes the smaller half of the empty count and the bottom (or
        // right) border the rest: with 10 rows and 3 empty, row 0 and rows 8 and 9 are blanked,
        // which leaves rows 1 to 7.
        for (int row = 0; row < NUM_OF_ROWS_NORMAL_RATIO; row++) {
            for (int column = 0; column < NUM_OF_COLS_NORMAL_RATIO; column++) {
                byte data = stateMap[row * NUM_OF_COLS_NORMAL_RATIO + column];
                // Cells in the empty border around the visible area are never shown
                if ((row < numOfEmptyRows / 2) || (row >= NUM_OF_ROWS_NORMAL_RATIO - (numOfEmptyRows - numOfEmptyRows / 2))) {
                    data = 0;
                } else if ((column < numOfEmptyCols / 2) || (column >= NUM_OF_COLS_NORMAL_RATIO - (numOfEmptyCols - numOfEmptyCols / 2))) {
                    data = 0;
                }
                int index = column + (row * NUM_OF_COLS_NORMAL_RATIO);
                mFocusFrame.get(index).setVisibility(data == 1 ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Recomputes the grid for a new preview rectangle; a null or zero-size rect leaves the current
     * layout unchanged.
     */
    public void updateLayout(Rect previewRect) {
        if(previewRect == null || previewRect.width() == 0 || previewRect.height() == 0){
            return;
        }

        float previewLeft = previewRect.left;
        float previewTop = previewRect.top;
        // The rect's height and width are treated as preview width and height
        int previewWidth = previewRect.height();
        int previewHeight = previewRect.width();
        AspectRatio aspectRatio;

        // A negative left is treated as 0, so the grid starts at the view's left edge.
        if (previewLeft < 0) {
            previewLeft = 0;
        }

        // When AspectRatio.getAspectRatio throws IllegalArgumentException, the sizes are logged
        // and nothing changes, including mAspectRatioType.
        try{
            aspectRatio = AspectRatio.getAspectRatio(previewWidth, previewHeight);
        }catch (IllegalArgumentException e) {
            Log.e(TAG,"getAspectRatio :" + e.toString() + "\n    previewWidth : " + previewWidth + ", previewHeight : " + previewHeight);
            return;
        }
        // A 16:9 result is treated as portrait 9x16 when previewHeight, which is the rect's width,
        // exceeds previewWidth.
        if(aspectRatio == AspectRatio.RATIO_16x9 && previewHeight > previewWidth){
            aspectRatio = AspectRatio.RATIO_9x16;
        }

        // Stored before dispatch so that update() blanks the border cells for this ratio.
        mAspectRatioType = aspectRatio;
        switch (aspectRatio) {
            case RATIO_1x1:
                handleAspectRatio1x1(previewLeft, previewTop, previewWidth, previewHeight);
                break;
            case RATIO_16x9:
                handleAspectRatio16x9(previewLeft, previewTop, previewWidth, previewHeight);
                break;
            case RATIO_9x16:
                handleAspectRatio9x16(previewLeft, previewTop, previewWidth, previewHeight);
                break;
            case RATIO_22x9:
            case RATIO_23x9:
            case RATIO_25x9:
            case RATIO_6x5:
            case RATIO_20x9:
            case RATIO_19x9:
            case RATIO_21x9:
            case RATIO_5x4:
            case RATIO_18DOT5x9:
            case RATIO_19DOT3x9:
            case RATIO_19DOT5x9:
                handleAspectRatioFullRatio(previewLeft, previewTop, previewWidth, previewHeight);
                break;
            // Every ratio not listed above uses the full NORMAL_RATIO grid.
            default:
                handleAspectRatioDefault(previewLeft, previewTop, previewWidth, previewHeight);
                break;

        }
    }
}
