/*
 * Immutable pair of image and text resource ids for one tutorial page.
 */
package app.widget.setup;

public final class TutorialStep {
    public final int imageResId;
    public final int textResId;

    public TutorialStep(int imageResId, int textResId) {
        this.imageResId = imageResId;
        this.textResId = textResId;
    }
}
