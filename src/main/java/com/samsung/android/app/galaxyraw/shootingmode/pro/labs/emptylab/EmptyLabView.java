/*
 * View for the empty lab: it inflates a key screen layout into itself and exposes that layout's
 * root and guideline bindings. Every toast, menu and background hook is a no-op or returns null or
 * false. inflateView must run before the binding getters, since they read fields of mViewBinding.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.emptylab;

import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;
import app.databinding.KeyScreenBinding;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.galaxyraw.flexible.ExclusiveViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsView;

public class EmptyLabView extends AbstractLabsView<EmptyLabContract.Presenter>
        implements EmptyLabContract.View {

    /**
     * Holds the inflated key screen and stays null until initView runs.
     */
    private KeyScreenBinding mViewBinding;

    public EmptyLabView(Context context) {
        super(context);
    }

    @Override
    public void inflateView(Context context) {
        initView();
    }

    public void initView() {
        // Inflates with this view as the parent and attaches the result, so the key screen becomes
        // a child of this view.
        mViewBinding = KeyScreenBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public GuidelinesBinding getGuidelineKeyScreenBinding() {
        return mViewBinding.keyScreenBinding;
    }

    @Override
    public GuidelinePreviewBinding getGuidelinePreviewBinding() {
        return null;
    }

    @Override
    public ConstraintLayout getMainConstraintLayout() {
        return mViewBinding.rootLayout;
    }

    /**
     * This lab has no toast view, menu view or menu id, so callers get null for each of these.
     */
    @Override
    public View getLabToastView() {
        return null;
    }

    @Override
    public ViewVisibilityEventManager.ViewId getLabMenuViewId() {
        return null;
    }

    @Override
    public View getLabMenuView() {
        return null;
    }

    @Override
    public void refreshMenuSettings() {
    }

    @Override
    public void enableLabMenu() {
    }

    @Override
    public void setLabsToastMessageText(SpannableString value) {
    }

    @Override
    public void showLabsToastMessage(boolean show) {
    }

    @Override
    public boolean isLabsToastMessageVisible() {
        return false;
    }

    @Override
    public void updateBackground(boolean blur) {
    }

    @Override
    public void updateLabsToastBackground() {
    }

    @Override
    public void handleLabsToastMessagePosition() {
    }

    @Override
    public void setLabToastMessagePadding(String toastText) {
    }

    @Override
    public ExclusiveViewId getExclusiveViewId() {
        return null;
    }

    /**
     * Always false, so this lab never counts as visible.
     */
    @Override
    public boolean isLabViewVisible() {
        return false;
    }
}
