/*
 * Implements the _RoomDb database over a single table, _CityDataEntity, keyed by cityId.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops that table and records
 * the identity hash in Room's master table. On open, the delegate stores the database, starts
 * invalidation tracking and then runs the registered callbacks. clearAllTables empties the table
 * off the main thread, then checkpoints the WAL and vacuums. One CityDao is built on first use and
 * shared by every caller of cityDao().
 */
package fenvaro.lib.weather.weather_data.module_management.room_database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dao.CityDao
import java.util.Arrays
import java.util.Collections

class _RoomDb_Impl : _RoomDb() {
    /**
     * SYNCHRONIZED means concurrent first calls still build exactly one CityDao.
     */
    private val cityDao: Lazy<CityDao> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        CityDao(this)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(6) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // Columns declared NOT NULL have no default, so every insert must supply them.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `_CityDataEntity` (`cityId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `locationName` TEXT, `locationNameByUser` INTEGER NOT NULL, `optionalLocationNamesBytes` BLOB, `cityName` TEXT, `isLocatedCity` INTEGER NOT NULL, `timezoneGmtOffset` REAL NOT NULL, `timezoneGmtId` TEXT, `adminName` TEXT, `countryName` TEXT, `countryId` TEXT, `regionName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `cityKey` TEXT, `Accu_CityKey` TEXT, `WorldWeatherOnline_CityKey` TEXT, `WeatherBit_CityKey` TEXT, `OpenWeather_CityKey` TEXT, `LatLon_CityKey` TEXT, `settingsBytes` BLOB, PRIMARY KEY(`cityId`))")
                    db.execSQL(RoomMasterTable.CREATE_QUERY)
                    // This hash must match the identity hash passed to RoomOpenHelper below; Room
                    // compares them on open, so change both together.
                    db.execSQL(RoomMasterTable.createInsertQuery("061ada02805df21c7f5c58b36d96106d"))
                }

                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `_CityDataEntity`")
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    mCallbacks?.forEach { it.onCreate(db) }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The database is stored before tracking starts and before callbacks run, so
                    // both see an open database.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    mCallbacks?.forEach { it.onOpen(db) }
                }

                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "061ada02805df21c7f5c58b36d96106d",
            "afc278246b2710d35d601d3dec5e2ad1"
        )
        // The name comes from config; in SupportSQLite a null name opens an in-memory database.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, before any data is touched.
        super.assertNotMainThread()
        val db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `_CityDataEntity`")
            super.setTransactionSuccessful()
        } finally {
            // The transaction ends in finally, so a failed delete is rolled back and the cleanup
            // still runs.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped if one is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables or views, so invalidation covers only the one table.
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "_CityDataEntity"
        )
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // CityDao needs no type converters.
        map[CityDao::class.java] = Collections.emptyList()
        return map
    }

    fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        val map = HashSet<Class<*>>()
        return map
    }

    /**
     * No automatic migrations exist, so this always returns an empty list.
     */
    fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Migration> {
        return Arrays.asList(*arrayOf<Migration>())
    }

    override fun cityDao(): CityDao {
        return cityDao.value
    }
}
