/*
 * Defines the Room table row and Gson JSON shape for one day's weather record, keyed by an integer
 * weather id. The same fields serve as database columns and JSON keys, so one object can be read
 * from JSON and stored directly. Every field except the id is nullable, so a record may carry any
 * subset of readings. A secondary constructor builds a row that holds only an id.
 */
package com.ixlebex.android.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.time.Instant

@Entity(
    tableName = DailyWeatherEntity.TABLE
)
/**
 * The primary-key weatherId is the only non-null property, so Room and Gson accept rows where
 * every reading is missing.
 */
data class DailyWeatherEntity(
    @ColumnInfo(name = COL_PROJECT_UID)
    @SerializedName("project_uid")
    val projectUid: String?,
    @ColumnInfo(name = COL_HUMIDITY)
    @SerializedName("humidity")
    val humidity: Float?,
    @ColumnInfo(name = COL_PRECIP_TYPE)
    @SerializedName("precip_type")
    val precipitationType: String?,
    @ColumnInfo(name = COL_PRECIP_INTENSITY_KEY)
    @SerializedName("precip_intensity_key")
    val precipIntensityKey: String?,
    @ColumnInfo(name = COL_PRECIP_PROBABILITY)
    @SerializedName("precip_probability")
    val precipProbability: Float?,
    @ColumnInfo(name = COL_PRECIP_ACCUMULATION)
    @SerializedName("precip_accumulation")
    val precipAccumulation: Float?,
    @ColumnInfo(name = COL_UPDATED_AT)
    @SerializedName("updated_at")
    val updatedAt: Instant?,
    @ColumnInfo(name = COL_TEMP_MIN)
    @SerializedName("temp_min")
    val tempMin: Float?,
    @ColumnInfo(name = COL_TEMP_MAX)
    @SerializedName("temp_max")
    val tempMax: Float?,
    @ColumnInfo(name = COL_SUMMARY_KEY)
    @SerializedName("summary_key")
    val summaryKey: String?,
    @PrimaryKey
    @ColumnInfo(name = COL_WEATHER_ID)
    @SerializedName("weather_id")
    val weatherId: Int,
    @ColumnInfo(name = COL_WIND_SPEED)
    @SerializedName("wind_speed")
    val windSpeed: Float?,
    @ColumnInfo(name = COL_WIND_BEARING_KEY)
    @SerializedName("wind_bearing_key")
    val windBearingKey: String?,
    @ColumnInfo(name = COL_PROVIDER)
    @SerializedName("provider")
    val provider: String?
) {
    // Produces an id-only record with all fourteen other properties null; for example,
    // WEATHER_ID_NO_WEATHER_DATA_AVAILABLE gives a row with id -1 and no readings.
    constructor(
            weatherId: Int
    ) : this(
        projectUid = null,
        humidity = null,
        precipitationType = null,
        precipIntensityKey = null,
        precipAccumulation = null,
        precipProbability = null,
        updatedAt = null,
        tempMin = null,
        tempMax = null,
        summaryKey = null,
        weatherId = weatherId,
        windSpeed = null,
        windBearingKey = null,
        provider = null
    )

    // Each serialized name repeats its column string as a literal rather than using these
    // constants, so renaming a column here leaves the JSON key unchanged; change both together.
    companion object {
        const val TABLE = "field_reports_weather"

        const val COL_PROJECT_UID = "project_uid"
        const val COL_HUMIDITY = "humidity"
        const val COL_PRECIP_TYPE = "precip_type"
        const val COL_PRECIP_INTENSITY_KEY = "precip_intensity_key"
        const val COL_PRECIP_PROBABILITY = "precip_probability"
        const val COL_PRECIP_ACCUMULATION = "precip_accumulation"
        const val COL_UPDATED_AT = "updated_at"
        const val COL_TEMP_MIN = "temp_min"
        const val COL_TEMP_MAX = "temp_max"
        const val COL_SUMMARY_KEY = "summary_key"
        const val COL_WEATHER_ID = "weather_id"
        const val COL_WIND_SPEED = "wind_speed"
        const val COL_WIND_BEARING_KEY = "wind_bearing_key"
        const val COL_PROVIDER = "provider"
        // A negative marker id meaning "no weather data"; it shares the weatherId primary-key
        // space, so only one such row can exist in the table.
        const val WEATHER_ID_NO_WEATHER_DATA_AVAILABLE: Int = -1
    }
}
