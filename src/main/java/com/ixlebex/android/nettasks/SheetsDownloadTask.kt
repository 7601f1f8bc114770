package com.ixlebex.android.nettasks

import android.annotation.SuppressLint
import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.sheets.model.Sheet
import com.ixlebex.android.domain.sheets.model.SheetSyncData
import com.ixlebex.android.domain.sync.SyncRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.helpers.SubmitResourceDownload
import com.ixlebex.android.local.DiskSyncRepositories
import com.ixlebex.android.local.SyncTokenRepository
import timber.log.Timber

/**
 * Syncs sheet metadata for a project, then enqueues binary downloads for current and non-current
 * sheets separately.
 */
class SheetsDownloadTask(
    val context: Context,
    private val downloader: SubmitResourceDownload,
    val projectUid: String,
    private val apiSyncGateway: ApiSyncGateway,
    private val binaryDownloadOptions: BinaryDownloadOptions.SheetOptions,
    val isBackground: Boolean
) : BaseDownloadTask() {

    @SuppressLint("CheckResult")
    override fun execute() {
        val syncService = SyncRepository(
            apiSyncGateway,
            DiskSyncRepositories(context),
            SyncTokenRepository((IxleBexApp.getApp(context).pgDatabase.syncTokenDao)),
            { isCancelled }
        )

        // takeWhile stops consuming once cancelled. doOnNext handles every emission, so downloads
        // are enqueued for each Success, not just the last one. A cancel before the first item
        // leaves the stream empty, and execute returns.
        syncService.syncSheets(projectUid)
            .takeWhile {
                !isCancelled
            }
            .doOnNext {
                handleResponse(it)
            }
            .ignoreElements()
            .blockingAwait()
    }

    internal fun handleResponse(response: RemoteData<SheetSyncData>) {
        when (response) {
            is RemoteData.Success -> downloadResources(response.data.current)
            is RemoteData.Failure -> {
                Timber.i(
                    response.e,
                    "Failed to complete download of Sheets for project uid $projectUid"
                )
                // Throwing inside doOnNext ends the stream with this error, and blockingAwait
                // rethrows it out of execute.
                throw response.e
            }
            is RemoteData.NotAsked -> {}
            is RemoteData.Loading -> {}
        }
    }

    /**
     * Both lists keep the input order. When a flag is set, its downloadSheets call still happens
     * even if that list is empty.
     */
    private fun downloadResources(domainSheets: List<Sheet>) {
        val current: MutableList<Sheet> = ArrayList()
        val notCurrent: MutableList<Sheet> = ArrayList()

        for (sheet in domainSheets) {
            if (sheet.isCurrent) {
                current.add(sheet)
            } else {
                notCurrent.add(sheet)
            }
        }

        // Download priorities: 5 in background, otherwise 1 for current and 2 for not current sheets
        if (binaryDownloadOptions.shouldEnqueueCurrentBinaries) {
            // In background runs both groups get priority 5, so current sheets are no longer ahead
            // of non-current ones.
            val currentPriority = if (isBackground) 5 else 1
            downloader.downloadSheets(current, currentPriority)
        }

        if (binaryDownloadOptions.shouldEnqueueNotCurrentBinaries) {
            val deletedPriority = if (isBackground) 5 else 2
            downloader.downloadSheets(notCurrent, deletedPriority)
        }
    }
}
