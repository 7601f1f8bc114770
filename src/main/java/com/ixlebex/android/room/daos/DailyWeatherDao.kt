/*
 * Reads and deletes daily_weather rows keyed by an Int weather uid, with a project-wide delete for
 * cleanup.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.DailyWeatherEntity

import io.reactivex.Flowable

import java.time.Instant

@Dao
interface DailyWeatherDao : PGDao<DailyWeatherEntity> {
    @Query("SELECT * FROM daily_weather WHERE weather_uid = :weatherId")
    fun weather(weatherId: Int): Flowable<List<DailyWeatherEntity>>

    /**
     * Runs synchronously, so it must not be called on the main thread, where Room rejects queries
     * unless that is allowed; the list holds one fetched_at per matching row and is empty when
     * none match.
     */
    @Query("SELECT fetched_at FROM daily_weather WHERE weather_uid = :weatherId")
    fun getFetchedAtByWeatherId(weatherId: Int): List<Instant>

    @Query("DELETE FROM daily_weather WHERE weather_uid = :weatherId")
    fun deleteById(weatherId: Int)

    @Query("DELETE FROM daily_weather WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
