/*
 * Controls which layer the radar web view shows. It maps numeric layer ids to layer keys and
 * stores the chosen layer in preferences, saving "precipitation" and "temperature" under the short
 * names "rain" and "temp". It also injects JavaScript into the loaded page to hide page elements
 * and report each layer button back through window.android.submitLayers. setLayer sends a layer
 * found in items through listener; otherwise it saves the key and reloads the URL.
 */
package app.radar.layer;

import android.text.TextUtils;

import app.drawable.AppGlobals;
import app.drawable.WeatherPageFactory;
import app.drawable.WeatherPageTypes;
import app.weather.handlers.MultiRoleHandler;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.ArrayList;

public final class RadarLayerController extends RadarLayerHelper {

    public boolean layerChanged = false;
    /**
     * Layers known to the controller; setLayer searches them while holding this list's monitor.
     */
    public final ArrayList<LayerItem> items = new ArrayList<>();
    public final MultiRoleHandler listener = new MultiRoleHandler(this, 11);

    public RadarLayerController(_RadarWebView webView) {
        super(webView);
    }

    /**
     * Reads the stored layer, defaulting to "wind", and turns short names back into full keys:
     * "rain" becomes "precipitation", "temp" becomes "temperature", and any other value is
     * returned unchanged.
     */
    public static String getSavedLayer() {
        String layer = AppGlobals.preferences.getString("_RadarWebView_layer", "wind");
        switch (layer) {
            case "rain":
                return "precipitation";
            case "temp":
                return "temperature";
        }
        return layer;
    }

    /**
     * Does the reverse of getSavedLayer, so saving "temperature" stores "temp" and reading it back
     * returns "temperature".
     */
    public static void saveLayer(String layer) {
        // A null or empty layer is ignored and the stored value is kept.
        if (TextUtils.isEmpty(layer)) return;
        switch (layer) {
            case "precipitation":
                layer = "rain";
                break;
            case "temperature":
                layer = "temp";
                break;
        }
        AppGlobals.preferences.edit().putString(
                "_RadarWebView_layer", layer
        ).apply();
    }

    @Override
    public final void setLayer(int id) {
        // Id 1 is temperature, 2 is precipitation and 3 is wind; any other id leaves key null and
        // the method does nothing.
        String key = null;
        switch (id) {
            case 1:
                key = "temperature";
                break;
            case 2:
                key = "precipitation";
                break;
            case 3:
                key = "wind";
                break;
        }
        if (key != null) {
            LayerItem layer = null;
            // Searches under the list's own monitor so the lookup does not overlap with code that
            // locks items while changing it.
            synchronized (items) {
                for (LayerItem item : items) {
                    if (item.key.equals(key)) {
                        layer = item;
                        break;
                    }
                }
            }
            if (layer != null) {
                // A matching layer is handled exactly like a user pick.
                listener.onLayerPicked(layer);
            } else {
                // Without a match, the key is saved and the web view reloads, so the page opens on
                // the new layer.
                saveLayer(key);
                webView.updateUrl();
            }
        }
    }

    /**
     * Each script runs separately, so an error in one, such as a [0] lookup on a missing element,
     * stops only the rest of that script.
     */
    public final void injectPageScripts() {
        // Clicks the element with this id, if it exists.
        runScript("javascript:(function(){" +
                "document.getElementById('onetrust-accept-btn-handler').click();" +
                "})();");
        String hide1 = "javascript:(function(){" +
                "document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';" +
                "})();";
        runScript(hide1);

        String hide2 = "javascript:(function(){" +
                "document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';" +
                "})();";
        runScript(hide2);
        // Clears the top margin and hides the carousel for two sets of class names; if the first
        // lookup finds nothing, the error stops the remaining statements.
        runScript("javascript:(function(){" +
                "document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.display ='none';" +
                "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.display ='none';" +
                "})();");
        //hide time
        String hide3 = "javascript:(function(){" +
                "var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');" +
                "var count = el.length;" +
                "if(count==1){" +
                "var children = el[0].getElementsByTagName('div');" +
                "var childCount = children.length;" +
                "for(let i = 2;i < childCount;i++){" +
                "if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){" +
                "children[i].style.display = 'none';" +
                "}" +
                "}" +
                "}" +
                "})();";

        // Acts only when exactly one timeline container exists, and hides the now-item children
        // from the third div onward.
        runScript(hide3);

        //hide layers,request submitLayers callback
        String hide4 = "javascript:(function(){" +
                "var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');" +
                "for (let index = 0; index < layerItems.length; index++) {" +
                "    var layerItem = layerItems[index];" +
                "    if(layerItem.style.visibility == 'hidden') continue;" +
                "    var dataT = layerItem.getAttribute('data-t');" +
                "    var layerType = eval('('+dataT+')').n;" +
                "    var layerName = layerItem.nextSibling.textContent;" +
                "    var bg = layerItem.style.backgroundImage;" +
                "    var selected = layerItem.classList.contains('active');" +
                "    window.android.submitLayers(index, layerName, layerType, bg, selected);" +
                "    layerItem.style.visibility = 'hidden';" +
                "}" +
                "})();";

        // For each visible group button, evaluates its data-t attribute and takes the n field as
        // the layer type. It reads the name from the next sibling's text, along with the
        // background image and the active flag, and reports them by index. It then hides the
        // button, so running the script again skips buttons already reported.
        runScript(hide4);

        WeatherPageFactory page;
        page = WeatherPageTypes.airQualityIndexPage;
    }

}
