/*
 * Gathers six LocalSyncStorage implementations behind LocalSyncRepositories. Four CrudMapper
 * storages take the Context directly, while the document and photo storages get their DAO or
 * foundation context from the application object.
 */
package com.ixlebex.android.local

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.model.sync.HistorySet
import com.ixlebex.android.domain.model.sync.Photo
import com.ixlebex.android.domain.model.sync.Snapshot
import com.ixlebex.android.domain.model.sync.VersionSet
import com.ixlebex.android.domain.sheets.model.Sheet
import com.ixlebex.android.domain.sync.LocalSyncRepositories
import com.ixlebex.android.domain.sync.LocalSyncStorage

/**
 * Disk-backed storage for the six synced object types, each created lazily.
 */
class DiskSyncRepositories(context: Context) : LocalSyncRepositories {

    /**
     * Kotlin's lazy builds each storage on first read of its property and returns that same
     * instance afterwards.
     */
    override val versionSetRepo: LocalSyncStorage<VersionSet> by lazy { CrudMapperVersionSetStorage(context) }
    override val historySetRepo: LocalSyncStorage<HistorySet> by lazy { CrudMapperHistorySetStorage(context) }
    /**
     * The sheet storage is the only one also given the context's ContentResolver.
     */
    override val sheetRepo: LocalSyncStorage<Sheet> by lazy { CrudMapperSheetStorage(context, context.contentResolver) }
    override val snapshotRepo: LocalSyncStorage<Snapshot> by lazy { CrudMapperSnapshotStorage(context) }
    override val documentRepo: LocalSyncStorage<Document> by lazy {
        // The application, and through it the DAO, is resolved only when documentRepo is first
        // read.
        val app = IxleBexApp.getApp(context)
        DaoDocumentStorage(app.pgDatabase.documentDao)
    }
    override val photoRepo: LocalSyncStorage<Photo> by lazy {
        val app = IxleBexApp.getApp(context)
        DaoPhotoStorage(app.pgFoundationContext)
    }
}
