/*
 * Holds an immutable pair of a style code and a darkness flag for the status bar; nothing in this
 * class applies it.
 */
package weatherbase.common;

/**
 * Status bar appearance for the adaptive light-bar mode of the weather4 activities: a style that
 * forces light (1) or dark (2) bars, or follows whether the content under the bar is dark.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static final class Config {
        private final int style;
        private final boolean dark;

        public Config(int style, boolean dark) {
            this.style = style;
            this.dark = dark;
        }

        public int getStyle() {
            return style;
        }

        public boolean isDark() {
            return dark;
        }
    }
}
