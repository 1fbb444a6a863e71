/*
 * RelativeLayout holding an inflated toggle button. A tap flips the inner button's selected state,
 * refreshes its accessibility text as the label plus the on/off string, and reports the new state
 * to the listener. show and hide scale the whole layout with the same curve; its 1.15 control
 * point overshoots slightly. The label comes from a string resource unless the XML attribute
 * overrides it.
 */
package com.samsung.android.app.galaxyraw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.WidgetNightSceneButtonBinding;

public class NightSceneButton extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "NightSceneButton";

    private WidgetNightSceneButtonBinding mViewBinding;
    private NightSceneButtonClickListener mNightSceneButtonClickListener;
    /**
     * This default label is set before initView runs. It is replaced from the XML attribute
     * whenever that attribute is set.
     */
    private String mTtsNight = getResources().getString(R.string.night_shot_setting_toast_tts);

    public NightSceneButton(Context context) {
        super(context);
        initView(null);
    }

    public NightSceneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Cancels any running animation first, so a pending show animation does not fight this one.
     * INVISIBLE still keeps the layout space. After an animated hide the scale stays at 0 until
     * show resets it.
     */
    public void hide(boolean needAnimation) {
        animate().cancel();
        if (needAnimation) {
            animate().scaleX(0.0f).scaleY(0.0f)
                    .setInterpolator(new PathInterpolator(0.10f, 0.79f, 0.32f, 1.15f))
                    .setDuration(getResources().getInteger(
                            R.integer.animation_duration_default_show))
                    .withEndAction(() -> setVisibility(INVISIBLE)).start();
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick = " + view.getTag());
        // Only clicks on the inner button count. Without a listener, the click leaves the
        // selection unchanged.
        if (view.equals(mViewBinding.nightSceneButton)) {
            if (mNightSceneButtonClickListener != null) {
                // Order matters: toggle first, then refresh the description and notify the
                // listener with the new state.
                mViewBinding.nightSceneButton.setSelected(!mViewBinding.nightSceneButton.isSelected());
                setNightSceneButtonContentsDescription(mViewBinding.nightSceneButton.isSelected());
                mNightSceneButtonClickListener.onNightSceneButtonClicked(mViewBinding.nightSceneButton.isSelected());
            }
        }
    }

    /**
     * Changes the selection only. The content description and the listener are not updated.
     */
    public void setButtonSelected(boolean selected) {
        mViewBinding.nightSceneButton.setSelected(selected);
    }

    public void setNightSceneButtonClickListener(NightSceneButtonClickListener nightSceneButtonClickListener) {
        mNightSceneButtonClickListener = nightSceneButtonClickListener;
    }

    public void show(boolean needAnimation) {
        animate().cancel();
        if (needAnimation) {
            // Becomes visible at scale 0 so the animation grows the view from nothing.
            setVisibility(VISIBLE);
            setScaleX(0.0f);
            setScaleY(0.0f);
            animate().scaleX(1.0f).scaleY(1.0f)
                    .setInterpolator(new PathInterpolator(0.10f, 0.79f, 0.32f, 1.15f))
                    .setDuration(getResources().getInteger(
                            R.integer.animation_duration_default_show)).start();
        } else {
            // Resets the scale here because an earlier animated hide leaves it at 0.
            setScaleX(1.0f);
            setScaleY(1.0f);
            setVisibility(VISIBLE);
        }
    }

    private void initView(AttributeSet attrs) {
        // Inflates straight into this layout (attach true), and the inner button routes its clicks
        // to onClick.
        mViewBinding = WidgetNightSceneButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mViewBinding.nightSceneButton.setOnClickListener(this);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.NightSceneButton);

            // A null attribute keeps the default label from the field initializer.
            String label = typedArray.getString(0);
            if (label != null) {
                mTtsNight = label;
            }

            typedArray.recycle();
        }
        // Sets the description for the initial state, so it is present before any click.
        setNightSceneButtonContentsDescription(mViewBinding.nightSceneButton.isSelected());
    }

    private void setNightSceneButtonContentsDescription(boolean selected) {
        int resId = selected ? R.string.OPTION_ON : R.string.OPTION_OFF;
        // Builds "<label>, <on or off string>" from the current label and the selected state.
        String contentDescription = String.format(mTtsNight + ", " + getContext().getString(resId));
        mViewBinding.nightSceneButton.setContentDescription(contentDescription);
    }
    // interface for event change listener
    public interface NightSceneButtonClickListener {
        /**
         * Receives the selected state after the toggle.
         */
        void onNightSceneButtonClicked(boolean status);
    }

}
