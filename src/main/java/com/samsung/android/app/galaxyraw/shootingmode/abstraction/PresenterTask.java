/*
 * Turns a presenter task into a Runnable: the index fixed at construction decides which of nine
 * static task methods on the presenter each call to run invokes.
 */
package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

// Runs one of the presenter's tasks, chosen by index.
public final class PresenterTask implements Runnable {
    /**
     * Final, so one instance always runs the same task.
     */
    public final int index;
    public final AbstractShootingModePresenter presenter;

    public PresenterTask(AbstractShootingModePresenter abstractShootingModePresenter, int index) {
        this.index = index;
        this.presenter = abstractShootingModePresenter;
    }

    @Override
    public final void run() {
        // Indexes 0 through 7 map one to one onto the first through eighth tasks; 8 and any
        // out-of-range value, such as -1 or 12, run the ninth.
        switch (this.index) {
            case 0:
                AbstractShootingModePresenter.runFirstTask(this.presenter);
                return;
            case 1:
                AbstractShootingModePresenter.runSecondTask(this.presenter);
                return;
            case 2:
                AbstractShootingModePresenter.runThirdTask(this.presenter);
                return;
            case 3:
                AbstractShootingModePresenter.runFourthTask(this.presenter);
                return;
            case 4:
                AbstractShootingModePresenter.runFifthTask(this.presenter);
                return;
            case 5:
                AbstractShootingModePresenter.runSixthTask(this.presenter);
                return;
            case 6:
                AbstractShootingModePresenter.runSeventhTask(this.presenter);
                return;
            case 7:
                AbstractShootingModePresenter.runEighthTask(this.presenter);
                return;
            default:
                AbstractShootingModePresenter.runNinthTask(this.presenter);
                return;
        }
    }
}
