/*
 * Links field reports to weather records: reads by report, returns weather uids by form and
 * project, and deletes by form or by project.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.PGDao
import com.ixlebex.android.room.entities.WeatherRelationshipEntity

import io.reactivex.Flowable

@Dao
interface WeatherRelationshipDao : PGDao<WeatherRelationshipEntity> {

    /**
     * Compares report_uid only, so links with that uid from any project are returned.
     */
    @Query("SELECT * FROM weather_relationship WHERE report_uid = :fieldReportUid")
    fun fetchByReportUid(fieldReportUid: String): Flowable<List<WeatherRelationshipEntity>>

    /**
     * Blocking; returns one weather_uid per matching link, and an empty list when the form has
     * none.
     */
    @Query("SELECT weather_uid FROM weather_relationship WHERE report_uid = :referrerUid AND project_uid = :projectUid")
    fun getWeatherUidByFormId(referrerUid: String, projectUid: String): List<String>

    @Query("DELETE FROM weather_relationship WHERE report_uid = :referrerUid AND project_uid = :projectUid")
    fun delete(referrerUid: String, projectUid: String)

    @Query("DELETE FROM weather_relationship WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
