/*
 * Base view for menus: a rotatable ConstraintLayout that forwards back, volume and touch input to
 * its presenter and sets rotatability on layout-state changes. setPresenter must run before any
 * input arrives, because each handler dereferences mPresenter.
 */
package com.samsung.android.app.galaxyraw.layer.menu.abstraction;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class AbstractMenuView<P extends AbstractMenuContract.Presenter> extends RotatableConstraintLayout
        implements AbstractMenuContract.View<P>, View.OnTouchListener {
    protected P mPresenter;

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public AbstractMenuView(Context context) {
        super(context);
        // The view registers itself as its own touch listener, so onTouch sees the touches
        // delivered to it.
        setOnTouchListener(this);
    }

    public boolean handleBackInvoked() {
        return mPresenter.onBackInvoked();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys go to the presenter, whose answer decides whether the key is consumed;
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return mPresenter.onVolumeKeyDown();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOrientationChanged(int degree) {

    }

    @Override
    public boolean onTouch(android.view.View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Only down and up are handled, with up marking the end of the touch. Raw screen
                // coordinates are cast to int, truncating fractions, so 120.7 becomes 120. Move
                // and cancel return false.
                return mPresenter.onEmptyAreaTouch(event.getAction() == MotionEvent.ACTION_UP,
                        (int) event.getRawX(), (int) event.getRawY());

            default:
                return false;
        }
    }

    @Override
    public void updateLayoutState(LayoutState state, int changedState) {
        // Only the layout type matters here; changedState is not read.
        setRotatableLayout(state.getType().isRotatableType());
    }
}
