package com.ixlebex.android.gateway

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.documents.model.DocumentSyncData
import com.ixlebex.android.domain.model.sync.HistorySetSyncData
import com.ixlebex.android.domain.model.sync.PhotoSyncData
import com.ixlebex.android.domain.model.sync.SnapshotSyncData
import com.ixlebex.android.domain.model.sync.VersionSetSyncData
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetSyncData
import com.ixlebex.android.domain.sync.SyncGateway
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.features.snapshots.toDomain
import com.ixlebex.android.parsers.json.sync.toDomain
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.PhotoService
import com.ixlebex.android.services.retrofit.utils.toRemoteData

import io.reactivex.Single
import javax.inject.Inject

/**
 * One instance is shared per project scope; projectMode is fixed at construction, so the photo
 * source never changes for the life of an instance.
 */
@ProjectScope
class ApiSyncGateway @Inject constructor(
    private val cacahueteService: CacahueteService,
    private val photoService: PhotoService,
    private val projectMode: ProjectMode
) : SyncGateway {

    /**
     * The sync token is forwarded unchanged, including null, so its meaning is left to the
     * service; the returned Single is lazy and performs no request until subscribed.
     */
    override fun fetchVersionSetSyncData(projectUid: String, syncToken: String?): Single<RemoteData<VersionSetSyncData>> {
        val responseSingle = cacahueteService.fetchSyncVersionSets(projectUid, syncToken)
        return responseSingle.map { networkResponse ->
            networkResponse.toRemoteData().let {
                // The non-success branches are rebuilt rather than passed through because
                // RemoteData's type argument changes from the network payload to
                // VersionSetSyncData; Failure keeps the original throwable, while Loading and
                // NotAsked carry no data.
                when (it) {
                    is RemoteData.Success -> RemoteData.Success(it.data.toDomain())
                    is RemoteData.Failure -> RemoteData.Failure<VersionSetSyncData>(it.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
        }.onErrorReturn { RemoteData.Failure(it) }
    }

    /**
     * Same request-convert-map flow as the version set fetch, applied to history sets.
     */
    override fun fetchHistorySetSyncData(projectUid: String, syncToken: String?): Single<RemoteData<HistorySetSyncData>> {
        val responseSingle = cacahueteService.fetchSyncHistorySets(projectUid, syncToken)
        return responseSingle.map { networkResponse ->
            networkResponse.toRemoteData().let {
                when (it) {
                    is RemoteData.Success -> RemoteData.Success(it.data.toDomain())
                    is RemoteData.Failure -> RemoteData.Failure<HistorySetSyncData>(it.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
        }.onErrorReturn { RemoteData.Failure(it) }
    }

    /**
     * Same flow for sheets; the service method used is syncSheets.
     */
    override fun fetchSheetSyncData(projectUid: String, syncToken: String?): Single<RemoteData<SheetSyncData>> {
        val responseSingle = cacahueteService.syncSheets(projectUid, syncToken)
        return responseSingle.map { networkResponse ->
            networkResponse.toRemoteData().let {
                when (it) {
                    is RemoteData.Success -> RemoteData.Success(it.data.toDomain())
                    is RemoteData.Failure -> RemoteData.Failure<SheetSyncData>(it.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
        }.onErrorReturn { RemoteData.Failure(it) }
    }

    override fun fetchSnapshotSyncData(projectUid: String, syncToken: String?): Single<RemoteData<SnapshotSyncData>> {
        val responseSingle = cacahueteService.syncSnapshotResources(projectUid, syncToken)
        return responseSingle.map { networkResponse ->
            networkResponse.toRemoteData().let {
                when (it) {
                    is RemoteData.Success -> RemoteData.Success(it.data.toDomain())
                    is RemoteData.Failure -> RemoteData.Failure<SnapshotSyncData>(it.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
        }.onErrorReturn { RemoteData.Failure(it) }
    }

    /**
     * Same flow for documents, via documentsSync.
     */
    override fun fetchDocumentSyncData(projectUid: String, syncToken: String?): Single<RemoteData<DocumentSyncData>> {
        val responseSingle = cacahueteService.documentsSync(projectUid, syncToken)
        return responseSingle.map { networkResponse ->
            networkResponse.toRemoteData().let {
                when (it) {
                    is RemoteData.Success -> RemoteData.Success(it.data.toDomain())
                    is RemoteData.Failure -> RemoteData.Failure<DocumentSyncData>(it.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
        }.onErrorReturn { RemoteData.Failure(it) }
    }

    override fun fetchPhotoSyncData(projectUid: String, syncToken: String?): Single<RemoteData<PhotoSyncData>> {
        // Because this when is an expression, it must cover every ProjectMode value: BUILD reads
        // photos from photoService and IXLEBEX from cacahueteService, both called with the same
        // arguments.
        val responseSingle = when (projectMode) {
            ProjectMode.BUILD -> photoService.getPhotos(projectUid, syncToken)
            ProjectMode.IXLEBEX -> cacahueteService.getPhotos(projectUid, syncToken)
        }

        // This mapping matches the other fetches.
        return responseSingle.map { networkResponse ->
            networkResponse.toRemoteData().let {
                when (it) {
                    is RemoteData.Success -> RemoteData.Success(it.data.toDomain())
                    is RemoteData.Failure -> RemoteData.Failure<PhotoSyncData>(it.e)
                    is RemoteData.Loading -> RemoteData.Loading()
                    is RemoteData.NotAsked -> RemoteData.NotAsked()
                }
            }
        }.onErrorReturn { RemoteData.Failure(it) }
    }
}
