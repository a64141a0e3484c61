package app.citymanager;

/**
 * Receives flag changes and task completion for a city manager, using the same bit flags.
 */
public interface CityListListener {
    void onFlagsChanged(CityListManager2 manager, int flags);

    void onTaskFinished(CityListManager2 manager, int flags);
}
