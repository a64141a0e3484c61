/*
 * Runs on the main thread to apply an UpdateRequest outcome to the CitySearchActivityBase held as
 * the callback's target. Type 0 handles a cancel, and any other type handles a delivered result: a
 * failure toast when listResult is null, and finishing the activity otherwise. Each branch acts
 * only while the activity is not finishing and its pendingCityRequest is this request's exact
 * cityInfo, and it then clears pendingCityRequest and weatherRequest.
 */
package app.citymanager;

import android.widget.Toast;

import app.forecast.HourlyViewBinder;
import app.ids.StringIds;
import app.model.CityInfo;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

public final class UpdateResultTask implements Runnable {

    public final int taskType;
    public final UpdateRequest request;

    public UpdateResultTask(UpdateRequest request, int taskType) {
        this.taskType = taskType;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                UpdateRequest request = this.request;
                HourlyViewBinder callback = request.callback;
                CityInfo cityInfo = request.cityInfo;
                // callback is non-null here, since UpdateRequest posts this task only when a
                // callback is set.
                CitySearchActivityBase activity = (CitySearchActivityBase) callback.target;
                // The identity check ignores outcomes for a request the activity has already
                // replaced or dropped.
                if(!activity.isFinishing() && activity.pendingCityRequest == cityInfo) {
                    activity.releaseResources();
                    activity.pendingCityRequest = null;
                    activity.weatherRequest = null;
                }
                break;
            default:
                UpdateRequest result = this.request;
                CityWeatherState listResult = result.listResult;
                CityInfo cityInfo2 = result.cityInfo;
                callback = result.callback;
                if(listResult == null) {
                    activity = (CitySearchActivityBase) callback.target;
                    if(!activity.isFinishing() && activity.pendingCityRequest == cityInfo2) {
                        activity.releaseResources();
                        String msg = activity.getString(StringIds.w_common_update_data_failed);
                        // Cancelling the previous toast keeps repeated failures from queueing
                        // toasts.
                        if(activity.noResultToast != null) {
                            activity.noResultToast.cancel();
                        }

                        // Duration 0 is Toast.LENGTH_SHORT.
                        activity.noResultToast = Toast.makeText(activity, msg, 0);
                        activity.noResultToast.setText(msg);
                        activity.noResultToast.show();
                        activity.pendingCityRequest = null;
                        activity.weatherRequest = null;
                    }
                } else {
                    activity = (CitySearchActivityBase) callback.target;
                    if(!activity.isFinishing() && activity.pendingCityRequest == cityInfo2) {
                        activity.releaseResources();
                        // A non-null result means the city was added, so the search screen closes.
                        activity.finish();
                        activity.pendingCityRequest = null;
                        activity.weatherRequest = null;
                    }
                }
        }

    }
}
