/*
 * Reads and writes snapshots for a project and pairs local changes with push items from
 * pushItemFactory so they sync later. Reads come from the snapshot DAO as Flowables, limited to
 * one sheet when a sheet uid is given and otherwise covering the whole project, and can be grouped
 * into sections by UserCreatedAtSectioner. Writes go through the content resolver or CrudMapper.
 * Deletes first ask the reference DAO whether the snapshot is still referenced, which decides
 * between a soft and a hard delete.
 */
package com.ixlebex.android.features.snapshots

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.SingleFieldReportReferenceBundle
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.UserCreatedAtSectioner

import io.reactivex.Flowable

class SnapshotRepository(val app: IxleBexApp) {

    private val snapshotsDao: SnapshotPgdbDao = app.daoFactory.snapshotDao

    fun snapshots(projectUid: String, sheetUid: String?, userId: String): Flowable<List<Snapshot>> {
        // A null sheetUid falls back to every snapshot of the project for that user.
        return sheetUid?.let {
            snapshotsDao.fetchSheetSnapshots(projectUid, it, userId)
        } ?: snapshotsDao.fetchProjectSnapshots(projectUid, userId)
    }

    fun snapshotMap(projectUid: String, sheetUid: String?, userId: String): Flowable<Map<String, List<Snapshot>>> {
        // A fresh sectioner is created per call, and every list the Flowable emits is regrouped
        // into a map.
        val sectioner = UserCreatedAtSectioner<Snapshot>()
        return snapshots(projectUid, sheetUid, userId).map { sectioner.mapItems(it) }
    }

    /**
     * Same insert as create, but queues an update push item instead of an add, so the server
     * treats it as an edit.
     */
    fun save(snapshot: Snapshot) {
        val resolver = app.contentResolver
        resolver.insert(snapshot.contentUri, snapshot.toContentValues())
        app.pushItemFactory.updateSnapshot(snapshot)
    }

    fun create(snapshot: Snapshot) {
        val app = IxleBexApp.getApp(app)
        app.contentResolver.insert(snapshot.contentUri, snapshot.toContentValues())
        app.pushItemFactory.addSnapshot(snapshot)
    }

    fun delete(snapshot: Snapshot) = delete(snapshot.uid, snapshot.projectUid, snapshot.title)

    fun deleteReferenceOnly(snapshot: Snapshot, typeUid: String, referrerUid: String) {
        deleteReferenceOnly(snapshot.projectUid, typeUid, referrerUid, snapshot.uid)
    }

    /**
     * Does nothing unless references exist. It removes only the asset_reference row matching this
     * project, referrer, asset and SNAPSHOT type, and leaves the snapshot row itself untouched. It
     * then queues a push item that carries typeUid so the server removes the same reference.
     */
    private fun deleteReferenceOnly(projectUid: String, typeUid: String, referrerUid: String, assetUid: String) {
        val referenceDao = app.daoFactory.referenceDao
        if (referenceDao.hasReferences(projectUid, AssetReference.AssetType.SNAPSHOT, assetUid)) {
            CrudMapper(app, AssetReference.EMPTY).delete(SqlQuery.withWhere(BasicConjunction.and(
                    BasicSelection.`is`("asset_reference_project_uid", projectUid),
                    BasicSelection.`is`("asset_reference_referrer_uid", referrerUid),
                    BasicSelection.`is`("asset_reference_asset_uid", assetUid),
                    BasicSelection.`is`("asset_reference_asset_type", "SNAPSHOT"))
            ))

            val referenceBundle = SingleFieldReportReferenceBundle(typeUid, projectUid, assetUid, AssetReference.AssetType.SNAPSHOT, referrerUid)
            app.pushItemFactory.deleteFieldReportReference(referenceBundle)
        }
    }

    /**
     * Either way a delete push item is queued, and a null title is sent as an empty string.
     */
    fun delete(uid: String, projectUid: String, title: String?) {
        // A snapshot that is still referenced is only flagged as deleted
        if (app.daoFactory.referenceDao.hasReferences(projectUid, AssetReference.AssetType.SNAPSHOT, uid)) {
            CrudMapper(app, Snapshot.EMPTY).update(SqlQuery.withWhere(BasicSelection.`is`("uid", uid)),
                    FluentContentValues().put("deleted", "1").contentValues())
        } else {
            CrudMapper(app, Snapshot.EMPTY).delete(SqlQuery.withWhere(BasicSelection.`is`("uid", uid)))
        }
        app.pushItemFactory.deleteSnapshot(uid, projectUid, title.orEmpty())
    }
}
