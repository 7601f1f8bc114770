/*
 * Declares remote fetches for six kinds of project sync data: snapshots, documents, version sets,
 * sheets, history sets and photos. Each fetch returns a Single wrapping RemoteData. Every method
 * has the same shape: a project uid and a nullable sync token.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.documents.model.DocumentSyncData
import com.ixlebex.android.domain.model.sync.HistorySetSyncData
import com.ixlebex.android.domain.model.sync.PhotoSyncData
import com.ixlebex.android.domain.model.sync.SnapshotSyncData
import com.ixlebex.android.domain.model.sync.VersionSetSyncData
import com.ixlebex.android.domain.sheets.model.SheetSyncData
import com.ixlebex.android.domain.utils.RemoteData

import io.reactivex.Single

interface SyncGateway {
    /**
     * Project ids here are plain Strings, not the ProjectUid type used by the state classes in
     * this package.
     */
    fun fetchSnapshotSyncData(projectUid: String, syncToken: String?): Single<RemoteData<SnapshotSyncData>>
    fun fetchDocumentSyncData(projectUid: String, syncToken: String?): Single<RemoteData<DocumentSyncData>>
    fun fetchVersionSetSyncData(projectUid: String, syncToken: String?): Single<RemoteData<VersionSetSyncData>>
    fun fetchSheetSyncData(projectUid: String, syncToken: String?): Single<RemoteData<SheetSyncData>>
    fun fetchHistorySetSyncData(projectUid: String, syncToken: String?): Single<RemoteData<HistorySetSyncData>>
    fun fetchPhotoSyncData(projectUid: String, syncToken: String?): Single<RemoteData<PhotoSyncData>>
}
