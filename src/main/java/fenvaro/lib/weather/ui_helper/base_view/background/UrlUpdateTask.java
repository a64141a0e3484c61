/*
 * Applies a resolved path on the main thread, but only if the index still holds the key it was
 * resolved for; results for a key replaced or cleared in the meantime are dropped. If that index
 * is current the image is reloaded.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

public final class UrlUpdateTask implements Runnable {
    public final BackgroundManager owner;
    public final int index;
    public final String url;
    public final String localPath;

    public UrlUpdateTask(BackgroundManager owner, int index, String url, String localPath) {
        this.owner = owner;
        this.index = index;
        this.url = url;
        this.localPath = localPath;
    }

    @Override
    public final void run() {
        BackgroundManager owner = this.owner;
        int index = this.index;
        String expectedUrl = this.url;
        String url = owner.getUrl(index);
        if (!expectedUrl.equals(url)) {
            return;
        }
        owner.loadedPaths.put(index, localPath);
        if (owner.currentIndex == index) {
            owner.updateImage(index);
        }
    }
}
