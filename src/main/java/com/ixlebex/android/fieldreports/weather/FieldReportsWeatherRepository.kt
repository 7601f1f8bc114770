/*
 * Keeps a field report's link to a weather ID, along with daily and hourly weather rows, in three
 * Room DAOs. It also turns those rows into UI state. A successful backend response is parsed on a
 * one-thread scheduler and only the report-to-weather link is stored. When the report has a
 * weather ID, a request is then emitted on a shared flow so that a collector can fetch and persist
 * the daily weather through persistWeather. Readers start from the link row, switch to the
 * matching daily rows, then to the hourly rows. They combine these with network state into a
 * WeatherLayoutModel. A weather ID of -1 marks a report without weather, and 0 means no link row
 * exists.
 */
package com.ixlebex.android.fieldreports.weather

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.weather.DailyWeatherJson
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.room.daos.DailyWeatherDao
import com.ixlebex.android.room.daos.HourlyWeatherDao
import com.ixlebex.android.room.daos.WeatherRelationshipDao
import com.ixlebex.android.room.entities.DailyWeatherEntity
import com.ixlebex.android.room.entities.WeatherRelationshipEntity
import com.ixlebex.android.weather.WeatherLayoutModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.time.Instant
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber
import javax.inject.Inject

@ApplicationScope
class FieldReportsWeatherRepository @Inject constructor(
    val app: IxleBexApp,
) {
    companion object {
        const val PROVIDER_DARKSKY = "darksky"
        const val PROVIDER_WEATHERKIT = "weatherkit"
        const val MAX_FUTURE_FORECAST_DAYS = 10

        /**
         * One thread means database writes started from processBackendResponse run one at a time,
         * in order of arrival, off the caller's thread.
         */
        private val dbScheduler = Schedulers.from(Executors.newFixedThreadPool(1))
    }

    /**
     * Request for the daily weather of one report. Only the default isRetry value is used here.
     */
    data class DailyWeatherRequestData(
        val projectUid: String,
        val instanceUid: String,
        val weatherId: Int,
        val isRetry: Boolean = false,
    )

    /**
     * Lazy, so the database is first touched when a DAO is used, not when the repository is
     * injected.
     */
    private val dailyWeatherDao: DailyWeatherDao by lazy {
        app.pgDatabase.dailyWeatherDao
    }
    internal val hourlyWeatherDao: HourlyWeatherDao by lazy {
        app.pgDatabase.hourlyWeatherDao
    }
    private val weatherRelationshipDao: WeatherRelationshipDao by lazy {
        app.pgDatabase.weatherRelationshipDao
    }

    /**
     * Never suspends and tryEmit always succeeds. A slow collector sees only the newest pending
     * request, because older ones are dropped. With no collector the request is lost, since
     * nothing is replayed.
     */
    private val _dailyWeatherRequestSharedFlow = MutableSharedFlow<DailyWeatherRequestData>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val dailyWeatherRequestSharedFlow: SharedFlow<DailyWeatherRequestData> = _dailyWeatherRequestSharedFlow

    /**
     * @param response Weather check response
     */
    fun processBackendResponse(response: PushResponse) {
        // Unsuccessful responses are ignored. Errors thrown while storing are logged by the error
        // callback rather than reaching the caller.
        if (response.isSuccessful) {
            // Store the weather ID associated with the field report and request hourly weather..
            // .. but do not block the caller on the DB insert
            Observable.just(response.body)
                .subscribeOn(dbScheduler)
                .subscribe(
                    { postJson -> storeWeatherIdFromFieldReportAndRequestHourlyWeathers(postJson!!) },
                    { e -> Timber.e(e) },
                )
        }
    }

    fun getDailyWeather(
        instanceUid: FormInstanceUid,
        projectUid: ProjectUid,
    ): Flowable<kotlin.collections.List<DailyWeatherEntity>> {
        // Re-emits whenever the report's link rows change. No row gives 0, and a stored "-1" gives
        // -1, which matches the placeholder daily row written by persistWeather.
        return weatherRelationshipDao.fetchByReportUid(instanceUid.uidString).map {
            if (it.isNotEmpty()) {
                Integer.parseInt(it[0].weatherUid)
            } else {
                0
            }
        }.switchMap { weatherId ->
            dailyWeatherDao.weather(weatherId)
        }
    }

    fun getWeatherLayoutModel(
        instanceUid: FormInstanceUid,
        projectUid: ProjectUid,
    ): Flowable<WeatherLayoutModel> {
        // publish shares one subscription to the daily stream between both branches, so the link
        // query runs once and both branches see the same emission.
        return getDailyWeather(instanceUid, projectUid)
            .publish { dailyWeatherFlowable ->
                Flowable.combineLatest(
                    dailyWeatherFlowable,
                    dailyWeatherFlowable.switchMap { dailyWeather ->
                        if (dailyWeather.isEmpty()) {
                            Flowable.just(emptyList())
                        } else {
                            hourlyWeatherDao.hourlyWeathers(dailyWeather[0].weatherId)
                        }
                    },
                    app.appComponent.networkState.observeConnection().toFlowable(BackpressureStrategy.LATEST),
                ) { dailyWeather, hourlyWeather, isConnectedToNetwork ->

                    if (dailyWeather.isEmpty()) {
                        // No daily row yet. Offline this shows NoInternetConnection, and online it
                        // shows LoadingData while the fetch is expected.
                        return@combineLatest when {
                            !isConnectedToNetwork -> {
                                WeatherLayoutModel.NoInternetConnection
                            }
                            else -> WeatherLayoutModel.LoadingData
                        }
                    }
                    // Placeholder row written for a report that has no weather ID.
                    if (dailyWeather.first().weatherId == -1) {
                        return@combineLatest WeatherLayoutModel.WeatherDataNotAvailable
                    }

                    if (hourlyWeather.isEmpty()) {
                        return@combineLatest WeatherLayoutModel.WeatherDataNotAvailable
                    }

                    WeatherLayoutModel.WeatherUiModel(dailyWeather.first(), hourlyWeather)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The link row is always written. With weatherId null, "-1" is linked and a placeholder daily
     * row with ID -1 is stored. With weatherId 42 and dailyWeather null, as on the
     * backend-response path, only the link "42" is stored. With both present, the daily row and
     * all hourly rows are written, and the hourly rows are tagged with the daily provider.
     */
    fun persistWeather(projectUid: String, fieldReportInstanceUid: String, weatherId: Int?, dailyWeather: DailyWeatherJson?) {
        // "-1" marks a field report without weather
        val weatherIdString = weatherId?.toString() ?: "-1"
        weatherRelationshipDao.insertOrUpdate(
            WeatherRelationshipEntity(weatherIdString, projectUid, fieldReportInstanceUid),
        )

        if (weatherId == null) {
            dailyWeatherDao.insertOrUpdate(
                DailyWeatherEntity(
                    -1,
                ),
            )
        } else {
            if (dailyWeather != null) {
                dailyWeatherDao.insertOrUpdate(dailyWeather.mapToEntity(projectUid, weatherId))
                hourlyWeatherDao.insertOrUpdate(dailyWeather.hourlyWeathers.map { it.mapToEntity(dailyWeather.provider) })
            }
        }
    }

    fun deleteWeatherRelationship(projectUid: String, fieldReportInstanceUid: String) {
        weatherRelationshipDao.delete(fieldReportInstanceUid, projectUid)
    }

    /**
     * Retrieves the weather ID value stored for this field report. The ID value returned may
     * actually be some special value indicating that the current state of the report has no
     * weather ID stored.
     * @param projectUid UID of the project containing the field report
     * @param fieldReportInstanceUid UID of form instance for which weather check is to be done
     * @return ID of the weather associated with the report
     */
    fun getWeatherRelationshipWeatherId(projectUid: String, fieldReportInstanceUid: String): Int {
        // Blocking lookup. No row gives 0, and "-1" gives -1.
        return weatherRelationshipDao.getWeatherUidByFormId(fieldReportInstanceUid, projectUid).firstOrNull()?.let(
            Integer::parseInt,
        ) ?: 0
    }

    fun getDailyWeatherLastFetchedAt(weatherId: Int): Instant? {
        // Null when no daily row exists for that weather ID.
        return dailyWeatherDao.getFetchedAtByWeatherId(weatherId).firstOrNull()
    }

    fun storeWeatherIdFromFieldReportAndRequestHourlyWeathers(
        fieldReportInstanceJson: FieldReportInstanceJson,
    ) {
        try {
            val projectUid = fieldReportInstanceJson.projectUid
            val fieldReportInstanceUid = fieldReportInstanceJson.uid
            persistWeather(projectUid, fieldReportInstanceUid, fieldReportInstanceJson.weatherId, null)
            // The request is emitted only after the link is stored, and only when the report
            // carries a weather ID, so null-weather reports keep just the -1 placeholder.
            fieldReportInstanceJson.weatherId?.let { weatherId ->
                _dailyWeatherRequestSharedFlow.tryEmit(
                    DailyWeatherRequestData(
                        projectUid = projectUid,
                        instanceUid = fieldReportInstanceUid,
                        weatherId = weatherId,
                    ),
                )
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    /**
     * Parses the field report body and stores its weather ID.
     * @param postJson field report body
     */
    private fun storeWeatherIdFromFieldReportAndRequestHourlyWeathers(postJson: String) {
        try {
            // Malformed JSON surfaces as a Jackson exception, which is an IOException. It is
            // logged and nothing is stored.
            val fieldReportInstanceJson = JsonHelper.getMapper().readValue(
                postJson,
                FieldReportInstanceJson::class.java,
            )
            storeWeatherIdFromFieldReportAndRequestHourlyWeathers(fieldReportInstanceJson)
        } catch (e: IOException) {
            Timber.e(e)
        }
    }
}
