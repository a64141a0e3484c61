/*
 * Runnable that passes its stored cityId to CityListManager.setDataSource when it runs.
 */
package app.citymanager;

public final class ReleaseTask implements Runnable {
    public final int cityId;

    public ReleaseTask(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public final void run() {
        CityListManager.setDataSource(this.cityId);
    }
}
