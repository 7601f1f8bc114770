/*
 * Pulls a project's weather sync pages and upserts daily and hourly weather rows from each entry.
 * A per-project sync token in user preferences is saved after each page. Paging continues while
 * the server reports more data and the task is not cancelled.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.fieldreports.weather.mapToEntity
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.room.daos.DailyWeatherDao
import com.ixlebex.android.room.daos.HourlyWeatherDao

class WeatherDownloadTask(
    val app: IxleBexApp,
    val projectUid: String
) : BaseDownloadTask() {

    private val dailyWeatherDao: DailyWeatherDao = app.pgDatabase.dailyWeatherDao
    private val hourlyWeatherDao : HourlyWeatherDao = app.pgDatabase.hourlyWeatherDao

    override fun execute() {
        val syncTokenRepo = SyncTokenPreferences(projectUid, app.preferences.userPreferences, Preferences.TOKEN.WEATHER_SYNC_TOKEN)
        do {
            val moreData: Boolean
            val token = syncTokenRepo.currentSyncToken
            // With no stored token, the token-less call starts the sync from the beginning.
            val json = if(token == null) app.cacahueteService.getWeatherSync(projectUid).blockingGet()
            else app.cacahueteService.getWeatherSync(projectUid, token).blockingGet()

            json.current.data.forEach {
                //Daily
                val weatherId = it.weatherId
                // Entries without a weather id get no daily row, but their hourly rows are still
                // saved.
                if (weatherId != null) {
                    dailyWeatherDao.insertOrUpdate(it.mapToEntity(projectUid, weatherId.toInt()))
                }
                //Hourly
                hourlyWeatherDao.insertOrUpdate(it.hourlyWeathers.map { h -> h.mapToEntity(it.provider) })
            }

            moreData = json.moreData
            // The token is saved only after the page is stored, so a failure before this point
            // fetches the same page again on the next run.
            syncTokenRepo.updateSyncToken(json.nextSyncToken)
        } while (moreData && !isCancelled)
    }
}
