/*
 * Links a daily weather row to a referrer within a project. The composite primary key of
 * project_uid and referrer_uid allows at most one weather row per referrer in a project, so a
 * second insert for the same pair conflicts. Both foreign keys cascade: deleting the project or
 * the weather row removes the link.
 */
package com.ixlebex.android.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The extra index on weather_uid serves lookups and cascades coming from daily weather rows. The
 * primary key starts with project_uid, so it cannot serve those. Both parents are matched on a
 * column literally named uid.
 */
@Entity(
    tableName = WeatherRelationshipEntity.TABLE,
    primaryKeys = [ WeatherRelationshipEntity.COL_PROJECT_UID, WeatherRelationshipEntity.COL_REFERRER_UID ],
    indices = [ Index(name="relationshipWeather", value = [ WeatherRelationshipEntity.COL_WEATHER_UID ]) ],
    foreignKeys = [
        ForeignKey(
            entity = ProjectEntity::class,
            parentColumns = arrayOf("uid"),
            childColumns = arrayOf(WeatherRelationshipEntity.COL_PROJECT_UID),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = DailyWeatherEntity::class,
            parentColumns = arrayOf("uid"),
            childColumns = arrayOf(WeatherRelationshipEntity.COL_WEATHER_UID),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class WeatherRelationshipEntity(
    @ColumnInfo(name= COL_WEATHER_UID)
    val weatherUid: String,

    @ColumnInfo(name= COL_PROJECT_UID)
    val projectUid: String,

    @ColumnInfo(name= COL_REFERRER_UID)
    val referrerUid: String
) {
    companion object {
        const val TABLE = "weather_relationship"
        const val COL_WEATHER_UID = "weather_uid"
        const val COL_PROJECT_UID = "project_uid"
        const val COL_REFERRER_UID = "referrer_uid"
    }
}
