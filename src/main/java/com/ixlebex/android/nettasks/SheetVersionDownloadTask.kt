/*
 * Fetches and stores sheet version sets for one project by building a SyncRepository over the API
 * gateway, disk storage and the sync-token table, then blocking on its version-set stream. Only
 * the final emission decides the outcome: a Failure is logged and rethrown to whoever runs the
 * task, a Success is logged, and NotAsked or Loading end it quietly.
 */
package com.ixlebex.android.nettasks

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.sync.SyncRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.local.DiskSyncRepositories
import com.ixlebex.android.local.SyncTokenRepository
import timber.log.Timber

/**
 * [BaseDownloadTask] responsible for fetching the version metadata for the project sheets
 */
class SheetVersionDownloadTask(
    private val context: Context,
    private val projectUid: String,
    private val apiSyncGateway: ApiSyncGateway
) : BaseDownloadTask() {

    override fun execute() {
        Timber.v("Downloading sheets' versions for project uid %s", projectUid)

        // The last argument is a lambda that reads this task's isCancelled flag each time it is
        // invoked, rather than a value captured here.
        val syncService = SyncRepository(
            apiSyncGateway,
            DiskSyncRepositories(context),
            SyncTokenRepository((IxleBexApp.getApp(context).pgDatabase.syncTokenDao)),
            { isCancelled }
        )

        // blockingLast holds the calling thread until the stream ends and keeps only its last
        // item, so earlier Loading or Success values are never examined.
        val syncResult = syncService.syncVersionSets(projectUid = projectUid)
            .blockingLast()

        when (syncResult) {
            is RemoteData.Failure -> {
                Timber.i(
                    syncResult.e,
                    "Failed to complete download of sheet version for project uid $projectUid")
                // Rethrowing lets the caller of execute see the failure instead of a normal
                // return.
                throw syncResult.e
            }
            is RemoteData.Success -> {
                Timber.i("downloaded and saved sheet versions for project uid $projectUid")
            }
            is RemoteData.NotAsked -> {}
            is RemoteData.Loading -> {}
        }
    }
}
