package com.samsung.android.app.galaxyraw.core2.processor.postSaving.module;

import com.samsung.android.app.galaxyraw.core2.util.SEFInterface;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelPresenter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelPresenter;

import java.util.ArrayList;
import java.util.function.Consumer;

// Adds each accepted item to the list, directly or through the handler selected by kind
public final class ParamListConsumer implements Consumer {
    /**
     * Kind 0 expects SefParam items added directly. Kind 1 and any other value expect Integer
     * items passed to a presenter. A mismatched item throws ClassCastException.
     */
    public final int kind;
    public final ArrayList list;
    public ParamListConsumer(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 0: list.add((SEFInterface.SefParam) item); break;
            case 1: FloatingCollapsedPanelPresenter.addProItem(list, (Integer) item); break;
            default: FloatingFocusCollapsedPanelPresenter.addProItem(list, (Integer) item); break;
        }
    }
}
