/*
 * Collects the popup layer's views into one binding. Some sit directly on it, and others sit in
 * six nested group bindings that each hold a related set of guidelines, barriers or anchor views.
 * A subclass finds the views and the group bindings and passes them to the protected constructor,
 * which stores them in order. Every group extends ViewGroupBinding, whose overrides bind nothing,
 * report nothing pending and ignore invalidation. So a group is a fixed holder of view references,
 * and any rebind logic sits only in the outer binding's subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.R;

/**
 * Base binding of layer_popup: the popup container and the guidelines, anchors and barriers the popup layout
 * updaters place popups by, with the included guideline and anchor groups as nested bindings.
 */
public abstract class PopupLayerViewBinding extends ViewDataBinding {
    /**
     * Fields typed View, Guideline or ViewGroup are direct views of the layer. Fields typed by a
     * nested class below are group bindings, and their views are reached through that group's own
     * fields.
     */
    public final View anchorArea;
    public final AnchorLayout anchorLayout;
    public final View animationToastAnchor;
    public final BarrierLayout barrierLayout;
    public final Guideline bottomGuideline;
    public final Guideline bottomGuidelineVertical;
    public final PopupGuidelines guidelines;
    public final KeyScreenGuidelines keyScreenGuidelines;
    public final ViewGroup popupContainer;
    public final GuidelinePreviewBinding previewGuidelineLayout;
    public final PreviewGuidelines previewGuidelines;
    public final Guideline previewTopGuideline;
    public final Guideline previewTopGuidelineVertical;
    public final View proExpandedPanelArea;
    public final Guideline shutterAreaGuideline;
    public final ToastAnchors toastAnchors;
    public final Guideline topGuideline;
    public final Guideline topGuidelineVertical;
    public final View topView;
    public final Guideline zoomGuideline;

    /**
     * Stores all twenty arguments unchanged and unchecked. The order matters: eight Guideline and
     * four plain View parameters share types, so a swapped pair still compiles but attaches the
     * wrong view to a field.
     */
    protected PopupLayerViewBinding(DataBindingComponent bindingComponent, View root,
            View anchorArea,
            AnchorLayout anchorLayout,
            View animationToastAnchor,
            BarrierLayout barrierLayout,
            Guideline bottomGuideline,
            Guideline bottomGuidelineVertical,
            PopupGuidelines guidelines,
            KeyScreenGuidelines keyScreenGuidelines,
            ViewGroup popupContainer,
            GuidelinePreviewBinding previewGuidelineLayout,
            PreviewGuidelines previewGuidelines,
            Guideline previewTopGuideline,
            Guideline previewTopGuidelineVertical,
            View proExpandedPanelArea,
            Guideline shutterAreaGuideline,
            ToastAnchors toastAnchors,
            Guideline topGuideline,
            Guideline topGuidelineVertical,
            View topView,
            Guideline zoomGuideline) {
        // 7 reserves seven observed local-field slots in ViewDataBinding, while every nested group
        // passes 0. Which observables fill these slots is decided by the subclass.
        super(bindingComponent, root, 7);
        this.anchorArea = anchorArea;
        this.anchorLayout = anchorLayout;
        this.animationToastAnchor = animationToastAnchor;
        this.barrierLayout = barrierLayout;
        this.bottomGuideline = bottomGuideline;
        this.bottomGuidelineVertical = bottomGuidelineVertical;
        this.guidelines = guidelines;
        this.keyScreenGuidelines = keyScreenGuidelines;
        this.popupContainer = popupContainer;
        this.previewGuidelineLayout = previewGuidelineLayout;
        this.previewGuidelines = previewGuidelines;
        this.previewTopGuideline = previewTopGuideline;
        this.previewTopGuidelineVertical = previewTopGuidelineVertical;
        this.proExpandedPanelArea = proExpandedPanelArea;
        this.shutterAreaGuideline = shutterAreaGuideline;
        this.toastAnchors = toastAnchors;
        this.topGuideline = topGuideline;
        this.topGuidelineVertical = topGuidelineVertical;
        this.topView = topView;
        this.zoomGuideline = zoomGuideline;
    }

    /**
     * The generic result of inflateInternal is cast to this type at run time, so layer_popup must
     * map to a subclass of this binding. With attachToRoot false, root only supplies layout
     * parameters.
     */
    public static PopupLayerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layer_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** Views a barrier references. */
    public static class AnchorLayout extends ViewGroupBinding {
        public final View anchorView;
        public final View secondaryAnchorView;

        /**
         * Both anchor views are kept as given. Passing 0 means the group observes nothing.
         */
        protected AnchorLayout(DataBindingComponent bindingComponent, View root, View anchorView, View secondaryAnchorView) {
            super(bindingComponent, root, 0);
            this.anchorView = anchorView;
            this.secondaryAnchorView = secondaryAnchorView;
        }
    }

    /** Barriers over the anchor views and the views they reference. */
    public static class BarrierLayout extends ViewGroupBinding {
        /**
         * The constructor's order is barrier, view, view, barrier, so the two Barrier parameters
         * enclose the two View parameters.
         */
        public final Barrier anchorBarrier;
        public final View barrierAnchorView;
        public final View barrierSecondaryAnchorView;
        public final Barrier secondaryAnchorBarrier;

        protected BarrierLayout(DataBindingComponent bindingComponent, View root, Barrier anchorBarrier, View barrierAnchorView, View barrierSecondaryAnchorView, Barrier secondaryAnchorBarrier) {
            super(bindingComponent, root, 0);
            this.anchorBarrier = anchorBarrier;
            this.barrierAnchorView = barrierAnchorView;
            this.barrierSecondaryAnchorView = barrierSecondaryAnchorView;
            this.secondaryAnchorBarrier = secondaryAnchorBarrier;
        }
    }

    /** Guidelines of the popup layer. */
    public static class PopupGuidelines extends ViewGroupBinding {
        public final Guideline bottomBackgroundGuideline;
        public final Guideline endGuideline;
        public final Guideline middleGuideline;
        public final Guideline quickSettingGuideline;
        public final View sideView;
        public final Guideline startGuideline;
        public final Guideline toastGuideline;

        /**
         * Six of the seven arguments are Guideline. Only sideView is a plain View, so guideline
         * arguments can be swapped without a compile error.
         */
        protected PopupGuidelines(DataBindingComponent bindingComponent, View root, Guideline bottomBackgroundGuideline, Guideline endGuideline, Guideline middleGuideline, Guideline quickSettingGuideline, View sideView, Guideline startGuideline, Guideline toastGuideline) {
            super(bindingComponent, root, 0);
            this.bottomBackgroundGuideline = bottomBackgroundGuideline;
            this.endGuideline = endGuideline;
            this.middleGuideline = middleGuideline;
            this.quickSettingGuideline = quickSettingGuideline;
            this.sideView = sideView;
            this.startGuideline = startGuideline;
            this.toastGuideline = toastGuideline;
        }
    }

    /** Guidelines of the key screen and the toast anchors next to it. */
    public static class KeyScreenGuidelines extends ViewGroupBinding {
        public final Guideline keyScreenBottom;
        public final Guideline keyScreenEnd;
        public final Guideline keyScreenMiddle;
        public final Guideline keyScreenStart;
        public final Guideline keyScreenTop;
        public final View toastBottomAnchor;
        public final View toastTopAnchor;

        /**
         * The five key-screen guidelines come first, then the bottom and top toast anchors, each
         * stored as given.
         */
        protected KeyScreenGuidelines(DataBindingComponent bindingComponent, View root, Guideline keyScreenBottom, Guideline keyScreenEnd, Guideline keyScreenMiddle, Guideline keyScreenStart, Guideline keyScreenTop, View toastBottomAnchor, View toastTopAnchor) {
            super(bindingComponent, root, 0);
            this.keyScreenBottom = keyScreenBottom;
            this.keyScreenEnd = keyScreenEnd;
            this.keyScreenMiddle = keyScreenMiddle;
            this.keyScreenStart = keyScreenStart;
            this.keyScreenTop = keyScreenTop;
            this.toastBottomAnchor = toastBottomAnchor;
            this.toastTopAnchor = toastTopAnchor;
        }
    }

    /** Guidelines on the preview edges. */
    public static class PreviewGuidelines extends ViewGroupBinding {
        public final Guideline previewBottom;
        public final Guideline previewLeft;
        public final Guideline previewRight;
        public final Guideline previewTop;

        /**
         * Stores the four edge guidelines in bottom, left, right, top order, matching the
         * parameter list.
         */
        protected PreviewGuidelines(DataBindingComponent bindingComponent, View root, Guideline previewBottom, Guideline previewLeft, Guideline previewRight, Guideline previewTop) {
            super(bindingComponent, root, 0);
            this.previewBottom = previewBottom;
            this.previewLeft = previewLeft;
            this.previewRight = previewRight;
            this.previewTop = previewTop;
        }
    }

    /** Anchors toasts are placed between. */
    public static class ToastAnchors extends ViewGroupBinding {
        public final View bottomAnchor;
        public final View endAnchor;
        public final View startAnchor;
        public final View topAnchor;

        /**
         * Takes the four anchors in bottom, end, start, top order. All are plain View, so the
         * compiler cannot catch a swap.
         */
        protected ToastAnchors(DataBindingComponent bindingComponent, View root, View bottomAnchor, View endAnchor, View startAnchor, View topAnchor) {
            super(bindingComponent, root, 0);
            this.bottomAnchor = bottomAnchor;
            this.endAnchor = endAnchor;
            this.startAnchor = startAnchor;
            this.topAnchor = topAnchor;
        }
    }

    /** A group of the layer's views with no variables of its own, bound with the layer. */
    abstract static class ViewGroupBinding extends ViewDataBinding {
        /**
         * Forwards the field count unchanged. Each nested group in this file passes 0.
         */
        ViewGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
            super(bindingComponent, root, localFieldCount);
        }

        /**
         * Returns false for every id, so a caller is told that no variable was applied to a group.
         */
        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        /**
         * No field is registered, and returning false means a change never requests a rebind of
         * the group.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        /**
         * Empty, so a rebind of a group changes no view. The group's views are set up only by
         * whatever owns them.
         */
        @Override
        protected void executeBindings() {
        }

        /**
         * Sets no flag and does not call requestRebind, so invalidating a group schedules nothing.
         */
        @Override
        public void invalidateAll() {
        }

        /**
         * Always false, even right after invalidateAll, so anything checking whether a group needs
         * a rebind is told no.
         */
        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }
}
