/*
 * Reads and deletes rows of rfi_v2_statuses. It can read one RFI's status bucket through a join,
 * or a project's status for a given bucket, and it deletes statuses either by uid list or for a
 * whole project.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.room.PGDao
import io.reactivex.Flowable

@Dao
interface RfiV2StatusDao : PGDao<RfiV2StatusEntity> {
    /**
     * Joins the RFI row to its status on the status uid and emits only the bucket. Because it
     * returns a Flowable, it emits again when the queried tables change.
     */
    @Transaction
    @Query("SELECT rfi_v2_statuses.bucket FROM ${RfiV2Entity.TABLE} INNER JOIN rfi_v2_statuses ON rfi_v2_statuses.uid = ${RfiV2Entity.TABLE}.${RfiV2Entity.SQL_STATUS_UID_FIELD} WHERE ${RfiV2Entity.TABLE}.${RfiV2Entity.SQL_UID_FIELD} = :rfiV2Uid")
    fun getRfiV2Status(rfiV2Uid: String): Flowable<RfiV2StatusBucket>

    @Query("SELECT * FROM rfi_v2_statuses WHERE project_uid = :projectUid AND bucket = :bucket")
    fun find(projectUid: String, bucket: RfiV2StatusBucket): Flowable<RfiV2StatusEntity>

    @Query("DELETE FROM rfi_v2_statuses WHERE uid IN (:uids)")
    fun deleteByUid(uids: List<String>)

    @Query("DELETE FROM rfi_v2_statuses WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)
}
