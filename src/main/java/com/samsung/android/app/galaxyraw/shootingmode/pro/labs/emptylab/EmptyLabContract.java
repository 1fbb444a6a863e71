/*
 * Pairs a presenter and a view type for the empty lab, adding nothing to the shared lab contracts.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro.labs.emptylab;

import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.abstraction.AbstractLabsContract;

public interface EmptyLabContract {
    interface Presenter extends AbstractLabsContract.Presenter {
    }

    interface View extends AbstractLabsContract.View<Presenter> {
    }
}
