package androidx.work;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.impl.WorkDatabase_Impl;

import com.bykv.vk.openvk.media.player.core.source.DataSource;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.base.base_activity.MapSearchActivity;
import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

import ads.AdHelper;
import aqi.AirQualityPoint;
import app.dispatch.MultiHandler;
import app.citymanager.AppContextHolder;
import app.citymanager.CityListLoader;
import app.citymanager.CityTask;
import app.citymanager.CityTreeNode;
import app.citymanager.CityListManager2;
import compat.ActivityRecreator;
import compat.LifecycleCheckCallbacks;
import coroutines.BaseDispatcher;
import coroutines.CancellableContinuationImpl;
import coroutines.ExceptionHandling;
import coroutines.ExecutorDispatcher;
import delay.DelayedWorkTracker;
import weather.map.FeedParser;
import app.jma.EarthquakeFeedLoader;
import app.jma.ReportFeedLoader;
import feeds.TextFeedHolder;
import font.FontCallback;
import foreground.ForegroundDispatcher;
import function.Consumer;
import futures.Cancellation;
import futures.SettableFuture;
import images.ImageHandler;
import images.ImageRequest;
import limited.LimitedDispatcher;
import mainthread.HandlerDispatcher;
import app.map.MapMarkerManager;
import app.work.db.CurveView;
import model.PruneStatement;
import model.WorkSpec;
import model.WorkSpecDaoImpl;
import airquality.AirQualityMapPanel;
import app.ids.StringIds;
import room.RoomDatabase;
import room.SharedSQLiteStatement;
import runnables.ForegroundUpdateTask;
import runnables.WorkForegroundRunnable;
import runnables.WorkForegroundUpdater;
import app.weather.ui2.CitySearchActivityHolder;
import app.weather.ui2.CitySearchResultListener;
import weather.map.MapSearchHolder;
import app.weather.ui2.MapSearchController;
import sqlite.DbSession;
import threads.DefaultThreadFactory;
import app.model.CityInfo;
import app.model.CurrentAirQuality;
import workimpl.PendingRequest;
import workimpl.WorkManagerImpl;
import workimpl.WorkRequestHolder;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One Runnable type for many small jobs. The kind chooses the job, and the meaning of target and
 * payload depends on the kind, so each caller must pass the types its case casts to.
 */
public final class TaskRunner implements Runnable {
   public final int kind;
   public final Object target;
   public Object payload;

   public TaskRunner(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Same as the first constructor with the arguments in another order; the boolean is ignored.
    */
   public TaskRunner(Object payload, int kind, Object target, boolean unused) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Kind 14 prunes work records; the fresh CurveView receives the success or failure state.
    */
   public TaskRunner(WorkManagerImpl workManager) {
      this.kind = 14;
      this.payload = workManager;
      this.target = new CurveView(2);
   }

   // Delivers the result only if this request is still the latest one registered for the parser.
   private void deliverIfCurrent() {
      // The parser is held weakly; once it is collected, the result is dropped without a retry.
      FeedParser parser = (FeedParser) ((WeakReference) ((PendingRequest) target).callbackRef).get();
      if (parser != null) {
         String string;
         // WeakHashMap is not synchronized, so every access to the shared registry goes through
         // its lock.
         synchronized (((WeakHashMap) ((CurveView) ((PendingRequest) target).registry).map)) {
            // The removal clears the parser's registration whether or not it matches, so only the
            // first delivery to reach it sees a key.
            string = (String) ((WeakHashMap) ((CurveView) ((PendingRequest) target).registry).map).remove(parser);
         }

         // A null registration never equals the request key, so results arriving after another
         // delivery are ignored.
         if (((String) ((PendingRequest) target).requestKey).equals(string)) {
            Object result = payload;
            // A null payload means the load failed.
            if (result == null) {
               parser.scheduleRetry();
               return;
            } else {
               switch (parser.kind) {
                  case 0:
                     ArrayList airQualityValue = (ArrayList) result;

                     for (int i = 0; i < airQualityValue.size(); ++i) {
                        AirQualityPoint point = (AirQualityPoint) airQualityValue.get(i);
                        // Negative values get no marker.
                        if (point.value >= 0.0) {
                           AirQualityMapActivity activity = (AirQualityMapActivity) parser.source;
                           MapMarkerManager markers = activity.mapHelper;

                           int colorLevel = CurrentAirQuality.colorForValue(point.value);
                           double value = point.value;
                           String formatted = CurrentAirQuality.formatValue(value);
                           int textRes;
                           // Picks the level text matching the level color.
                           switch (CurrentAirQuality.colorForIndex(value, 0)) {
                              case -14953316:
                                 textRes = CurrentAirQuality.textGreen;
                                 break;
                              case -6608567:
                                 textRes = CurrentAirQuality.textMaroon;
                                 break;
                              case -4408132:
                                 textRes = CurrentAirQuality.textGray;
                                 break;
                              case -2476930:
                                 textRes = CurrentAirQuality.textPurple;
                                 break;
                              case -1424059:
                                 textRes = CurrentAirQuality.textRed;
                                 break;
                              case -537270:
                                 textRes = CurrentAirQuality.textYellow;
                                 break;
                              case -485326:
                                 textRes = CurrentAirQuality.textOrange;
                                 break;
                              default:
                                 textRes = CurrentAirQuality.textGray;
                                 break;
                           }

                           markers.addMarker(point.latitude, point.longitude,
                                 colorLevel, formatted,
                                 activity.getString(textRes),
                                 point.description, new Object[0]);
                        }
                     }
                     break;
                  case 1:
                     airQualityValue = (ArrayList) result;
                     airQualityValue.size();

                     for (int i = 0; i < airQualityValue.size(); ++i) {
                        AirQualityPoint point = (AirQualityPoint) airQualityValue.get(i);
                        if (point.value >= 0.0) {
                           AirQualityMapPanel panel = (AirQualityMapPanel) parser.source;
                           MapMarkerManager markers = panel.mapOverlay;

                           int colorLevel = CurrentAirQuality.colorForValue(point.value);
                           double value = point.value;
                           String formatted = CurrentAirQuality.formatValue(value);
                           int textRes;
                           switch (CurrentAirQuality.colorForIndex(value, 0)) {
                              case -14953316:
                                 textRes = CurrentAirQuality.textGreen;
                                 break;
                              case -6608567:
                                 textRes = CurrentAirQuality.textMaroon;
                                 break;
                              case -4408132:
                                 textRes = CurrentAirQuality.textGray;
                                 break;
                              case -2476930:
                                 textRes = CurrentAirQuality.textPurple;
                                 break;
                              case -1424059:
                                 textRes = CurrentAirQuality.textRed;
                                 break;
                              case -537270:
                                 textRes = CurrentAirQuality.textYellow;
                                 break;
                              case -485326:
                                 textRes = CurrentAirQuality.textOrange;
                                 break;
                              default:
                                 textRes = CurrentAirQuality.textGray;
                                 break;
                           }

                           markers.addMarker(point.latitude, point.longitude,
                                 colorLevel, formatted,
                                 panel.activity.getString(textRes),
                                 point.description, new Object[0]);
                        }
                     }
                     break;
                  case 2:
                     ArrayList reports = (ArrayList) result;
                     // An empty list also counts as a failure, so loading is cleared only for a
                     // non-empty list.
                     if (reports == null || reports.isEmpty()) {
                        parser.scheduleRetry();
                        return;
                     }

                     ReportFeedLoader loader = (ReportFeedLoader) parser.source;
                     loader.lastUpdate = System.currentTimeMillis();
                     loader.state.setValue(reports);
                     loader.loading = false;
                     break;
                  case 3:
                     ArrayList earthquakes = (ArrayList) result;
                     if (earthquakes == null || earthquakes.isEmpty()) {
                        parser.scheduleRetry();
                        return;
                     }

                     EarthquakeFeedLoader eqLoader = (EarthquakeFeedLoader) parser.source;
                     eqLoader.lastUpdate = System.currentTimeMillis();
                     eqLoader.state.setValue(earthquakes);
                     eqLoader.loading = false;
                     break;
                  default:
                     String rate = (String) result;
                     TextFeedHolder holder = (TextFeedHolder) parser.source;
                     // The text is replaced only by a longer string, so a shorter later result
                     // never overwrites it.
                     if (((AppCompatTextView) holder.binding.textView).length() < rate.length()) {
                        ((AppCompatTextView) holder.binding.textView).setText(rate);
                     }
                     break;
               }
            }
         }
      }

   }

   public final void run() {
      // Each case casts target and payload to the types its caller supplied; a mismatch throws
      // ClassCastException here.
      switch (kind) {
         case 0:
            SettableFuture fg = (SettableFuture) payload;
            // A failure from getForegroundInfo fails the future instead of leaving it unset.
            try {
               ForegroundInfo foreground = ((Worker) target).getForegroundInfo();
               fg.set(foreground);
            } catch (Throwable failure) {
               fg.setException(failure);
            }
            break;
         case 1:
            // Nothing is started once the result future has been cancelled.
            if (!(((WorkRequestHolder) target).resultFuture.value instanceof Cancellation)) {
               // The get blocks until the payload future completes; its failure, or one from
               // startWork, fails the result future.
               try {
                  ((SettableFuture) payload).get();
                  Logger logger1 = Logger.get();
                  int tag1 = WorkRequestHolder.logTag;
                  String className1 = ((WorkRequestHolder) target).workSpec.workerClassName;
                  logger1.getClass();
                  ((WorkRequestHolder) target).resultFuture.setFuture(((WorkRequestHolder) target).worker.startWork());
               } catch (Throwable failure) {
                  ((WorkRequestHolder) target).resultFuture.setException(failure);
               }
            }
            break;
         case 2:
            AdHelper.prepare((AdHelper) target);
            // The message is posted only when a handler exists after prepare; otherwise the
            // payload is dropped.
            if (AdHelper.handlerOf((AdHelper) target) != null) {
               AdHelper.handlerOf((AdHelper) target).obtainMessage(111, (SurfaceTexture) payload).sendToTarget();
            }
            break;
         case 3:
            AdHelper.prepare((AdHelper) target);
            if (AdHelper.handlerOf((AdHelper) target) != null) {
               AdHelper.handlerOf((AdHelper) target).obtainMessage(110, (SurfaceHolder) payload).sendToTarget();
            }
            break;
         case 4:
            AdHelper.prepare((AdHelper) target);
            if (AdHelper.handlerOf((AdHelper) target) != null) {
               AdHelper.handlerOf((AdHelper) target).obtainMessage(107, (DataSource) payload).sendToTarget();
            }
            break;
         case 5:
            Logger logger5 = Logger.get();
            int tag5 = DelayedWorkTracker.logTag;
            WorkSpec workSpec5 = (WorkSpec) payload;
            logger5.getClass();
            ((DelayedWorkTracker) target).scheduler.schedule(workSpec5);
            break;
         case 6:
            // The listener is held weakly; no callback once it has been collected.
            CitySearchResultListener listener6 = (CitySearchResultListener) ((CityListLoader) target).contextRef.get();
            if (listener6 != null) {
               listener6.onSearchResult("TopCityList", (ArrayList) payload);
            }
            break;
         case 7:
            CitySearchActivityHolder holder7 = (CitySearchActivityHolder) ((CityListLoader) target).contextRef.get();
            if (holder7 != null) {
               CitySearchActivityBase activity = holder7.activity;
               // Only the first selection is kept: a finishing activity or an already stored
               // static selection is left untouched.
               if (!activity.isFinishing()) {
                  CityTreeNode selectedCityResult = (CityTreeNode) payload;
                  if (selectedCityResult != null && CitySearchActivityBase.selectedCity == null) {
                     CitySearchActivityBase.selectedCity = selectedCityResult;
                     activity.refreshSelectedView();
                  }
               }
            }
            break;
         case 8:
            // Target is the kind 9 runner that posted this one; its target must be a WeakReference
            // to the listener and its payload the query string.
            CitySearchResultListener listener8 = (CitySearchResultListener)((WeakReference)((TaskRunner)target).target).get();
            if (listener8 != null) {
               String query8 = (String)((TaskRunner)target).payload;
               ArrayList results8 = (ArrayList) payload;
               listener8.onSearchResult(query8, results8);
            }
            break;
         case 9:
            // Both lookups run in parallel on the cached executor, and then their results are
            // joined in a fixed order.
            app.task.TaskRunner executors9 = AppContextHolder.sessionStore;
            CityTask task9 = new CityTask((String) payload, 0);
            Future fut9 = executors9.cachedExecutor.submit(task9);
            task9 = new CityTask((String) payload, 1);
            Future fut9_2 = executors9.cachedExecutor.submit(task9);

            ArrayList merged9 = new ArrayList();

            // Type 1 results go in first and keep their order. An interrupt leaves this list out,
            // and an execution failure aborts the merge, so nothing is posted.
            try {
               ArrayList found = (ArrayList)fut9_2.get();
               if (found != null) {
                  merged9.addAll(found);
               }
            } catch(InterruptedException interrupted) {
            } catch(ExecutionException failure) {
               throw new IllegalStateException(failure);
            }

            try {
               // Type 0 results are appended after it; a city with the same name and region as one
               // already present is dropped, so a city found by both lookups appears once.
               ArrayList found = (ArrayList)fut9.get();
               if (found != null) {
                  // Adds only the cities not already in the list.
                  for(int index = 0; index < found.size(); ++index) {
                     CityInfo srcCity = (CityInfo)found.get(index);
                     boolean exists = false;

                     for(int toCmp = 0; toCmp < merged9.size(); ++toCmp) {
                        CityInfo destCity = (CityInfo)merged9.get(toCmp);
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

            // The merged list is delivered on the main thread through a kind 8 runner.
            new Handler(Looper.getMainLooper()).post(new TaskRunner(8, this, merged9));
            break;
         case 10:
            Typeface finalTypeface10 = (Typeface)target;
            FontCallback callback10 = (FontCallback) ((MultiHandler) payload).target;
            if (callback10 != null) {
               callback10.onFontRetrieved(finalTypeface10);
            }
            break;
         case 11:
            ((Consumer) payload).accept(target);
            break;
         case 12:
            WorkSpec spec12 = ((ForegroundDispatcher) target).workManager.processor.getRunningWorkSpec((String) payload);
            // Only running specs that have constraints are tracked.
            if (spec12 != null && spec12.hasConstraints()) {
               Object lock12 = ((ForegroundDispatcher) target).lock;
               // The map, the list and the tracker are updated under one lock so they stay in
               // step; the tracker always gets the whole list.
               synchronized(lock12) {
                  ((ForegroundDispatcher) target).workSpecById.put(spec12.id, spec12);
                  ((ForegroundDispatcher) target).trackedWorkSpecs.add(spec12);
                  ((ForegroundDispatcher) target).constraintsTracker.replace(((ForegroundDispatcher) target).trackedWorkSpecs);
               }
            }
            break;
         case 13:
            DefaultThreadFactory factory = (DefaultThreadFactory) target;
            // The policy applies to the current thread only; with penaltyDeath, any network access
            // by the task crashes the process.
            if (factory.preventNetworkOperations) {
               StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).detectNetwork().penaltyDeath().build());
            }

            try {
               ((Runnable) payload).run();
            } catch (Throwable failure) {
               factory.uncaughtThrowableStrategy.getClass();
            }
            break;
         case 14:
            CurveView future14 = (CurveView) target;

            try {
               WorkSpecDaoImpl dao14 = ((WorkManagerImpl)payload).workDatabase.workSpecDao();
               RoomDatabase db14 = (WorkDatabase_Impl) dao14.database;
               // Room rejects this blocking call inside a suspending transaction.
               db14.assertNotSuspendingTransaction();
               SharedSQLiteStatement template14 = (PruneStatement) dao14.pruneStatement;
               DbSession session14 = template14.acquire();
               db14.beginTransaction();

               try {
                  // Without setTransactionSuccessful, endTransaction rolls the delete back.
                  session14.executeUpdateDelete();
                  db14.setTransactionSuccessful();
               } finally {
                  db14.endTransaction();
                  // The statement is released even when the delete fails, so it can be reused.
                  template14.release(session14);
               }

               future14.markState(Operation.SUCCESS);
            } catch (Throwable failure) {
               future14.markState(new Operation.State.FAILURE(failure));
            }
            break;
         // Kind 15 was WorkManager's serial executor task, which the library runs itself.
         case 16:
            if (!(((WorkForegroundRunnable) target).future.value instanceof Cancellation)) {
               try {
                  ForegroundInfo info16 = (ForegroundInfo)((SettableFuture)payload).get();
                  // A worker run in the foreground must supply ForegroundInfo; null fails the
                  // result future.
                  if (info16 == null) {
                     throw new IllegalStateException("Worker was marked important (" + ((WorkForegroundRunnable) target).workSpec.workerClassName + ") but did not provide ForegroundInfo");
                  }

                  Logger logger16 = Logger.get();
                  int tag16 = WorkForegroundRunnable.logTag;
                  String className16 = ((WorkForegroundRunnable) target).workSpec.workerClassName;
                  logger16.getClass();

                  WorkForegroundRunnable work16 = (WorkForegroundRunnable) target;
                  SettableFuture result16 = work16.future;
                  WorkForegroundUpdater service16 = work16.foregroundUpdater;
                  Context svcContext16 = work16.context;
                  UUID svcId16 = work16.worker.getId();
                  service16.getClass();
                  SettableFuture update16 = new SettableFuture();
                  ForegroundUpdateTask task16 = new ForegroundUpdateTask(service16, update16, svcId16, info16, svcContext16);
                  service16.taskExecutor.executeOnTaskThread(task16);
                  // The result future completes when the foreground update completes.
                  result16.setFuture(update16);
               } catch (Throwable failure) {
                  ((WorkForegroundRunnable) target).future.setException(failure);
               }
            }
            break;
         case 17:
            Bitmap finalBitmap17 = null;

            try {
               finalBitmap17 = CurveView.loadBitmap(((ImageRequest) payload).source);
               ((ImageRequest) payload).bitmap = finalBitmap17;
            } catch (Exception failure) {
               failure.printStackTrace();
               break;
            }

            CurveView future17 = (CurveView) target;

            try {
               // A null bitmap triggers prepareBitmap and one more load; the request is posted
               // even if that load is also null.
               if (finalBitmap17 == null) {
                  CurveView.prepareBitmap(future17, ((ImageRequest) payload).key, ((ImageRequest) payload).source);
                  ((ImageRequest) payload).bitmap = CurveView.loadBitmap(((ImageRequest) payload).source);
               }

               Message msg17 = Message.obtain();
               msg17.what = 0;
               msg17.obj = (ImageRequest) payload;
               ((ImageHandler) future17.handler).sendMessage(msg17);
               ((HashMap) future17.map).put(((ImageRequest) payload).key, new SoftReference(((ImageRequest) payload).bitmap));
            } catch (Exception failure) {
               failure.printStackTrace();
            }
            break;
         case 18:
            net.fenvaro.android.xmlparser.livedatabus.LiveEvent obs18 = (net.fenvaro.android.xmlparser.livedatabus.LiveEvent) target;
            obs18.getClass();
            net.fenvaro.android.xmlparser.livedatabus.MainThreadExecutor.INSTANCE.getClass();
            // Values may only be dispatched on the main thread.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
               throw new IllegalStateException("Cannot invoke setValue on a background thread");
            }

            obs18.getClass();
            // A nested call only marks the pass as invalid, and the outer loop runs again, so
            // observers are not notified reentrantly.
            if (obs18.dispatchingValue) {
               obs18.dispatchInvalidated = true;
            } else {
               obs18.dispatchingValue = true;

               do {
                  obs18.dispatchInvalidated = false;
                  net.fenvaro.android.xmlparser.livedatabus.ObserverMap observers18 = obs18.observers;
                  observers18.getClass();
                  net.fenvaro.android.xmlparser.livedatabus.AdditionsIterator iterator18 = new net.fenvaro.android.xmlparser.livedatabus.AdditionsIterator(observers18);
                  // The iterator is registered with the observer map before it is used.
                  observers18.iterators.put(iterator18, Boolean.FALSE);
                  iterator18.hasNext();
               } while(obs18.dispatchInvalidated);

               obs18.dispatchingValue = false;
            }
            break;
         case 19:
            MapSearchController listener19 = (MapSearchController) target;
            CityListManager2 result19 = (CityListManager2) payload;
            MapSearchHolder callback19 = (MapSearchHolder) listener19.listenerRef.get();
            // Nothing happens once the callback has been collected or the search has been
            // cancelled.
            if (callback19 != null && !listener19.cancelled) {
               MapSearchActivity activity = (MapSearchActivity) callback19.activity;
               // A null result shows a failure toast; a result finishes the activity. The loader
               // is cancelled either way.
               if (result19 == null) {
                  activity.weatherLoader.cancel();
                  Toast.makeText(activity, StringIds.w_common_update_data_failed, 0).show();
               } else {
                  activity.weatherLoader.cancel();

                  activity.finish();
               }
            }
            break;
         case 20:
            deliverIfCurrent();
            break;
         case 21:
            ((CancellableContinuationImpl) target).resumeUndispatched((ExecutorDispatcher) payload);
            break;
         case 22:
            ((CancellableContinuationImpl) payload).resumeUndispatched((HandlerDispatcher) target);
            break;
         case 23:
            // Runs queued tasks, handing the worker back to the dispatcher every 16 tasks if it asks for it.
            int passes = 0;
            while (true) {
               try {
                  ((Runnable) payload).run();
               } catch (Throwable failure) {
                  // Each task's failure is handled here, so later queued tasks still run.
                  ExceptionHandling.handleException(failure, EmptyCoroutineContext.INSTANCE);
               }

               LimitedDispatcher limited = (LimitedDispatcher) target;
               Runnable next = limited.obtainTask();
               if (next == null) {
                  return;
               }

               payload = next;
               // The counter is never reset, so after the 16th task the yield check runs after
               // every later task; the same runner is re-dispatched with the next task as its
               // payload.
               if (++passes < 16) {
                  continue;
               }

               BaseDispatcher dispatcher = limited.dispatcher;
               if (dispatcher.isDispatchNeeded(limited)) {
                  dispatcher.dispatch(limited, this);
                  return;
               }
            }
         case 24:
            ((LifecycleCheckCallbacks) payload).currentlyRecreatingToken = target;
            break;
         case 25:
            Application app25 = (Application) payload;
            LifecycleCheckCallbacks cb25 = (LifecycleCheckCallbacks) target;
            app25.unregisterActivityLifecycleCallbacks(cb25);
            break;
         default:
            try {
               // The three-parameter performStop is used when it was found; otherwise the
               // two-parameter one.
               Method callback = ActivityRecreator.performStop3Params;
               if (callback != null) {
                  callback.invoke(payload, new Object[]{target, Boolean.valueOf(false), "AppCompat recreation"});
               } else {
                  ActivityRecreator.performStop2Params.invoke(payload, target, Boolean.valueOf(false));
               }
            } catch (RuntimeException failure) {
               // Only a plain RuntimeException whose message starts with "Unable to stop" is
               // rethrown; subclasses and every other Throwable are ignored.
               if (failure.getClass() == RuntimeException.class && failure.getMessage() != null && failure.getMessage().startsWith("Unable to stop")) {
                  throw failure;
               }
            } catch (Throwable ignored) {
            }
      }

   }
}
