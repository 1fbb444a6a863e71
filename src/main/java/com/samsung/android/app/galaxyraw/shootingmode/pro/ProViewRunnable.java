/*
 * Runs one of sixteen view actions on a bound ProView, chosen by kind, so each show, hide or
 * refresh step can be handed over as a Runnable. Instances with different kinds share no state
 * other than the ProView they point at.
 */
package com.samsung.android.app.galaxyraw.shootingmode.pro;

public final class ProViewRunnable implements Runnable {
    /**
     * Final and passed to every action. Kinds 10 and the default call it as an instance target;
     * the others pass it to a ProView static method.
     */
    public final ProView view;
    public final int kind;

    public ProViewRunnable(ProView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Values 0 to 14 each select one action. Because the mapping is positional, renumbering a
        // case changes what existing instances of that kind run.
        switch (kind) {
            case 0:
                ProView.hideCaptureHelpView(view);
                break;
            case 1:
                ProView.hidePresetLayout(view);
                break;
            case 2:
                ProView.applyCreatePresetPosition(view);
                break;
            case 3:
                ProView.updateCreatePresetOrientation(view);
                break;
            case 4:
                ProView.updateCaptureHelpLayout(view);
                break;
            case 5:
                ProView.refreshCaptureHelpText(view);
                break;
            case 6:
                ProView.refreshProSliderBackground(view);
                break;
            case 7:
                ProView.runDeferredViewUpdate(view);
                break;
            case 8:
                ProView.completeProcessingShutter(view);
                break;
            case 9:
                ProView.showPresetOrControlPanel(view);
                break;
            case 10:
                // Calls showHistogram, the counterpart of the default branch's hideHistogram, so
                // kind 10 and kind 15 form a show/hide pair.
                view.showHistogram();
                break;
            case 11:
                ProView.showCaptureHelpView(view);
                break;
            case 12:
                ProView.showPresetLayout(view);
                break;
            case 13:
                ProView.showAstroPortraitHelpText(view);
                break;
            case 14:
                ProView.hideOverlayGroups(view);
                break;
            default:
                // Reached by kind 15 and by any value outside 0 to 14, so a wrong kind quietly
                // hides the histogram.
                view.hideHistogram();
                break;
        }
    }
}
