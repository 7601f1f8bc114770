/*
 * Reads the hourly_weather rows for an Int weather uid, either as a Flowable that re-emits on
 * table changes or as a Single that reads once.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.HourlyWeatherEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface HourlyWeatherDao : PGDao<HourlyWeatherEntity> {

    @Query("SELECT * FROM hourly_weather WHERE weather_uid = :weatherId ")
    fun hourlyWeathers(weatherId: Int): Flowable<List<HourlyWeatherEntity>>

    @Query("SELECT * FROM hourly_weather WHERE weather_uid = :weatherId ")
    fun hourlyWeathersSingle(weatherId: Int): Single<List<HourlyWeatherEntity>>

}
