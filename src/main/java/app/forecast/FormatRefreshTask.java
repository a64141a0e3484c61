package app.forecast;

/**
 * Posted refresh of a settings screen after its settings changed; kind 1 rebuilds and re-marks
 * the rows of the first-run settings dialog.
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
                dialog.buildItems();
                dialog.updateSelections();
                return;
            }
            default:
                return;
        }
    }
}
