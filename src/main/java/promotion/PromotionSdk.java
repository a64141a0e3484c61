/*
 * Static holder for the promotion feature, shared by the whole process. loadPromotionData fetches
 * the app list on a background thread, saves it over the kept file, parses it and returns the
 * items on the main thread. setAppList stores a list and splits out the apps not installed here;
 * getNewAppCount counts those, and the gift and exit lists share them. bindPlayIcon fills one item
 * into a view slot, and isVip reads the purchase flag.
 */
package promotion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fenvaro.lib.weather.base.WeatherAppBase;

import moreapps.MoreAppItem;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;

/**
 * Process-wide state of the promotion feature (the "more apps" list, the rate and exit prompts):
 * preferences, list paths and counters set up by the start-up task, the loaded app lists, and the
 * premium check. ToolAppList.xml is read from the weather server host (ProxyUpdateHost) at
 * "/" + appListPath and kept as filesDir/ToolAppList.xml for starts without network; its form is
 * &lt;apps&gt;&lt;app package="..." title="..." icon="..." url="..."/&gt;...&lt;/apps&gt;.
 */
public final class PromotionSdk {
    public static SharedPreferences preferences;
    public static boolean isInitialized;
    public static boolean isDataRequested;
    public static boolean isConsentRequested;
    public static boolean isRateDialogShowing;
    public static boolean isExitDialogShowing;
    public static int initState;
    public static String countryPath;
    /**
     * Relative path of the list on the server; while it is null, loadPromotionData returns at
     * once.
     */
    public static String appListPath;
    public static String iconDir;
    public static String flashImageDir;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogShowedCount;
    public static int giftIndex;
    public static UpdateManager updateManager;
    // every app of the loaded list
    public static ArrayList<MoreAppItem> appList;
    // the listed apps that are not installed here: shown by the gift and play icons
    public static ArrayList<MoreAppItem> giftList;
    // the same apps, offered on exit
    public static ArrayList<MoreAppItem> exitList;

    private PromotionSdk() {
    }

    /**
     * Premium state: the stored "is_purchased" flag, false unless a purchase stored it.
     */
    public static boolean isVip(Context context) {
        // Read fresh on every call rather than cached, so a newly stored flag counts on the next
        // check.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_purchased", false);
    }

    /**
     * Keeps a freshly loaded list; the gift and exit lists hold its apps that are not installed.
     */
    public static void setAppList(ArrayList list) {
        // list must not be null and must hold only MoreAppItem entries, or the loop below throws.
        appList = list;
        ArrayList<MoreAppItem> notInstalled = new ArrayList<>();
        PackageManager packageManager = WeatherAppBase.instance.getPackageManager();
        for (Object o : list) {
            MoreAppItem item = (MoreAppItem) o;
            try {
                // getPackageInfo throws NameNotFoundException for a package not installed here,
                // and that exception is what puts the item in the not-installed list. For example,
                // three apps with one installed leave two, so getNewAppCount() gives 2.
                packageManager.getPackageInfo(item.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                notInstalled.add(item);
            }
        }
        // Both fields point at the same list object.
        giftList = notInstalled;
        exitList = notInstalled;
    }

    /**
     * Number of listed apps the user does not have yet, shown on the promotion badge.
     */
    public static int getNewAppCount() {
        // Gives 0 before any list has been set.
        return giftList == null ? 0 : giftList.size();
    }

    /**
     * Shows item in the play icon slot: its icon and title; a click opens its store link.
     */
    public static void bindPlayIcon(final Activity activity, final MoreAppItem item, View root, ImageView icon, TextView title) {
        root.setVisibility(View.VISIBLE);
        title.setText(item.title);
        // Glide.with(activity) ties the icon load to the activity, so the request stops when the
        // activity is destroyed.
        Glide.with(activity).load(item.iconUrl).into(icon);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A link that no app can open, or a missing url, is ignored, and the click then
                // does nothing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads the app list off the main thread (from the server, else from the copy kept in
     * filesPath) and hands it to listener on the main thread. Does nothing before the start-up
     * task has set appListPath.
     */
    public static void loadPromotionData(Application application, final String filesPath, final PromotionDataListener listener) {
        // Read once before the thread starts, so a later change of appListPath does not affect
        // this load.
        final String path = appListPath;
        if (path == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filesPath, "ToolAppList.xml");
                // When the stream is null the download is skipped and the copy already in
                // filesPath is parsed.
                ClosingInputStream stream = WeatherApi.fetchStream(WeatherApi.getBaseUrl(false) + "/" + path);
                if (stream != null) {
                    // Writing to a temporary file and renaming it only after a full copy keeps the
                    // previous good list if the download breaks off.
                    File temp = new File(filesPath, "ToolAppList.xml.tmp");
                    try (InputStream in = stream; OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies 8192 bytes at a time until read signals the end with -1.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } catch (Exception e) {
                        // A failed copy deletes the partial file, so the exists() check below
                        // skips the rename.
                        temp.delete();
                    }
                    if (temp.exists()) {
                        temp.renameTo(file);
                    }
                }
                final ArrayList<MoreAppItem> list = new ArrayList<>();
                // With no file at all, for example on a first start without network, the list
                // stays empty.
                if (file.exists()) {
                    try (InputStream in = new FileInputStream(file)) {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(in, "UTF-8");
                        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                            // Each app start tag becomes one item; a missing attribute gives null
                            // for that field, and other tags are passed over.
                            if (type == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                                list.add(new MoreAppItem(parser.getAttributeValue(null, "package"),
                                        parser.getAttributeValue(null, "title"),
                                        parser.getAttributeValue(null, "icon"),
                                        parser.getAttributeValue(null, "url")));
                            }
                        }
                    } catch (Exception e) {
                        // An unreadable file yields an empty list rather than the items read
                        // before the error.
                        list.clear();
                    }
                }
                // The listener is called on the main thread with whatever list was built, an empty
                // one included.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataLoaded(list);
                    }
                });
            }
        }).start();
    }
}
