/*
 * Supplies side-sheet geometry for one edge of the parent: each method switches on edge and
 * returns either the left-edge (0) or the right-edge answer, computed from the behavior's fields
 * o, p, q, r and n. DragCallback uses it to clamp drags, classify releases, move a sibling's
 * margins and compute slide fractions. Nothing is cached, so each result reflects the behavior's
 * fields at the moment of the call. On the right edge, the collapsed and max offsets both equal p.
 */
package app.sidesheet;

import io.buffer.CloseableKt;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class EdgeStrategy extends CloseableKt {
    // 0 places the sheet at the left edge, any other value at the right edge
    public final int edge;
    public final SideSheetBehavior behavior;

    public EdgeStrategy(SideSheetBehavior behavior, int edge) {
        this.edge = edge;
        this.behavior = behavior;
    }

    @Override
    public final int getMinOffset() {
        switch(this.edge) {
            case 0:
                // On the left edge the sheet's left may go as far as -o; on the right edge it may
                // go no further than the expanded offset.
                return -this.behavior.o;
            default:
                return this.getExpandedOffset();
        }
    }

    @Override
    public final int getHiddenOffset(View view) {
        switch(this.edge) {
            case 0:
                // The hidden position lies r beyond the view's far side: its right plus r on the
                // left edge, its left minus r on the right edge.
                return view.getRight() + this.behavior.r;
            default:
                return view.getLeft() - this.behavior.r;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout layout) {
        switch(this.edge) {
            case 0:
                return layout.getLeft();
            default:
                return layout.getRight();
        }
    }

    @Override
    public final int getDirection() {
        switch(this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isFlingOutward(float velocity) {
        boolean result = false;
        switch(this.edge) {
            case 0:
                // Zero velocity never counts as outward on either edge.
                if (velocity > 0.0F) {
                    result = true;
                }

                return result;
            default:
                if (velocity < 0.0F) {
                    result = true;
                }

                return result;
        }
    }

    @Override
    public final boolean isOverHalfway(View view) {
        boolean result = false;
        int left;
        switch(this.edge) {
            case 0:
                // Left edge: with q 0, r 20 and o 400, expanded is 20 and collapsed is -420, so
                // the sheet is over halfway when its right is below (20 + 420) / 2 = 220, using
                // integer division.
                if (view.getRight() < (this.getExpandedOffset() - this.getCollapsedOffset()) / 2) {
                    result = true;
                }
                break;
            default:
                left = view.getLeft();
                int parentWidth = this.behavior.p;
                // Right edge: with expanded 680 and p 1080, the sheet is over halfway once its
                // left passes (680 + 1080) / 2 = 880.
                if (left > (this.getExpandedOffset() + parentWidth) / 2) {
                    result = true;
                }
        }

        return result;
    }

    @Override
    public final boolean isFlingDismiss(float velocityX, float velocityY) {
        boolean result = false;
        switch(this.edge) {
            case 0:
                // Both edges apply the same test: horizontal speed must exceed vertical speed and
                // 500. So (-600, 100) passes, while (600, 700) and (400, 0) fail.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float speed = Math.abs(velocityX);
                    if (speed > 500) {
                        result = true;
                    }
                }

                return result;
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float speed = Math.abs(velocityX);
                    if (speed > 500) {
                        result = true;
                    }
                }

                return result;
        }
    }

    @Override
    public final boolean isDraggedPastThreshold(float velocity, View view) {
        boolean result = false;
        float edgePosition;
        SideSheetBehavior sheetBehavior;
        switch(this.edge) {
            case 0:
                edgePosition = (float)view.getLeft();
                sheetBehavior = this.behavior;
                // The edge position is projected by velocity times n, and any projection farther
                // than 0.5 from zero passes. For example, left 0, velocity -100 and n 0.1 give
                // |-10| = 10, so true; left 0 with velocity 0 gives false.
                if (Math.abs(edgePosition + velocity * sheetBehavior.n) > 0.5F) {
                    result = true;
                }

                return result;
            default:
                edgePosition = (float)view.getRight();
                sheetBehavior = this.behavior;
                if (Math.abs(edgePosition + velocity * sheetBehavior.n) > 0.5F) {
                    result = true;
                }

                return result;
        }
    }

    @Override
    public final void applyMargins(ViewGroup.MarginLayoutParams params, int left, int right) {
        switch(this.edge) {
            case 0:
                if (left <= this.behavior.p) {
                    // Left edge: the sibling's left margin becomes the sheet's right, so it starts
                    // where the sheet ends; margins are left untouched once left exceeds p.
                    params.leftMargin = right;
                }

                return;
            default:
                int parentWidth = this.behavior.p;
                if (left <= parentWidth) {
                    // Right edge: the right margin is the space from the sheet's left to p; for
                    // example, p 1080 and left 700 give 380.
                    params.rightMargin = parentWidth - left;
                }
        }
    }

    @Override
    public final int getMargin(ViewGroup.MarginLayoutParams params) {
        switch(this.edge) {
            case 0:
                return params.leftMargin;
            default:
                return params.rightMargin;
        }
    }

    @Override
    public final float getSlideFraction(int position) {
        float offset;
        switch(this.edge) {
            case 0:
                offset = (float)this.getCollapsedOffset();
                // The fraction is the position's share of the span from collapsed to expanded. For
                // example, collapsed -420, expanded 20 and position -200 give 220 / 440 = 0.5. If
                // the two offsets are equal, the float division yields infinity or NaN instead of
                // throwing.
                return ((float)position - offset) / (this.getExpandedOffset() - offset);
            default:
                offset = (float)this.behavior.p;
                // Right edge: p 1080, expanded 680 and position 880 give 200 / 400 = 0.5; position
                // 1080 gives 0.
                return (offset - (float)position) / (offset - this.getExpandedOffset());
        }
    }

    @Override
    public final int getExpandedOffset() {
        switch(this.edge) {
            case 0:
                SideSheetBehavior sheetBehavior = this.behavior;
                // The result is clamped at 0, so a negative sum never yields a negative offset. On
                // the right edge, p 1080, o 400 and r 0 give 680.
                return Math.max(0, sheetBehavior.q + sheetBehavior.r);
            default:
                sheetBehavior = this.behavior;
                return Math.max(0, sheetBehavior.p - sheetBehavior.o - sheetBehavior.r);
        }
    }

    @Override
    public final int getCollapsedOffset() {
        switch(this.edge) {
            case 0:
                SideSheetBehavior sheetBehavior = this.behavior;
                // On the left edge the collapsed offset is -(o + r); this is also r further out
                // than the min offset -o.
                return -sheetBehavior.o - sheetBehavior.r;
            default:
                return this.behavior.p;
        }
    }

    @Override
    public final int getMaxOffset() {
        switch(this.edge) {
            case 0:
                return this.behavior.r;
            default:
                return this.behavior.p;
        }
    }
}
