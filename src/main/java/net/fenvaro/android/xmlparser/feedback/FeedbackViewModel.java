/*
 * Puts the package, version, from code, device, Android level and message into a form, then sends
 * it as a POST on a background thread. Whether the request succeeds, fails or throws, each submit
 * posts one value to result. FeedbackActivity observes that value.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import weather.proxy.WeatherApi;

/**
 * Sends the feedback of FeedbackActivity as a form post to /feedback on the app's server host
 * (the ProxyUpdateHost setting, see WeatherApi.getBaseUrl) and reports the outcome in result:
 * 0 when the server took it, -1 when sending failed.
 */
public class FeedbackViewModel extends AndroidViewModel {
    /**
     * Static, so every view model shares one client and its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * A single thread sends submissions one after another, in the order they were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MutableLiveData<Integer> result = new MutableLiveData<>();

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * from tells which screen opened the feedback (FeedbackActivity.intentToFeedback).
     */
    public void submit(String content, int from) {
        Application application = getApplication();
        String version = "";
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null". If the lookup fails,
            // version keeps its initial value.
            version = String.valueOf(info.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        FormBody form = new FormBody.Builder()
                .add("package", application.getPackageName())
                .add("version", version)
                .add("from", String.valueOf(from))
                .add("device", Build.MANUFACTURER + " " + Build.MODEL)
                .add("android", String.valueOf(Build.VERSION.SDK_INT))
                .add("content", content)
                .build();
        executor.execute(() -> {
            int state;
            try {
                // The URL is built inside the try, so a failure from getBaseUrl also ends as -1
                // instead of escaping the task.
                Request request = new Request.Builder().url(WeatherApi.getBaseUrl(false) + "/feedback").post(form).build();
                // try-with-resources closes the response. Any status outside 200 to 299 counts as
                // a failure.
                try (Response response = client.newCall(request).execute()) {
                    state = response.isSuccessful() ? 0 : -1;
                }
            } catch (Exception e) {
                state = -1;
            }
            // postValue is used because this runs off the main thread, where setValue is not
            // allowed.
            result.postValue(state);
        });
    }

    @Override
    protected void onCleared() {
        // Stops the thread once the view model is cleared. Tasks already queued still run.
        executor.shutdown();
    }
}
