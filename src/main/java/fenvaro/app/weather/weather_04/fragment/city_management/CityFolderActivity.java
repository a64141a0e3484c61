/*
 * Shows the loaded city tree as a vertical list. onCreate takes the root that the search screen
 * left in a static field, titles the toolbar with the root's name and fills items with the first
 * level of children for the adapter to display. items is the one row list the activity keeps for
 * its adapter.
 */
package fenvaro.app.weather.weather_04.fragment.city_management;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.citymanager.CityTreeNode;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.weather.cityui.CityFolderAdapter;

import fenvaro.lib.weather.base.base_activity.CityFolderActivityBase;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

import java.util.ArrayList;

/**
 * Browses the city tree loaded for the search screen (CitySearchActivityBase.selectedCity) by its
 * folders; the adapter's click handler returns the chosen city to the search screen.
 */
public final class CityFolderActivity extends CityFolderActivityBase {
    // The rows shown: folders, and the cities of opened leaf folders; the adapter diffs against it.
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static field of the search screen's base class; this activity only reads it and never
        // clears it.
        CityTreeNode root = CitySearchActivityBase.selectedCity;
        // Opened only while a tree is loaded; without one there is nothing to browse.
        if (root == null) {
            finish();
            return;
        }
        // Inflated only after the null check, so an activity that finishes at once builds no
        // views.
        setContentView(LayoutIds.fragment_city_folder);
        ((TextView) findViewById(ViewIds.toolbar_tv_title)).setText(root.name);
        findViewById(ViewIds.toolbar_btn_back).setOnClickListener(v -> finish());
        // The list uses the platform id android.R.id.list, not an app id.
        RecyclerView folderList = findViewById(android.R.id.list);
        folderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        CityFolderAdapter adapter = new CityFolderAdapter(this);
        folderList.setAdapter(adapter);
        // The first level of folders; a tap opens a folder below itself.
        items.addAll(root.children);
        // Passes the activity's own list object, the one that items names, rather than a copy.
        adapter.replaceItems(items);
    }
}
