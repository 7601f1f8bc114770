/*
 * Runs the photo sync for one project and, when the sync succeeds, queues thumbnail and full-size
 * photo downloads for the photos it reports as current. Projects in BUILD mode skip all work.
 * Otherwise execute subscribes to the repository's sync stream and blocks the calling thread until
 * the last emission. Each Success emission submits downloads, and a Failure is logged and
 * rethrown, so execute ends with that error. The repository is built lazily from the gateway, the
 * on-disk repositories and a token store that also copies tokens into the project's photo sync
 * state, and it polls this task's isCancelled flag.
 */
package com.ixlebex.android.nettasks

import android.annotation.SuppressLint

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.sync.PhotoSyncData
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sync.SyncRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.extensions.toPGDB
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.helpers.SubmitPhotoResourceDownload
import com.ixlebex.android.local.DiskSyncRepositories
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext

import timber.log.Timber

class PhotosDownloadTask(
    private val app: IxleBexApp,
    private val projectUid: String,
    private val apiSyncGateway: ApiSyncGateway, // list of photos and current state from backend
    private val binaryDownloadOptions: BinaryDownloadOptions.PhotoOptions,
    private val isBackground: Boolean,
    private val photoResourceDownload: SubmitPhotoResourceDownload,
    private val projectMode: ProjectMode
) : BaseDownloadTask() {

    /**
     * Lazy, so the database and project-context lookups happen only on first use inside execute
     * and never for BUILD-mode projects. The final lambda lets the repository read the task's
     * cancellation flag while it syncs.
     */
    private val syncRepo: SyncRepository by lazy {
        SyncRepository(
            apiSyncGateway,  // list of photos and current state from backend
            DiskSyncRepositories(app),  // existing photos on disk
            PhotosSyncTokenRepository(
                app.pgDatabase.syncTokenDao,
                app.pgFoundationContext.projectContext(ProjectUid(projectUid)).objectRepository.photoSyncStateRepository
            ),
            { isCancelled })
    }

    @SuppressLint("CheckResult")
    override fun execute() {
        // BUILD-mode projects return before any network or disk access.
        if (ProjectMode.BUILD == projectMode) {
            return
        }
        // blockingLast waits for the stream to finish, and every Success emitted along the way
        // submits downloads. An emission that is neither Success nor Failure matches no branch and
        // is ignored. In RxJava, a stream that completes without emitting makes blockingLast throw
        // NoSuchElementException.
        syncRepo.syncPhotos(projectUid)
            .doOnNext { syncState ->
                when {
                    syncState is RemoteData.Success -> {
                        submitResourceDownloads(result = syncState)
                    }
                    syncState is RemoteData.Failure -> {
                        Timber.i(syncState.e, "Failed to complete download of Photos for project uid $projectUid")
                        // Throwing inside doOnNext turns the stream into an error, and
                        // blockingLast rethrows that error out of execute.
                        throw syncState.e
                    }
                }
            }
            .blockingLast()
    }

    private fun submitResourceDownloads(result: RemoteData.Success<PhotoSyncData>) {
        // When the options turn off binary enqueueing, the sync still runs and updates tokens, but
        // no download is queued.
        if (binaryDownloadOptions.shouldEnqueueBinaries) {
            val photos = result.data.current.map { it.toPGDB() }
            // background downloads get the background priority (ResourceDownload.PRIORITY_BACKGROUND, 5)
            val priority: Int? = if (isBackground) 5 else null

            // Thumbnails are submitted before full images, both with the same priority. A null
            // priority leaves the choice to the downloader.
            photoResourceDownload.downloadPhotoThumbs(
                photos,
                priority = priority)

            photoResourceDownload.downloadPhotos(
                photos,
                priority = priority
            )
        }
    }
}
