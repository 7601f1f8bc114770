/*
 * Downloads a project's annotations page by page from a stored sync token, saving each page
 * locally and, if the photo options allow it, queuing its photos. execute first clears existing
 * annotations when no token is stored. downloadAnnotationDigest then loops: each response's next
 * token is fed back into a subject, and that subject triggers the next API call. A second
 * subscriber saves each page on a single-thread scheduler and blocks until paging ends. After
 * that, the project's sheet aggregate fields are updated.
 */
package com.ixlebex.android.nettasks

import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException

import com.ixlebex.android.dmodel.mapper.AnnotationsDigestMapper
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.helpers.SubmitPhotoResourceDownload
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.annotations.AnnotationsSyncResponse
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.Executors

class AnnotationsDownloadTask @JvmOverloads constructor(
    private val context: Context,
    private val api: CacahueteService,
    private val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater,
    private val projectUid: String,
    private val photoOptions: BinaryDownloadOptions.PhotoOptions,
    private val isBackground: Boolean,
    photoRepository: PhotoRepository,
    private val submitPhotoResourceDownload: SubmitPhotoResourceDownload,
    private val mapper: AnnotationsDigestMapper =
        AnnotationsDigestMapper(context, projectUid, photoRepository),
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val dbScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())): BaseDownloadTask() {

    private val tokenRepo = getSyncTokenPrefs(context, projectUid)

    /**
     * Seeded with the stored token, so the first request resumes where the last sync stopped. It
     * is serialized because onNext is called from the io-thread subscriber.
     */
    private val downloadTokenSubject: Subject<Optional<String>> = BehaviorSubject.createDefault(Optional.ofNullable<String>(tokenRepo.currentSyncToken)).toSerialized()

    @Throws(OperationApplicationException::class, RemoteException::class)
    override fun execute() {
        // if we're starting fresh (token is null), get rid of any existing Annotations for this project first
        if (tokenRepo.currentSyncToken == null) {
            // Deletes the project's annotations in one provider batch, so a fresh sync does not
            // leave old rows beside new ones.
            context.contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", ArrayList(mapper.deleteAllOps()))
        }

        downloadAnnotationDigest()
    }

    private fun downloadAnnotationDigest() {
        // publish().autoConnect(2) shares each response between the two subscribers below and
        // holds the first request until both have subscribed. Errors end the stream quietly, so a
        // failed request ends the sync with whatever pages were already saved.
        val apiCalls = downloadTokenSubject
                .flatMap { token -> api.getAnnotations(projectUid, token.orElse(null)).subscribeOn(ioScheduler) }
                .onErrorResumeNext { _: Throwable -> Observable.empty() }
                .publish()
                .autoConnect(2)

        // Each response's next token triggers the next request. Requests stop at the first page
        // with moreData false, or once the task is cancelled.
        apiCalls.takeWhile { it.moreData && !isCancelled} // stop listening if we have no more data to send
                .subscribe { token -> downloadTokenSubject.onNext(Optional.of(token.nextSyncToken)) }

        apiCalls
                .flatMap { digest ->
                    Observable.fromCallable {
                        // The token is stored only after the page and its photos are handled, so
                        // an interrupted sync resumes from the last fully saved page.
                        mapper.save(digest)
                        downloadPhotos(digest)
                        tokenRepo.updateSyncToken(digest.nextSyncToken)
                        digest
                    }.subscribeOn(dbScheduler)
                }
                .takeWhile { digest -> digest.moreData && !isCancelled } // stop when we have no more data
                .ignoreElements()
                .blockingAwait()

        sheetAggregateFieldUpdater.updateForProject(projectUid)
    }

    private fun downloadPhotos(digest: AnnotationsSyncResponse) {
        if(photoOptions.shouldEnqueueBinaries) {
            // Background runs pass a cap of 5 per call, while foreground runs pass null.
            val maxBinaries = if (isBackground) 5 else null
            submitPhotoResourceDownload.downloadPhotos(digest.current.photos.values, maxBinaries)
            submitPhotoResourceDownload.downloadPhotoThumbs(digest.current.photos.values, maxBinaries)
        }
    }

    companion object {
        @JvmStatic
        fun resetProjectSyncToken(context: Context, projectUid: String) {
            // Uses the same preferences and key as the task, so it acts on the token that execute
            // checks.
            getSyncTokenPrefs(context, projectUid).reset()
        }

        @JvmStatic
        private fun getSyncTokenPrefs(context: Context, projectUid: String) =
            SyncTokenPreferences(projectUid, Preferences.getInstance(context).userPreferences,
                    Preferences.TOKEN.ANNOTATIONS_SYNC_TOKEN)
    }

}
