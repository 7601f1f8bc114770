/*
 * Maps each row of the hourly_weather table to an immutable value, indexed on weather_id so
 * lookups by that column avoid a full table scan. Table, column and index names are compile-time
 * constants in the companion, so the annotations and any queries can share the same strings.
 */
package com.ixlebex.android.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalTime

/**
 * Renaming any constant below changes the schema, so existing databases then need a Room migration
 * or a destructive fallback.
 */
@Entity(
    tableName = HourlyWeatherEntity.TABLE,
    indices = [Index(value = [HourlyWeatherEntity.COL_WEATHER_ID], name = HourlyWeatherEntity.IDX_WEATHER_ID)]
)
data class HourlyWeatherEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = COL_ID) val id: Int,
        @ColumnInfo(name = COL_WEATHER_ID) val weatherId: Int,
        @ColumnInfo(name = COL_WIND_SPEED) val windSpeedMph: Float?,
        @ColumnInfo(name = COL_TEMP) val temperatureFarenheit: Float?,
        @ColumnInfo(name = COL_HOUR) val hour: LocalTime,
        @ColumnInfo(name = COL_CREATED_AT) val createdAt: Long,
        @ColumnInfo(name = COL_UPDATED_AT) val updatedAt: Long,
        @ColumnInfo(name = COL_FETCHED_AT) val fetchedAt: Long,
        @ColumnInfo(name = COL_SUMMARY_KEY) val summaryKey: String?,
        @ColumnInfo(name = COL_WIND_BEARING_KEY) val windBearingKey: String?,
        @ColumnInfo(name = COL_WIND_BEARING) val windBearingSpeedMph: Int,
        @ColumnInfo(name = COL_HUMIDITY) val humidity: Float?,
        @ColumnInfo(name = COL_PROVIDER) val provider: String?
) {
    companion object {
        const val TABLE = "hourly_weather"

        const val COL_ID = "id"
        const val COL_WEATHER_ID = "weather_id"
        const val COL_WIND_SPEED = "wind_speed"
        const val COL_TEMP = "temp"
        const val COL_HOUR = "hour"
        const val COL_CREATED_AT = "created_at"
        const val COL_UPDATED_AT = "updated_at"
        const val COL_FETCHED_AT = "fetched_at"
        const val COL_SUMMARY_KEY = "summary_key"
        const val COL_WIND_BEARING_KEY = "wind_bearing_key"
        const val COL_WIND_BEARING = "wind_bearing"
        const val COL_HUMIDITY = "humidity"
        const val COL_PROVIDER = "provider"

        /**
         * Evaluates to "hourly_weather_weather_id_idx".
         */
        const val IDX_WEATHER_ID = TABLE + "_" + COL_WEATHER_ID + "_idx"
    }
}
