/*
 * Writes the parts of a field report instance JSON to local storage: its PGF form value rows, its
 * asset references and its weather link and daily weather record. Each public method takes the
 * same JSON and writes one of these parts independently, through CrudMapper or the injected Room
 * DAOs, so callers may run any subset in any order. No state is kept between calls apart from the
 * injected context and DAOs. Parsing and reference-type failures are logged through Timber rather
 * than thrown.
 */
package com.ixlebex.android.fieldreports.instance

import android.content.Context

import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.weather.DailyWeatherJson
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.room.daos.DailyWeatherDao
import com.ixlebex.android.room.daos.PgfValuesRowDao
import com.ixlebex.android.room.daos.WeatherRelationshipDao
import com.ixlebex.android.room.entities.DailyWeatherEntity
import com.ixlebex.android.room.entities.WeatherRelationshipEntity

import timber.log.Timber
import javax.inject.Inject

class FieldReportInstanceDaoHelper @Inject constructor(
    @AppContext private val context: Context,
    private val weatherRelationshipDao: WeatherRelationshipDao,
    private val dailyWeatherDao: DailyWeatherDao,
    private val pgfValuesRowDao: PgfValuesRowDao
) {
    /**
     * Does nothing when the JSON has no PG form; otherwise replaces the stored rows for that
     * form's formUid with freshly parsed ones.
     */
    fun extractAndSavePGFRows(json: FieldReportInstanceJson) {
        val pgfRows = mutableListOf<PgfValuesRow>()
        if (json.pgFormFileJson() != null) {
            try {
                val pgfJson = json.pgFormFileJson().pgfJson
                // The new rows are parsed before the old rows for this form are deleted. If
                // parsing throws, the old rows stay and the list inserted below is empty.
                val parsedRows = PgfValues.fromPgf(json.projectUid, pgfJson).allRows()
                // If this delete throws, the parsed rows are never added, so the insert below runs
                // with an empty list.
                pgfValuesRowDao.deleteAllByFormUid(pgfJson.formUid)
                pgfRows += parsedRows
            } catch (e: Exception) {
                // The exception is logged, not rethrown, so callers cannot tell that the rows were
                // not replaced.
                Timber.e(FieldReportException("Error extracting pgf rows: ${json.uid} ${e.message}"))
            }
            // This sits outside the try, so it runs even after a failure, then with an empty list.
            CrudMapper(context, PgfValuesRow.EMPTY).bulkInsert(pgfRows)
        }
    }

    /**
     * With deleteRefs true, the stored FIELD_REPORT references for this project and report uid are
     * removed first, so a re-save replaces them instead of adding to them; the default false only
     * adds.
     */
    fun extractAndSaveAssetReferences(json: FieldReportInstanceJson, deleteRefs: Boolean = false) {
        val assetReferences = mutableListOf<AssetReference>()
        if (deleteRefs) {
            CrudMapper(context, AssetReference.EMPTY)
                .delete(
                    SqlQuery.withWhere(
                        BasicConjunction.and(
                            BasicSelection.`is`("asset_reference_project_uid", json.projectUid),
                            BasicSelection.`is`("asset_reference_referrer_type", "FIELD_REPORT"),
                            BasicSelection.`is`("asset_reference_referrer_uid", json.uid)
                        )
                    )
                )
        }
        // A null or empty list inserts nothing, but with deleteRefs the old references are still
        // gone, leaving the report with none.
        if (!json.references.isNullOrEmpty()) {
            json.references.forEach {
                // Entries with an empty type are logged and skipped; every other entry becomes one
                // reference, typed by AssetType.fromJson.
                if (it.type.isNotEmpty()) {
                    assetReferences += AssetReference(
                        json.projectUid,
                        AssetReference.ReferrerType.FIELD_REPORT,
                        json.uid,
                        AssetReference.AssetType.fromJson(it.type),
                        it.uid,
                        true
                    )
                } else {
                    Timber.e(FieldReportException("Unknown reference type on field report instance: ${json.uid}"))
                }
            }
            // One bulk insert after the loop; if every entry was skipped, the list is empty.
            CrudMapper(context, AssetReference.EMPTY).bulkInsert(assetReferences)
        }
    }

    fun extractAndSaveWeather(json: FieldReportInstanceJson) {
        // Without a weatherId nothing is written, even when a weather payload is present.
        json.weatherId?.let { weatherId ->
            weatherRelationshipDao.insertOrUpdate(
                WeatherRelationshipEntity(
                    weatherId.toString(),
                    json.projectUid,
                    json.uid
                )
            )
            // The relationship row above is written even when this payload is null.
            json.weather?.let {
                dailyWeatherDao.insertOrUpdate(
                    toDailyWeatherEntity(
                        projectUid = json.projectUid,
                        weatherId = weatherId,
                        weather = it
                    )
                )
            }
        }
    }

    /**
     * Arguments are positional, so their order must match the DailyWeatherEntity constructor's
     * parameter order.
     */
    private fun toDailyWeatherEntity(projectUid: String, weatherId: Int, weather: DailyWeatherJson): DailyWeatherEntity {
        return DailyWeatherEntity(
            projectUid,
            weather.humidity,
            weather.precipType,
            weather.precipIntensityKey,
            weather.precipProbability,
            weather.precipAccumulation,
            weather.fetchedAt,
            weather.tempMin,
            weather.tempMax,
            weather.summaryKey,
            weatherId,
            weather.windSpeed,
            weather.windBearingKey,
            weather.provider
        )
    }
}
