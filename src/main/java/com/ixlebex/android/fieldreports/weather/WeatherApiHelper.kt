/*
 * Starts two background weather fetches for a field report, each launched in the fragment's view
 * lifecycle scope on the IO dispatcher, so destroying the view cancels them. Each job field
 * cancels its previous job when reassigned, so only the latest call of each kind runs. The daily
 * and hourly fetch resolves a weather id, skips the call when offline, when the id is not
 * positive, or when data is fresh and this is not a retry, then persists the result through the
 * repository. The updated-id fetch downloads the field report and passes it to the repository to
 * store its weather id and request hourly weathers.
 */
package com.ixlebex.android.fieldreports.weather

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber
import javax.inject.Inject

class WeatherApiHelper @Inject constructor(
    private val cacahueteService: CacahueteService,
    private val fieldReportsWeatherRepository: FieldReportsWeatherRepository,
    private val networkState: NetworkState
) {

    companion object {
        /**
         * The check uses <= on truncated hours, so data fetched 12h59m ago still counts as fresh.
         */
        const val MAX_LAST_FETCHED_HOURS = 12
    }

    private var getDailyAndHourlyWeatherJob: Job? = null
        set(newJob) {
            field?.run {
                if (isActive) {
                    cancel()
                }
            }
            field = newJob
        }

    private var getUpdatedWeatherIdJob: Job? = null
        set(newJob) {
            field?.run {
                if (isActive) {
                    cancel()
                }
            }
            field = newJob
        }

    /**
     * Checks if there is a weather relationship id for the field report instance and if it has not
     * been fetched since a determined amount of time OR if a weather fetch to that relationship has
     * been retried, then fetch the latest daily and hourly weather.
     */
    fun getDailyAndHourlyWeather(
        projectUid: ProjectUid,
        instanceUid: FormInstanceUid,
        fragment: Fragment,
        weatherId: Int? = null,
        isRetry: Boolean = false
    ) {
        // viewLifecycleOwner throws if the fragment has no view, so this must be called while the
        // view exists.
        getDailyAndHourlyWeatherJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.IO) {
            if (!networkState.isConnected()) {
                return@launch
            }
            // An explicit weatherId skips the repository lookup.
            val weatherRelationshipWeatherId = weatherId
                ?: fieldReportsWeatherRepository.getWeatherRelationshipWeatherId(
                    projectUid.uidString, instanceUid.uidString
                )
            // Zero or negative means no weather relationship exists, so nothing is fetched or
            // persisted.
            if (weatherRelationshipWeatherId <= 0) {
                return@launch
            }
            val dailyWeatherLastFetchedAt =
                fieldReportsWeatherRepository.getDailyWeatherLastFetchedAt(
                    weatherRelationshipWeatherId)
            // A retry, or a missing fetch time, bypasses the freshness check and always fetches.
            if (dailyWeatherLastFetchedAt != null && !isRetry) {
                val currentInstant = Date().time
                // Example: fetched 13h30m ago gives 13, which exceeds 12, so it fetches; 12h40m
                // ago gives 12, so it returns.
                val diffInLastFetchedHours = TimeUnit.MILLISECONDS.toHours(
                    currentInstant - dailyWeatherLastFetchedAt.toEpochMilli())
                if (diffInLastFetchedHours <= MAX_LAST_FETCHED_HOURS) {
                    return@launch
                }
            }
            val dailyWeather = try {
                cacahueteService.getWeather(projectUid.uidString, weatherRelationshipWeatherId)
            } catch (e: Exception) {
                Timber.e(e, "Failed to get daily and hourly weather.")
                return@launch
            }
            // Rechecked after the network call so a replaced job, or one whose view was destroyed,
            // does not write results.
            if (!isActive) {
                return@launch
            }
            if (isRetry && dailyWeather == null) {
                // a failed retry is persisted without a weather id
                fieldReportsWeatherRepository.persistWeather(
                    projectUid.uidString, instanceUid.uidString, null,
                    dailyWeather)
                return@launch
            }
            // A null result on a first attempt is still persisted with the resolved weather id.
            fieldReportsWeatherRepository.persistWeather(projectUid.uidString,
                instanceUid.uidString, weatherRelationshipWeatherId, dailyWeather)
        }
    }

    /**
     * Gets the field report instance and checks if there is a new weather relationship id
     * group.
     */
    fun getUpdatedWeatherId(
        projectUid: ProjectUid,
        templateTypeUid: FormTemplateUid,
        instanceUid: FormInstanceUid,
        fragment: Fragment,
        lastFetchedAt: Long = 0
    ) {
        getUpdatedWeatherIdJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.IO) {
            if (!networkState.isConnected()) {
                return@launch
            }
            val fieldReportJson = try {
                // lastFetchedAt is sent as its decimal string, "0" by default.
                cacahueteService.getFieldReport(projectUid.uidString, templateTypeUid.uidString,
                    instanceUid.uidString, lastFetchedAt.toString())
            } catch (e: Exception) {
                Timber.e(e, "Failed to get updated weather ID.")
                return@launch
            }
            if (!isActive) {
                return@launch
            }
            // Reached only when the request succeeded and the job was not replaced or cancelled.
            fieldReportsWeatherRepository.storeWeatherIdFromFieldReportAndRequestHourlyWeathers(
                fieldReportJson)
        }
    }

}
