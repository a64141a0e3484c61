@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.weather.handlers

import app.weather.handlers.h_2
import app.weather.handlers.i_2
import app.weather.handlers.o_2
import app.weather.handlers.q_2
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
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
import android.webkit.WebView
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2

import animation.ValueAnimationHolder

import callbacks.HostCallback

import cb.a0_2

import app.weather.cityui.CityFolderAdapter
import app.weather.cityui.CityItemViewHolder
import app.weather.cityui.CityManagementAdapter

import com.tiktok.TikTokBusinessSdk.LogLevel

import app.citymanager.AppContextHolder
import app.citymanager.CityTreeNode

import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_activity.CityFolderActivityBase
import fenvaro.lib.weather.base.utils.ActionCallback
import fenvaro.lib.weather.base.utils.DialogListener
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb
import fenvaro.lib.weather.weather_data.module_management.room_database._RoomDb_Impl

import app.model.CityEntity

import dialog.ConfirmDialog
import dialog.DialogButtonListener

import h9.i0_2

import j3.c0_2
import j3.d0_2
import j3.x_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.reflect.InvocationHandler

import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

import l0.v_2

import app.model.CityData
import app.model.CityInfo

import androidx.room.RoomSQLiteQuery

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import p9.o0_2
import p9.s_2
import p9.t_2

import app.radar.layer.LayerItem
import app.radar.layer.LayerClickListener
import app.radar.layer.RadarLayerController

import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder
import fenvaro.lib.weather.ui_helper.utils.ViewHolderClickListener
import fenvaro.lib.weather.wwo.cos_view.SwipeRefreshConstrainLayout
import app.forecast.WeatherPagePresenter

import app.ids.StringIds

import app.weather.convert.NetworkUtils

/**
 * Shared implementation behind many small callbacks; [kind] selects the role and [target] holds its state.
 */
class MultiRoleHandler : WebMessageListenerBoundaryInterface, z1.b_2, q_2, v_2, LayerClickListener, SwipeRefreshConstrainLayout.OnTriggerUpdateListener,
    b5.a_2, s_2, ViewHolderClickListener, o0_2, ga.n_2, i0.a_2, j3.s_2, j3.a_2, c0_2,
    l7.b_2 {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Generic constructor: the caller picks the role, so the type of target must match what that
     * role's methods cast it to. A mismatch fails only when a method is called, with a
     * ClassCastException.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun A(): s_2 {
        return this
    }

    override fun B(manager: AssetManager, assetPath: String): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher(manager, assetPath)
    }

    override fun C(kind: CallableMemberDescriptor.Kind): s_2 {
        return this
    }

    override fun D(classId: na.b_2?, name: na.f_2?): ga.n_2? {
        return null
    }

    override fun E(name: na.f_2): s_2 {
        return this
    }

    override fun F(): s_2 {
        return this
    }

    /**
     * Runs the count query on the city table. An empty table gives 0 because moveToFirst returns
     * false.
     */
    fun countCities(): Int {
        val dao = (target as _RoomDb).cityDao()
        val query = RoomSQLiteQuery.acquire("SELECT count(cityId) FROM _CityDataEntity", 0)
        val database: androidx.room.RoomDatabase = dao.database as _RoomDb_Impl
        // Checked before every query, so this must stay ahead of query(query).
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Reads every city row, then turns each row into a CityData. Rows come back in the database's
     * order, because the SQL has no ORDER BY.
     */
    fun loadAllCities(): ArrayList<CityData> {
        val dao = (target as _RoomDb).cityDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM _CityDataEntity", 0)
        val database: androidx.room.RoomDatabase = dao.database as _RoomDb_Impl
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        val entities: ArrayList<CityEntity> = try {
            // Column indexes are looked up once by name, so reordering columns in the table does
            // not break the loop below.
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
            // cursor.count is only a capacity hint. An empty table yields an empty list, never
            // null.
            val list = ArrayList<CityEntity>(cursor.count)
            // The cursor starts before the first row, so moveToNext alone visits every row,
            // including the first.
            while (cursor.moveToNext()) {
                val entity = CityEntity()
                entity.cityId = cursor.getInt(cityIdIndex)
                entity.sort = cursor.getInt(sortIndex)
                // Nullable text and blob columns are checked with isNull, so SQL NULL stays null
                // and does not become an empty value.
                if (cursor.isNull(locationNameIndex)) {
                    entity.locationName = null
                } else {
                    entity.locationName = cursor.getString(locationNameIndex)
                }
                // Booleans are stored as integers. Any non-zero value reads as true.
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
                // Numeric columns are read without a null check, so a NULL there reads as 0.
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
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        val cities = ArrayList<CityData>()
        for (entity in entities) {
            val settingsBytes = entity.settingsBytes
            var settings: HashMap<Any?, Any?>?
            if (settingsBytes != null && settingsBytes.size > 0) {
                settings = null
                try {
                    val stream = ByteArrayInputStream(entity.settingsBytes)
                    val objectStream = ObjectInputStream(stream)
                    // The blob must hold a Java-serialized HashMap. Any other type throws
                    // ClassCastException, which the catches below do not handle.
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

    fun logInfo(message: String?, vararg args: Any?) {
        var text = message
        val level = LogLevel.INFO
        // Only does work when the level held in target is at or above INFO in enum order.
        if ((target as LogLevel).ordinal >= level.ordinal) {
            if (text == null) {
                text = "null"
            } else if (args.size != 0) {
                text = String.format(text, *args)
            }
            // long messages are split into chunks of 1000 characters
            if (text.length > 1000) {
                text.substring(0, 1000)
                logInfo(text.substring(1000))
            }
        }
    }

    /**
     * Stores the new target value first. It is applied immediately only when neither animator is
     * running.
     */
    fun animateTo(value: Float) {
        val progressAnimation = (target as ValueAnimationHolder).progressAnimation
        progressAnimation.targetValue = value
        if (!progressAnimation.forwardAnimator.isRunning && !progressAnimation.reverseAnimator.isRunning) {
            progressAnimation.applyValue(value)
        }
    }

    /**
     * Inserts a single city inside a transaction.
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

    override fun a(parameters: EmptyList): s_2 {
        return this
    }

    override fun b(parameters: List<*>): s_2 {
        return this
    }

    override fun build(): t_2 {
        return target as eb.b_2
    }

    override fun c() {}

    /**
     * The client may be null when acquisition failed, so release happens only on a non-null
     * client.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Each call wraps the factory's raw object as a typed boundary interface via fd.a_2.a, the
     * same pattern as the getters below.
     */
    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return fd.a_2.a(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun d(additionalAnnotations: q9.g_2): s_2 {
        return this
    }

    override fun e(modality: Modality?): s_2 {
        return this
    }

    override fun f(): s_2 {
        return this
    }

    override fun g(name: na.f_2?, classId: na.b_2?, entryName: na.f_2?) {}

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return fd.a_2.a(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getDropDataProvider()
        ) as DropDataContentProviderBoundaryInterface
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return fd.a_2.a(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return fd.a_2.a(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    /**
     * The list of feature names this object reports is fixed; it does not ask target.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun h(): s_2 {
        return this
    }

    /**
     * Maps annotation argument names to a handler role. "data" and "filePartClassNames" share role
     * 0, "strings" uses role 1, and anything else returns null.
     */
    override fun i(name: na.f_2): ga.o_2? {
        val argumentName = name.b()
        if ("data" != argumentName && "filePartClassNames" != argumentName) {
            if ("strings" == argumentName) {
                return ha.e(this, 1)
            }
            return null
        }
        return ha.e(this, 0)
    }

    override fun onItemClick(holder: ItemViewHolder) {
        when (kind) {
            // Role 18: a tap in the folder tree. A city row returns that city to the caller, while
            // a folder row toggles its children.
            18 -> {
                if (!NetworkUtils.isFastClick()) {
                    val item = holder.data
                    val isCity = item is CityInfo
                    val adapter = target as CityFolderAdapter
                    if (isCity) {
                        val activity = adapter.activity
                        val city = item as CityInfo
                        // A city is accepted only if the active network has
                        // NET_CAPABILITY_INTERNET (12). Otherwise the error toast below is shown
                        // and the activity stays open.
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
                        val string = activity.getString(StringIds.w_common_network_error)
                        val toast = activity.toast
                        // Any earlier toast is cancelled first, so repeated taps do not queue
                        // messages.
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
                            // The row right after the folder decides whether it is expanded. That
                            // row is either a deeper folder or a city.
                            var position = holder.bindingAdapterPosition + 1
                            val items = adapter.items
                            val size = items.size
                            val level = node.level
                            val expanded: Boolean
                            // A folder in the last row has nothing after it, so it counts as
                            // collapsed.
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
                            val activity = adapter
                            if (expanded) {
                                // collapse: drop everything below this folder up to the next folder of the same or higher level
                                val list = ArrayList<Any?>()
                                // Rows are collected up to the next folder at the same or a
                                // shallower level. For example, below a level-1 folder, rows stop
                                // at the next level-0 or level-1 folder.
                                while (position < activity.items.size) {
                                    val entry = activity.items[position]
                                    if (entry is CityTreeNode && entry.level <= level) {
                                        break
                                    }
                                    list.add(entry)
                                    position++
                                }
                                // removeAll deletes by equality, so any equal item elsewhere in
                                // the list is also removed.
                                activity.items.removeAll(list)
                            } else {
                                // expand: insert the child folders, and the cities of leaf folders
                                val list = ArrayList<Any?>()
                                // Iterates over copies, so the node's own lists are not exposed to
                                // later changes of items.
                                for (child in ArrayList(node.children)) {
                                    list.add(child)
                                    if (child.children.isEmpty()) {
                                        list.addAll(ArrayList(child.items))
                                    }
                                }
                                // Inserted right after the folder row. Only leaf children bring
                                // their cities along.
                                activity.items.addAll(position, list)
                            }
                            adapter.submitItems(activity.items, false)
                        }
                    }
                }
                return
            }
            else -> {
                // Default role: a tap on a city row asks for confirmation before deleting it. The
                // city is kept in pendingDelete until the dialog reports back.
                if (!NetworkUtils.isFastClick()) {
                    val cityHolder = holder as CityItemViewHolder
                    val host = (target as CityManagementAdapter).fragment
                    host.pendingCity = cityHolder.data
                    val previous = host.dialog
                    // Only one dialog is kept per host. Any previous one is dismissed before it is
                    // replaced.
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
                    // The second argument chooses the button's role: 1 for cancel and 0 for
                    // confirm.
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
                    shownDialog.onConfirm = HostCallback(host, 0)
                    shownDialog.onDismiss = DialogListener(host, 3)
                    shownDialog.show()
                }
                return
            }
        }
    }

    override fun l(): s_2 {
        return this
    }

    override fun m(owner: p9.e): s_2 {
        return this
    }

    override fun n() {}

    override fun o(parameter: s9.v_2?): s_2 {
        return this
    }

    /**
     * Converts the raw callback objects into compat types, then forwards the message to the
     * listener held in target.
     */
    override fun onPostMessage(
        view: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler?
    ) {
        val webMessage =
            fd.a_2.a(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessage.getPorts()
        // Each port is wrapped at the same index, so port order is kept.
        val portImpls = arrayOfNulls<w2.b_2>(ports.size)
        for (index in ports.indices) {
            val port = ports[index]
            val portImpl = w2.b_2(1, false)
            portImpl.b = fd.a_2.a(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            portImpls[index] = portImpl
        }
        val compatMessage: z1.d_2?
        if (o_2.a.b()) {
            val payload = fd.a_2.a(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.getType()
            // Type 0 is read as a string and type 1 as an array buffer. Any other type produces no
            // message, and the listener is not called.
            if (type != 0) {
                if (type != 1) {
                    compatMessage = null
                } else {
                    val asArrayBuffer = payload.getAsArrayBuffer()
                    compatMessage = z1.d_2(asArrayBuffer)
                }
            } else {
                val asString = payload.getAsString()
                compatMessage = z1.d_2(asString)
            }
        } else {
            val data = webMessage.getData()
            compatMessage = z1.d_2(data)
        }
        if (compatMessage != null) {
            val proxy: IsomorphicObjectBoundaryInterface =
                fd.a_2.a(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer returns the same peer for a given proxy, so repeated messages share
            // one reply object.
            val peer = proxy.getOrCreatePeer(h_2(proxy, 0)) as i_2
            (target as z1.e).onPostMessage(view, compatMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun p() {
        val callback = target as ActionCallback?
        if (callback != null) {
            callback.p()
        }
    }

    override fun perform(view: View, arguments: l0.n_2?): Boolean {
        when (kind) {
            // Role 7 closes the drawer only when it is open and not locked open (lock mode 2). The
            // return value reports whether it closed.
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
                // Moves one page back. It still returns true when user input is disabled and
                // nothing moved.
                val previousItem = (view as ViewPager2).currentItem - 1
                val pager = view
                if (pager.isUserInputEnabled) {
                    pager.setCurrentItem(previousItem, true)
                }
                return true
            }
        }
    }

    override fun q(name: na.f_2?, value: ra.f_2?) {}

    override fun r(visibility: p9.n_2): s_2 {
        return this
    }

    override fun s(): s_2 {
        return this
    }

    override fun t(name: na.f_2, value: Any?) {
        val argumentName = name.b()
        val isVersion = "version" == argumentName
        val header = target as ha.f_2
        if (isVersion) {
            // "version" is stored only if it is an IntArray. A non-String "multifileClassName"
            // clears header.b to null.
            if (value is IntArray) {
                header.a = value
                return
            }
        } else if ("multifileClassName" == argumentName) {
            header.b = if (value is String) value else null
        }
    }

    override fun toString(): String {
        when (kind) {
            13 -> return super.toString() + "{fragment=" + (target as com.bumptech.glide.manager.SupportRequestManagerFragment) + "}"
            20 -> {
                val packageFragment = target as ca.q_2
                return packageFragment.toString() + ": " +
                    (ob.q_2.w(packageFragment.j, ca.q_2.o[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    override fun u(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient?
        if (client != null) {
            try {
                // The selection is fixed to "query = ?", so selectionArgs must supply exactly one
                // value.
                return client.query(uri, projection, "query = ?", selectionArgs, null, null)
            } catch (e: RemoteException) {
                return null
            }
        }
        return null
    }

    override fun v(type: a0_2): s_2 {
        return this
    }

    override fun w(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun x(factory: x_2): j3.r_2 {
        when (kind) {
            // Roles 24 and 25 build loaders over assets and resources. Every other role falls back
            // to d0_2.
            24 -> {
                val assets = target as AssetManager
                return j3.b_2(0, assets, this)
            }
            25 -> {
                val loader = factory.b(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = target as Resources
                return j3.b_2(resources, loader)
            }
            else -> return d0_2(this)
        }
    }

    override fun y(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(target as ContentResolver, uri)
    }

    /**
     * Role 27: the page was pulled far enough, so its city's weather is refreshed.
     */
    override fun onTriggerUpdate() {
        val presenter = target as WeatherPagePresenter
        presenter.weatherModel?.dispatchTasks(8)
    }

    /**
     * Role 27: the pull header follows the finger while no refresh animation runs.
     */
    override fun onDragProgress(progress: Float, triggerDistance: Float) {
        val animator = (target as WeatherPagePresenter).pullAnimator
        if (!animator.animating) {
            animator.progress = progress
            animator.updateHeaderProgress(Math.min(progress, 1.0f))
        }
    }

    override fun onLayerPicked(item: LayerItem) {
        // Stores the selected layer, then clicks the matching button on the page by index.
        // item.index must be a valid position in that button list.
        val layerKey = item.key
        val helper = target as RadarLayerController
        RadarLayerController.saveLayer(layerKey)
        helper.runScript(
            "javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" +
                item.index + "].click();})();"
        )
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

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Roles 14 and 17 start with an empty set or an empty map as state.
            14 -> target = HashSet<Any?>()
            17 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            28 -> {
                // Role 28 opens the database with all five migrations registered. Removing one
                // breaks upgrades from that schema version.
                val builder = androidx.room.Room.databaseBuilder(AppContextHolder.appContext, _RoomDb::class.java, "_RoomDataBaseModuleManager.2021")
                builder.addMigrations(_RoomDb.MIGRATION_1_2, _RoomDb.MIGRATION_2_3, _RoomDb.MIGRATION_3_4, _RoomDb.MIGRATION_4_5, _RoomDb.MIGRATION_5_6)
                builder.allowMainThreadQueries()
                target = builder.build()
            }
            else -> {}
        }
    }

    constructor(packageFragment: ca.q_2) {
        kind = 20
        target = packageFragment
    }

    constructor(tag: String, level: LogLevel) {
        kind = 10
        "TTSDK-" + tag
        target = level
    }

    constructor(context: Context) {
        kind = 21
        val loader = androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)
        target = loader
    }

    constructor(view: View) {
        kind = 6
        // From API 30 on, the platform insets controller is used. Older versions use the w2.c_2
        // fallback.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = androidx.core.view.ViewCompat.getWindowInsetsController(view)
            target = controller
        } else {
            target = w2.c_2(view, 7)
        }
    }

    constructor(insetsController: WindowInsetsController) {
        kind = 6
        val controller = androidx.core.view.WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController)
        target = controller
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        kind = 5
        target = GestureDetector(context, listener, null)
    }

    constructor(context: Context, uri: Uri) {
        kind = 23
        // Returns null if no provider matches the uri. close and u handle that null.
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
}
