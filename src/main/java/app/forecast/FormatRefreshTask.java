/*
 * Runnable that picks one of two unrelated targets by kind and casts target to match. A target of
 * the wrong class throws ClassCastException only when the task runs, and any other kind does
 * nothing.
 */
package app.forecast;

/**
 * Posted refresh of a settings screen after its settings changed; kind 1 rebuilds and re-marks
 * the rows of the first-run settings dialog; kind 21 starts the splash animation.
 */
public final class FormatRefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public FormatRefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                WizardSettingsDialog dialog = (WizardSettingsDialog) target;
                // The rows are rebuilt before they are marked, so the marks land on the new rows,
                // not the discarded ones.
                dialog.buildItems();
                dialog.updateSelections();
                return;
            }
            case 21: {
                // Plays one of the splash view's Lottie assets, picked at random, looping.
                fenvaro.lib.weather.base.cos_view.SplashAnimView view = (fenvaro.lib.weather.base.cos_view.SplashAnimView) target;
                // A null or empty asset list leaves the view still; nextInt(length) gives each
                // asset the same chance.
                if (view.anim != null && view.anim.length > 0) {
                    view.setAnimation(view.anim[new java.util.Random().nextInt(view.anim.length)]);
                    view.playAnimation();
                }
                return;
            }
            default:
                return;
        }
    }
}
