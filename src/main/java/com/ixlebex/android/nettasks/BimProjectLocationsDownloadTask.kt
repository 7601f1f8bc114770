package com.ixlebex.android.nettasks

import android.content.Context
import android.preference.PreferenceManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.json.bim.BimLocationsSyncResponse
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.entities.BimLocationEntity
import com.ixlebex.android.services.retrofit.CApiService

/**
 * This task makes a request to the c-api to retrieve a page of location data.  It might execute multiple requests
 * though if the response indicates that there is more data on the server than fit in a single page.
 */
class BimProjectLocationsDownloadTask(
        context: Context,
        private val cApiService: CApiService,
        private val projectUid: String

) : BaseDownloadTask() {

    private val app = IxleBexApp.getApp(context)
    var pgDatabase: PGDatabase = app.pgDatabase
    var tokenRepo = SyncTokenPreferences(
            projectUid,
            PreferenceManager.getDefaultSharedPreferences(app),
            Preferences.TOKEN.BIM_LOCATIONS_SYNC_TOKEN
    )

    /**
     * Always sends at least one request. Cancellation is checked only between pages, so a page in
     * progress is still stored.
     */
    override fun execute() {
        do {
            val responseBody = fetchResponse()
            val hasMoreData = processResponse(responseBody)
        } while (hasMoreData && !isCancelled)
    }

    /**
     * A missing sync token is sent as an empty string.
     */
    private fun fetchResponse() =
            cApiService.getBimLocationData(projectUid, tokenRepo.currentSyncToken.orEmpty()).blockingFirst()

    private fun processResponse(response: BimLocationsSyncResponse): Boolean {
        response.data.map {
            BimLocationEntity(it.uid, it.projectUid, it.sheetUid, it.name, it.boundingBox)
        }.let(pgDatabase.bimLocationDao::insertOrUpdate)

        // The token is saved after the page's rows are written, so the next request continues from
        // the following page. Saving it first would skip that page's data if the insert threw.
        tokenRepo.updateSyncToken(response.nextSyncToken)
        return response.hasMoreData
    }
}
