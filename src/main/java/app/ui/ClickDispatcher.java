package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.textfield.ClearableFieldHolder;
import app.textfield.PasswordFieldHolder;
import app.textfield.ToggleActionHolder;

import com.google.android.material.chip.SeslExpandableContainer;
import com.samsung.android.app.galaxyraw.layer.keyscreen.captureviewbutton.CaptureViewButtonView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.centerbutton.CenterButtonView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListAdapter;

/**
 * One listener serves many views: kind picks the branch and the type target is cast to, so a
 * mismatched pair fails with ClassCastException only when the view is first clicked.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Any kind not listed, including negatives and values above 8, falls to the default branch
        // and treats target as a CelebViewHolder.
        switch (kind) {
            case 0: {
                SeslExpandableContainer container = (SeslExpandableContainer) target;
                // The flag is flipped before a() runs and before the runnable is posted, so both
                // see the new value.
                container.h = !container.h;
                container.a();
                // Posting queues the work on the view's message queue, so it runs after this click
                // handler returns, not inside it.
                container.post(new ChildBackgroundRunnable(container, 1));
                break;
            }
            case 1: {
                ClearableFieldHolder holder = (ClearableFieldHolder) target;
                EditText editText = holder.editText;
                // A holder with no edit text ignores the click; refresh runs only after the text
                // was cleared.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    holder.refresh();
                    break;
                }
                break;
            }
            case 2:
                ((ToggleActionHolder) target).toggle();
                break;
            case 3: {
                PasswordFieldHolder holder = (PasswordFieldHolder) target;
                if (holder.textView != null) {
                    // The caret is read before the transformation method changes, so it can be put
                    // back at the same place afterwards.
                    int end = holder.textView.getSelectionEnd();
                    // Masked text becomes plain; any other method, including none, becomes masked.
                    if (holder.textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.textView.setTransformationMethod(null);
                    } else {
                        holder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and setSelection
                    // would throw on a negative index.
                    if (end >= 0) {
                        holder.textView.setSelection(end);
                    }
                    holder.refresh();
                    break;
                }
                break;
            }
            case 5:
                CaptureViewButtonView.handleClick((CaptureViewButtonView) target, view);
                break;
            case 6:
                CenterButtonView.handleClick((CenterButtonView) target, view);
                break;
            case 7:
                FlexControlProDialer.handleClick((FlexControlProDialer) target, view);
                break;
            case 8:
                FloatingFocusControlPanelView.handleClick((FloatingFocusControlPanelView) target, view);
                break;
            case 4:
                ((com.google.android.material.datepicker.q_2) target).c();
                throw null;
            default:
                AbstractPresetListAdapter.CelebViewHolder.handleClick(
                        (AbstractPresetListAdapter.CelebViewHolder) target, view);
                break;
        }
    }
}
