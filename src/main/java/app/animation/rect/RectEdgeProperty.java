/*
 * Exposes one edge of a RectF as a float property that a dynamic animation can drive. The edge
 * code picks both the property name and the field: 0 left, 1 top, 2 right, 3 bottom. Each write
 * stores the new edge value in the rect and then passes the whole rect to
 * AccelerationUpdater.updateRect for the target, so the target sees every frame.
 */
package app.animation.rect;

import android.graphics.RectF;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

// Animates one edge of a RectF; values are exposed scaled by 100.
public final class RectEdgeProperty extends FloatPropertyCompat {
   /**
    * For codes 0 to 3, the name from propertyName and the field read and written by getValue and
    * setValue agree.
    */
   public final int edge;
   /**
    * Only used through getClass(), so a null owner throws NullPointerException before any edge is
    * read or written.
    */
   public final AccelerationUpdater owner;
   /**
    * Receives the rect through updateRect after every setValue.
    */
   public final AccelerationUpdater target;

   public RectEdgeProperty(AccelerationUpdater owner, AccelerationUpdater target, int edge) {
      super(propertyName(edge));
      this.edge = edge;
      this.owner = owner;
      this.target = target;
   }

   private static String propertyName(int edge) {
      String name;
      if(edge == 1) {
         name = "rectTop";
      } else if(edge == 2) {
         name = "rectRight";
      } else if(edge == 3) {
         name = "rectBottom";
      } else {
         name = "rectLeft";
      }

      return name;
   }

   /**
    * Returns the chosen edge times 100; for edge 0, a rect with left 12.5 yields 1250.
    */
   @Override
   public final float getValue(Object object) {
      float value;
      RectF rect;
      switch(this.edge) {
      case 0:
         rect = (RectF)object;
         value = rect.left;
         this.owner.getClass();
         value *= 100.0F;
         break;
      case 1:
         rect = (RectF)object;
         value = rect.top;
         this.owner.getClass();
         value *= 100.0F;
         break;
      case 2:
         rect = (RectF)object;
         value = rect.right;
         this.owner.getClass();
         value *= 100.0F;
         break;
      default:
         rect = (RectF)object;
         value = rect.bottom;
         this.owner.getClass();
         value *= 100.0F;
      }

      return value;
   }

   /**
    * Divides by 100 before storing, so setValue(rect, 1250) sets the edge to 12.5, the inverse of
    * getValue; the rect is changed in place before updateRect sees it.
    */
   @Override
   public final void setValue(Object object, float value) {
      AccelerationUpdater updater;
      RectF rect;
      switch(this.edge) {
      case 0:
         rect = (RectF)object;
         this.owner.getClass();
         rect.left = value / 100.0F;
         updater = this.target;
         AccelerationUpdater.updateRect(updater, rect);
         break;
      case 1:
         rect = (RectF)object;
         this.owner.getClass();
         rect.top = value / 100.0F;
         updater = this.target;
         AccelerationUpdater.updateRect(updater, rect);
         break;
      case 2:
         rect = (RectF)object;
         this.owner.getClass();
         rect.right = value / 100.0F;
         updater = this.target;
         AccelerationUpdater.updateRect(updater, rect);
         break;
      default:
         rect = (RectF)object;
         this.owner.getClass();
         rect.bottom = value / 100.0F;
         updater = this.target;
         AccelerationUpdater.updateRect(updater, rect);
      }

   }
}
