package app.work.db

import androidx.work.BackoffPolicy
import androidx.work.OutOfQuotaPolicy
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.event.EventEntity
import app.model.CityEntity

/**
 * Binds one entity into one of three fixed statements picked by kind: 0 updates a WorkSpec row, 1
 * updates a city row, any other value deletes an event by id. The kind must match the entity type
 * passed to bind, or the cast fails.
 */
class DatabaseStatementAdapter(config: RoomDatabase, @JvmField val kind: Int) :
    EntityDeletionOrUpdateAdapter<Any?>(config) {
    /**
     * Placeholder order in each statement is the binding order in bind. Adding or moving a
     * column means renumbering every bind after it.
     */
    override fun createQuery(): String = when (kind) {
        // OR ABORT makes a constraint conflict fail the statement, so the caller sees the error.
        0 -> "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?"
        // OR IGNORE skips a conflicting city row without raising an error, so a clash leaves the
        // old row untouched.
        1 -> "UPDATE OR IGNORE `_CityDataEntity` SET `cityId` = ?,`sort` = ?,`locationName` = ?,`locationNameByUser` = ?,`optionalLocationNamesBytes` = ?,`cityName` = ?,`isLocatedCity` = ?,`timezoneGmtOffset` = ?,`timezoneGmtId` = ?,`adminName` = ?,`countryName` = ?,`countryId` = ?,`regionName` = ?,`latitude` = ?,`longitude` = ?,`cityKey` = ?,`Accu_CityKey` = ?,`WorldWeatherOnline_CityKey` = ?,`WeatherBit_CityKey` = ?,`OpenWeather_CityKey` = ?,`LatLon_CityKey` = ?,`settingsBytes` = ? WHERE `cityId` = ?"
        else -> "DELETE FROM `event` WHERE `event_id` = ?"
    }

    /**
     * Indexes are 1-based and must line up with the placeholders returned by createQuery() for the same
     * kind.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                // The id is bound twice, once as the new value of `id` (index 1) and once for the
                // WHERE clause (index 28). Both read the same field, so the row keeps its key.
                val entity = entity as WorkSpec
                val workSpecId = entity.a
                var i: Int
                if (workSpecId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, workSpecId)
                }
                statement.bindLong(2, androidx.work.impl.model.WorkTypeConverters.stateToInt(entity.b).toLong())
                val workerClassName = entity.c
                if (workerClassName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, workerClassName)
                }
                val inputMergerClassName = entity.d
                if (inputMergerClassName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, inputMergerClassName)
                }
                // A null result from the conversion binds SQL NULL rather than an empty blob.
                val c = androidx.work.Data.toByteArrayInternal(entity.e as androidx.work.Data)
                if (c == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindBlob(5, c)
                }
                val c2 = androidx.work.Data.toByteArrayInternal(entity.f as androidx.work.Data)
                if (c2 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindBlob(6, c2)
                }
                statement.bindLong(7, entity.g)
                statement.bindLong(8, entity.h)
                statement.bindLong(9, entity.i)
                statement.bindLong(10, entity.k.toLong())
                // The stored numbers are fixed codes, not ordinal(). Reordering the enum does not
                // change what is written, but a new constant must get a branch here.
                i = when (entity.l) {
                    BackoffPolicy.EXPONENTIAL -> 0
                    BackoffPolicy.LINEAR -> 1
                }
                statement.bindLong(11, i.toLong())
                statement.bindLong(12, entity.m)
                statement.bindLong(13, entity.n)
                statement.bindLong(14, entity.o)
                statement.bindLong(15, entity.p)
                statement.bindLong(16, if (entity.q) 1L else 0L)
                // Same fixed coding as the backoff policy: 0 and 1 are what existing rows hold.
                i = when (entity.r) {
                    OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST -> 0
                    OutOfQuotaPolicy.DROP_WORK_REQUEST -> 1
                }
                statement.bindLong(17, i.toLong())
                statement.bindLong(18, entity.s.toLong())
                statement.bindLong(19, entity.t.toLong())
                // Columns 20 to 27 are all constraint fields. Without constraints every one of
                // them is bound NULL, so none keeps its old value.
                val constraints = entity.j
                if (constraints != null) {
                    statement.bindLong(20, androidx.work.impl.model.WorkTypeConverters.networkTypeToInt(constraints.a).toLong())
                    statement.bindLong(21, if (constraints.b) 1L else 0L)
                    statement.bindLong(22, if (constraints.c) 1L else 0L)
                    statement.bindLong(23, if (constraints.d) 1L else 0L)
                    statement.bindLong(24, if (constraints.e) 1L else 0L)
                    statement.bindLong(25, constraints.f)
                    statement.bindLong(26, constraints.g)
                    statement.bindBlob(27, androidx.work.impl.model.WorkTypeConverters.contentUriTriggersToByteArray(constraints.h))
                } else {
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                    statement.bindNull(23)
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                }
                // Index 28 is the WHERE key. A null id binds NULL, and `id = NULL` matches no row,
                // so nothing is updated.
                val stringId = entity.a
                if (stringId == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindString(28, stringId)
                }
            }

            else -> {
                when (kind) {
                    1 -> {
                        val entity = entity as CityEntity
                        // cityId is written at 1 and used again at 23 as the WHERE key, so the
                        // update never moves the row to another id.
                        statement.bindLong(1, entity.cityId.toLong())
                        statement.bindLong(2, entity.sort.toLong())
                        val locationName = entity.locationName
                        if (locationName == null) {
                            statement.bindNull(3)
                        } else {
                            statement.bindString(3, locationName)
                        }
                        statement.bindLong(4, if (entity.locationNameByUser) 1L else 0L)
                        val optionalLocationNamesBytes = entity.optionalLocationNamesBytes
                        if (optionalLocationNamesBytes == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindBlob(5, optionalLocationNamesBytes)
                        }
                        val cityName = entity.cityName
                        if (cityName == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindString(6, cityName)
                        }
                        statement.bindLong(7, if (entity.isLocatedCity) 1L else 0L)
                        statement.bindDouble(8, entity.timezoneGmtOffset)
                        val timezoneGmtId = entity.timezoneGmtId
                        if (timezoneGmtId == null) {
                            statement.bindNull(9)
                        } else {
                            statement.bindString(9, timezoneGmtId)
                        }
                        val adminName = entity.adminName
                        if (adminName == null) {
                            statement.bindNull(10)
                        } else {
                            statement.bindString(10, adminName)
                        }
                        val countryName = entity.countryName
                        if (countryName == null) {
                            statement.bindNull(11)
                        } else {
                            statement.bindString(11, countryName)
                        }
                        val countryId = entity.countryId
                        if (countryId == null) {
                            statement.bindNull(12)
                        } else {
                            statement.bindString(12, countryId)
                        }
                        val regionName = entity.regionName
                        if (regionName == null) {
                            statement.bindNull(13)
                        } else {
                            statement.bindString(13, regionName)
                        }
                        statement.bindDouble(14, entity.latitude)
                        statement.bindDouble(15, entity.longitude)
                        val cityKey = entity.cityKey
                        if (cityKey == null) {
                            statement.bindNull(16)
                        } else {
                            statement.bindString(16, cityKey)
                        }
                        val accuKey = entity.accuCityKey
                        if (accuKey == null) {
                            statement.bindNull(17)
                        } else {
                            statement.bindString(17, accuKey)
                        }
                        val worldWeatherKey = entity.worldWeatherOnlineCityKey
                        if (worldWeatherKey == null) {
                            statement.bindNull(18)
                        } else {
                            statement.bindString(18, worldWeatherKey)
                        }
                        val weatherBitKey = entity.weatherBitCityKey
                        if (weatherBitKey == null) {
                            statement.bindNull(19)
                        } else {
                            statement.bindString(19, weatherBitKey)
                        }
                        val openWeatherKey = entity.openWeatherCityKey
                        if (openWeatherKey == null) {
                            statement.bindNull(20)
                        } else {
                            statement.bindString(20, openWeatherKey)
                        }
                        val latLonKey = entity.latLonCityKey
                        if (latLonKey == null) {
                            statement.bindNull(21)
                        } else {
                            statement.bindString(21, latLonKey)
                        }
                        val settingsBytes = entity.settingsBytes
                        if (settingsBytes == null) {
                            statement.bindNull(22)
                        } else {
                            statement.bindBlob(22, settingsBytes)
                        }
                        // Must stay the last bind: 23 is the WHERE placeholder after the 22 SET
                        // columns.
                        statement.bindLong(23, entity.cityId.toLong())
                    }

                    else -> {
                        val entity = entity as EventEntity
                        // The delete has a single placeholder, so only eventId is bound.
                        statement.bindLong(1, entity.eventId)
                    }
                }
            }
        }
    }
}
