/*
 * Adds a searched city to the shared city list on a worker thread and reports the outcome through
 * an UpdateRequest. run builds a CityData record, waits for CityListManager to load, wraps the
 * record in a CityWeatherState and claims the request with tryMarkStarted, after which cancel
 * fails. Under CityListManager.lock it inserts the state into CityListManager.cities, posts an
 * OperationType to loadingState and saves the record, unless the data source changed in the
 * meantime. Unless it is cancelled first, the request always gets a result, and null means
 * failure.
 */
package app.citymanager;

import app.model.CityData;
import app.model.CityInfo;

import java.util.ArrayList;

public final class AddCityTask implements Runnable {
    public final CityInfo cityRequest;
    public final ArrayList cityList;
    public final boolean isNew;
    public final boolean replaceExisting;
    public final int cityIdValue;
    public final UpdateRequest updateRequest;

    public AddCityTask(CityInfo cityRequest, ArrayList cityList, boolean isNew, boolean replaceExisting, int cityIdValue, UpdateRequest updateRequest) {
        this.cityRequest = cityRequest;
        this.cityList = cityList;
        this.isNew = isNew;
        this.replaceExisting = replaceExisting;
        this.cityIdValue = cityIdValue;
        this.updateRequest = updateRequest;
    }

    @Override
    public final void run() {
        // The id from nextCityId is taken before the load wait, even if the request is later
        // cancelled.
        CityData newCity = createLocalCity(this.cityRequest, this.cityList, this.isNew, this.replaceExisting);
        CityWeatherState result = null;
        CityListManager.waitForLoad();
        // A cancel made during the wait sets finished, so nothing is added and no result is set.
        if (!UpdateRequest.isFinished(this.updateRequest)) {
            CityWeatherState newManager = new CityWeatherState(newCity, CityListManager.cityRepository, CityListManager.dataSourceState, true);
            // With no cities or no favorites the state goes to refreshCityEntry and result stays
            // null, which UpdateResultTask shows as a failure.
            if (!newManager.getCities().isEmpty() && !newManager.getFavorites().isEmpty()) {
                if (UpdateRequest.tryMarkStarted(this.updateRequest)) {
                    synchronized (CityListManager.lock) {
                        // If dataSourceState changed while the state was being built, the state is
                        // discarded the same way.
                        if (CityListManager.dataSourceState != newManager.executors) {
                            CityListManager.refreshCityEntry(newManager.cityInfo);
                        } else {
                            if (this.replaceExisting) {
                                boolean replaced = false;
                                synchronized (CityListManager.cities) {
                                    int index = 0;

                                    // Removes each enabled entry and any entry with cityIdValue,
                                    // and decrementing index keeps it on the element that slid
                                    // down. For [A enabled, B, C with the id], A is removed at 0,
                                    // B is then checked at 0, and C is removed at 1.
                                    do {
                                        if (index >= CityListManager.cities.size())
                                            break;

                                        CityWeatherState existing = (CityWeatherState) CityListManager.cities.get(index);
                                        CityData city = existing.cityInfo;
                                        if (city.enabled || city.cityId == this.cityIdValue) {
                                            CityListManager.cities.remove(existing);
                                            existing.markRefreshed();
                                            --index;
                                            CityListManager.refreshCityEntry(existing.cityInfo);
                                            replaced = true;
                                        }

                                        ++index;
                                    } while (true);

                                    // The new city goes first, and REPLACE_CITY is posted only if
                                    // at least one entry was removed.
                                    CityListManager.cities.add(0, newManager);
                                }

                                if (replaced)
                                    CityListManager.loadingState.postValue(new OperationType(OperationType.REPLACE_CITY));
                                else
                                    CityListManager.loadingState.postValue(new OperationType(OperationType.ADD));
                            } else {
                                ArrayList cityList = CityListManager.cities;
                                synchronized (cityList) {
                                    cityList.add(newManager);
                                }
                                CityListManager.loadingState.postValue(new OperationType(OperationType.ADD));
                            }
                            // The record is saved only on the success path, inside
                            // CityListManager.lock.
                            CityListManager.cityRepository.saveCity(newCity);
                            result = newManager;
                        }
                    }
                } else {
                    CityListManager.refreshCityEntry(newManager.cityInfo);
                }
            } else {
                CityListManager.refreshCityEntry(newManager.cityInfo);
            }
        }
        // result may be null here from any failure branch above.
        if (!UpdateRequest.isFinished(this.updateRequest)) {
            UpdateRequest.setResult(this.updateRequest, result);
        }
    }

    /**
     * isNew and replaceExisting fill isEnabled and isFavorite, and the second slot, which
     * CityDbUtils fills with a unit's order, is fixed at 100.
     */
    private CityData createLocalCity(CityInfo data, ArrayList enabledCities, boolean isEnabled, boolean isFavorite) {
        CityData cityData = new CityData(CityListManager.nextCityId(), 100, data.key, isEnabled, enabledCities, data.name, isFavorite,
                data.timeZoneOffset, data.timeZoneId, data.adminName, data.countryName, data.countryId, data.regionName,
                data.latitude, data.longitude, data.cityKey, data.accuCityKey, data.worldWeatherOnlineCityKey,
                data.weatherBitCityKey, data.openWeatherCityKey, data.latLonCityKey, null);
        return cityData;
    }
}
