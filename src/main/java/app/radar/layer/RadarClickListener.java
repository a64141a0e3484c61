/*
 * One click handler class serves several radar controls, and the type code given at construction
 * picks the control. Every branch first asks AppGlobals.isRepeatedCall and returns without acting
 * when it reports a repeat. The branches toggle fullscreen, open the source or layer picker
 * dialog, reload the URL, open the shown URL through an ACTION_VIEW intent, or switch the current
 * helper to layer 1, 2 or 3.
 */
package app.radar.layer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.drawable.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import java.util.Collections;

public final class RadarClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 closes fullscreen, 1 and 2 both open it, 3 to 8 each have
     * their own action, and any other value falls to the layer 3 branch.
     */
    public final int type;
    public final _RadarWebView radarView;

    public RadarClickListener(_RadarWebView radarView, int type) {
        this.type = type;
        this.radarView = radarView;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                radarView.closeFullscreen();
                break;
            }
            case 1:
            case 2: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                radarView.openFullscreen();
                break;
            }
            case 3: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                SourcePickerDialog dialog = new SourcePickerDialog();
                dialog.listener = radarView.radarDialogCallback;
                // The dialog is seeded with the saved radar id so the current source can be shown
                // as selected.
                dialog.selectedId = radarView.getSaveRadar();
                // The view's context is cast directly, so the radar view must sit in an
                // AppCompatActivity or this throws ClassCastException.
                AppCompatActivity act = (AppCompatActivity) radarView.getContext();
                dialog.show(act.getSupportFragmentManager(), "_RadarWebViewRadarDialog");
                break;
            }
            case 4: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                RadarLayerController helper = (RadarLayerController) radarView.currentHelper;
                LayerPickerDialog dialog = new LayerPickerDialog();
                // Sorting, copying and reading the listener all happen under the items lock, so
                // the dialog gets a consistent snapshot while other code holding the same lock may
                // change the list.
                synchronized (helper.items) {
                    // Sorts the controller's shared list in place, so its own order changes too,
                    // not only the dialog's copy.
                    Collections.sort(helper.items, new androidx.coordinatorlayout.widget.AscendingComparator(3));
                    dialog.items.addAll(helper.items);
                    dialog.selectedLayer = RadarLayerController.getSavedLayer();
                    dialog.listener = helper.listener;
                }
                _RadarWebView parent = helper.webView;
                AppCompatActivity act = (AppCompatActivity) parent.getContext();
                dialog.show(act.getSupportFragmentManager(), "_RadarWebViewLayerDialog");
                break;
            }
            case 5: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                radarView.updateUrl();
                break;
            }
            case 6: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                // Parses the URL text as shown in the view; if no installed activity handles the
                // resulting ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
                String string = radarView.mViewBinding.urlView.getText().toString();
                Uri parse = Uri.parse(string);
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                radarView.getContext().startActivity(intent);
                break;
            }
            case 7: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                RadarLayerHelper helper = radarView.currentHelper;
                helper.setLayer(1);
                break;
            }
            case 8: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                RadarLayerHelper helper = radarView.currentHelper;
                helper.setLayer(2);
                break;
            }
            // Type 9 and any value outside 0 to 8 end up here and select layer 3.
            default: {
                boolean repeated = AppGlobals.isRepeatedCall();
                if (repeated) {
                    return;
                }
                RadarLayerHelper helper = radarView.currentHelper;
                helper.setLayer(3);
            }
        }
    }
}
