/*
 * Takes the float zoom layout's views in its own parameter order and passes them on in the order
 * its superclass expects. It also keeps three of them in fields here. Two of those, guidelines and
 * parentLayout, are handed to the superclass as well. The third, layoutGuideline, is never passed
 * up, so this class is the only place in the chain that holds it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomContainerWidget;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomTextView;

/**
 * Base of key_screen_float_zoom's binding: hands its views to FloatZoomViewBinding, which FloatZoomView reads,
 * and keeps the two includes and the root view under the names FloatZoomBinding uses.
 */
public abstract class FloatZoomBaseBinding extends FloatZoomViewBinding {
    /**
     * These fields hold the same references given to the constructor, kept under this class's own
     * names.
     */
    public final GuidelinesBinding guidelines;
    public final GuidelinePreviewBinding layoutGuideline;
    public final FloatZoomView parentLayout;

    protected FloatZoomBaseBinding(DataBindingComponent bindingComponent, View root, Guideline bottomGuide, ImageButton btnSetting, Guideline endGuide, GuidelinesBinding guidelines, FloatZoomLensShortcutListView floatZoomLensItemList, Guideline keyScreenBottomGuide, Guideline keyScreenEndGuide, GuidelinePreviewBinding layoutGuideline, FloatZoomShortcutListView lensItemList, ImageView lensSwitch, ConstraintLayout mainLensContainer, FloatZoomContainerWidget outerContainer, FloatZoomView parentLayout, FloatZoomLensListView quickZoomLensItemList, ConstraintLayout quickZoomLensSwitchWrapper, LinearLayout quickZoomUi, FloatZoomTextView zoomText) {
        // The arguments are reordered to suit the superclass. The four Guideline values share one
        // type, so a swapped pair would compile yet attach the wrong guide.
        super(bindingComponent, root, guidelines, mainLensContainer, keyScreenBottomGuide, bottomGuide, keyScreenEndGuide, endGuide,
                btnSetting, quickZoomUi, quickZoomLensItemList, floatZoomLensItemList, outerContainer, lensItemList, lensSwitch,
                parentLayout, quickZoomLensSwitchWrapper, zoomText);
        this.guidelines = guidelines;
        // Stored only here, because the super call above does not receive this include.
        this.layoutGuideline = layoutGuideline;
        this.parentLayout = parentLayout;
    }
}
