/*
 * Defines one row of rfi_v2_statuses: a status with a label and a bucket, scoped to a project by
 * project_uid. RfiV2StatusDao filters on project_uid together with bucket.
 */
package com.ixlebex.android.features.rfiv2.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import java.util.UUID

@Entity(tableName = "rfi_v2_statuses")
data class RfiV2StatusEntity(
    @PrimaryKey
    @ColumnInfo(name = "uid")
    val uid: UUID,
    @ColumnInfo(name = "project_uid")
    val projectUid: UUID,
    @ColumnInfo(name = "label")
    val label: String,
    @ColumnInfo(name = "bucket")
    val bucket: RfiV2StatusBucket
)
