/*
 * Handles each page of the form weather download. isResponseEmpty decides whether a page needs
 * handling, and resultFromResponse turns its next sync token into a FormWeatherSyncStatePayload,
 * which the next request sends as its syncToken query parameter. saveResponse then writes the
 * page's daily and hourly rows and its deletions in one database transaction.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toDaily
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toHourly
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormWeatherJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import kotlinx.serialization.builtins.serializer

/**
 * Stores the daily weather pages of a download sync, each with its hourly rows, and reports how
 * many entries each page carried.
 */
internal class FormWeatherDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<FormWeatherJson, Long>, FormWeatherSyncStatePayload, ProjectObjectRepository>(
        repository
    ) {

    override val responseSerializer =
        GGStandardDownloadSyncResponseJson.serializer(FormWeatherJson.serializer(), Long.serializer())

    /**
     * A page with no changes still counts as non-empty when it asks for an overwrite. For example,
     * empty models with overwrite = true must still reach saveResponse, so that deleteAll wipes
     * the stored rows.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormWeatherJson, Long>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormWeatherJson, Long>,
        state: FormWeatherSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormWeatherJson, Long>, FormWeatherSyncStatePayload> {
        // The server decides whether more pages follow. The token is taken as given, with no check
        // against the previous state.
        return DownloadSyncResult.WithNewSyncState(response.hasMoreData,
            FormWeatherSyncStatePayload(response.nextSyncToken),
            response)
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FormWeatherJson, Long>): SavedCounts {
        val impl = objectRepository.internalFormWeatherRepository

        // As in FormWeatherRepositoryImpl.tryFetchAndUpdateFormWeather: each daily row is upserted
        // and its hourly rows replaced, all in one transaction with the wipe and the deletions.
        impl.transacter.transaction {
            // The wipe runs first, inside the same transaction, so this page's models are written
            // back after it and no reader sees an empty table.
            if (response.overwrite) {
                impl.deleteAll()
            }

            response.current.models.forEach { json ->
                val daily = json.toDaily()
                impl.upsert(daily)
                // The old hourly rows of this day are removed before the new ones go in. Upserting
                // alone would keep hours that the server no longer sends.
                impl.formWeatherHourlyQueries.deleteByDailyId(listOf(daily.id))
                json.toHourly(daily.id).forEach { impl.upsertHourly(it) }
            }

            // The guard avoids a delete call with an empty uid list.
            if (response.deleted.uids.isNotEmpty()) {
                impl.delete(response.deleted.uids)
            }
        }

        // The positional arguments are the saved count, the deleted count and the overwrite flag.
        // For example, 3 daily models and 1 deleted uid without an overwrite give (3, 1, false).
        // Hourly rows are not counted.
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }
}
