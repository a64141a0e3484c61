/*
 * Runs one of several small jobs picked by an integer kind, where the types of target and payload
 * depend on that kind. Kind 9 runs off the main thread: it runs two city lookups, merges their
 * results and posts a kind 8 runner to the main looper, which hands the list to a weakly held
 * listener. Kinds 6, 7 and 19 deliver results to screens that may be gone, so each checks its
 * reference first. Any other kind does nothing.
 */
package androidx.work;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.base.base_activity.MapSearchActivity;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListLoader;
import app.citymanager.CityTask;
import app.citymanager.CityTreeNode;
import app.citymanager.CityWeatherState;
import androidx.core.util.Consumer;
import app.ids.StringIds;
import app.weather.ui2.CitySearchActivityHolder;
import app.weather.ui2.CitySearchResultListener;
import weather.map.MapSearchHolder;
import app.weather.ui2.MapSearchController;
import app.model.CityInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunner implements Runnable {
   public final int kind;
   public final Object target;
   /**
    * Not final so it can carry each kind's data; kind 8 reads a kind 9 runner's payload back as
    * the query string.
    */
   public Object payload;

   public TaskRunner(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Takes the same fields in another argument order; the boolean is ignored.
    */
   public TaskRunner(Object payload, int kind, Object target, boolean unused) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   public final void run() {
      switch (kind) {
         case 6:
            // A cleared reference drops the result; the fixed query tag marks the list as the
            // top-city list.
            CitySearchResultListener listener6 = (CitySearchResultListener) ((CityListLoader) target).contextRef.get();
            if (listener6 != null) {
               listener6.onSearchResult("TopCityList", (ArrayList) payload);
            }
            break;
         case 7:
            CitySearchActivityHolder holder7 = (CitySearchActivityHolder) ((CityListLoader) target).contextRef.get();
            if (holder7 != null) {
               CitySearchActivityBase activity = holder7.activity;
               if (!activity.isFinishing()) {
                  CityTreeNode selectedCityResult = (CityTreeNode) payload;
                  // An existing selection is kept, so only the first result fills an empty one,
                  // and a finishing activity is left alone.
                  if (selectedCityResult != null && CitySearchActivityBase.selectedCity == null) {
                     CitySearchActivityBase.selectedCity = selectedCityResult;
                     activity.refreshSelectedView();
                  }
               }
            }
            break;
         case 8:
            // Here target is the kind 9 runner: its target is the WeakReference to the listener
            // and its payload the query.
            CitySearchResultListener listener8 = (CitySearchResultListener)((WeakReference)((TaskRunner)target).target).get();
            if (listener8 != null) {
               String query8 = (String)((TaskRunner)target).payload;
               ArrayList results8 = (ArrayList) payload;
               listener8.onSearchResult(query8, results8);
            }
            break;
         case 9:
            app.task.TaskRunner executors9 = AppContextHolder.sessionStore;
            CityTask task9 = new CityTask((String) payload, 0);
            // Modes 0 and 1 run at once on the cached pool, and this thread then blocks on each.
            Future fut9 = executors9.cachedExecutor.submit(task9);
            task9 = new CityTask((String) payload, 1);
            Future fut9_2 = executors9.cachedExecutor.submit(task9);

            ArrayList merged9 = new ArrayList();

            try {
               // Mode 1 results go in first without filtering; an interrupt leaves the list as it
               // stands and carries on.
               ArrayList found = (ArrayList)fut9_2.get();
               if (found != null) {
                  merged9.addAll(found);
               }
            } catch(InterruptedException interrupted) {
            } catch(ExecutionException failure) {
               throw new IllegalStateException(failure);
            }

            try {
               ArrayList found = (ArrayList)fut9.get();
               if (found != null) {
                  // Adds only the cities not already in the list.
                  for(int index = 0; index < found.size(); ++index) {
                     CityInfo srcCity = (CityInfo)found.get(index);
                     boolean exists = false;

                     for(int toCmp = 0; toCmp < merged9.size(); ++toCmp) {
                        CityInfo destCity = (CityInfo)merged9.get(toCmp);
                        // A match needs equal name and admin name, and since merged9 grows as
                        // cities are added, repeats inside the mode 0 list are dropped too: mode 1
                        // [A/X] with mode 0 [A/X, B/Y, B/Y] gives [A/X, B/Y].
                        if (srcCity.name.equals(destCity.name) && srcCity.adminName.equals(destCity.adminName)) {
                           exists = true;
                           break;
                        }
                     }

                     if (!exists) {
                        merged9.add(srcCity);
                     }
                  }
               }
            } catch(InterruptedException interrupted) {
            } catch(ExecutionException failure) {
               throw new IllegalStateException(failure);
            }

            // Passing this runner as target lets kind 8 read back the listener reference and the
            // query.
            new Handler(Looper.getMainLooper()).post(new TaskRunner(8, this, merged9));
            break;
         case 11:
            ((Consumer) payload).accept(target);
            break;
         // Kind 15 was WorkManager's serial executor task, which the library runs itself; kinds 0-5,
         // 10, 12-14, 16-18 and 21-25 likewise copied WorkManager, Room, Pangle player, font
         // callback, Glide, LiveData, coroutines and AppCompat internals, and kind 20 repeated the
         // delivery that CurveView.fetch and FeedParser.deliver do.
         case 19:
            MapSearchController listener19 = (MapSearchController) target;
            CityWeatherState result19 = (CityWeatherState) payload;
            MapSearchHolder callback19 = (MapSearchHolder) listener19.listenerRef.get();
            // Both branches stop the loader; a non-null result closes the activity, while a null
            // one keeps it open with a short failure toast.
            if (callback19 != null && !listener19.cancelled) {
               MapSearchActivity activity = (MapSearchActivity) callback19.activity;
               if (result19 == null) {
                  activity.weatherLoader.cancel();
                  Toast.makeText(activity, StringIds.w_common_update_data_failed, 0).show();
               } else {
                  activity.weatherLoader.cancel();

                  activity.finish();
               }
            }
            break;
      }

   }
}
