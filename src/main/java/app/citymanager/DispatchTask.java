package app.citymanager;

/**
 * Runs a weather update for one of the target's tasks, chosen by mode.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects which task of target is updated, as CityWeatherState.dispatchTasks numbers them: 0
     * to 5 map to the updaters of bits 256, 512, 8, 64, 32 and 16, anything else to bit 128.
     */
    public final int mode;
    public final CityWeatherState target;
    public final boolean flag;

    public DispatchTask(int mode, CityWeatherState target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Any mode outside 0 to 5, including negative values, updates taskForecast.
        switch (mode) {
            case 0:
                // flag is passed through unchanged to every update.
                WeatherUpdater.performUpdate(this.target.taskSort, this.flag);
                break;
            case 1:
                WeatherUpdater.performUpdate(this.target.taskSettings, this.flag);
                break;
            case 2:
                WeatherUpdater.performUpdate(this.target.taskInit, this.flag);
                break;
            case 3:
                WeatherUpdater.performUpdate(this.target.taskCities, this.flag);
                break;
            case 4:
                WeatherUpdater.performUpdate(this.target.taskAlerts, this.flag);
                break;
            case 5:
                WeatherUpdater.performUpdate(this.target.taskFavorites, this.flag);
                break;
            default:
                WeatherUpdater.performUpdate(this.target.taskForecast, this.flag);
                break;
        }
    }
}
