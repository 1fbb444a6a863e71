/*
 * Holds the grid line group, the guide line, the two level widgets and one edge anchor as final
 * fields, set once from the subclass's constructor arguments, with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.LevelMeter;

/** Base binding of guide_line: the grid line group, the level widgets and the top grid line they can align to. */
public abstract class LevelOverlayBinding extends ViewDataBinding {
    public final Group gridLine;
    public final GuideLineView guideLineView;
    public final Inclinometer inclinometer;
    public final LevelMeter levelMeter;
    public final View topAlignAnchor;

    /**
     * The argument horizontalTop is stored under the field name topAlignAnchor, so the field and
     * the parameter go by different names.
     */
    protected LevelOverlayBinding(DataBindingComponent bindingComponent, View root, Group gridLine,
            GuideLineView guideLineView, Inclinometer inclinometer, LevelMeter levelMeter, View horizontalTop,
            View horizontalBottom, View verticalLeft, View verticalRight) {
        // Passing 0 registers no observed local fields.
        super(bindingComponent, root, 0);
        this.gridLine = gridLine;
        this.guideLineView = guideLineView;
        this.inclinometer = inclinometer;
        this.levelMeter = levelMeter;
        this.topAlignAnchor = horizontalTop;
    }
}
