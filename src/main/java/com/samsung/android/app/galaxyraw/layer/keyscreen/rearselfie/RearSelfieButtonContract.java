/*
 * Pairs a presenter and a view for the rear selfie button: the view forwards clicks through
 * onRearSelfieButtonClicked, and refreshButton sets its visibility.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.rearselfie;

import com.samsung.android.app.galaxyraw.interfaces.BaseContract;

public interface RearSelfieButtonContract {

    public interface Presenter extends BaseContract.Presenter {
        void onRearSelfieButtonClicked();
    }

    public interface View extends BaseContract.View<Presenter> {
        void refreshButton(boolean visible);
    }
}
