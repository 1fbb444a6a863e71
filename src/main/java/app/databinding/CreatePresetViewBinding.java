/*
 * Gives typed access to the create-preset screen's views, each kept in a public final field that
 * the constructor sets once. It also inflates that screen through the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;

/**
 * Base binding of the create-preset screen (R.layout.shooting_mode_pro_create_preset): the name,
 * preview and detail parts, the two tables of preset values and the save and cancel buttons.
 */
public abstract class CreatePresetViewBinding extends ViewDataBinding {
    public final View presetBottomBackground;
    public final LinearLayout presetDetailLayout;
    public final StrokedTextButton cancelButton;
    public final Guideline tableDivider;
    public final StrokedTextButton saveButton;
    public final ImageView previewBorderImage;
    public final TextView presetNameText;
    public final LinearLayout presetNameLayout;
    public final LinearLayout presetPreviewLayout;
    public final LinearLayout createPresetGroup;
    public final LinearLayout presetTableLayout;
    public final TableLayout leftPresetTable;
    public final TableLayout rightPresetTable;

    /**
     * Views are matched by position alone. There are five LinearLayouts, two StrokedTextButtons
     * and two TableLayouts among the parameters. CreatePresetViewBindingImpl, for example, fills
     * leftPresetTable and rightPresetTable only by where it places its two TableLayout arguments.
     */
    public CreatePresetViewBinding(DataBindingComponent bindingComponent, View root, View presetBottomBackground,
            LinearLayout presetDetailLayout, StrokedTextButton cancelButton, Guideline tableDivider,
            StrokedTextButton saveButton, ImageView previewBorderImage, TextView presetNameText,
            LinearLayout presetNameLayout, LinearLayout presetPreviewLayout, LinearLayout createPresetGroup,
            LinearLayout presetTableLayout, TableLayout leftPresetTable, TableLayout rightPresetTable) {
        // With 0 local fields the layout observes nothing, so no field-change notice reaches the
        // subclass. The (Object) cast selects the ViewDataBinding constructor that takes the
        // component as an Object.
        super((Object) bindingComponent, root, 0);
        this.presetBottomBackground = presetBottomBackground;
        this.presetDetailLayout = presetDetailLayout;
        this.cancelButton = cancelButton;
        this.tableDivider = tableDivider;
        this.saveButton = saveButton;
        this.previewBorderImage = previewBorderImage;
        this.presetNameText = presetNameText;
        this.presetNameLayout = presetNameLayout;
        this.presetPreviewLayout = presetPreviewLayout;
        this.createPresetGroup = createPresetGroup;
        this.presetTableLayout = presetTableLayout;
        this.leftPresetTable = leftPresetTable;
        this.rightPresetTable = rightPresetTable;
    }

    /**
     * The explicit type argument gives inflateInternal's generic result this class's type without
     * a cast at the call site.
     */
    public static CreatePresetViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CreatePresetViewBinding>inflateInternal(inflater, R.layout.shooting_mode_pro_create_preset,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
