/*
 * Turns a source key into one picture address. It parses the manager's raw JSON resource into
 * _JsonFenvaroPics and collects the list held in the field named by the key, then default_pics. It
 * appends a format and width query sized to the screen and picks one entry at random, preferring
 * addresses not yet in BackgroundManager.usedPics. The manager is held weakly: if it has been
 * collected nothing is reported, otherwise the pick goes to onPicResolved.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import fenvaro.lib.weather.ui_helper.api.json._JsonFenvaroPics;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

public final class PicLoadTask implements Runnable {
    /**
     * A weak reference, so a queued task does not keep a discarded manager reachable.
     */
    public final WeakReference ownerRef;
    public final com.airbnb.lottie.ContextHolder contextHolder;
    public final int index;
    public final String fieldName;
    public final int resId;

    public PicLoadTask(BackgroundManager owner, int index, String fieldName, int resId) {
        this.ownerRef = new WeakReference(owner);
        this.contextHolder = owner.contextHolder;
        this.index = index;
        this.fieldName = fieldName;
        this.resId = resId;
    }

    @Override
    public final void run() {
        String fieldName = this.fieldName;
        int resId = this.resId;
        Context context = this.contextHolder.context;
        ArrayList arrayList = new ArrayList();
        String picUrl = null;
        InputStream inputStream = null;

        JsonReader jsonReader = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            jsonReader = new JsonReader(new InputStreamReader(inputStream));
            _JsonFenvaroPics jsonFenvaroPics = new Gson().fromJson(jsonReader, _JsonFenvaroPics.class);
            if (!TextUtils.isEmpty(fieldName)) {
                // The key must be the name of a declared field of _JsonFenvaroPics holding an
                // ArrayList. An unknown name throws NoSuchFieldException, caught below;
                // default_pics is then never added, so the list stays empty and null is reported.
                arrayList.addAll((ArrayList) _JsonFenvaroPics.class.getDeclaredField(fieldName).get(jsonFenvaroPics));
            }
            arrayList.addAll(jsonFenvaroPics.default_pics);
            // Screen width clamped to 360..1644 px; e.g. a 1080 px screen requests w=1080, a 320
            // px one w=360.
            int i = context.getResources().getDisplayMetrics().widthPixels;
            if (i < 360) {
                i = 360;
            }
            if (i > 1644) {
                i = 1644;
            }
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                arrayList.set(i2, ((String) arrayList.get(i2)) + "?fm=jpg&w=" + i);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // 字段读取失败时继续使用已收集到的图片
        } catch (Throwable th) {
            // Any other failure closes both streams and is rethrown, so onPicResolved is not
            // called.
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            throw th;
        }
        // Both the normal path and the field-lookup catch reach this cleanup.
        if (jsonReader != null) {
            try {
                jsonReader.close();
            } catch (Exception e) {
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }

        BackgroundManager owner = (BackgroundManager) this.ownerRef.get();
        if (owner != null) {
            if (arrayList.isEmpty()) {
                owner.onPicResolved(this.index, fieldName, null);
                return;
            }
            // 优先随机选取尚未使用过的图片
            LinkedList linkedList = new LinkedList(arrayList);
            Random random = new Random();
            // Draws entries without replacement until one is unused. If all are used, the loop
            // ends with picUrl holding the last entry drawn, so an address is still returned. E.g.
            // with [a, b] and a used, drawing a rejects it and b is taken next.
            while (true) {
                if (linkedList.isEmpty()) {
                    break;
                }
                HashSet hashSet = BackgroundManager.usedPics;
                int nextInt = random.nextInt(linkedList.size());
                picUrl = (String) linkedList.remove(nextInt);
                if (!hashSet.contains(picUrl)) {
                    break;
                }
            }
            // Added even when already present; the set ignores the duplicate.
            BackgroundManager.usedPics.add(picUrl);
            owner.onPicResolved(this.index, fieldName, picUrl);
        }
    }
}
