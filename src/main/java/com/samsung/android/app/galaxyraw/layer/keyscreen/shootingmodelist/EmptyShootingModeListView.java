/*
 * A RecyclerView that meets the ShootingModeShortcut contract without doing anything. Both
 * translateList overloads and refreshList have no effect, and isListTranslating always returns
 * false. Callers can therefore use it in place of a real mode list without any side effects.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeShortcut;

public class EmptyShootingModeListView extends RecyclerView implements ShootingModeShortcut {

    public EmptyShootingModeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyShootingModeListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void translateList(CommandId commandId) {

    }

    @Override
    public void translateList(int position) {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public boolean isListTranslating() {
        return false;
    }
}
