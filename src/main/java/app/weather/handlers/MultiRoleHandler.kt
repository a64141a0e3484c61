/*
 * Gathers many small callbacks, database helpers and system wrappers into one class whose role is
 * fixed when it is built. The constructor sets an integer role and a target object, and the role
 * decides which branch runs in onItemClick, perform and toString. The other methods ignore the
 * role and cast target to the type they need, so each must be called only on an instance built
 * with that kind of target. The role-28 constructor builds a Room database used by countCities,
 * loadAllCities and saveCity. The role-23 constructor gets a provider client that u queries and
 * close releases, so close belongs after the last query.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.weather.handlers

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2

import app.weather.cityui.CityFolderAdapter
import app.weather.cityui.CityItemViewHolder
import app.weather.cityui.CityManagementAdapter

import com.tiktok.TikTokBusinessSdk.LogLevel

import app.citymanager.AppContextHolder
import app.citymanager.CityTreeNode

import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_activity.CityFolderActivityBase
import fenvaro.lib.weather.base.utils.ActionDispatcher
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl

import app.model.CityEntity

import dialog.ConfirmDialog
import dialog.DialogButtonListener

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

import androidx.core.view.accessibility.AccessibilityViewCommand

import app.model.CityData
import app.model.CityInfo

import androidx.room.RoomSQLiteQuery

import app.radar.layer.LayerItem
import app.radar.layer.LayerClickListener
import app.radar.layer.RadarLayerController
import app.weather.ui2.LocationItemClickListener

import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener
import fenvaro.lib.weather.wwo.cos_view.SwipeRefreshConstrainLayout
import app.forecast.WeatherPagePresenter

import app.ids.StringIds

import app.weather.convert.NetworkUtils

/**
 * Shared implementation behind many small callbacks; [kind] selects the role and [target] holds its state.
 */
class MultiRoleHandler : AccessibilityViewCommand, LayerClickListener, SwipeRefreshConstrainLayout.OnTriggerUpdateListener,
    ViewHolderClickListener {

    /**
     * Fixed at construction. It is checked only by onItemClick (18 or any other), perform (7 or
     * any other) and toString (13 or any other); every other method relies on the runtime type of
     * target instead.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on the constructor: a Room database for role 28, a ContentProviderClient
     * for 23, a LogLevel for 10, a GestureDetector for 5, an insets controller for 6, an emoji
     * config for 21, a HashSet for 14, a HashMap for 17, or whatever the caller passes to the
     * two-argument constructor.
     */
    @JvmField
    var target: Any? = null

    /**
     * Nothing checks that target matches kind here; a mismatch shows up later as a
     * ClassCastException in the method that casts it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Runs a count query on the role-28 database on the calling thread, which the database builder
     * permits even on the main thread.
     */
    fun countCities(): Int {
        val dao = (target as _RoomDb).cityDao()
        // Acquired from Room's shared query pool with zero bind arguments, so it has to go back
        // through release(), which the finally block does.
        val query = RoomSQLiteQuery.acquire("SELECT count(cityId) FROM _CityDataEntity", 0)
        val database: androidx.room.RoomDatabase = dao.database as _RoomDb_Impl
        // Checked before every query, so this must stay ahead of query(query).
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // An aggregate count returns one row, so moveToFirst normally succeeds; 0 is the
            // fallback if the cursor comes back empty.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            // Closing the cursor and releasing the query happen even if reading the row throws.
            cursor.close()
            query.release()
        }
    }

    /**
     * Works in two passes: it first copies every row into CityEntity objects and closes the
     * cursor, then turns each entity into CityData and deserializes its settings blob outside the
     * cursor's lifetime.
     */
    fun loadAllCities(): ArrayList<CityData> {
        val dao = (target as _RoomDb).cityDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM _CityDataEntity", 0)
        val database: androidx.room.RoomDatabase = dao.database as _RoomDb_Impl
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        val entities: ArrayList<CityEntity> = try {
            // All column indices are looked up by name once, before the loop; if any named column
            // is missing from the table, getColumnIndexOrThrow throws before a single row is read.
            val cityIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cityId")
            val sortIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sort")
            val locationNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locationName")
            val locationNameByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locationNameByUser")
            val optionalLocationNamesBytesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "optionalLocationNamesBytes")
            val cityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cityName")
            val isLocatedCityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isLocatedCity")
            val timezoneGmtOffsetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timezoneGmtOffset")
            val timezoneGmtIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timezoneGmtId")
            val adminNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "adminName")
            val countryNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "countryName")
            val countryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "countryId")
            val regionNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "regionName")
            val latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude")
            val longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude")
            val cityKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cityKey")
            val accuCityKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "Accu_CityKey")
            val worldWeatherOnlineCityKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "WorldWeatherOnline_CityKey")
            val weatherBitCityKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "WeatherBit_CityKey")
            val openWeatherCityKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "OpenWeather_CityKey")
            val latLonCityKeyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "LatLon_CityKey")
            val settingsBytesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsBytes")
            // Sized from the row count so the list does not grow while filling.
            val list = ArrayList<CityEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = CityEntity()
                entity.cityId = cursor.getInt(cityIdIndex)
                entity.sort = cursor.getInt(sortIndex)
                // Text and blob columns are null-checked and may end up null; the integer and
                // double columns below are read directly without a null check.
                if (cursor.isNull(locationNameIndex)) {
                    entity.locationName = null
                } else {
                    entity.locationName = cursor.getString(locationNameIndex)
                }
                // Booleans are stored as integers: 1 gives true, 0 gives false, and any other
                // nonzero value also gives true.
                entity.locationNameByUser = cursor.getInt(locationNameByUserIndex) != 0
                if (cursor.isNull(optionalLocationNamesBytesIndex)) {
                    entity.optionalLocationNamesBytes = null
                } else {
                    entity.optionalLocationNamesBytes = cursor.getBlob(optionalLocationNamesBytesIndex)
                }
                if (cursor.isNull(cityNameIndex)) {
                    entity.cityName = null
                } else {
                    entity.cityName = cursor.getString(cityNameIndex)
                }
                entity.isLocatedCity = cursor.getInt(isLocatedCityIndex) != 0
                entity.timezoneGmtOffset = cursor.getDouble(timezoneGmtOffsetIndex)
                if (cursor.isNull(timezoneGmtIdIndex)) {
                    entity.timezoneGmtId = null
                } else {
                    entity.timezoneGmtId = cursor.getString(timezoneGmtIdIndex)
                }
                if (cursor.isNull(adminNameIndex)) {
                    entity.adminName = null
                } else {
                    entity.adminName = cursor.getString(adminNameIndex)
                }
                if (cursor.isNull(countryNameIndex)) {
                    entity.countryName = null
                } else {
                    entity.countryName = cursor.getString(countryNameIndex)
                }
                if (cursor.isNull(countryIdIndex)) {
                    entity.countryId = null
                } else {
                    entity.countryId = cursor.getString(countryIdIndex)
                }
                if (cursor.isNull(regionNameIndex)) {
                    entity.regionName = null
                } else {
                    entity.regionName = cursor.getString(regionNameIndex)
                }
                entity.latitude = cursor.getDouble(latitudeIndex)
                entity.longitude = cursor.getDouble(longitudeIndex)
                if (cursor.isNull(cityKeyIndex)) {
                    entity.cityKey = null
                } else {
                    entity.cityKey = cursor.getString(cityKeyIndex)
                }
                if (cursor.isNull(accuCityKeyIndex)) {
                    entity.accuCityKey = null
                } else {
                    entity.accuCityKey = cursor.getString(accuCityKeyIndex)
                }
                if (cursor.isNull(worldWeatherOnlineCityKeyIndex)) {
                    entity.worldWeatherOnlineCityKey = null
                } else {
                    entity.worldWeatherOnlineCityKey = cursor.getString(worldWeatherOnlineCityKeyIndex)
                }
                if (cursor.isNull(weatherBitCityKeyIndex)) {
                    entity.weatherBitCityKey = null
                } else {
                    entity.weatherBitCityKey = cursor.getString(weatherBitCityKeyIndex)
                }
                if (cursor.isNull(openWeatherCityKeyIndex)) {
                    entity.openWeatherCityKey = null
                } else {
                    entity.openWeatherCityKey = cursor.getString(openWeatherCityKeyIndex)
                }
                if (cursor.isNull(latLonCityKeyIndex)) {
                    entity.latLonCityKey = null
                } else {
                    entity.latLonCityKey = cursor.getString(latLonCityKeyIndex)
                }
                if (cursor.isNull(settingsBytesIndex)) {
                    entity.settingsBytes = null
                } else {
                    entity.settingsBytes = cursor.getBlob(settingsBytesIndex)
                }
                // Rows keep the order the cursor returns; the query has no ORDER BY, so the sort
                // field is only copied, not applied.
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Conversion starts after the cursor is closed, so a slow or failing deserialization does
        // not hold the database cursor open.
        val cities = ArrayList<CityData>()
        for (entity in entities) {
            val settingsBytes = entity.settingsBytes
            var settings: HashMap<Any?, Any?>?
            if (settingsBytes != null && settingsBytes.size > 0) {
                settings = null
                try {
                    val stream = ByteArrayInputStream(entity.settingsBytes)
                    val objectStream = ObjectInputStream(stream)
                    // Java deserialization of one object cast to a HashMap; only IOException and
                    // ClassNotFoundException are caught, so a blob holding some other type throws
                    // ClassCastException out of this method.
                    settings = objectStream.readObject() as HashMap<Any?, Any?>?
                    stream.close()
                    objectStream.close()
                } catch (e: IOException) {
                    val app: WeatherAppBase? = AppContextHolder.appContext
                } catch (e: ClassNotFoundException) {
                    val app: WeatherAppBase? = AppContextHolder.appContext
                }
            } else {
                settings = null
            }
            // Each entity yields one CityData in the same order; the fifth argument is passed as
            // null rather than taken from the entity.
            cities.add(
                CityData(
                    entity.cityId, entity.sort, entity.locationName, entity.locationNameByUser, null,
                    entity.cityName, entity.isLocatedCity, entity.timezoneGmtOffset, entity.timezoneGmtId,
                    entity.adminName, entity.countryName, entity.countryId, entity.regionName, entity.latitude,
                    entity.longitude, entity.cityKey, entity.accuCityKey, entity.worldWeatherOnlineCityKey,
                    entity.weatherBitCityKey, entity.openWeatherCityKey, entity.latLonCityKey, settings
                )
            )
        }
        return cities
    }

    /**
     * Needs a role-10 instance, whose target is the configured LogLevel. Work is done only when
     * that level's ordinal is at least INFO's. A null message becomes "null". Formatting happens
     * only when arguments are given, so a message containing % but no arguments is left as is.
     */
    fun logInfo(message: String?, vararg args: Any?) {
        var text = message
        val level = LogLevel.INFO
        if ((target as LogLevel).ordinal >= level.ordinal) {
            if (text == null) {
                text = "null"
            } else if (args.size != 0) {
                // String.format uses the default locale and throws if the format and arguments do
                // not match.
                text = String.format(text, *args)
            }
            // long messages are split into chunks of 1000 characters
            if (text.length > 1000) {
                // For a 2500-character text this recurses with the last 1500 characters, which
                // recurses again with the last 500; the recursive calls pass no arguments, so
                // already formatted text is not formatted twice.
                text.substring(0, 1000)
                logInfo(text.substring(1000))
            }
        }
    }

    /**
     * Converts the CityData into a CityEntity, then inserts it through the DAO's insertion adapter
     * on the role-28 database.
     */
    fun saveCity(city: CityData) {
        val entity = CityEntity(city)
        val dao = (target as _RoomDb).cityDao()
        val database: androidx.room.RoomDatabase = dao.database as _RoomDb_Impl
        database.assertNotSuspendingTransaction()
        // Begin, mark successful, end: if the insert throws, setTransactionSuccessful() is skipped
        // and endTransaction() ends the transaction without committing.
        database.beginTransaction()
        try {
            (dao.insertAdapter as androidx.room.EntityInsertionAdapter<CityEntity>).insert(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Releases the role-23 provider client; when acquiring it returned null, nothing happens. Call
     * this only after the last u query, since u returns null once target is gone or released.
     */
    fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Role 18 handles taps in the city-folder list; every other role opens the delete confirmation
     * in city management. Both ignore the tap when NetworkUtils.isFastClick() returns true.
     */
    override fun onItemClick(holder: ItemViewHolder) {
        when (kind) {
            18 -> {
                if (!NetworkUtils.isFastClick()) {
                    val item = holder.data
                    // A CityInfo row picks that city, a CityTreeNode row toggles its folder, and
                    // rows of any other type do nothing.
                    val isCity = item is CityInfo
                    val adapter = target as CityFolderAdapter
                    if (isCity) {
                        val activity = adapter.activity
                        val city = item as CityInfo
                        // The city is chosen only if the connectivity service, the active network
                        // and its capabilities all exist and the capability check passes; every
                        // other path falls through to the error toast.
                        val systemService = activity.getSystemService("connectivity") as ConnectivityManager?
                        if (systemService != null) {
                            val activeNetwork: Network? = systemService.activeNetwork
                            if (activeNetwork != null) {
                                val networkCapabilities: NetworkCapabilities? =
                                    systemService.getNetworkCapabilities(activeNetwork)
                                if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                                    CityFolderActivityBase.pendingCity = city
                                    // -1 is RESULT_OK. pendingCity is set before finish so the
                                    // caller can read it in its result handler.
                                    activity.setResult(-1)
                                    activity.finish()
                                    return
                                }
                            }
                        }
                        // Reached whenever the connectivity check fails at any step.
                        val string = activity.getString(StringIds.w_common_network_error)
                        val toast = activity.toast
                        // Any earlier toast is cancelled and the new one is stored on the
                        // activity, so repeated taps replace the message rather than queue it.
                        if (toast != null) {
                            toast.cancel()
                        }
                        val newToast = Toast.makeText(activity, string, 0)
                        activity.toast = newToast
                        newToast.setText(string)
                        activity.toast!!.show()
                    } else if (item is CityTreeNode) {
                        val node = item
                        if (!node.children.isEmpty()) {
                            // Whether the folder is open is judged from the row just below it. For
                            // a level-1 folder at position 3: a deeper folder or a city at
                            // position 4 means it is open, a level-1 folder there means it is
                            // closed, and being the last row also means closed.
                            var position = holder.bindingAdapterPosition + 1
                            // The open check reads the adapter's list, but the edits below change
                            // activity.items at the same positions, so both lists need to be in
                            // the same order; submitItems passes activity.items back to the
                            // adapter.
                            val items = adapter.items
                            val size = items.size
                            val level = node.level
                            val expanded: Boolean
                            if (position < size) {
                                val next = items[position]
                                if (next !is CityTreeNode) {
                                    expanded = next is CityInfo
                                } else if (next.level > level) {
                                    expanded = true
                                } else {
                                    expanded = false
                                }
                            } else {
                                expanded = false
                            }
                            val activity = adapter.activity
                            if (expanded) {
                                // collapse: drop everything below this folder up to the next folder of the same or higher level
                                val list = ArrayList<Any?>()
                                // Stops at the first folder whose level is not deeper than the
                                // tapped one, so nested open subfolders and their cities are
                                // collected too.
                                while (position < activity.items.size) {
                                    val entry = activity.items[position]
                                    if (entry is CityTreeNode && entry.level <= level) {
                                        break
                                    }
                                    list.add(entry)
                                    position++
                                }
                                activity.items.removeAll(list)
                            } else {
                                // expand: insert the child folders, and the cities of leaf folders
                                val list = ArrayList<Any?>()
                                // Copies of the child and city lists are iterated. Only one level
                                // is inserted: for children A (a leaf with 2 cities) and B (which
                                // has subfolders), the inserted rows are A, its 2 cities, then B.
                                for (child in ArrayList(node.children)) {
                                    list.add(child)
                                    if (child.children.isEmpty()) {
                                        list.addAll(ArrayList(child.items))
                                    }
                                }
                                activity.items.addAll(position, list)
                            }
                            adapter.submitItems(activity.items, false)
                        }
                    }
                }
                return
            }
            else -> {
                // Needs a CityItemViewHolder and a CityManagementAdapter target. The tapped city
                // is stored on the fragment before the dialog is built, and any dialog still
                // showing is dismissed, so only one confirmation is on screen.
                if (!NetworkUtils.isFastClick()) {
                    val cityHolder = holder as CityItemViewHolder
                    val host = (target as CityManagementAdapter).fragment
                    host.pendingCity = cityHolder.data
                    val previous = host.dialog
                    if (previous != null) {
                        previous.dismiss()
                    }
                    val dialog = ConfirmDialog(host.activity)
                    host.dialog = dialog
                    val confirmDeleteRes = StringIds.w_Manager_confirm_delete
                    val message = dialog.context.getString(confirmDeleteRes)
                    (dialog.binding.messageText as FontScaleTextView).setText(message)
                    val cancelDialog = host.dialog as ConfirmDialog
                    val cancelRes = StringIds.w_common_cancel
                    val cancelText = cancelDialog.context.getString(cancelRes)
                    val cancelBinding = cancelDialog.binding
                    (cancelBinding.cancelButton as FontScaleTextView).setText(cancelText)
                    // The cancel button gets a DialogButtonListener created with 1 and the confirm
                    // button one created with 0; both are then made visible.
                    val cancelListener = DialogButtonListener(cancelDialog, 1)
                    val cancelView: View = cancelBinding.cancelButton as FontScaleTextView
                    cancelView.setOnClickListener(cancelListener)
                    cancelView.visibility = 0
                    val deleteDialog = host.dialog as ConfirmDialog
                    val deleteRes = StringIds.w_Manager_delete
                    val deleteText = deleteDialog.context.getString(deleteRes)
                    val deleteBinding = deleteDialog.binding
                    (deleteBinding.confirmButton as FontScaleTextView).setText(deleteText)
                    val deleteListener = DialogButtonListener(deleteDialog, 0)
                    val deleteView: View = deleteBinding.confirmButton as FontScaleTextView
                    deleteView.setOnClickListener(deleteListener)
                    deleteView.visibility = 0
                    val shownDialog = host.dialog as ConfirmDialog
                    // Both handlers are attached before show(), so a tap on the confirm button
                    // already has them.
                    shownDialog.onConfirm = LocationItemClickListener(host, 0)
                    shownDialog.callback = ActionDispatcher(host, 3)
                    shownDialog.show()
                }
                return
            }
        }
    }

    /**
     * Role 7 closes the given drawer view only if it is open and its lock mode is not 2, and
     * returns whether it closed it. Every other role treats the view as a ViewPager2 and moves one
     * page back with animation, returning true even when user input is disabled and the page does
     * not move.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        when (kind) {
            7 -> {
                val drawer = target as DrawerLayout
                val closed: Boolean
                if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != 2) {
                    drawer.closeDrawer(view)
                    closed = true
                } else {
                    closed = false
                }
                return closed
            }
            else -> {
                val previousItem = (view as ViewPager2).currentItem - 1
                val pager = view
                if (pager.isUserInputEnabled) {
                    pager.setCurrentItem(previousItem, true)
                }
                return true
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            // Only role 13 appends the fragment held in target to the default text.
            13 -> return super.toString() + "{fragment=" + (target as com.bumptech.glide.manager.SupportRequestManagerFragment) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Queries the role-23 provider with the fixed selection "query = ?", so selectionArgs should
     * supply one value for that placeholder; the sort order and cancellation signal are null. It
     * returns null when there is no client or the call throws RemoteException, and otherwise hands
     * the cursor to the caller to close.
     */
    fun u(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient?
        if (client != null) {
            try {
                return client.query(uri, projection, "query = ?", selectionArgs, null, null)
            } catch (e: RemoteException) {
                return null
            }
        }
        return null
    }

    /**
     * Role 27: the page was pulled far enough, so its city's weather is refreshed.
     */
    override fun onTriggerUpdate() {
        val presenter = target as WeatherPagePresenter
        // Nothing is dispatched when the presenter has no weather model yet.
        presenter.weatherModel?.dispatchTasks(8)
    }

    /**
     * Role 27: the pull header follows the finger while no refresh animation runs.
     */
    override fun onDragProgress(progress: Float, triggerDistance: Float) {
        // The raw progress is stored unclamped while the header is capped at 1: a progress of 1.4
        // is stored as 1.4 but drawn as 1.0. triggerDistance is not used.
        val animator = (target as WeatherPagePresenter).pullAnimator
        if (!animator.animating) {
            animator.progress = progress
            animator.updateHeaderProgress(Math.min(progress, 1.0f))
        }
    }

    override fun onLayerPicked(item: LayerItem) {
        // Stores the selected layer, then clicks the matching button on the page by index.
        // item.position must be a valid position in that button list.
        val layerKey = item.key
        val helper = target as RadarLayerController
        RadarLayerController.saveLayer(layerKey)
        helper.runScript(
            "javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" +
                item.position + "].click();})();"
        )
        // Reading back right after saving makes the web view follow what RadarLayerController
        // holds.
        val layer = RadarLayerController.getSavedLayer()
        val webView: _RadarWebView = helper.webView
        // Keys are read back from RadarLayerController, not from item. An unknown key falls back to
        // layer 0.
        when (layer) {
            "precipitation" -> webView.updateLayer(2)
            "wind" -> webView.updateLayer(3)
            "temperature" -> webView.updateLayer(1)
            else -> webView.updateLayer(0)
        }
    }

    /**
     * Only roles 14, 17 and 28 get a target here; every other role leaves it null. Role 28 builds
     * the Room database that countCities, loadAllCities and saveCity cast target to, with one
     * migration per step from version 1 to 6. Main-thread queries are allowed because those
     * methods run synchronously on the caller's thread.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> target = HashSet<Any?>()
            17 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            28 -> {
                // Uses the application context from AppContextHolder, so that holder has to be set
                // before a role-28 instance is created.
                val builder = androidx.room.Room.databaseBuilder(AppContextHolder.appContext, _RoomDb::class.java, "_RoomDataBaseModuleManager.2021")
                builder.addMigrations(_RoomDb.MIGRATION_1_2, _RoomDb.MIGRATION_2_3, _RoomDb.MIGRATION_3_4, _RoomDb.MIGRATION_4_5, _RoomDb.MIGRATION_5_6)
                builder.allowMainThreadQueries()
                target = builder.build()
            }
            else -> {}
        }
    }

    /**
     * Role 10 keeps the level for logInfo's threshold check; the tag is not stored.
     */
    constructor(tag: String, level: LogLevel) {
        kind = 10
        "TTSDK-" + tag
        target = level
    }

    /**
     * Role 21 keeps the default emoji configuration created for the given context.
     */
    constructor(context: Context) {
        kind = 21
        val loader = androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)
        target = loader
    }

    /**
     * Role 6 keeps a compat insets controller for the view, which is null when the view has none
     * to give.
     */
    constructor(view: View) {
        kind = 6
        // From API 30 on, the platform insets controller is used. Older versions use the compat
        // fallback of the view's window.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = androidx.core.view.ViewCompat.getWindowInsetsController(view)
            target = controller
        } else {
            target = androidx.core.view.ViewCompat.getWindowInsetsController(view)
        }
    }

    /**
     * Also role 6, but starting from a platform controller that is wrapped in the compat type, so
     * role-6 instances hold the same target type whichever constructor built them.
     */
    constructor(insetsController: WindowInsetsController) {
        kind = 6
        val controller = androidx.core.view.WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController)
        target = controller
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        kind = 5
        // The handler is null, so the detector uses the looper of the thread that builds it; this
        // constructor has to run on a thread that has a looper.
        target = GestureDetector(context, listener, null)
    }

    constructor(context: Context, uri: Uri) {
        kind = 23
        // Role 23 acquires an unstable client for the URI's provider, or null if no provider
        // matches. The client is held until close() releases it, and u sends its queries through
        // it.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
}
