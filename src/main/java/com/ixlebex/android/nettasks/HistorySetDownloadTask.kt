/*
 * Downloads and stores one project's history sets by running the sync repository's history-set
 * sync on the calling thread and acting on its final result, logging success and rethrowing a
 * failure.
 */
package com.ixlebex.android.nettasks

import android.content.Context

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.sync.HistorySetSyncData
import com.ixlebex.android.domain.sync.SyncRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.local.DiskSyncRepositories
import com.ixlebex.android.local.SyncTokenRepository
import com.ixlebex.android.room.daos.SyncTokenDao

import timber.log.Timber

/**
 * use this to download/synchronize HistorySets when you know the projectUid
 */
class HistorySetDownloadTask(
    val context: Context,
    val projectUid: String,
    val apiSyncGateway: ApiSyncGateway,
    ) : BaseDownloadTask() {

    override fun execute() {
        val diskSyncRepositories = DiskSyncRepositories(context)
        // sync tokens are read from the app's main PGDatabase
        val syncTokenDao: SyncTokenDao = IxleBexApp.getApp(context).pgDatabase.syncTokenDao
        val syncTokenRepository = SyncTokenRepository(syncTokenDao)
        // blockingLast blocks until the sync stream completes and keeps only its last item; an
        // empty stream throws NoSuchElementException.
        val result: RemoteData<HistorySetSyncData> =
            SyncRepository(apiSyncGateway, diskSyncRepositories, syncTokenRepository) { isCancelled }
                .syncHistorySets(projectUid = projectUid).blockingLast()
        // Results other than Success and Failure fall through without logging or throwing.
        when (result) {
            is RemoteData.Success -> Timber.v("downloaded and saved HistorySets for project uid $projectUid")
            is RemoteData.Failure -> {
                Timber.i(result.e, "Failed to complete download of HistorySets for project uid $projectUid")
                // Rethrowing makes execute itself fail, so its caller sees the error.
                throw result.e
            }
            else -> {}
        }
    }
}
