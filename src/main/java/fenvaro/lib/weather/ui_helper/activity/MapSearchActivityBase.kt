/*
 * Runs a map screen for picking a location. onCreate sets up edge-to-edge system bars, binds the
 * city name label and the search button (disabled at start), hands the map view the activity
 * lifecycle, requests the map asynchronously, and attaches click listeners to the search and
 * location buttons. requestLocation asks for coarse location permission under request code 201,
 * and onRequestPermissionsResult calls it again once that permission is granted. With permission,
 * it asks the network provider for one fix, or shows a dialog if that provider is unavailable.
 * Subclasses receive a chosen set of addresses and coordinates through onLocationPicked. The
 * companion checks whether an address string looks usable and maps an Address into CityInfo.
 */
package fenvaro.lib.weather.ui_helper.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.DarkModeDetector
import androidx.activity.SystemBarStyle
import androidx.activity.EdgeToEdgeScrims
import androidx.activity.EdgeToEdgeBase
import androidx.activity.EdgeToEdgeApi26
import androidx.activity.EdgeToEdgeApi28
import androidx.activity.EdgeToEdgeApi29
import androidx.activity.EdgeToEdgeApi30
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import app.drawable.LayoutIds
import app.drawable.RadarStringRes
import app.drawable.WeatherViewIds
import app.forecast.TaskRunnable
import app.location.LocationListenerAdapter
import app.model.CityInfo
import app.promo.CallbackAdapter
import app.weather.convert.SystemBarsController
import app.widget.theme.DialogOkListener
import app.work.db.ToolbarBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView
import weather.map.MapSearchCameraIdleListener
import weather.map.MapSearchClickListener
import weather.map.MapSearchHolder
import weather.map.MapSearchPlaceListener
import weather.map.MapSearchReadyCallback

abstract class MapSearchActivityBase : AppCompatActivity() {

    /**
     * Null until onCreate finds the map view, which is why onLowMemory reaches it only through a
     * safe call.
     */
    @JvmField var mapContainer: _GmsMapView? = null
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Assigned in onCreate; reading it or searchButton earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cityNameView: AppCompatTextView
    lateinit var searchButton: AppCompatTextView

    @JvmField var placeListener: MapSearchPlaceListener? = null
    @JvmField var mapHelper: ToolbarBinding? = null

    /**
     * Receives the single network fix requested in requestLocation.
     */
    @JvmField val locationListener = LocationListenerAdapter(this, 1)
    @JvmField val mapReadyCallback = MapSearchCameraIdleListener(this)

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val searchRunnable = TaskRunnable(this, 19)
    @JvmField val dialogCallback = MapSearchHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds._base_activity_search_city_map)

        // Edge-to-edge system bars: transparent status bar, scrimmed navigation bar
        val detectDarkMode = DarkModeDetector.INSTANCE
        val statusBarStyle = SystemBarStyle(0, 0, detectDarkMode)
        val darkScrim = EdgeToEdgeScrims.DEFAULT_DARK_SCRIM
        val lightScrim = EdgeToEdgeScrims.DEFAULT_LIGHT_SCRIM
        val navigationBarStyle = SystemBarStyle(lightScrim, darkScrim, detectDarkMode)
        val decorView = window.decorView
        // Both flags come from the same detector and the same resources, so the status and
        // navigation bars get the same dark-mode answer.
        val statusBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val sdkInt = Build.VERSION.SDK_INT
        // Picks the controller for the highest API level the device meets. For example, API 29
        // gets EdgeToEdgeApi29, API 27 falls to EdgeToEdgeApi26, and anything below 26 gets
        // EdgeToEdgeBase.
        val systemBars: SystemBarsController = if (sdkInt >= 30) {
            EdgeToEdgeApi30()
        } else if (sdkInt >= 29) {
            EdgeToEdgeApi29()
        } else if (sdkInt >= 28) {
            EdgeToEdgeApi28()
        } else if (sdkInt >= 26) {
            EdgeToEdgeApi26()
        } else {
            EdgeToEdgeBase()
        }
        systemBars.setup(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        systemBars.applyWindow(window)

        val view = window.decorView
        val listener = CallbackAdapter(this, 20)
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

        // The !! makes a layout without these ids fail here with a NullPointerException rather
        // than later.
        this.cityNameView = findViewById<AppCompatTextView>(WeatherViewIds.base_google_map_tv_city_name)!!
        this.searchButton = findViewById<AppCompatTextView>(WeatherViewIds.base_google_map_btn_search)!!
        this.searchButton.setOnClickListener(MapSearchClickListener(this, 0))
        // Starts disabled; nothing in this class enables it again.
        this.searchButton.isEnabled = false
        val gmsMapView: _GmsMapView = findViewById<_GmsMapView>(WeatherViewIds.base_google_map_GmsMapView)!!
        this.mapContainer = gmsMapView
        val lifecycleHelper = gmsMapView.lifecycleHelper
        // Passes the activity lifecycle to the map view's helper. Low memory is still forwarded by
        // hand in onLowMemory because Lifecycle has no low-memory event.
        lifecycleHelper.setLifecycle(lifecycle)
        // The ready callback runs later, on the main thread, once the map has loaded.
        gmsMapView.mapView.getMapAsync(MapSearchReadyCallback(this))
        findViewById<View>(WeatherViewIds.base_google_map_btn_location)!!.setOnClickListener(
            MapSearchClickListener(this, 1)
        )
    }

    /**
     * Final, so subclasses cannot stop the map view from hearing about low memory.
     */
    final override fun onLowMemory() {
        super.onLowMemory()
        mapContainer?.let { it.mapView.onLowMemory() }
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the code that requestLocation passes is handled; any other result is left to the
        // superclass.
        if (requestCode != 201) {
            return
        }

        // Reads the current permission state instead of grantResults. A denial does nothing, so
        // the user is not asked again in a loop.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        }
    }

    fun requestLocation() {
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A missing location service is handled the same way as a disabled network provider:
            // the dialog is shown.
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // A null looper makes the callback arrive on the calling thread's looper, which is
                // the main thread when a button click triggers this.
                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    locationListener,
                    null
                )
            } else {
                // Cancelable, so the user can close it without pressing the positive button.
                val dialog =
                    AlertDialog.Builder(this).apply {
                        setMessage(RadarStringRes.Wech_lbs_disabled_dialog_text)
                        setCancelable(true)
                        setPositiveButton(
                            android.R.string.yes,
                            DialogOkListener(
                                this@MapSearchActivityBase,
                                1
                            )
                        )
                    }
                dialog.show()
            }
        } else {
            // The code 201 must match the check in onRequestPermissionsResult, or the grant never
            // leads back to requestLocation.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                201
            )
        }
    }

    /**
     * Implemented by subclasses to receive the chosen addresses, any of which may be null,
     * together with the picked coordinates.
     */
    abstract fun onLocationPicked(
        places: ArrayList<Address?>?,
        latitude: Double,
        longitude: Double
    )

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        // True when the text has a run of at least two (four for block or road names) non-numeric characters
        @JvmStatic
        fun isValidAddress(address: String?, withDyTao: Boolean): Boolean {
            // The parameter is copied into a local so a match on the keywords below can raise the
            // threshold.
            var withDyTao = withDyTao
            if (!TextUtils.isEmpty(address)) {
                // Whitespace is removed before counting, so "ab c" counts as one run of three
                // characters.
                val address = address!!.replace("\\s".toRegex(), "")
                // Either keyword anywhere in the text raises the required run from 2 to 4,
                // whatever the caller passed.
                if (address.contains("丁目")) {
                    withDyTao = true
                }
                if (address.contains("道路")) {
                    withDyTao = true
                }
                val size = address.length
                var count = 0
                // Digits, '.' and '-' reset the run. For example, "3-12AB" without keywords
                // reaches 2 at B and returns true. "丁目12" needs 4 but resets after a run of 2, so
                // it returns false.
                for (i in 0..<size) {
                    val c = address[i]
                    if (Character.isDigit(c) || c == '.' || c == '-' || c == ' ') {
                        count = 0
                    } else {
                        val max = if (withDyTao) 4 else 2
                        if (++count >= max) {
                            return true
                        }
                    }
                }
            }
            // Null or empty input, and text with no long enough run, both end here.
            return false
        }

        @JvmStatic
        fun toCityModel(address: Address, name: String?, latLng: LatLng): CityInfo {
            val cityModel = CityInfo()
            cityModel.key = name
            cityModel.latitude = latLng.latitude
            cityModel.longitude = latLng.longitude

            var city = address.locality
            if (TextUtils.isEmpty(city)) {
                city = address.subAdminArea
                if (TextUtils.isEmpty(city)) {
                    city = ""
                }
            }
            cityModel.name = city

            var adminArea = address.adminArea
            if (TextUtils.isEmpty(adminArea)) {
                adminArea = ""
            }
            cityModel.adminName = adminArea

            var country = address.countryName
            if (TextUtils.isEmpty(country)) {
                country = ""
            }
            cityModel.countryName = country

            var countryCode = address.countryCode
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = ""
            }
            cityModel.countryId = countryCode

            return cityModel
        }
    }
}
