/*
 * Reacts once to a global layout pass. For kinds 0 and 1 the target is a PreviewManagerImpl: its
 * preview view stops listening, and its main handler, if present, gets the layout callback
 * reposted through a kind-2 TaskConsumer. For any other kind the target is a
 * SnackbarContentLayout, whose visible action view is asked to lay out again on a later
 * message-loop turn.
 */
package app.preview;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.Optional;


public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Picks the branch in onGlobalLayout and fixes how target is cast; 0 and 1 run the same steps,
     * and every other value treats target as a SnackbarContentLayout.
     */
    public final int kind;
    public final Object target;

    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0: {
                PreviewManagerImpl owner = (PreviewManagerImpl) this.target;
                Log.v("PreviewManager", "setPreviewLayout : onGlobalLayout, " + owner.previewView.toString());
                // Removing itself first makes the listener one-shot, so later layout passes of the
                // preview view do not repost the callback again.
                owner.previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // ofNullable skips the repost when getMainHandler returns null; kind 2 lands in
                // TaskConsumer's default branch, which treats the handler as its argument.
                Optional.ofNullable(owner.galaxyRaw.getMainHandler()).ifPresent(new TaskConsumer(owner, 2));
                return;
            }
            case 1: {
                PreviewManagerImpl owner = (PreviewManagerImpl) this.target;
                Log.v("PreviewManager", "setPreviewLayout : onGlobalLayout, " + owner.previewView.toString());
                owner.previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Optional.ofNullable(owner.galaxyRaw.getMainHandler()).ifPresent(new TaskConsumer(owner, 2));
                return;
            }
            default: {
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.target;
                // Also one-shot; the action view's layout is checked again only when it exists with
                // visibility 0 (View.VISIBLE).
                snackbarContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View actionView = snackbarContentLayout.getActionView();
                if (actionView != null && actionView.getVisibility() == View.VISIBLE) {
                    actionView.post(actionView::requestLayout);
                }
                return;
            }
        }
    }
}
