/*
 * Runs a blocking snapshot sync for one project and, on each successful result, optionally queues
 * snapshot image and thumbnail downloads. execute builds a SyncRepository from the gateway, disk
 * repositories and the token DAO, then feeds every emitted RemoteData to handleResponse.
 * Cancellation is checked twice: inside the repository through the isCancelled lambda and on the
 * stream through takeWhile. A Failure thrown from handleResponse ends the stream and leaves
 * execute as an exception.
 */
package com.ixlebex.android.features.snapshots

import android.annotation.SuppressLint

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.sync.SnapshotSyncData
import com.ixlebex.android.domain.sync.SyncRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.helpers.SubmitResourceDownload
import com.ixlebex.android.local.DiskSyncRepositories
import com.ixlebex.android.local.SyncTokenRepository
import com.ixlebex.android.nettasks.BaseDownloadTask

import timber.log.Timber

class SnapshotDownloadTask(
        private val app: IxleBexApp,
        private val downloader: SubmitResourceDownload,
        private val projectUid: String,
        private val syncGateway: ApiSyncGateway,
        private val binaryDownloadOptions: BinaryDownloadOptions.SnapshotOptions,
        private val isBackground: Boolean
): BaseDownloadTask() {

    @SuppressLint("CheckResult")
    override fun execute() {
        // isCancelled is passed as a lambda, so the repository reads the current flag on every
        // check instead of the value at construction.
        SyncRepository(
                syncGateway = syncGateway,
                localRepositories = DiskSyncRepositories(app),
                tokenRepository = SyncTokenRepository(app.pgDatabase.syncTokenDao),
                isCancelled = { isCancelled }
        ).syncSnapshots(projectUid)
                .takeWhile { !isCancelled }
                .doOnNext(::handleResponse)
                .ignoreElements()
                .blockingAwait()
    }

    /**
     * A Failure is rethrown, so it escapes doOnNext and blockingAwait and aborts execute. Loading
     * and NotAsked are ignored.
     */
    internal fun handleResponse(response: RemoteData<SnapshotSyncData>) {
        when(response) {
        is RemoteData.Success -> {
            // When shouldEnqueueBinaries is false, a Success needs no action here.
            if (binaryDownloadOptions.shouldEnqueueBinaries) {
                val pdbSnapshots = response.data.current.map { it.toApp() }
                // Background downloads are queued with priority 5
                downloader.downloadSnapshots(pdbSnapshots, if (isBackground) 5 else null)
                // Thumbnails get the same priority as full snapshots; foreground runs pass null.
                downloader.downloadSnapshotThumbs(pdbSnapshots, if (isBackground) 5 else null)
            }
        }
        is RemoteData.Failure -> {
            Timber.i(response.e, "Failed to complete download of Snapshots for project uid " + projectUid)
            throw response.e
        }
        is RemoteData.Loading, is RemoteData.NotAsked -> {}
    }
    }
}
