/*
 * Downloads a project's tasks page by page, persisting each page and then fetching photos not yet
 * stored locally. execute repeats the tasks request with the current sync token until a response
 * says there is no more data, a request fails, or the task is cancelled. The persister is built
 * with the same token preferences this class reads, so each request uses whatever token is held
 * there after the previous page was persisted. For each page, stored photo uids are filtered out
 * in batches, and the rest are requested ten at a time and saved.
 */
package com.ixlebex.android.features.issues.net

import android.content.ContentResolver
import android.content.SharedPreferences
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.mapper.TasksSyncResponsePersister
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.features.issues.json.TasksSyncResponse
import com.ixlebex.android.helpers.SubmitPhotoResourceDownload
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.BaseDownloadTask
import com.ixlebex.android.nettasks.DownloadException
import com.ixlebex.android.services.callbacks.DownloadPhotoResourceMapper
import kotlin.jvm.JvmStatic

/**
 * Later defaults are built from earlier parameters, so tokenRepo, persister and the photo helpers
 * all follow projectUid unless they are passed in.
 */
class TasksDownloadTask(
    resolver: ContentResolver,
    userPrefs: SharedPreferences,
    private val app: IxleBexApp,
    private val projectUid: String,
    private val photoDownloadOptions: BinaryDownloadOptions.PhotoOptions = BinaryDownloadOptions.PhotoOptions(PhotoOptionsScope.ALL),
    private val isBackground: Boolean = false,
    private val tokenRepo: SyncTokenPreferences = SyncTokenPreferences(projectUid, userPrefs, Preferences.TOKEN.TASKS_SYNC_TOKEN),
    private val persister: TasksSyncResponsePersister = TasksSyncResponsePersister(resolver, tokenRepo),
    private val photoRepository: PhotoRepository = app.getProjectComponent(projectUid).photoRepository(),
    private val photoResourceDownload: SubmitPhotoResourceDownload = app.getProjectComponent(projectUid).submitPhotoResourceDownload
) : BaseDownloadTask() {

    companion object {
        @JvmStatic
        fun newInstance(
            app: IxleBexApp,
            projectUid: String,
            photoDownloadOptions: BinaryDownloadOptions.PhotoOptions = BinaryDownloadOptions.PhotoOptions(PhotoOptionsScope.ALL),
            isBackground: Boolean = false
        ): TasksDownloadTask {
            // The content resolver and user preferences both come from app.
            return TasksDownloadTask(
                app.contentResolver,
                app.preferences.userPreferences,
                app,
                projectUid,
                photoDownloadOptions,
                isBackground
            )
        }
    }

    override fun execute() {
        var response: TasksSyncResponse? = null

        // Cancellation is checked only after a whole page and its photos are handled.
        do {
            // A failed request ends the paging
            response = app.cacahueteService.getTasks(projectUid, tokenRepo.currentSyncToken.orEmpty(), false)
                .execute()
                .takeIf { it.isSuccessful }
                ?.run {
                    // A success with an empty body throws and ends the whole download. A
                    // non-success status ends the paging without an error.
                    body() ?: throw DownloadException("Received null response from tasks endpoint")
                }?.apply {
                    persister.persist(this)
                    // Issues with a null photo list add nothing.
                    val photos = current.issues.flatMap { it.photoUids.orEmpty() }
                    downloadPhotos(photos)
                } ?: return
        } while (response?.moreData == true && !isCancelled)
    }

    private fun downloadPhotos(photoUids: List<String>) {
        // Look up stored photos in batches and keep only the uids not stored yet
        val missingPhotoUids = photoUids.chunked(800).flatMap { chunk ->
            chunk - photoRepository.fetchByUidsIncludingDeleted(chunk).blockingFirst().map { it.uid }
        }

        // With 25 missing uids, this makes requests of 10, 10 and 5. A batch whose response has no
        // body is skipped without an error, and the remaining batches still run.
        missingPhotoUids.chunked(10).forEach { chunk ->
            val photoResources = app.cacahueteService.getPhotoResources(
                projectUid,
                chunk,
                false
            ).execute().body() ?: return@forEach

            // A new mapper is built for each batch and saves that batch's resources under
            // photoDownloadOptions and isBackground.
            DownloadPhotoResourceMapper(
                app,
                isBackground,
                projectUid,
                photoRepository,
                photoResourceDownload
            ).save(photoResources, photoDownloadOptions)
        }
    }
}
