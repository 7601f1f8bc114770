/*
 * Pulls paged change sets for one project from a remote gateway and applies them to local storage,
 * with one public method per entity kind. Each public method builds a private paginator for its
 * sync key, local store and gateway call. The paginator reads the stored token for that key and
 * project, fetches a page, writes its items and associated resources, then stores the next token.
 * All kinds share one token repository and one cancellation check, which is consulted after every
 * page.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.documents.model.DocumentSyncData
import com.ixlebex.android.domain.model.sync.HistorySetSyncData
import com.ixlebex.android.domain.model.sync.PhotoSyncData
import com.ixlebex.android.domain.model.sync.SnapshotSyncData
import com.ixlebex.android.domain.model.sync.SyncData
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.domain.model.sync.SyncToken
import com.ixlebex.android.domain.model.sync.VersionSetSyncData
import com.ixlebex.android.domain.sheets.model.SheetSyncData
import com.ixlebex.android.domain.utils.RemoteData
import io.reactivex.Flowable
import org.reactivestreams.Publisher

class SyncRepository(private val syncGateway: SyncGateway,
                     private val localRepositories: LocalSyncRepositories,
                     private val tokenRepository: LocalSyncTokenRepository,
                     private val isCancelled: () -> Boolean) {

    /**
     * Generic over the item type and the page type so that one pipeline serves every entity kind;
     * beforeLocalUpdate defaults to a no-op.
     */
    private class SyncPaginator<Data : Any, SyncPage : SyncData<Data>>(private val syncKey: SyncKey,
                                                                 private val tokenRepository: LocalSyncTokenRepository,
                                                                 private val localRepo: LocalSyncStorage<Data>,
                                                                 private val fetchPage: (projectUid: String, token: String?) -> Publisher<RemoteData<SyncPage>>,
                                                                 private val isCancelled: () -> Boolean,
                                                                 private val beforeLocalUpdate: (projectUid: String, syncData: RemoteData<SyncPage>) -> Unit = { _, _ -> }
    ) {
        // The stream completes after a page reporting no more data, after any failure, or once
        // isCancelled returns true; a further page is fetched only when the token source emits
        // again.
        fun sync(projectUid: String): Flowable<RemoteData<SyncPage>> {
            return tokenRepository.get(syncKey, projectUid)
                    .map { it.orElse(SyncToken(syncKey, projectUid, null)) }
                    .flatMap { fetchPage(projectUid, it.token) }
                    .doOnNext { beforeLocalUpdate(projectUid, it) }
                    .doOnNext { updateLocalStorage(projectUid, it) }
                    .doOnNext { updateAssociatedResources(projectUid, it) }
                    .doOnNext { updateToken(projectUid, syncKey, it.map { it.nextToken }) }
                    .onErrorReturn { RemoteData.Failure(it) } // Error returning goes outside of the doOnNext above
                    .takeUntil { syncPageResponse ->
                        isCancelled()
                                || syncPageResponse.map { !it.moreData }.getOrElse { true }
                    }
        }

        private fun updateLocalStorage(projectUid: String, syncData: RemoteData<SyncPage>) {
            if (syncData is RemoteData.Success) {
                // An overwrite page replaces the project's whole local set, so its deleted list is
                // ignored; otherwise only the listed uids are removed before current items are
                // inserted.
                if (syncData.data.overwrite) {
                    localRepo.deleteAll(projectUid = projectUid)
                } else {
                    localRepo.delete(projectUid = projectUid, uids = syncData.data.deleted)
                }
                localRepo.insert(items = syncData.data.current)
            }
        }

        private fun updateAssociatedResources(projectUid: String, syncData: RemoteData<SyncPage>) {
            if (syncData is RemoteData.Success) {
                // Empty lists are skipped here, though insert above is called even with an empty
                // current list.
                if (syncData.data.current.isNotEmpty()) {
                    localRepo.insertAssociatedResources(projectUid = projectUid, inserted = syncData.data.current)
                }
                if (syncData.data.deleted.isNotEmpty()) {
                    localRepo.deleteAssociatedResources(projectUid = projectUid, uids = syncData.data.deleted)
                }
            }
        }

        private fun updateToken(projectUid: String, key: SyncKey, token: RemoteData<String?>) {
            if (token is RemoteData.Success) {
                 // A null next token removes the stored token, so the next sync starts from the
                 // first page again; a Failure leaves the stored token unchanged.
                 if (token.data == null) {
                     tokenRepository.delete(key, projectUid)
                 } else {
                     tokenRepository.insertOrUpdate(SyncToken(key, projectUid, token.data))
                 }
            }
        }
    }

    fun syncVersionSets(projectUid: String): Flowable<RemoteData<VersionSetSyncData>> {
        return SyncPaginator(
                SyncKey.VERSION_SET,
                tokenRepository,
                localRepositories.versionSetRepo,
                { project: String, token: String? -> syncGateway.fetchVersionSetSyncData(project, token).toFlowable() },
                isCancelled
        ).sync(projectUid)
    }

    fun syncHistorySets(projectUid: String): Flowable<RemoteData<HistorySetSyncData>> {
        return SyncPaginator(
                SyncKey.HISTORY_SET,
                tokenRepository,
                localRepositories.historySetRepo,
                { project: String, token: String? -> syncGateway.fetchHistorySetSyncData(project, token).toFlowable() },
                isCancelled
        ).sync(projectUid)
    }

    fun syncSheets(projectUid: String): Flowable<RemoteData<SheetSyncData>> {
        return SyncPaginator(
                SyncKey.SHEET,
                tokenRepository,
                localRepositories.sheetRepo,
                { project: String, token: String? -> syncGateway.fetchSheetSyncData(project, token).toFlowable() },
                isCancelled
        ).sync(projectUid)
    }

    fun syncSnapshots(projectUid: String): Flowable<RemoteData<SnapshotSyncData>> {
        return SyncPaginator(
                SyncKey.SNAPSHOT,
                tokenRepository,
                localRepositories.snapshotRepo,
                { project: String, token: String? -> syncGateway.fetchSnapshotSyncData(project, token).toFlowable() },
                isCancelled
        ).sync(projectUid)
    }

    /**
     * The only kind that takes a hook, which runs before local storage changes and sees each item
     * the gateway emits, Failure items included, but not errors turned into Failure by
     * onErrorReturn.
     */
    fun syncDocuments(projectUid: String,
                      beforeLocalUpdate: (projectUid: String, syncData: RemoteData<out DocumentSyncData>) -> Unit): Flowable<RemoteData<DocumentSyncData>> {
        return SyncPaginator(
                SyncKey.DOCUMENT,
                tokenRepository,
                localRepositories.documentRepo,
                { project: String, token: String? -> syncGateway.fetchDocumentSyncData(project, token).toFlowable() },
                isCancelled,
                beforeLocalUpdate
        ).sync(projectUid)
    }

    fun syncPhotos(projectUid: String): Flowable<RemoteData<PhotoSyncData>> {
        return SyncPaginator(
                SyncKey.PHOTO,
                tokenRepository,
                localRepositories.photoRepo,
                { project: String, token: String? -> syncGateway.fetchPhotoSyncData(project, token).toFlowable() },
                isCancelled
        ).sync(projectUid)
    }
}
