/*
 * Declares the views, included bindings and stub proxies of layer_key_screen as public final
 * fields. The protected constructor fills them once, from arguments a subclass has already cast
 * out of its mapped slots. The base registers four local fields, matching the four include
 * handlers that KeyScreenViewBindingImpl routes through onFieldChange. The static inflate method
 * builds the layout through ViewDataBinding with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.keyscreen.indicator.IndicatorView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListView;

/**
 * Base binding of layer_key_screen, as KeyScreenViewBindingImpl builds it and the key screen views read it.
 */
public abstract class KeyScreenViewBinding extends ViewDataBinding {
    public final ConstraintLayout mainLayout;
    /**
     * This and the other three included bindings (optionalButtonLayout, keyScreenGuideline and
     * guidelineLayout) are invalidated, checked, executed and given the lifecycle owner along with
     * this binding by KeyScreenViewBindingImpl.
     */
    public final BottomButtonsLayoutBinding bottomButtons;
    public final CaptureButtonsBinding optionalButtonLayout;
    public final IndicatorView indicatorView;
    public final Barrier barrier;
    public final Guideline previewGuideline;
    /**
     * A proxy holds no binding until its stub is inflated. KeyScreenViewBindingImpl executes a
     * stub's binding only when getBinding returns non-null, and leaves stubs out of pending checks
     * and lifecycle owner calls.
     */
    public final ViewStubProxy zoomStub;
    public final GuidelinesBinding keyScreenGuideline;
    public final ConstraintLayout rootLayout;
    public final Barrier indicatorBarrier;
    public final ViewStubProxy floatZoomStub;
    public final TextView moreModeName;
    public final GuidelinePreviewBinding guidelineLayout;
    public final Guideline indicatorGuideline;
    public final Guideline shortcutBottomGuide;
    public final ViewStubProxy quickSettingStub;
    public final ImageView shootingModeListButton;
    public final ShootingModeListView shootingModeList;
    public final FrameLayout shootingModeListLayout;
    /**
     * topGuideline, middleGuideline and bottomGuideline share a type, so swapping their arguments
     * still compiles and quietly places the wrong view in each field.
     */
    public final Guideline topGuideline;
    public final Guideline middleGuideline;
    public final Guideline bottomGuideline;
    public final ImageView shootingModeMoreButton;
    public final ConstraintLayout bottomArea;
    public final View topBoundaryView;
    public final View barrierReferenceView;

    /**
     * Parameters are stored in order without checks, so the subclass's casts decide which slot
     * ends up in each field.
     */
    protected KeyScreenViewBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout mainLayout, BottomButtonsLayoutBinding bottomButtons, CaptureButtonsBinding optionalButtonLayout, IndicatorView indicatorView, Barrier barrier, Guideline previewGuideline, ViewStubProxy zoomStub, GuidelinesBinding keyScreenGuideline, ConstraintLayout rootLayout, Barrier indicatorBarrier, ViewStubProxy floatZoomStub, TextView moreModeName, GuidelinePreviewBinding guidelineLayout, Guideline indicatorGuideline, Guideline shortcutBottomGuide, ViewStubProxy quickSettingStub, ImageView shootingModeListButton, ShootingModeListView shootingModeList, FrameLayout shootingModeListLayout, Guideline topGuideline, Guideline middleGuideline, Guideline bottomGuideline, ImageView shootingModeMoreButton, ConstraintLayout bottomArea, View topBoundaryView, View barrierReferenceView) {
        // Four local fields: ids 0 to 3 are the includes handled in
        // KeyScreenViewBindingImpl.onFieldChange, namely guidelineLayout, bottomButtons,
        // optionalButtonLayout and keyScreenGuideline, in that order.
        super((Object) bindingComponent, root, 4);
        this.mainLayout = mainLayout;
        this.bottomButtons = bottomButtons;
        this.optionalButtonLayout = optionalButtonLayout;
        this.indicatorView = indicatorView;
        this.barrier = barrier;
        this.previewGuideline = previewGuideline;
        this.zoomStub = zoomStub;
        this.keyScreenGuideline = keyScreenGuideline;
        this.rootLayout = rootLayout;
        this.indicatorBarrier = indicatorBarrier;
        this.floatZoomStub = floatZoomStub;
        this.moreModeName = moreModeName;
        this.guidelineLayout = guidelineLayout;
        this.indicatorGuideline = indicatorGuideline;
        this.shortcutBottomGuide = shortcutBottomGuide;
        this.quickSettingStub = quickSettingStub;
        this.shootingModeListButton = shootingModeListButton;
        this.shootingModeList = shootingModeList;
        this.shootingModeListLayout = shootingModeListLayout;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.shootingModeMoreButton = shootingModeMoreButton;
        this.bottomArea = bottomArea;
        this.topBoundaryView = topBoundaryView;
        this.barrierReferenceView = barrierReferenceView;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static KeyScreenViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layer_key_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
