package com.samsung.android.app.galaxyraw.shootingmode.abstraction;

// Runs one of the presenter's tasks, chosen by index.
public final class PresenterTask implements Runnable {
    /**
     * Fixed at construction, so one instance always runs the same task.
     */
    public final int index;
    public final AbstractShootingModePresenter presenter;

    public PresenterTask(AbstractShootingModePresenter abstractShootingModePresenter, int index) {
        this.index = index;
        this.presenter = abstractShootingModePresenter;
    }

    @Override
    public final void run() {
        int i = this.index;
        AbstractShootingModePresenter abstractShootingModePresenter = this.presenter;
        // Indexes 0 to 7 run the first through eighth tasks. Every other index, negatives
        // included, runs the ninth, so an out-of-range index never throws.
        switch (i) {
            case 0:
                AbstractShootingModePresenter.runFirstTask(abstractShootingModePresenter);
                return;
            case 1:
                AbstractShootingModePresenter.runSecondTask(abstractShootingModePresenter);
                return;
            case 2:
                AbstractShootingModePresenter.runThirdTask(abstractShootingModePresenter);
                return;
            case 3:
                AbstractShootingModePresenter.runFourthTask(abstractShootingModePresenter);
                return;
            case 4:
                AbstractShootingModePresenter.runFifthTask(abstractShootingModePresenter);
                return;
            case 5:
                AbstractShootingModePresenter.runSixthTask(abstractShootingModePresenter);
                return;
            case 6:
                AbstractShootingModePresenter.runSeventhTask(abstractShootingModePresenter);
                return;
            case 7:
                AbstractShootingModePresenter.runEighthTask(abstractShootingModePresenter);
                return;
            default:
                AbstractShootingModePresenter.runNinthTask(abstractShootingModePresenter);
                return;
        }
    }
}
