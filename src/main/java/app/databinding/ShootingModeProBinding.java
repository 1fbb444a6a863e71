/*
 * Binds the pro shooting mode screen. It maps a 115-slot view array into the parent's fields,
 * adopts two included guideline bindings and a view stub, and wires one click listener. A change
 * reported by either include, a new contract or invalidateAll sets a dirty bit. executeBindings
 * snapshots and clears the bits, attaches the help button listener only after invalidateAll, then
 * runs the includes and, once it is inflated, the stub's binding. A click on helpButton goes
 * through _internalCallbackOnClick to the current contract, and three nested guideline groups are
 * built straight from mapped views and do no binding work of their own.
 */
package app.databinding;

import com.samsung.android.app.galaxyraw.BR;
import com.samsung.android.app.galaxyraw.R;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.ClickCallback;
import app.databinding.ClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.ProContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.FlexControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.histogram.HistogramView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.LabsMenuView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.collapsedpanel.CollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.manualsetting.expandedpanel.ExpandedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.PresetListView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.createPreset.CreatePresetView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.procontrolpanel.ProControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.proslidercontainer.ProSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProFocalLengthTips;
import com.samsung.android.app.galaxyraw.shootingmode.pro.tips.ProTipsButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.volumepanel.volumeslidercontainer.VolumeSliderContainerView;
import com.samsung.android.app.galaxyraw.widget.NightCaptureCountDownTimer;
import com.samsung.android.app.galaxyraw.widget.ProShutter;
import com.samsung.android.app.galaxyraw.widget.StabilityIndicator;

/**
 * Dirty bits are 0x1 for a change in the key screen include, 0x2 for the preview include, 0x4 for
 * setContract and 0x8 for invalidateAll. ClickCallback lets the help button listener call back
 * into this class.
 */
public final class ShootingModeProBinding extends ProFragmentBinding implements ClickCallback {
    
    /**
     * 115 slots. This must equal the count passed to mapBindings and exceed the highest index used,
     * 114.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(115);
    /**
     * Keys are view ids and values are the slots 4 to 60 that mapBindings fills with those views;
     * slots 2 and 3 come from sIncludes instead.
     */
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x8 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built once in the constructor with this class as the callback; executeBindings attaches it
     * to helpButton whenever the 0x8 bit is set.
     */
    public final ClickListener mClickHandlerHelpButtonClickedAndroidViewViewOnClickListener;
    
    static {
        // The view in slot 0, the root, holds two includes whose bindings go into slots 2 and 3 in
        // the same order as the layout names; the constructor casts slot 2 to GuidelinesBinding
        // and slot 3 to GuidelinePreviewBinding.
        sIncludes.setIncludes(0, new String[]{"guideline_key_screen", "guideline_preview"}, new int[]{2, 3},
                new int[]{R.layout.guideline_key_screen, R.layout.guideline_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363420, 4);
        sViewsWithIds.put(2131361995, 5);
        sViewsWithIds.put(2131362904, 6);
        sViewsWithIds.put(2131362427, 7);
        sViewsWithIds.put(2131362980, 8);
        sViewsWithIds.put(2131363234, 9);
        sViewsWithIds.put(2131363233, 10);
        sViewsWithIds.put(2131362509, 11);
        sViewsWithIds.put(2131362508, 12);
        sViewsWithIds.put(2131362506, 13);
        sViewsWithIds.put(2131362505, 14);
        sViewsWithIds.put(2131362511, 15);
        sViewsWithIds.put(2131362510, 16);
        sViewsWithIds.put(2131362877, 17);
        sViewsWithIds.put(2131362050, 18);
        sViewsWithIds.put(2131362051, 19);
        sViewsWithIds.put(2131361929, 20);
        sViewsWithIds.put(2131362952, 21);
        sViewsWithIds.put(2131362953, 22);
        sViewsWithIds.put(2131362907, 23);
        sViewsWithIds.put(2131362906, 24);
        sViewsWithIds.put(2131362905, 25);
        sViewsWithIds.put(2131362954, 26);
        sViewsWithIds.put(2131362903, 27);
        sViewsWithIds.put(2131362902, 28);
        sViewsWithIds.put(2131362957, 29);
        sViewsWithIds.put(2131362956, 30);
        sViewsWithIds.put(2131362395, 31);
        sViewsWithIds.put(2131363232, 32);
        sViewsWithIds.put(2131362932, 33);
        sViewsWithIds.put(2131362927, 34);
        sViewsWithIds.put(2131362582, 35);
        sViewsWithIds.put(2131362199, 36);
        sViewsWithIds.put(2131362349, 37);
        sViewsWithIds.put(2131362933, 38);
        sViewsWithIds.put(2131362931, 39);
        sViewsWithIds.put(2131363499, 40);
        sViewsWithIds.put(2131362934, 41);
        sViewsWithIds.put(2131363177, 42);
        sViewsWithIds.put(2131362231, 43);
        sViewsWithIds.put(2131363385, 44);
        sViewsWithIds.put(2131362429, 45);
        sViewsWithIds.put(2131362430, 46);
        sViewsWithIds.put(2131362939, 47);
        sViewsWithIds.put(2131362365, 48);
        sViewsWithIds.put(2131362936, 49);
        sViewsWithIds.put(2131362938, 50);
        sViewsWithIds.put(2131362937, 51);
        sViewsWithIds.put(2131363176, 52);
        sViewsWithIds.put(2131362955, 53);
        sViewsWithIds.put(2131362466, 54);
        sViewsWithIds.put(2131362353, 55);
        sViewsWithIds.put(2131362935, 56);
        sViewsWithIds.put(2131363393, 57);
        sViewsWithIds.put(2131363394, 58);
        sViewsWithIds.put(2131362516, 59);
        sViewsWithIds.put(2131362424, 60);
    }
    
    public ShootingModeProBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and returns a 115-entry array filled from
        // tags, includes and ids; the count must match sIncludes so that every index the private
        // constructor reads exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 115, sIncludes, sViewsWithIds));
    }
    
    /**
     * Hands each mapped slot to the parent's fields, then links the includes and the stub to this
     * binding, tags the root and schedules a first full bind.
     */
    private ShootingModeProBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the parent's field type in the parent's parameter order, so a view of
        // another type in any slot throws ClassCastException here. Slot 0 is the root, slots 2 and
        // 3 are include bindings, and slot 47 is wrapped in a ViewStubProxy so the stub can be
        // inflated later. Slots 94 to 113 are not passed one by one but grouped into three nested
        // guideline bindings built in place.
        super(bindingComponent, root,
                (Guideline) bindings[5],
                (CollapsedPanelView) bindings[36],
                (NightCaptureCountDownTimer) bindings[43],
                (CreatePresetView) bindings[41],
                (View) bindings[45],
                (View) bindings[46],
                (ExpandedPanelView) bindings[37],
                (FlexControlPanelView) bindings[31],
                (ProFocalLengthTips) bindings[60],
                (TextView) bindings[20],
                (Guideline) bindings[7],
                (GuidelinesBinding) bindings[2],
                (ImageButton) bindings[1],
                (ConstraintLayout) bindings[27],
                (View) bindings[28],
                (HistogramView) bindings[54],
                (ImageView) bindings[48],
                (GuidelinePreviewBinding) bindings[3],
                (LabsMenuView) bindings[35],
                (ConstraintLayout) bindings[23],
                (LottieAnimationView) bindings[21],
                (ConstraintLayout) bindings[38],
                (Guideline) bindings[13],
                (ConstraintLayout) bindings[49],
                (ConstraintLayout) bindings[22],
                (ImageView) bindings[51],
                (ConstraintLayout) bindings[114],
                (PresetListView) bindings[26],
                (ProControlPanelView) bindings[39],
                (View) bindings[24],
                (ProShutter) bindings[53],
                (ImageButton) bindings[25],
                (ConstraintLayout) bindings[57],
                (View) bindings[34],
                (ProSliderContainerView) bindings[30],
                (View) bindings[33],
                (Guideline) bindings[11],
                (ConstraintLayout) bindings[61],
                (StabilityIndicator) bindings[32],
                (TextView) bindings[19],
                new ViewStubProxy((ViewStub) bindings[47]),
                (View) bindings[56],
                (Guideline) bindings[15],
                (ConstraintLayout) bindings[62],
                (ProTipsButton) bindings[59],
                (TextView) bindings[50],
                (TextView) bindings[44],
                (VolumeSliderContainerView) bindings[40],
                (View) bindings[29],
                (View) bindings[58],
                (ConstraintLayout) bindings[63],
                new BaseGuidelines(bindingComponent, root, (Guideline) bindings[94], (Guideline) bindings[95], (Guideline) bindings[96], (Guideline) bindings[97], (Guideline) bindings[98], (Guideline) bindings[99]),
                (View) bindings[64],
                (View) bindings[65],
                (View) bindings[66],
                (View) bindings[67],
                (View) bindings[68],
                (CreatePresetView) bindings[69],
                (Guideline) bindings[17],
                (Barrier) bindings[14],
                (Guideline) bindings[6],
                (View) bindings[70],
                (View) bindings[71],
                (View) bindings[72],
                (View) bindings[73],
                (View) bindings[74],
                (View) bindings[75],
                (View) bindings[76],
                (HistogramView) bindings[77],
                (View) bindings[78],
                (View) bindings[79],
                (Barrier) bindings[12],
                (Guideline) bindings[8],
                (View) bindings[80],
                new PanelGuidelines(bindingComponent, root, (Guideline) bindings[100], (Barrier) bindings[101], (Guideline) bindings[102], (Guideline) bindings[103], (Guideline) bindings[104], (Guideline) bindings[105], (Guideline) bindings[106], (Barrier) bindings[107]),
                (View) bindings[81],
                (View) bindings[82],
                new PreviewGuidelines(bindingComponent, root, (Guideline) bindings[108], (Guideline) bindings[109], (Guideline) bindings[110], (Guideline) bindings[111], (Guideline) bindings[112], (Guideline) bindings[113]),
                (View) bindings[83],
                (View) bindings[84],
                (View) bindings[85],
                (View) bindings[86],
                (ProSliderContainerView) bindings[87],
                (View) bindings[88],
                (ProTipsButton) bindings[89],
                (View) bindings[90],
                (View) bindings[91],
                (Barrier) bindings[16],
                (Barrier) bindings[10],
                (Barrier) bindings[9],
                (Guideline) bindings[42],
                (Barrier) bindings[92],
                (Guideline) bindings[4],
                (Guideline) bindings[93]);
        // Makes this the containing binding of guidelinePanelBinding, so a rebind the include
        // requests is sent up to this binding, whose executeBindings runs the include.
        setContainedBinding(this.guidelinePanelBinding);
        // Clears the tag that mapBindings used to find helpButton, since the view is now held in a
        // field.
        this.helpButton.setTag(null);
        // includedPanel is adopted the same way, so its rebind requests also come here and it runs
        // inside this binding's pass.
        setContainedBinding(this.includedPanel);
        // When the stub is inflated later, its new binding gets this binding as its container.
        this.stubProxy.setContainingBinding(this);
        // Clears the mapping tag on the root before setRootTag stores this binding there, so
        // DataBindingUtil.getBinding on the root returns this instance.
        getRoot().setTag(null);
        setRootTag(root);
        // The 1 comes back as sourceId. _internalCallbackOnClick ignores it because this is the only
        // listener.
        mClickHandlerHelpButtonClickedAndroidViewViewOnClickListener = new ClickListener(this, 1);
        // Sets bit 0x8, invalidates both includes and schedules the first pass, which is where the
        // click listener gets attached.
        invalidateAll();
    }
    
    /**
     * Reads the contract once into a local so that a concurrent setContract cannot clear it
     * between the check and the call; with no contract set, a click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ProContract.View contract = this.view;
        if (contract != null) {
            contract.onAddPresetButtonClicked();
        }
    }
    
    /**
     * Overwrites the flags with 0x8 instead of OR-ing, which drops the include and contract bits;
     * executeBindings acts only on 0x8 in any case.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // Both includes are invalidated too, so the next pass rebinds them in full.
        guidelinePanelBinding.invalidateAll();
        includedPanel.invalidateAll();
        requestRebind();
    }
    
    /**
     * Because executeBindings runs both includes, pending work in either one counts as pending for
     * this binding.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guidelinePanelBinding.hasPendingBindings()) {
            return true;
        }
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.proView is accepted and routed to setContract; any other id returns false, telling
     * the caller that the variable does not belong to this layout.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.proView == variableId) {
            setContract((ProContract.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public final void setContract(ProContract.View Contract) {
        // The listener reads this field at click time, so a new contract takes effect on the next
        // click without the listener being reattached.
        this.view = Contract;
        synchronized(this) {
            // executeBindings clears 0x4 without updating any view, so this bit only keeps
            // hasPendingBindings true until the pass runs.
            mDirtyFlags |= 0x4L;
        }
        // Notifies the observers registered on this binding of property id 5 before the rebind is
        // queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both includes so they work under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        guidelinePanelBinding.setLifecycleOwner(lifecycleOwner);
        includedPanel.setLifecycleOwner(lifecycleOwner);
    }

    // Local field 0 is the key screen guideline include, 1 the preview guideline include.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 or 1 reports no change, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeGuidelinePanelBinding((GuidelinesBinding) object, fieldId);
            case 1 :
                return onChangeGuidelinePreviewBinding((GuidelinePreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGuidelinePanelBinding(GuidelinesBinding GuidelinePanelBinding, int fieldId) {
        // fieldId 0 is the data binding id for a change to the whole object; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind of this binding.
            return true;
        }
        return false;
    }
    private boolean onChangeGuidelinePreviewBinding(GuidelinePreviewBinding GuidelinePreviewBinding, int fieldId) {
        // The same rule as for slot 0, but it marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; the listener object never changes, so
        // attaching it once per invalidateAll is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.helpButton.setOnClickListener(mClickHandlerHelpButtonClickedAndroidViewViewOnClickListener);
        }
        // The includes are run on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(guidelinePanelBinding);
        ViewDataBinding.executeBindingsOn(includedPanel);
        // The stub's binding exists only once the stub has been inflated; until then there is
        // nothing to run.
        if (stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(stubProxy.getBinding());
        }
    }

    /** The base guideline group of the screen, bound with it; no variables of its own. */
    static final class BaseGuidelines extends BaseGuidelinesBinding {
        /**
         * Receives the screen's root view and six guidelines already mapped from slots 94 to 99 by
         * the outer constructor; it maps nothing itself.
         */
        BaseGuidelines(DataBindingComponent bindingComponent, View root, Guideline startGuideline, Guideline endGuideline,
                Guideline innerStartGuideline, Guideline innerEndGuideline, Guideline controlCenterGuideline, Guideline previewBottomGuideline) {
            super(bindingComponent, root, startGuideline, endGuideline, innerStartGuideline, innerEndGuideline, controlCenterGuideline, previewBottomGuideline);
        }

        /**
         * Accepts no variables; returning false tells the caller the id is not bound here.
         */
        @Override
        public boolean setVariable(int variableId, Object variable) {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        /**
         * Empty because this group has no variables and no observed fields.
         */
        @Override
        protected void executeBindings() {
        }

        /**
         * Does nothing, and hasPendingBindings always returns false, so this group never schedules
         * or reports a pass of its own.
         */
        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }

    /** The panel guideline group, bound with the screen. */
    static final class PanelGuidelines extends GuidelineLayoutBindingBase {
        /**
         * Takes the guidelines and barriers from slots 100 to 107 in this parameter order, for
         * example slot 100 as bottomGuideline and slot 107 as verticalBarrier, with the screen
         * root as its root.
         */
        PanelGuidelines(DataBindingComponent bindingComponent, View root, Guideline bottomGuideline, Barrier contentBarrier, Guideline endGuideline,
                Guideline horizontalCenterGuideline, Guideline middleGuideline, Guideline startGuideline, Guideline topGuideline, Barrier verticalBarrier) {
            super(bindingComponent, root, bottomGuideline, contentBarrier, endGuideline, horizontalCenterGuideline, middleGuideline, startGuideline, topGuideline, verticalBarrier);
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Accepts no variables, so every id is reported as not set.
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        /**
         * Nothing is bound, since this group holds only layout guides.
         */
        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        /**
         * Never reports pending work, because invalidateAll above sets no state.
         */
        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }

    /** The preview guideline group, bound with the screen. */
    static final class PreviewGuidelines extends GuidelinesBinding {
        /**
         * Takes six guidelines from slots 108 to 113, start through centerVertical in this
         * parameter order, with the screen root as its root.
         */
        PreviewGuidelines(DataBindingComponent bindingComponent, View root, Guideline startGuideline, Guideline endGuideline, Guideline topGuideline,
                Guideline bottomGuideline, Guideline centerHorizontalGuideline, Guideline centerVerticalGuideline) {
            super(bindingComponent, root, startGuideline, endGuideline, topGuideline, bottomGuideline, centerHorizontalGuideline, centerVerticalGuideline);
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            // Accepts no variables; any id returns false.
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        /**
         * Empty, because there are no variables or observed fields to apply.
         */
        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        /**
         * Always false: invalidateAll keeps no dirty state, so this group has nothing pending.
         */
        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }
}
