/*
 * Base binding for the edit dialog that keeps typed references to its views and has no observed
 * fields. Its inflate method builds the dialog layout without attaching it to any parent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShootingEditDialogBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View headerDivider;
    public final android.widget.LinearLayout editDialog;
    public final android.widget.Button positiveButton;
    public final androidx.constraintlayout.widget.ConstraintLayout editTextLayout;
    public final android.widget.EditText editText;
    public final android.widget.Button negativeButton;
    public final android.widget.TextView title;

    public ShootingEditDialogBinding(DataBindingComponent bindingComponent, View root
        , android.view.View headerDivider
        , android.widget.LinearLayout editDialog
        , android.widget.Button positiveButton
        , androidx.constraintlayout.widget.ConstraintLayout editTextLayout
        , android.widget.EditText editText
        , android.widget.Button negativeButton
        , android.widget.TextView title
    ) {
        // Passes 0 observed local fields, so subclasses have nothing to track.
        super((Object) bindingComponent, root, 0);
        this.headerDivider = headerDivider;
        this.editDialog = editDialog;
        this.positiveButton = positiveButton;
        this.editTextLayout = editTextLayout;
        this.editText = editText;
        this.negativeButton = negativeButton;
        this.title = title;
    }

    public static ShootingEditDialogBinding inflate(android.view.LayoutInflater inflater) {
        // The null parent and attachToRoot false return the root unattached, with its layout
        // attributes not resolved against any parent; the caller must add it to a window or
        // container. The cast narrows the generic result of inflateInternal.
        return (ShootingEditDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131559478, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
