/*
 * Holds final references to a button bar's two relative layouts, one label and nine image buttons,
 * set once by a subclass constructor. It observes nothing and binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for swipe_lock_button, as ProButtonBarBindingImpl builds it.
 */
public abstract class ProButtonBarBinding extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final RelativeLayout containerLayout;
    public final ImageButton autoFocusAeAfLock;
    public final ImageButton aeAfLock;
    public final ImageButton reset;
    public final ImageButton aeAfLockKarmaBlock;
    public final ImageButton aeAfLockKarmaImage;
    public final ImageButton aeAfLockKarmaText;
    public final TextView labelText;
    public final ImageButton captureControlConstraint;
    public final ImageButton actionButton;
    public final ImageButton rootButton;

    /**
     * Parameters map to fields one to one by name. Nine of them share the ImageButton type, so a
     * swapped argument still compiles but wires the wrong button.
     */
    protected ProButtonBarBinding(DataBindingComponent _bindingComponent, View _root, RelativeLayout _contentLayout, RelativeLayout _containerLayout, ImageButton _autoFocusAeAfLock, ImageButton _aeAfLock, ImageButton _reset, ImageButton _aeAfLockKarmaBlock, ImageButton _aeAfLockKarmaImage, ImageButton _aeAfLockKarmaText, TextView _labelText, ImageButton _captureControlConstraint, ImageButton _actionButton, ImageButton _rootButton) {
        // A local field count of 0 leaves no observer slots, so nothing observable can be
        // registered. The cast picks the Object overload of the super constructor.
        super((Object) _bindingComponent, _root, 0);
        this.contentLayout = _contentLayout;
        this.containerLayout = _containerLayout;
        this.autoFocusAeAfLock = _autoFocusAeAfLock;
        this.aeAfLock = _aeAfLock;
        this.reset = _reset;
        this.aeAfLockKarmaBlock = _aeAfLockKarmaBlock;
        this.aeAfLockKarmaImage = _aeAfLockKarmaImage;
        this.aeAfLockKarmaText = _aeAfLockKarmaText;
        this.labelText = _labelText;
        this.captureControlConstraint = _captureControlConstraint;
        this.actionButton = _actionButton;
        this.rootButton = _rootButton;
    }
}
