/*
 * Builds the search screen on CitySearchActivityBase, wiring its views into the base class's
 * fields and routing taps through SearchClickListener by mode. search() checks the network, stores
 * the trimmed query and hands it to a background task that holds clearListener only weakly. While
 * that runs, loadingDialog covers the screen. results holds the top cities and is shown whenever
 * the box is empty.
 */
package fenvaro.app.weather.weather_04.fragment.city_management;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.TaskRunner;

import app.citymanager.AppContextHolder;
import app.dialog.LifecycleTask;
import app.ids.StringIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.weather.cityui.CitySearchAdapter;
import app.weather.cityui.SearchClickListener;
import app.weather.ui2.SearchEditorActionListener;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.base.utils.ActionDispatcher;

import java.lang.ref.WeakReference;

/**
 * City search screen: a typed name is searched on the weather server, the bundled top cities show
 * while the box is empty, and the region folders open when a city tree was loaded. A tapped city
 * is added to the list and the screen closes.
 */
public final class CitySearchActivity extends CitySearchActivityBase {
    public static final int DEFAULT_FLAG = 0;

    // Shown while a search or the add of a city runs; cancelling it stops that work.
    public LifecycleTask loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fragment_city_search);
        // These fields belong to the base class and must be set before the listeners and
        // refreshSelectedView below use them.
        searchInput = findViewById(ViewIds.et_search_EditText);
        clearButton = findViewById(ViewIds.btn_search_clear);
        // Going by their ids, emptyView is the city-folder button and selectedCityText its label.
        emptyView = findViewById(ViewIds.btn_search_city_folder);
        selectedCityText = findViewById(ViewIds.tv_search_city_folder);
        RecyclerView resultList = findViewById(ViewIds.rv_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultAdapter = new CitySearchAdapter(this, resultList);
        resultList.setAdapter(resultAdapter);
        // The top cities may have arrived before the adapter existed.
        resultAdapter.replaceItems(results);

        // One listener class serves three controls, told apart by mode: 0 is the back button, 1
        // the search box container and 2 the clear button.
        findViewById(ViewIds.toolbar_btn_back).setOnClickListener(new SearchClickListener(this, 0));
        findViewById(ViewIds.div_search_EditText).setOnClickListener(new SearchClickListener(this, 1));
        clearButton.setOnClickListener(new SearchClickListener(this, 2));
        // Hidden to match the empty box at start; INVISIBLE, unlike GONE, keeps the button's space
        // in the layout.
        clearButton.setVisibility(View.INVISIBLE);
        searchInput.setHint(StringIds.w_Manager_search_input_hint);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats null and zero length as empty. A box holding only
                // spaces is not empty, so the clear button shows and the list is left as it was.
                boolean empty = TextUtils.isEmpty(s);
                clearButton.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
                // An emptied box shows the top cities again.
                if (empty) {
                    resultAdapter.replaceItems(results);
                }
            }
        });

        // Created once per onCreate; showUpdatingMessage and releaseResources reuse this one
        // instance.
        loadingDialog = new LifecycleTask(this);
        loadingDialog.callback = new ActionDispatcher(this, 1);
        refreshSelectedView();
    }

    /**
     * Searches the typed name; the merged results come back to clearListener. Returns false, and
     * starts nothing, when the device has no network connection.
     */
    public final boolean search() {
        // A missing ConnectivityManager and a disconnected network both end here with false,
        // before the keyboard closes or the query changes.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return false;
        }
        // A null Editable becomes the empty string; otherwise the text is trimmed, so "  Tokyo "
        // is searched as "Tokyo". A blank box is not refused and is sent as the empty string.
        String text = searchInput.getText() == null ? "" : searchInput.getText().toString().trim();
        hideKeyboard();
        query = text;
        showUpdatingMessage(getString(StringIds.co_searching));
        // The task holds clearListener only through a WeakReference, so a pending search does not
        // keep the listener from being garbage collected.
        AppContextHolder.sessionStore.runTask(new TaskRunner(9, new WeakReference<>(clearListener), text));
        return true;
    }

    @Override
    public final void releaseResources() {
        // Closing the loading dialog is the only release this screen needs.
        loadingDialog.dismiss();
    }

    @Override
    public final void showUpdatingMessage(String str) {
        // Every call reuses the one dialog: the message text is replaced, then show() is called
        // even if the dialog is already showing.
        loadingDialog.messageView.setText(str);
        loadingDialog.show();
    }
}
