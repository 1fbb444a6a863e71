/*
 * Runs a dialog-style screen for renaming a camera preset and hands the result back to the
 * launching screen. It receives the current name and the existing preset list as intent extras and
 * shows the name in a field. It plays an entry animation from the field's previous on-screen
 * bounds when those are supplied. A nested checker serves as both the input filter and the text
 * watcher of the field, so it can reject characters, cap the length and enable or disable the
 * confirm button. Confirm, cancel and system back all finish with the field's current bounds, so
 * the caller can animate back. Configuration changes that the layout cannot absorb cancel the
 * screen or recreate it.
 */
package com.samsung.android.app.galaxyraw;

import com.samsung.android.compat.Sem;
import app.databinding.ShootingEditDialogBinding;
import app.camera.data.PresetData;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.LayoutUtil;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.util.ArrayList;
import java.util.stream.Stream;

public class PresetEditNameActivity extends AppCompatActivity {

    private static final String TAG = "PresetEditNameActivity";
    private static final int PRESET_NAME_MAX_LENGTH = 9;

    private ShootingEditDialogBinding mViewBinding = null;

    private String mName = null;
    private ArrayList<PresetData> mPresetList = null;

    private int mDensityDpi;
    private float mFontScale;
    private int mOrientation;
    private int mDeviceDisplayType = -1;

    /**
     * The system back gesture is handled like cancel. The field's bounds are added to the
     * launching intent, which still carries the original name and preset list, and that intent is
     * returned with RESULT_OK.
     */
    private final OnBackInvokedCallback mOnBackInvokedCallback = new OnBackInvokedCallback() {
        @Override
        public void onBackInvoked() {
            getIntent().putExtra("name_view_coordinate",
                        RectFactory.create(
                                mViewBinding.editText.getLeft(),
                                mViewBinding.editText.getTop(),
                                mViewBinding.editText.getRight(),
                                mViewBinding.editText.getBottom()
                        ));
            setResult(RESULT_OK, getIntent());
            finish();
        }
    };

    /**
     * Reads the current name and, when present, the serialized preset list used for duplicate
     * checks; without the bundle mPresetList stays null and no duplicate is ever found.
     */
    private void initData(Intent intent) {
        mName = intent.getStringExtra("name");
        if (intent.getBundleExtra("preset_list") != null) {
            mPresetList = (ArrayList<PresetData>) intent.getBundleExtra("preset_list").getSerializable("preset_data_list");
        }
    }

    /**
     * Must run after mViewBinding is inflated, since every step styles or wires views of the
     * binding.
     */
    private void initLayout(Intent intent) {
        setupRenderEffect();

        final int textCurrentMaxLength = getResources().getInteger(R.integer.preset_name_max_length);
        // One checker instance is installed below both as a TextWatcher and as the only
        // InputFilter, so the flags it sets in filter() are seen by its own afterTextChanged().
        final PresetNamingRuleChecker presetNamingRuleChecker
                = new PresetNamingRuleChecker(textCurrentMaxLength, mViewBinding.title, mViewBinding.positiveButton, mViewBinding.editText);

        mViewBinding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.preset_edit_text_size));
        int inputPadding = getResources().getDimensionPixelSize(R.dimen.preset_edit_text_padding);
        mViewBinding.editText.setPadding(inputPadding, 0, inputPadding, 0);
        int titlePadding = getResources().getDimensionPixelSize(R.dimen.preset_title_padding);
        mViewBinding.title.setPadding(titlePadding, 0, titlePadding, 0);

        mViewBinding.editText.addTextChangedListener(presetNamingRuleChecker);
        mViewBinding.editText.setFilters(new InputFilter[] {presetNamingRuleChecker});
        // Setting the initial text goes through the filter and watcher just installed, so the
        // button state and error line are computed for the starting name too.
        mViewBinding.editText.setText(mName);

        // The extra is read and then cleared on the same intent, so a later initLayout() on that
        // intent, for example after recreate(), reads null and skips the entry animation.
        Rect editNameTransientRect = intent.getParcelableExtra("name_view_coordinate");
        if (editNameTransientRect != null) {
            getIntent().putExtra("name_view_coordinate", (Rect) null);
            // The animation needs the field's laid-out width and height, so it waits for the first
            // layout pass; removing the listener first makes it run only once.
            mViewBinding.editText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    startEditNameViewUpAnimation(editNameTransientRect);
                }
            });
        }

        final Drawable reducedTransparency = getResources().getDrawable(
                (Util.isReduceTransparencyOn(getApplicationContext()) ? R.drawable.shooting_preset_edit_name_background_increased_contrast :
                        R.drawable.shooting_preset_edit_name_background), null);
        mViewBinding.editText.setBackground(reducedTransparency);

        Sem.semSetButtonShapeEnabled(mViewBinding.negativeButton, true);
        Sem.semSetButtonShapeEnabled(mViewBinding.positiveButton, true);
        // The second argument picks the action, so negative maps to 0 and positive to 1.
        mViewBinding.negativeButton.setOnClickListener(new PresetNameClickListener(this, 0));
        mViewBinding.positiveButton.setOnClickListener(new PresetNameClickListener(this, 1));
    }

    /**
     * The baseline values compared here are taken in onResume(). A density or font-scale change,
     * or a different display device type, finishes with RESULT_CANCELED. An orientation change
     * alone rebuilds the screen in place.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDensityDpi != newConfig.densityDpi || !Util.floatEquals(mFontScale, newConfig.fontScale)) {
            Log.w(TAG, "onConfigurationChanged : Expert RAW  activity will be recreate because of "
                    + (mDensityDpi != newConfig.densityDpi ? "density" : "font scale") + " change.");
            setResult(RESULT_CANCELED);
            finish();
        }
        if (mDeviceDisplayType != Sem.semDisplayDeviceType(newConfig)) {
            mDeviceDisplayType = Sem.semDisplayDeviceType(newConfig);
            setResult(RESULT_CANCELED);
            finish();
        }
        if (mOrientation != newConfig.orientation) {
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Multi-window is refused before anything is inflated, so mViewBinding stays null on this
        // path.
        if (isInMultiWindowMode()) {
            Log.w(TAG, "onCreate : edit name does not support on multi window environments.");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, mOnBackInvokedCallback);
        setupWindowAttributes();

        mViewBinding = ShootingEditDialogBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        Intent intent = getIntent();

        initData(intent);
        initLayout(intent);

        // Captured after initLayout() so applyConstraint() and onConfigurationChanged() both
        // compare against the type in effect at creation.
        mDeviceDisplayType = Sem.semDisplayDeviceType(getResources().getConfiguration());
        applyConstraint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(mOnBackInvokedCallback);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (isInMultiWindowMode) {
            Log.w(TAG, "onMultiWindowModeChanged : edit name does not support on multi window environments.");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // These snapshots become the reference for onConfigurationChanged(); they are refreshed on
        // every resume.
        mDensityDpi = getResources().getConfiguration().densityDpi;
        mFontScale = getResources().getConfiguration().fontScale;
        mOrientation = getResources().getConfiguration().orientation;
        mViewBinding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mViewBinding.editText, InputMethodManager.SHOW_IMPLICIT);
        // Moves the cursor to the end of the text so typing appends to the existing name.
        mViewBinding.editText.setSelection(mViewBinding.editText.length());

        // Refetched on each resume so a change to the reduce-transparency setting made while
        // paused is shown when the user returns.
        final Drawable reducedTransparency = getResources().getDrawable(
                (Util.isReduceTransparencyOn(getApplicationContext()) ? R.drawable.shooting_preset_edit_name_background_increased_contrast :
                        R.drawable.shooting_preset_edit_name_background), null);
        mViewBinding.editText.setBackground(reducedTransparency);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Intent intent = new Intent();
        intent.putExtra("name", mViewBinding.editText.getText());
    }

    /**
     * Only display type 0 is changed. There the dialog is pinned to the bottom of the parent and
     * spans its width minus the side margins, and both buttons get width 0 with weight 0.5 so they
     * split the row equally.
     */
    private void applyConstraint() {
        if (mDeviceDisplayType == 0) {
            final ConstraintLayout.LayoutParams containerParams
                    = (ConstraintLayout.LayoutParams) mViewBinding.editDialog.getLayoutParams();
            LayoutUtil.clearAllConstraints(containerParams);

            containerParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            containerParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            containerParams.leftMargin = (int) getResources().getDimension(R.dimen.shooting_preset_edit_name_container_side_margin);
            containerParams.rightMargin = (int) getResources().getDimension(R.dimen.shooting_preset_edit_name_container_side_margin);
            LayoutUtil.connectConstraint(containerParams, ConstraintLayout.LayoutParams.BOTTOM, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.BOTTOM);
            LayoutUtil.connectConstraint(containerParams, ConstraintLayout.LayoutParams.START, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.START);
            LayoutUtil.connectConstraint(containerParams, ConstraintLayout.LayoutParams.END, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintLayout.LayoutParams.END);
            mViewBinding.editDialog.setFitsSystemWindows(true);
            mViewBinding.editDialog.setLayoutParams(containerParams);
            mViewBinding.editDialog.requestLayout();

            final ConstraintLayout.LayoutParams editTextParams
                    = (ConstraintLayout.LayoutParams) mViewBinding.editText.getLayoutParams();
            editTextParams.verticalBias = 0.264f;
            mViewBinding.editText.setLayoutParams(editTextParams);

            final LinearLayout.LayoutParams buttonOkParams = (LinearLayout.LayoutParams) mViewBinding.negativeButton.getLayoutParams();
            final LinearLayout.LayoutParams buttonCancelParams = (LinearLayout.LayoutParams) mViewBinding.positiveButton.getLayoutParams();
            buttonOkParams.width = 0;
            buttonCancelParams.width = 0;
            buttonOkParams.height = (int) getResources().getDimension(R.dimen.shooting_preset_edit_name_button_height);
            buttonCancelParams.height = (int) getResources().getDimension(R.dimen.shooting_preset_edit_name_button_height);
            buttonOkParams.weight = 0.5f;
            buttonCancelParams.weight = 0.5f;

            mViewBinding.negativeButton.setLayoutParams(buttonOkParams);
            mViewBinding.positiveButton.setLayoutParams(buttonCancelParams);
        }
    }

    private void setupWindowAttributes() {
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();

        // Lets content lay out behind the navigation bar, and turning off contrast enforcement
        // keeps the system from drawing a scrim behind it.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setNavigationBarContrastEnforced(false);
        params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;

        window.setAttributes(params);
    }

    /**
     * Applies a blur of radius 15 in both axes to the header divider when the layout provides one.
     */
    private void setupRenderEffect() {
        if (mViewBinding == null) return;

        if (mViewBinding.headerDivider != null) {
            RenderEffect mediumBlur = RenderEffect.createBlurEffect(15f, 15f, Shader.TileMode.CLAMP);
            mViewBinding.headerDivider.setRenderEffect(mediumBlur);
        }
    }

    /**
     * Starts the field at the bounds it had on the previous screen and animates it to its own
     * layout position. With a 200-pixel-wide source rect and a 400-pixel-wide field, startScaleX
     * is 0.5. The translation moves the field's center onto the rect's center; that center uses
     * integer division of the field's width and height.
     */
    private void startEditNameViewUpAnimation(Rect viewGlobalRect) {
        float startScaleX = (float) viewGlobalRect.width()  / mViewBinding.editText.getWidth();
        float startScaleY = (float) viewGlobalRect.height() / mViewBinding.editText.getHeight();
        float startFinalX = (float) (mViewBinding.editText.getLeft() + mViewBinding.editText.getWidth() / 2);
        float startFinalY = (float) (mViewBinding.editText.getTop() + mViewBinding.editText.getHeight() / 2);

        mViewBinding.editText.setTranslationX(viewGlobalRect.centerX() - startFinalX);
        mViewBinding.editText.setTranslationY(viewGlobalRect.centerY() - startFinalY);
        mViewBinding.editText.setScaleX(startScaleX);
        mViewBinding.editText.setScaleY(startScaleY);

        // The starting offsets just applied are read back so each frame can scale them toward
        // zero.
        float finalX = mViewBinding.editText.getTranslationX();
        float finalY = mViewBinding.editText.getTranslationY();

        // Runs from 1 to 0. At 1 the field sits exactly over the source rect, and at 0 it has no
        // translation and scale 1.
        ValueAnimator editNameViewUpAnimator = ValueAnimator.ofFloat(1f, 0f);
        editNameViewUpAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f));
        editNameViewUpAnimator.setDuration(getResources().getInteger(R.integer.preset_name_view_up_animation_duration));
        editNameViewUpAnimator.addUpdateListener((animator) -> {
            applyEditNameViewUpFrame(finalX, finalY, startScaleX, startScaleY, animator);
        });
        editNameViewUpAnimator.start();
    }

    /**
     * Translation is the starting offset times the animated value, and scale is linearly
     * interpolated toward 1. With startScaleX 0.5 and value 0.5, scaleX is (0.5 - 1) * 0.5 + 1 =
     * 0.75.
     */
    private void applyEditNameViewUpFrame(float finalX, float finalY, float startScaleX, float startScaleY, ValueAnimator animator) {
        mViewBinding.editText.setTranslationX(finalX * (float) animator.getAnimatedValue());
        mViewBinding.editText.setTranslationY(finalY * (float) animator.getAnimatedValue());

        mViewBinding.editText.setScaleX((startScaleX - 1f) * (float) animator.getAnimatedValue() + 1f);
        mViewBinding.editText.setScaleY((startScaleY - 1f) * (float) animator.getAnimatedValue() + 1f);
    }

    /**
     * A duplicate name only replaces the title text and keeps the screen open. Otherwise the
     * keyboard is hidden, an analytics event is sent, and a new intent is returned that carries
     * the typed text, untrimmed, and the field's bounds.
     */
    void onConfirmClick(View view) {
        if (isSamePresetNameExist(mViewBinding.editText.getText().toString())) {
            mViewBinding.title.setText(getResources().getString(R.string.string_high_contrast_edittext_same_name));
        } else {
            onHideSoftInput();
            SamsungAnalyticsLogUtil.sendSALogForDialog(
                    "004",
                    "0312");
            Intent intent = new Intent();
            intent.putExtra("name", mViewBinding.editText.getText().toString());
            intent.putExtra("name_view_coordinate",
                    RectFactory.create(
                            mViewBinding.editText.getLeft(),
                            mViewBinding.editText.getTop(),
                            mViewBinding.editText.getRight(),
                            mViewBinding.editText.getBottom()
                    ));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Mirrors the back callback. The result code is RESULT_OK even here, and the caller gets back
     * its own extras, including the unchanged original name, plus the field's bounds.
     */
    void onCancelClick(View view) {
        getIntent().putExtra("name_view_coordinate",
                RectFactory.create(
                        mViewBinding.editText.getLeft(),
                        mViewBinding.editText.getTop(),
                        mViewBinding.editText.getRight(),
                        mViewBinding.editText.getBottom()
                ));
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void onHideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        Sem.semForceHideSoftInput(imm, getWindow().getDecorView());
    }

    /**
     * Enforces the naming rules. filter() rejects forbidden characters and emoji and lets input
     * run one unit past the limit. afterTextChanged() then reverts any over-limit text to the
     * snapshot taken in beforeTextChanged(), toggles the rename button and writes the error line.
     */
    public static class PresetNamingRuleChecker implements InputFilter, TextWatcher {
        private final TextView mTextInputError;
        private final Button mRenameButton;
        private final int MAX_TEXT_LENGTH; // UTF-16 length
        private final EditText mRenameEditText;
        private static final CharSequence[] BAD_CHARACTERS_FOR_FILENAME = {"\\", "/", ":", "*", "?", "|", "<", ">", "\""};

        /**
         * Snapshot of the text before the last accepted edit, used to restore it when the result
         * is too long.
         */
        private String mBeforeText;
        /**
         * Set by filter() when it rejects input and consumed by the next afterTextChanged(), which
         * then only shows the error.
         */
        private boolean mBadCharacterTried = false;
        /**
         * Set just before afterTextChanged() replaces the text. The replace re-enters
         * beforeTextChanged(), and this flag keeps that nested call from overwriting mBeforeText
         * with the over-long text.
         */
        private boolean mIsMaxTextLength = false;

        private Resources getResources() {
            return mTextInputError.getResources();
        }

        public PresetNamingRuleChecker(final int max_text_length, TextView textInputError, Button renameButton, EditText renameEditText) {
            MAX_TEXT_LENGTH = max_text_length;
            mTextInputError = textInputError;
            mRenameButton = renameButton;
            mRenameEditText = renameEditText;
        }

        @Override
        public synchronized void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mIsMaxTextLength) {
                mIsMaxTextLength = false;
            } else {
                mBeforeText = "" + s;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            if (mBadCharacterTried) {
                mBadCharacterTried = false;
                mTextInputError.setText(getResources().getString(R.string.preset_rename_error_use_on_characters));
                return;
            }

            int textLength = s.toString().trim().length();
            if (textLength == 0) {
                mRenameButton.setAlpha(0.5f);
                mRenameButton.setEnabled(false);
            } else {
                mRenameButton.setAlpha(1.0f);
                mRenameButton.setEnabled(true);
            }

            if (textLength == 0) {
                mTextInputError.setText(getResources().getString(R.string.preset_rename_error_use_on_characters));
            } else if (s.toString().length() > MAX_TEXT_LENGTH) {
                mIsMaxTextLength = true;
                // The nested watcher calls caused by replace() clear the error line. This outer
                // call then writes the over-length message afterwards, so that message is what
                // stays visible.
                if (!mBeforeText.contentEquals(s)) {
                    s.replace(0, s.length(), mBeforeText);
                    mRenameEditText.setSelection(s.length());
                }
                mTextInputError.setText(getResources().getQuantityString(R.plurals.preset_rename_error_more_than_n_char, PRESET_NAME_MAX_LENGTH, PRESET_NAME_MAX_LENGTH));
            } else {
                mTextInputError.setText("");
            }
        }

        /**
         * First checks the listed filename-unsafe characters as substrings, then scans for emoji.
         */
        private boolean isBadCharacterContainedIn(CharSequence src) {
            if (Stream.of(BAD_CHARACTERS_FOR_FILENAME).anyMatch(src.toString()::contains)) {
                return true;
            }
            return containsEmoji(src);
        }

        /**
         * Single chars are tested first; a valid high/low surrogate pair is then joined into one
         * code point and tested, and the low half is skipped so it is not examined again.
         */
        private boolean containsEmoji(CharSequence src) {
            for (int i = 0; i < src.length(); i++) {
                char c = src.charAt(i);
                if (isEmojiCharacter(c)) {
                    return true;
                }
                if (Character.isHighSurrogate(c) && i + 1 < src.length()) {
                    char low = src.charAt(i + 1);
                    if (Character.isLowSurrogate(low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        if (isEmojiCodePoint(codePoint)) {
                            return true;
                        }
                        i++; // Skip the low surrogate
                    }
                }
            }
            return false;
        }

        private boolean isEmojiCharacter(char c) {
            return (c >= 0x1F600 && c <= 0x1F64F) || // Emoticons
                    (c >= 0x1F300 && c <= 0x1F5FF) || // Misc Symbols and Pictographs
                    (c >= 0x1F680 && c <= 0x1F6FF) || // Transport and Map
                    (c >= 0x1F1E6 && c <= 0x1F1FF) || // Regional Indicator Symbols
                    (c >= 0x2600 && c <= 0x26FF)   || // Misc symbols
                    (c >= 0x2700 && c <= 0x27BF)   || // Dingbats
                    (c >= 0xFE00 && c <= 0xFE0F)   || // Variation Selectors
                    (c >= 0x1F900 && c <= 0x1F9FF) || // Supplemental Symbols and Pictographs
                    (c >= 0x1FA70 && c <= 0x1FAFF);   // Symbols and Pictographs Extended-A
        }

        private boolean isEmojiCodePoint(int codePoint) {
            return (codePoint >= 0x1F600 && codePoint <= 0x1F64F) ||
                    (codePoint >= 0x1F300 && codePoint <= 0x1F5FF) ||
                    (codePoint >= 0x1F680 && codePoint <= 0x1F6FF) ||
                    (codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF) ||
                    (codePoint >= 0x2600 && codePoint <= 0x26FF) ||
                    (codePoint >= 0x2700 && codePoint <= 0x27BF) ||
                    (codePoint >= 0xFE00 && codePoint <= 0xFE0F) ||
                    (codePoint >= 0x1F900 && codePoint <= 0x1F9FF) ||
                    (codePoint >= 0x1FA70 && codePoint <= 0x1FAFF);
        }

        @Override
        public CharSequence filter(CharSequence src, int begin, int end, Spanned dst, int dstart, int dend) {
            if (isBadCharacterContainedIn(src.subSequence(begin, end))) {
                mBadCharacterTried = true;
                return dst.subSequence(dstart, dend);
            }

            // This is the room left once the replaced range is removed, plus one. If
            // MAX_TEXT_LENGTH is 9 and "xyz" is appended to 8 characters, allowed = 9 + 1 - 8 = 2,
            // so "xy" is inserted. The 10-character result then triggers the revert in
            // afterTextChanged().
            final int allowed = MAX_TEXT_LENGTH + 1 - (dst.length() - (dend - dstart));
            if ((allowed) > 0) {
                if (allowed >= (end - begin)) {
                    return null;
                }
                int subEnd = begin + allowed;
                char codePoint = src.charAt(subEnd - 1);

                // When the cut would end on a high surrogate or on either listed character, that
                // last char is dropped so it is not inserted alone. If nothing is left, an empty
                // string is inserted.
                if ((Character.isHighSurrogate(codePoint) || codePoint == (char) 0x262A || codePoint == (char) 0x271D)
                        && (--subEnd) == begin) {
                    return "";
                }
                return src.subSequence(begin, subEnd);
            } else {
                // With no room left, non-empty input is refused by returning the replaced slice,
                // while pure deletions (begin == end) pass through unchanged.
                return (end != begin) ? dst.subSequence(dstart, dend) : null;
            }
        }
    }

    /**
     * Compares case-insensitively, so "Night" matches "night", and entries with celebPreset set
     * are never counted as duplicates. A null or empty list gives false.
     */
    public Boolean isSamePresetNameExist(String name) {
        if (mPresetList != null && !mPresetList.isEmpty()) {
            for (int i = 0; i < mPresetList.size(); ++i) {
                PresetData presetData = mPresetList.get(i);
                if (name.equalsIgnoreCase(presetData.name) && !presetData.celebPreset) {
                    return true;
                }
            }
        }
        return false;
    }
}
