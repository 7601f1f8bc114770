/*
 * Row model for a stored sync blob with optional payloads and blob body. Its Adapter converts the
 * type column between its stored string and DbEnum.
 */
package com.ixlebex.pgfoundation.feature.sync.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sync.ProjectSyncBlobType

data class ProjectSyncBlob(
    val id: Long,
    val blobName: String,
    val prevPayload: String?,
    val nextPayload: String?,
    val blob: String?,
    val type: DbEnum<ProjectSyncBlobType>
) {

    class Adapter(
        val typeAdapter: ColumnAdapter<DbEnum<ProjectSyncBlobType>, String>
    )
}
