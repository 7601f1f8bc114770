/*
 * Represents one activity type row for an object type, with display name, color, sort position,
 * progress type and optional unit.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class PTActivityType(
    val uid: PTActivityTypeUid,
    val objectTypeUid: PTObjectTypeUid,
    val name: String,
    val color: String,
    val sort: Int,
    val progressType: DbEnum<ProgressType>,
    val progressUnit: String?
) {
    /**
     * Only columns whose Kotlin type differs from storage get converters: uids and progressType as
     * String, sort as Long.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PTActivityTypeUid, String>,
        val objectTypeUidAdapter: ColumnAdapter<PTObjectTypeUid, String>,
        val sortAdapter: ColumnAdapter<Int, Long>,
        val progressTypeAdapter: ColumnAdapter<DbEnum<ProgressType>, String>
    )
}
