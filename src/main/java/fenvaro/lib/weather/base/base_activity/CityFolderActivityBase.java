/*
 * Abstract activity base that makes the status and navigation bars transparent and lets content
 * draw behind them. Its static pendingCity slot is read, and then cleared, by the search screen
 * when this activity returns a result.
 */
package fenvaro.lib.weather.base.base_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.model.CityInfo;

public abstract class CityFolderActivityBase extends AppCompatActivity {

    // City handed back to the search screen once this activity returns a result.
    public static CityInfo pendingCity = null;

    public Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // These layout flags let content extend under both bars, which only show through because
        // their colours were made transparent above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

}
