/*
 * Binds a list and a CommandItem to QuickSettingPresenter. For each CommandItem it is given, it
 * calls handleChangeListMainToSub in mode 0 or handleShowIndicatorSubList in any other mode,
 * passing the bound list and item before the given one.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting;

import app.camera.data.CommandItem;

import java.util.List;
import java.util.function.Consumer;

public final class QuickSettingPresenterListConsumer implements Consumer {
    public final int mode;
    public final QuickSettingPresenter presenter;
    public final List list;
    public final CommandItem state;

    /**
     * The list reference is kept, not copied, and is read on every accept call, so later changes
     * to that list are seen.
     */
    public QuickSettingPresenterListConsumer(QuickSettingPresenter quickSettingPresenter, List list, CommandItem commandItem, int mode) {
        this.mode = mode;
        this.presenter = quickSettingPresenter;
        this.list = list;
        this.state = commandItem;
    }

    @Override
    public final void accept(Object object) {
        CommandItem commandItem = (CommandItem)object;
        switch (this.mode) {
            default: {
                this.presenter.handleShowIndicatorSubList(this.list, this.state, commandItem);
                break;
            }
            case 0: {
                this.presenter.handleChangeListMainToSub(this.list, this.state, commandItem);
            }
        }
    }
}
