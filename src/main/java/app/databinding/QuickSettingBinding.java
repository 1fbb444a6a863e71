/*
 * Abstract binding base that only stores references for a settings panel layout and defines no
 * binding logic. Most references arrive as constructor arguments in one long positional list; five
 * are looked up by id in the root's subtree instead. Its super call sizes the table of observable
 * local fields for a subclass to use, and every field is final, so each reference is fixed once
 * the constructor returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingIndicatorList;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;

/**
 * Base binding for the quick settings panel. It holds the guidelines, barrier, layouts, lists and
 * icons, plus nested GuidelinePreviewBinding and GuidelinesBinding members.
 */
public abstract class QuickSettingBinding extends ViewDataBinding {
    public final ConstraintLayout bottomLayout;
    public final Guideline bottomGuideline;
    public final RecyclerView bottomList;
    public final Barrier barrier;
    public final ConstraintLayout brightnessLayout;
    public final FrameLayout brightnessFrame;
    public final ImageView batteryIcon;
    public final ImageView bluetoothIcon;
    public final TextView clockText;
    public final ImageView dataIcon;
    public final ConstraintLayout dndLayout;
    public final View divider;
    public final FrameLayout extraFrame;
    public final ConstraintLayout extraLayout;
    public final RecyclerView shortcutList;
    public final FrameLayout soundFrame;
    public final ImageView soundIcon;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    /**
     * Nested binding, not a view; its views are reached through its own fields.
     */
    public final GuidelinePreviewBinding shortcutView;
    public final ImageView flashIcon;
    public final QuickSettingIndicatorList indicatorList;
    public final FrameLayout volumeFrame;
    public final ImageView volumeIcon;
    public final ImageView wifiIcon;
    public final QuickSettingView quickSettingView;
    public final ConstraintLayout hotspotLayout;
    public final Guideline topGuideline;
    /**
     * Shares its type with rightIndicator, so only the constructor argument position decides which
     * side is which.
     */
    public final GuidelinesBinding leftIndicator;
    public final FrameLayout batteryFrame;
    public final ConstraintLayout rootLayout;
    public final RecyclerView tileList;
    public final GuidelinesBinding rightIndicator;
    public final ConstraintLayout wifiLayout;
    public final ConstraintLayout nightLayout;
    public final FrameLayout nightFrame;
    public final RecyclerView footerList;
    /**
     * This and the next four fields come from findViewById in the constructor, not from
     * parameters.
     */
    public final ImageView oceanModeBadge;
    public final ImageView indicatorSubListImage;
    public final ImageView indicatorSubConnectedImage;
    public final View labListAnchor;
    public final View subIndicatorAnchor;

    /**
     * Parameters do not follow field declaration order, and many share a type (Guideline,
     * ConstraintLayout, FrameLayout, ImageView, RecyclerView), so two swapped arguments still
     * compile and only show up as the wrong view at run time; callers must match this list
     * exactly.
     */
    public QuickSettingBinding(DataBindingComponent bindingComponent, View root,
            Guideline topGuideline, Barrier barrier, GuidelinesBinding leftIndicator,
            GuidelinesBinding rightIndicator, ConstraintLayout rootLayout, ImageView wifiIcon,
            ConstraintLayout wifiLayout, TextView clockText, GuidelinePreviewBinding shortcutView,
            QuickSettingView quickSettingView, FrameLayout batteryFrame, ImageView batteryIcon,
            FrameLayout soundFrame, ImageView soundIcon, ImageView flashIcon,
            Guideline startGuideline, Guideline endGuideline,
            QuickSettingIndicatorList indicatorList, RecyclerView shortcutList,
            ConstraintLayout brightnessLayout, FrameLayout brightnessFrame,
            FrameLayout volumeFrame, ImageView volumeIcon, ConstraintLayout nightLayout,
            FrameLayout nightFrame, ConstraintLayout dndLayout, ConstraintLayout hotspotLayout,
            ImageView dataIcon, ImageView bluetoothIcon, View divider, RecyclerView tileList,
            ConstraintLayout extraLayout, FrameLayout extraFrame, ConstraintLayout bottomLayout,
            RecyclerView bottomList, RecyclerView footerList, Guideline bottomGuideline) {
        // 3 sizes the base class's table of observable local fields, so a subclass may register
        // local field ids 0 to 2.
        super((Object) bindingComponent, root, 3);
        this.topGuideline = topGuideline;
        this.barrier = barrier;
        this.leftIndicator = leftIndicator;
        this.rightIndicator = rightIndicator;
        this.rootLayout = rootLayout;
        this.wifiIcon = wifiIcon;
        this.wifiLayout = wifiLayout;
        this.clockText = clockText;
        this.shortcutView = shortcutView;
        this.quickSettingView = quickSettingView;
        this.batteryFrame = batteryFrame;
        this.batteryIcon = batteryIcon;
        this.soundFrame = soundFrame;
        this.soundIcon = soundIcon;
        this.flashIcon = flashIcon;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.indicatorList = indicatorList;
        this.shortcutList = shortcutList;
        this.brightnessLayout = brightnessLayout;
        this.brightnessFrame = brightnessFrame;
        this.volumeFrame = volumeFrame;
        this.volumeIcon = volumeIcon;
        this.nightLayout = nightLayout;
        this.nightFrame = nightFrame;
        this.dndLayout = dndLayout;
        this.hotspotLayout = hotspotLayout;
        this.dataIcon = dataIcon;
        this.bluetoothIcon = bluetoothIcon;
        this.divider = divider;
        this.tileList = tileList;
        this.extraLayout = extraLayout;
        this.extraFrame = extraFrame;
        this.bottomLayout = bottomLayout;
        this.bottomList = bottomList;
        this.footerList = footerList;
        // findViewById searches the root and its descendants and returns null when no view has the
        // id, so each of these five fields may be null for a layout that lacks that view and needs
        // a check before use.
        this.oceanModeBadge = root.findViewById(com.samsung.android.app.galaxyraw.R.id.quick_setting_ocean_mode_badge);
        this.indicatorSubListImage = root.findViewById(com.samsung.android.app.galaxyraw.R.id.quick_setting_indicator_sub_list_image);
        this.indicatorSubConnectedImage = root.findViewById(com.samsung.android.app.galaxyraw.R.id.quick_setting_indicator_sub_connected_image);
        this.labListAnchor = root.findViewById(com.samsung.android.app.galaxyraw.R.id.quick_setting_lab_list_anchor);
        this.subIndicatorAnchor = root.findViewById(com.samsung.android.app.galaxyraw.R.id.quick_setting_sub_indicator_anchor);
        // Assigned after the lookups; each field is written once, so the order has no effect.
        this.bottomGuideline = bottomGuideline;
    }
}
