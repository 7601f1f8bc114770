/*
 * Stores weather records for forms in a local SQLDelight database, one daily row plus hourly rows
 * keyed by the daily id, and refreshes them from a remote endpoint. Deletes remove a daily row and
 * its hourly rows together, and reads pair a daily query with its hourly list query, turning
 * nullable columns into model defaults. A refresh runs makeRequest, then fetchFormWeatherData,
 * which decodes the JSON, builds daily and hourly rows and requires exactly three hourly entries.
 * The result then goes either to tryFetchAndUpdateFormWeather, which writes it in a transaction,
 * or to iosFetchWeatherFromWire, which hands a model to a callback. Failure and not-modified
 * results leave stored data untouched.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherDailyQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourly
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormWeatherHourlyQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormWeatherRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormWeatherDaily
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormWeatherHourly
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormResponse
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormWeatherResposneData
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toDaily
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toHourly
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormWeatherJson
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.formInstance.FormWeatherResponseDataModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString

internal class FormWeatherRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val network: Network,
    internal val formWeatherDailyQueries: FormWeatherDailyQueries,
    internal val formWeatherHourlyQueries: FormWeatherHourlyQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormWeatherDaily>(projectUid),
    SyncableRepository<FormWeatherDaily, Long>,
    FormWeatherRepository,
    Upsertable<FormWeatherDaily>,
    Deletable<Long> {
    /**
     * Transactions opened in tryFetchAndUpdateFormWeather are started on the daily queries object,
     * even though they also run hourly statements.
     */
    override val transacter: Transacter = formWeatherDailyQueries

    // region Sync repository functions
    override fun upsert(item: FormWeatherDaily) = formWeatherDailyQueries.upsert(item)

    /**
     * Overload for domain models: converts to a database row first, then uses the same daily
     * upsert as the row overload.
     */
    fun upsert(item: FormWeatherDailyModel) = formWeatherDailyQueries.upsert(item.toFormWeatherDaily())
    // endregion

    // region Legacy repository functions
    fun upsertHourly(item: FormWeatherHourly) = formWeatherHourlyQueries.upsert(item)

    /**
     * Hourly counterpart of the model upsert, converting to a row before writing.
     */
    fun upsertHourly(item: FormWeatherHourlyModel) = formWeatherHourlyQueries.upsert(item.toFormWeatherHourly())

    /**
     * Removes the daily row and every hourly row that points at it; the single key is wrapped in a
     * one-element list for both statements.
     */
    override fun delete(key: Long) {
        formWeatherDailyQueries.delete(listOf(key))
        formWeatherHourlyQueries.deleteByDailyId(listOf(key))
    }
    // endregion

    // region PG Foundation framework repository functions
    override fun delete(uids: Collection<Long>) {
        // Batch form of the single-key delete, applying each key to the daily table and to the
        // hourly rows by their daily id.
        formWeatherDailyQueries.delete(uids)
        formWeatherHourlyQueries.deleteByDailyId(uids)
    }

    /**
     * Clears both tables, so no hourly row survives without its daily row.
     */
    override fun deleteAll() {
        formWeatherDailyQueries.deleteAll()
        formWeatherHourlyQueries.deleteAll()
    }

    /**
     * Returns two separate queries for the same id: the daily row through the daily mapper, and
     * all hourly rows with that daily id through the hourly mapper.
     */
    override fun getByUid(id: Long): Pair<OneQuery<FormWeatherDailyModel>, ListQuery<FormWeatherHourlyModel>> =
        Pair(
            OneQuery(formWeatherDailyQueries.getById(id, ::formWeatherDailyModelMapper)),
            ListQuery(formWeatherHourlyQueries.getByDailyId(id, ::formWeatherHourlyModelMapper))
        )

    /**
     * A stored row with only id and fetchedAt set maps to WEATHERKIT, CONDITIONS_NOT_KNOWN,
     * UNKNOWN and 0.0, so callers never see null in these fields.
     */
    @Suppress("LongParameterList")
    private fun formWeatherDailyModelMapper(
        id: Long,
        provider: DbEnum<FormWeatherProvider>?,
        summaryKey: DbEnum<FormWeatherSummaryKey>?,
        precipitationType: DbEnum<FormWeatherPrecipitationType>?,
        fetchedAt: AbsoluteDateTime,
        accumulationInches: Double?,
    ) = FormWeatherDailyModel(
        id = id,
        // Missing or unrecognized values fall back to defaults
        provider = provider?.enumValue(FormWeatherProvider.WEATHERKIT) ?: FormWeatherProvider.WEATHERKIT,
        summaryKey = summaryKey?.enumValue() ?: FormWeatherSummaryKey.CONDITIONS_NOT_KNOWN,
        precipitationType = precipitationType?.enumValue() ?: FormWeatherPrecipitationType.UNKNOWN,
        fetchedAt = fetchedAt,
        // No accumulation unless a value is stored
        accumulationInches = accumulationInches ?: 0.0,
    )

    /**
     * Unlike the daily mapper, this keeps null summaryKey, temperature, wind and humidity values
     * as null; only windBearingKey is given a default, UNKNOWN.
     */
    @Suppress("LongParameterList")
    private fun formWeatherHourlyModelMapper(
        id: Long,
        hour: String?,
        dailyId: Long,
        summaryKey: DbEnum<FormWeatherSummaryKey>?,
        temperatureFarenheit: Double?,
        windSpeedMph: Double?,
        windBearing: Double?,
        windBearingKey: DbEnum<FormWeatherWindBearingKey>?,
        humidity: Double?,
    ) = FormWeatherHourlyModel(
        id = id,
        dailyId = dailyId,
        hour = hour,
        summaryKey = summaryKey?.enumValue(),
        temperatureFarenheit = temperatureFarenheit,
        windSpeedMph = windSpeedMph,
        windBearing = windBearing,
        windBearingKey = windBearingKey?.enumValue() ?: FormWeatherWindBearingKey.UNKNOWN,
        humidity = humidity
    )

    /**
     * Callback entry point: blocks the calling thread until the fetch ends, then calls completion
     * with the converted model on success or with null otherwise; nothing is written to the
     * database here.
     */
    @Suppress("FunctionMaxLength")
    override fun iosFetchWeatherFromWire(id: Long, completion: (FormWeatherResponseDataModel?) -> Unit) {
        runBlocking {
            // runBlocking returns only after this child coroutine finishes, so completion has
            // already run when the method returns.
            launch {
                val response = fetchFormWeatherData(id)
                when (response) {
                    is FormResponse.Success -> completion(response.data.toFormWeatherResponseDataModel())
                    is FormResponse.NotModified, is FormResponse.Failure -> completion(null)
                }
            }
        }
    }

    /**
     * Fetches weather for one daily id and, only on success, replaces the stored daily row and its
     * hourly rows.
     */
    override suspend fun tryFetchAndUpdateFormWeather(dailyId: Long) {
        coroutineScope {
            val formWeatherResponse = async {
                fetchFormWeatherData(dailyId)
            }

            // Only Success carries data; NotModified and Failure both become null and end the
            // method at the early return below.
            val data = when (val response = formWeatherResponse.await()) {
                is FormResponse.Success -> response.data
                is FormResponse.NotModified, is FormResponse.Failure -> null
            }

            // If there wasn't a successful weather update then we have nothing to do -- return out
            if (data == null) return@coroutineScope

            // Deleting the hourly rows before inserting clears any whose ids are absent from the
            // new response, which an upsert alone would leave behind.
            transacter.transaction {
                // First update the daily form weather
                formWeatherDailyQueries.upsert(data.daily)
                // Then replace all the hourly weather for this daily entry
                formWeatherHourlyQueries.deleteByDailyId(listOf(dailyId))
                // fetchFormWeatherData has already checked that this list holds exactly three
                // entries.
                for (hourlyData in data.hourly) {
                    formWeatherHourlyQueries.upsert(hourlyData)
                }
            }
        }
    }

    /**
     * Only an OK status with a decodable body and exactly three hourly entries becomes Success.
     * Any other status reported as success is returned as Failure, not NotModified, and network
     * errors become Failure carrying the error.
     */
    internal suspend fun fetchFormWeatherData(
        dailyId: Long
    ): FormResponse<Long, FormWeatherResposneData> {
        return when (val networkResponse = makeRequest(dailyId)) {
            is Request.DataResponse.Success -> when (networkResponse.statusCode) {
                HttpStatusCode.OK -> {
                    try {
                        val wireResponse = networkResponse.data.toKString()
                        val parsedData = PG_JSON.decodeFromString<FormWeatherJson>(wireResponse)
                        val dailyWeather = parsedData.toDaily()
                        // Hourly rows are linked to the id of the parsed daily row, not to the
                        // dailyId argument.
                        val hourlyWeather = parsedData.toHourly(dailyWeather.id)
                        // For example, a response that parses cleanly but has 2 or 4 hourly
                        // entries still yields Failure, with the count in the message.
                        if (hourlyWeather.size != 3) {
                            return FormResponse.Failure("Expected 3 hourly weather entries but got ${hourlyWeather.size}")
                        }
                        FormResponse.Success(FormWeatherResposneData(dailyWeather, hourlyWeather))
                    } catch (e: SerializationException) {
                        // SerializationException extends IllegalArgumentException, so this catch
                        // has to come first; the next one handles any other
                        // IllegalArgumentException raised while decoding or converting, with the
                        // same message.
                        FormResponse.Failure("Failed to parse form instance wire data", e)
                    } catch (e: IllegalArgumentException) {
                        FormResponse.Failure("Failed to parse form instance wire data", e)
                    }
                }

                else -> FormResponse.Failure("Unexpected success HTTP status code ${networkResponse.statusCode} fetching form weather")
            }

            is Request.DataResponse.Failure ->
                FormResponse.Failure("Unexpected network error fetching form weather", networkResponse.error)
        }
    }

    /**
     * Turns the callback-based network call into a suspend call. For project P and daily id 42 the
     * path ends in projects/P/weather/42, with the environment's service suffix inserted after
     * forms.
     */
    private suspend fun makeRequest(dailyId: Long): Request.DataResponse =
        suspendCancellableCoroutine { continuation ->
            val urlPath =
                "construction/forms${network.forgeEnvironment.serviceSuffix}/development/v2/projects/$projectUid/weather/$dailyId"
            val request = Request(urlPath, null, null, Request.Method.GET)
            network.makeRequest(APIHost.FORGE, request, null) {
                // Once the continuation has resumed or been cancelled it is no longer active, so a
                // late or repeated callback is ignored instead of attempting a second resume,
                // which would throw.
                if (continuation.isActive) continuation.resume(it)
            }
        }
    // endregion
}
