/*
 * Turns debug effects into actions. Each FetchDebugInfoEffect becomes an action carrying the
 * downloader's current stats. Each FetchFileDownloadState becomes an action that pairs the status
 * map with the names of documents whose binaries are still in progress. Both streams are merged
 * into the single action stream returned to the caller.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType

class FilesDebugProcessor(
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val documentRepository: DocumentRepository,
    private val effectsScheduler: Scheduler
) : (Observable<FilesDebugMobius.Effect>) -> Observable<out FilesDebugMobius.Action> {
    override fun invoke(effects: Observable<FilesDebugMobius.Effect>): Observable<out FilesDebugMobius.Action> {

        val fetchDownloadInfo = effects.ofType<FilesDebugMobius.Effect.FetchDebugInfoEffect>()
            .flatMap { _ ->
                val downloadTaskStates = binaryResourceDownloader.currentDownloadStats()
                Observable.just(FilesDebugMobius.Action.FetchDebugTaskStateAction(downloadTaskStates))
            }
        val fetchFileNames = effects.ofType<FilesDebugMobius.Effect.FetchFileDownloadState>()
            .switchMap { effect ->
                // Owners of binaries that are still downloading, mapped to their document names
                val downloadStatusMap = effect.statuses.filterValues {
                        it == BinaryStatusClass.IN_PROGRESS
                    }.keys.filter{
                        // Only owners with a revision above zero are kept, so an in-progress entry
                        // with revision 0 gets no name lookup.
                        it.revision > 0
                    }
                val downloadUids = downloadStatusMap.map{
                    it.ownerUid
                }.toSet()

                val downloadingFileInfoList = documentRepository.fetchByUidsOrUrns(downloadUids).list()
                // Keys are uid strings and values are document names; if two documents share a uid
                // string, the later one in the list wins.
                val uidNamePairs = downloadingFileInfoList.associateBy ({it.uid.uidString},{it.name})
                // The full status map is passed on, not only the in-progress entries used for the
                // name lookup.
                Observable.just(FilesDebugMobius.Action.FetchDebugFilesInfo(uidNamePairs, effect.statuses))
            }
        return Observable.mergeArray(fetchDownloadInfo,fetchFileNames)

    }
}
