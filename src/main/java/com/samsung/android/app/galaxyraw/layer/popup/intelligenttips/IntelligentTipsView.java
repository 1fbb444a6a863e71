/*
 * Shows a single tip balloon. Each show rebuilds the child views from the binding, fades in, and
 * then schedules a 5 second auto-hide unless the show came from an orientation refresh. The style
 * resource supplies the width, margins, backgrounds, biases and text; when the text attribute is a
 * reference, one entry of that array is picked at random. Layout depends on the sub-popup id. The
 * three event ids get picker padding and margins computed by the presenter. The back light id
 * shows a button that turns HDR on. The other ids get even padding and no offset.
 */
package com.samsung.android.app.galaxyraw.layer.popup.intelligenttips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.PopupIntelligentTipsBinding;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.layer.popup.abstraction.AbstractPopupView;

import java.util.Random;

public class IntelligentTipsView extends AbstractPopupView<IntelligentTipsContract.Presenter> implements IntelligentTipsContract.View {
    private static final String TAG = "IntelligentTipsView";

    /**
     * Milliseconds from the end of the fade-in to the automatic fade-out.
     */
    private static final int INTELLIGENT_TIPS_TIMEOUT = 5000;

    /**
     * Replaced on every show, because initView runs again after removeAllViews.
     */
    private PopupIntelligentTipsBinding mViewBinding;

    private String mDescriptionString;
    /**
     * Maximum text width in pixels, read from the style and also handed to the presenter.
     */
    private float mWidth;

    /**
     * Held in a field so that removeCallbacks cancels the same runnable that postDelayed queued.
     */
    private final Runnable mIntelligentTipsHideRunnable = () -> hideIntelligentTipsPopup();

    public IntelligentTipsView(Context context, PopupLayerManager.PopupId popupId) {
        super(context, popupId);
        initView();
    }

    private void initView() {
        mViewBinding = PopupIntelligentTipsBinding.inflate(
                LayoutInflater.from(getContext()), this, true);

        // Stays invisible until updateIntelligentTipsLayout has filled in the text and padding.
        setVisibility(View.INVISIBLE);
        setOnTouchListener(this);
        mViewBinding.textButton.setOnClickListener(view -> {
            mPresenter.onHdrAutoButtonClicked();
            hideIntelligentTipsPopup();
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on the popup are not consumed.
        return false;
    }

    @Override
    public void applyBias() {
        // The three event tips are positioned by orientation-relative bias; other sub ids keep the
        // base behaviour.
        switch (mSubPopupId) {
            case INTELLIGENT_TIPS_EVENT_SHAKE:
            case INTELLIGENT_TIPS_EVENT_CLOSED_EYES:
            case INTELLIGENT_TIPS_EVENT_BLURRED_FACE:
                applyRelativeBiasByOrientation();
                break;
            default:
                super.applyBias();
                break;
        }
    }

    @Override
    public void clear() {
        // Stops both the fade and the pending auto-hide, so neither fires after clearing.
        animate().cancel();
        removeCallbacks(mIntelligentTipsHideRunnable);
    }

    @Override
    public void initialize() {
        loadStyleFromResource();
    }

    @Override
    public void onPreviewTouch(MotionEvent motionEvent) {
        // A touch on the preview cancels the auto-hide before the base class handles the touch.
        removeCallbacks(mIntelligentTipsHideRunnable);
        super.onPreviewTouch(motionEvent);
    }

    @Override
    public void refreshStyle() {
        loadStyleFromResource();
        animate().cancel();
        removeCallbacks(mIntelligentTipsHideRunnable);
    }

    @Override
    public void setMargin(float topMargin, float bottomMargin, float leftMargin, float rightMargin) {
        float translationX = 0f;
        float translationY = 0f;

        // Margins arrive in screen terms and the axes swap when rotated. At 90 degrees the
        // vertical offset goes to X and the negated horizontal offset goes to Y. At -90 the signs
        // are reversed.
        switch (mOrientation) {
            case -90:
                translationX = -getVerticalOffset(topMargin, bottomMargin);
                translationY = getHorizontalOffset(leftMargin, rightMargin);
                break;
            case 90:
                translationX = getVerticalOffset(topMargin, bottomMargin);
                translationY = -getHorizontalOffset(leftMargin, rightMargin);
                break;
            default:
                translationX = getHorizontalOffset(leftMargin, rightMargin);
                translationY = getVerticalOffset(topMargin, bottomMargin);
                break;
        }

        Log.d(TAG, "setMargin : " + translationX + ", " + translationY);
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    @Override
    public void showIntelligentTipsPopup() {
        removeCallbacks(mIntelligentTipsHideRunnable);

        // Rebuilding the children discards padding and button visibility left by a previous sub
        // id.
        removeAllViews();
        initView();
        // Posted so that it runs after the freshly inflated children are attached.
        post(() -> updateIntelligentTipsLayout());

        // Drops a listener left over from a hide fade, so this fade-in does not request a hide.
        animate().setListener(null);
        setAlpha(0f);
        animate()
                .alpha(1f)
                .setDuration(getResources().getInteger(R.integer.animation_duration_normal))
                .withEndAction(() -> {
                    // The auto-hide countdown starts only after the fade-in completes; the
                    // presenter is then told the popup is shown.
                    startHideIntelligentTipsTimer();
                    mPresenter.onPopupShown(mIsRefreshByOrientation);
                });
    }

    private void applyPickerPadding() {
        // The picker height is added on the right at 90 degrees, on both sides at -90, and at the
        // bottom otherwise. For example, padding 16 and picker 24 give 40 on those sides.
        int pickerHeight = (int) getResources().getDimension(R.dimen.text_balloon_picker_height);
        int groupPadding = (int) getResources().getDimension(R.dimen.text_balloon_group_padding);

        switch (mOrientation) {
            case 90:
                mViewBinding.description.setPadding(
                        groupPadding,
                        groupPadding,
                        groupPadding + pickerHeight,
                        groupPadding);
                break;
            case -90:
                mViewBinding.description.setPadding(
                        groupPadding + pickerHeight,
                        groupPadding,
                        groupPadding + pickerHeight,
                        groupPadding);
                break;
            default:
                mViewBinding.description.setPadding(
                        groupPadding,
                        groupPadding,
                        groupPadding,
                        groupPadding + pickerHeight);
                break;
        }
    }

    private void hideIntelligentTipsPopup() {
        // On either end or cancel the presenter is asked to hide the popup, and the listener is
        // removed so later fades do not repeat the request.
        animate()
                .alpha(0f)
                .setDuration(getResources().getInteger(R.integer.animation_duration_normal))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mPresenter.onPopupHideRequested();
                        animate().setListener(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mPresenter.onPopupHideRequested();
                        animate().setListener(null);
                    }
                });
    }

    private void loadStyleFromResource() {
        // Reads from the current style resource id; the typed array is recycled at the end, so it
        // is valid only within this method.
        mStyledAttributes = getContext().obtainStyledAttributes(mStyleResourceId, R.styleable.Popup);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        TypedValue description = getAttributeValue(2);

        mWidth = getAttributeValue(20).getDimension(displayMetrics);
        mPortraitStartMargin = getAttributeValue(12).getDimension(displayMetrics);
        mPortraitBottomMargin = getAttributeValue(9).getDimension(displayMetrics);
        mPortraitBackground = getAttributeDrawable(0);
        mLandscapeBackground = getAttributeDrawable(5);
        mReverseLandscapeBackground = getAttributeDrawable(17);

        // A referenced description is a string array; one entry is picked at random
        if (description.type == TypedValue.TYPE_REFERENCE) {
            Random random = new Random();
            TypedArray typedArray = getResources().obtainTypedArray(description.resourceId);
            // Each entry has an equal chance. The array must not be empty, since nextInt(0)
            // throws.
            mDescriptionString = typedArray.getString(random.nextInt(typedArray.length()));
            typedArray.recycle();
        } else {
            mDescriptionString = (String) description.string;
        }

        mPortraitVerticalBias = getAttributeValue(14).getFloat();
        mPortraitHorizontalBias = getAttributeValue(11).getFloat();
        mStyledAttributes.recycle();
    }

    private void startHideIntelligentTipsTimer() {
        // A refresh caused by an orientation change sets no timer. Otherwise any earlier timer is
        // replaced, so only one is pending.
        if (!mIsRefreshByOrientation) {
            removeCallbacks(mIntelligentTipsHideRunnable);
            postDelayed(mIntelligentTipsHideRunnable, INTELLIGENT_TIPS_TIMEOUT);
        }
    }

    private void updateIntelligentTipsLayout() {
        int groupPadding = (int) getResources().getDimension(R.dimen.text_balloon_group_padding);

        mViewBinding.description.setText(mDescriptionString);
        mViewBinding.intelligentTipsViewGroup.setBackground(getBackgroundImage());
        mViewBinding.description.setMaxWidth((int) mWidth);

        switch (mSubPopupId) {
            case INTELLIGENT_TIPS_EVENT_BLURRED_FACE:
            case INTELLIGENT_TIPS_EVENT_SHAKE:
            case INTELLIGENT_TIPS_EVENT_CLOSED_EYES:
                // The presenter computes anchor-based margins and calls setMargin within this
                // call.
                applyPickerPadding();
                mPresenter.onUpdateLayout(mOrientation, mWidth);
                break;
            case INTELLIGENT_TIPS_EVENT_BACK_LIGHT:
                // The back light tip drops the description's bottom padding and shows the button,
                // which carries the right and bottom padding instead.
                mViewBinding.description.setPadding(groupPadding, groupPadding, groupPadding, 0);
                mViewBinding.textButton.setPadding(0, 0, groupPadding, groupPadding);
                mViewBinding.textButton.setVisibility(VISIBLE);

                // Zero margins give zero translation, clearing any offset left by an earlier event
                // tip.
                setMargin(0, 0, 0, 0);
                break;
            default:
                mViewBinding.description.setPadding(groupPadding, groupPadding, groupPadding, groupPadding);
                setMargin(0, 0, 0, 0);
                break;
        }

        // Shown only once the text, padding and offset are in place.
        setVisibility(VISIBLE);
    }
}
