/*
 * Turns a map of snapshot JSON into Snapshot records and bulk inserts them. It can then submit
 * their binaries and thumbnails for download, and finally marks the matching project references as
 * no longer requesting their asset. Nothing is saved or updated when there is no current user id.
 */
package com.ixlebex.android.services.callbacks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.features.snapshots.SnapshotJson
import com.ixlebex.android.helpers.SubmitResourceDownload
import timber.log.Timber

/**
 * Contains db mapping, downloading_enqueue, db persistence, and ack logic for downloading [Snapshot]s
 */
class DownloadSnapshotResourceMapper(
        private val app: IxleBexApp,
        private val isBackground: Boolean,
        private val projectUid: String) {

    private val referenceDao: ReferenceDao = app.daoFactory.referenceDao

    fun save(snapshotsMap: Map<String, SnapshotJson>, downloadOptions: BinaryDownloadOptions.SnapshotOptions) {
        val snapshotsIds = snapshotsMap.keys
        Timber.v("Get back the resources snapshot ${snapshotsIds.size}")

        val newSnapshotsList = ArrayList<Snapshot>()
        val currentUserId: String = app.preferences.currentUserId ?: return
        val processedSnapshotRefsUids = HashSet<String>()

        for (id in snapshotsIds) {
            val snapshotJson = snapshotsMap[id]
            snapshotJson?.let {
                val currentSnapshot = Snapshot(snapshotJson)
                newSnapshotsList.add(currentSnapshot)
                // Uids are collected only for non-null entries, so only snapshots that were
                // actually built get their reference flag cleared.
                processedSnapshotRefsUids.add(currentSnapshot.uid)

                // A snapshot owned by the current user, with user ids compared case-insensitively,
                // is flagged deleted before the insert.
                if (currentUserId.equals(currentSnapshot.userId, ignoreCase = true)) {
                    currentSnapshot.isDeleted = true
                }

            } ?: Timber.i("Null snapshot resource ${id}")
        }

        // Every built snapshot goes into one bulk insert, including those flagged deleted.
        CrudMapper(app, Snapshot.EMPTY).bulkInsert(newSnapshotsList)

        if (downloadOptions.shouldEnqueueBinaries) {
            val downloadResource = SubmitResourceDownload(app)
            // Background saves pass priority 5, while foreground saves pass null to
            // SubmitResourceDownload.
            val priority = if (isBackground) 5 else null
            downloadResource.downloadSnapshots(newSnapshotsList, priority)
            downloadResource.downloadSnapshotThumbs(newSnapshotsList, priority)
        }

        // Processed snapshot references no longer request their asset
        referenceDao.updateShouldRequestAssetColumn(projectUid, processedSnapshotRefsUids, false)
    }
}
