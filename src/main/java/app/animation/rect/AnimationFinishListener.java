/*
 * Passes the end of any dynamic animation on to AccelerationUpdater.onAnimationEnded for the
 * stored owner, without looking at cancellation, value or velocity.
 */
package app.animation.rect;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class AnimationFinishListener implements DynamicAnimation.OnAnimationEndListener {
   public final AccelerationUpdater owner;

   public AnimationFinishListener(AccelerationUpdater owner) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
      AccelerationUpdater.onAnimationEnded(this.owner);
   }
}
