package app.ui;

import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.widget.FlexControlProDialer;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.abstraction.AbstractPresetListAdapter;

/**
 * One listener serves many views: kind picks the branch and the type target is cast to, so a
 * mismatched pair fails with ClassCastException only when the view is first clicked.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Kind 7 is the auto/manual button of a FlexControlProDialer. Any other kind treats
        // target as a CelebViewHolder. The library views that shared this listener set their own.
        switch (kind) {
            case 7:
                FlexControlProDialer.handleClick((FlexControlProDialer) target, view);
                break;
            default:
                AbstractPresetListAdapter.CelebViewHolder.callOnItemClick(
                        (AbstractPresetListAdapter.CelebViewHolder) target, view);
                break;
        }
    }
}
