/*
 * One touch listener class shared by several views. Case 0 redirects touches into a CropActivity's
 * crop view after shifting them into its coordinates. Case 4 moves an ExpandableSlider's level
 * between 1 and 3 as a finger goes down, moves and lifts. The remaining case drives a
 * SwipeLockButton: touch-down starts pulsing hint dots, moving grows a circle with the distance
 * and may lock, and lifting or cancelling resets the views.
 */
package app.crop.ui;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.samsung.android.app.galaxyraw.widget.ExpandableSlider;
import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;

/**
 * ordinalValue picks the branch and the type of target: 0 CropActivity, 4 ExpandableSlider,
 * anything else SwipeLockButton.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int ordinalValue;

    public final Object target;

    public TouchHandler(Object target, int ordinalValue) {
        this.ordinalValue = ordinalValue;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (this.ordinalValue) {
            case 0:
                CropActivity cropActivity = (CropActivity) target;
                // The event is changed in place: the crop view's summed offset is subtracted from
                // x and y.
                Point relativeOffset = CropActivity.getRelativeOffset(cropActivity.cropView);
                motionEvent.setLocation(motionEvent.getX() - relativeOffset.x, motionEvent.getY() - relativeOffset.y);
                // The crop view's own result decides whether this touch is consumed.
                return cropActivity.cropView.onTouchEvent(motionEvent);
            case 4:
                ExpandableSlider expandableSlider = (ExpandableSlider) target;
                expandableSlider.getClass();
                // Actions 0 (DOWN) and 2 (MOVE) fall through to raise level 1 to 3, 1 (UP) lowers
                // 3 back to 1, and other actions do nothing; other level values are never changed.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            return false;
                        }
                    } else {
                        if (expandableSlider.level == 3) {
                            expandableSlider.level = 1;
                        }
                        return false;
                    }
                }
                if (expandableSlider.level == 1) {
                    expandableSlider.level = 3;
                }
                // Returning false leaves the event for the slider's own touch handling.
                return false;
            default:
                int initialState = SwipeLockButton.INITIAL_STATE;
                SwipeLockButton swipeLockButton = (SwipeLockButton) target;
                swipeLockButton.getClass();
                // Any action other than DOWN, UP or CANCEL is handled by the movement branch
                // below.
                if (motionEvent.getAction() == 0) {
                    // Touch-down shows the hint and makes every dot opaque, then starts three
                    // copies of a 0.3-to-1.0 pulse lasting 700 ms each way that repeats forever
                    // (-1) and reverses (2).
                    swipeLockButton.binding.hintView.setVisibility(View.VISIBLE);
                    swipeLockButton.binding.dotOne.setAlpha(1.0f);
                    swipeLockButton.binding.dotTwo.setAlpha(1.0f);
                    swipeLockButton.binding.dotThree.setAlpha(1.0f);
                    swipeLockButton.binding.dotFour.setAlpha(1.0f);
                    swipeLockButton.binding.dotFive.setAlpha(1.0f);
                    swipeLockButton.binding.dotSix.setAlpha(1.0f);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                    alphaAnimation.setDuration(700L);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    alphaAnimation.setRepeatCount(-1);
                    alphaAnimation.setRepeatMode(2);
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 1.0f);
                    alphaAnimation2.setDuration(700L);
                    alphaAnimation2.setInterpolator(new LinearInterpolator());
                    alphaAnimation2.setRepeatCount(-1);
                    alphaAnimation2.setRepeatMode(2);
                    alphaAnimation2.setStartOffset(200L);
                    AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.3f, 1.0f);
                    alphaAnimation3.setDuration(700L);
                    alphaAnimation3.setInterpolator(new LinearInterpolator());
                    alphaAnimation3.setRepeatCount(-1);
                    alphaAnimation3.setRepeatMode(2);
                    alphaAnimation3.setStartOffset(400L);
                    // Dots share timings in pairs: two and five start at once, three and four
                    // after 200 ms, and one and six after 400 ms.
                    swipeLockButton.binding.dotOne.startAnimation(alphaAnimation3);
                    swipeLockButton.binding.dotTwo.startAnimation(alphaAnimation);
                    swipeLockButton.binding.dotThree.startAnimation(alphaAnimation2);
                    swipeLockButton.binding.dotFour.startAnimation(alphaAnimation2);
                    swipeLockButton.binding.dotFive.startAnimation(alphaAnimation);
                    swipeLockButton.binding.dotSix.startAnimation(alphaAnimation3);
                    // The touch-down point is the origin for later distance checks; swiping is
                    // cleared so the 20-pixel start must be crossed again.
                    swipeLockButton.touchDownX = motionEvent.getX();
                    swipeLockButton.touchDownY = motionEvent.getY();
                    swipeLockButton.swiping = false;
                    swipeLockButton.swipeEventListener.onSwipeStarted();
                } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    // On up or cancel, the circle returns to unit scale and is hidden, the knob
                    // gets back its width and background, resetViews runs, and the event is
                    // consumed.
                    swipeLockButton.binding.swipeCircle.setScaleX(1.0f);
                    swipeLockButton.binding.swipeCircle.setScaleY(1.0f);
                    swipeLockButton.binding.swipeCircle.setVisibility(View.INVISIBLE);
                    swipeLockButton.binding.knobView.getLayoutParams().width = swipeLockButton.getResources().getDimensionPixelSize(2131169912);
                    swipeLockButton.binding.knobView.setBackgroundResource(2131233693);
                    swipeLockButton.resetViews();
                    return true;
                } else {
                    // Euclidean distance from the touch-down point: down at (0, 0) and now at (30,
                    // 40) gives 50.
                    float distance = (float) Math.sqrt(((motionEvent.getY() - swipeLockButton.touchDownY) * (motionEvent.getY() - swipeLockButton.touchDownY)) + ((motionEvent.getX() - swipeLockButton.touchDownX) * (motionEvent.getX() - swipeLockButton.touchDownX)));
                    // Scale is the distance over half of a dimension resource: were that dimension
                    // 100 px, a distance of 50 would give 1.0.
                    float scale = distance / (swipeLockButton.getResources().getDimension(2131169912) / 2.0f);
                    swipeLockButton.binding.swipeCircle.setScaleX(scale);
                    // Past 160 px the vertical scale stops following, so the circle then only
                    // widens.
                    if (distance < 160.0f) {
                        swipeLockButton.binding.swipeCircle.setScaleY(scale);
                    }
                    // The first move beyond 20 px starts the swipe: the hint is hidden, the knob
                    // widened to MATCH_PARENT (-1) and animated up from zero, and the circle
                    // shown.
                    if (distance > 20.0f && !swipeLockButton.swiping) {
                        swipeLockButton.swiping = true;
                        swipeLockButton.binding.hintView.setVisibility(View.INVISIBLE);
                        swipeLockButton.binding.knobView.getLayoutParams().width = -1;
                        swipeLockButton.binding.knobView.setBackgroundResource(2131234169);
                        swipeLockButton.binding.knobView.setScaleX(0.0f);
                        swipeLockButton.binding.knobView.setScaleY(0.0f);
                        swipeLockButton.binding.knobView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)).setDuration(swipeLockButton.getResources().getInteger(2131427361)).start();
                        swipeLockButton.binding.swipeCircle.setVisibility(View.VISIBLE);
                    } else if (distance > 400.0f && !swipeLockButton.swipeLocked) {
                        swipeLockButton.swipeLocked = true;
                        swipeLockButton.binding.lockIcon.setVisibility(View.INVISIBLE);
                        swipeLockButton.binding.knobView.setVisibility(View.INVISIBLE);
                        swipeLockButton.swipeEventListener.onSwipe();
                        return true;
                    }
                }
                // Touch-down and ordinary moves are not consumed.
                return false;
        }
    }
}
