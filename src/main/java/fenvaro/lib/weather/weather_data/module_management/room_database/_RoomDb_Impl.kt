package fenvaro.lib.weather.weather_data.module_management.room_database

import adload.AdLoadListener
import app.database.PollutantPresenter
import app.database.RoomConfig
import browser.WebChromeClientAdapter
import dao.CityDao
import database.DatabaseConnection
import java.util.Arrays
import java.util.Collections
import loadargs.LoadArgs
import migration.SchemaMigration

class _RoomDb_Impl : _RoomDb() {
    /**
     * Created once on first use and shared; SYNCHRONIZED keeps concurrent callers from building
     * two DAOs.
     */
    private val cityDao: Lazy<CityDao> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        CityDao(this)
    }

    override fun createOpenHelper(config: RoomConfig): DatabaseConnection {
        // The two hash strings are schema identity values checked when the database opens; they
        // must change together with the schema.
        val callback = AdLoadListener(
            config,
            WebChromeClientAdapter(this),
            "061ada02805df21c7f5c58b36d96106d",
            "afc278246b2710d35d601d3dec5e2ad1"
        )
        val configuration = LoadArgs(config.context, config.name, callback, false, false)
        return config.driver.open(configuration)
    }

    override fun createInvalidationTracker(): PollutantPresenter {
        // No shadow tables or views, so invalidation tracks only _CityDataEntity.
        val shadowTablesMap = HashMap<String, Set<String>>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        return PollutantPresenter(
            this,
            shadowTablesMap,
            viewTables,
            "_CityDataEntity"
        )
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[CityDao::class.java] = Collections.emptyList()
        return map
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        val map = HashSet<Class<*>>()
        return map
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<SchemaMigration> {
        // No automatic migrations are registered.
        return Arrays.asList(*arrayOf<SchemaMigration>())
    }

    override fun getWeatherDao(): CityDao {
        return cityDao.value
    }
}
