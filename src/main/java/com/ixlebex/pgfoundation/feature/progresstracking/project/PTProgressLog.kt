package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * One stored progress-log row. Only createdAt and userModifiedDate may be null, so every other
 * field must be present when a row is built.
 */
data class PTProgressLog(
    val uid: PTProgressLogUid,
    val activityUid: PTActivityUid,
    val value_: Float,
    val createdBy: UserUid,
    val userCreatedAt: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime?,
    val userModifiedDate: AbsoluteDateTime?,
    val createdByOxygenUid: OxygenUid,
    val objectUid: PTObjectUid,
    val activityTypeUid: PTActivityTypeUid,
) {
    /**
     * Holds one ColumnAdapter per column to convert between each Kotlin type and its stored form:
     * value_ is stored as a Double and every other column as a String.
     * The nullable columns still take non-null adapters, because SQLDelight passes SQL NULL
     * through without calling the adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PTProgressLogUid, String>,
        val activityUidAdapter: ColumnAdapter<PTActivityUid, String>,
        val value_Adapter: ColumnAdapter<Float, Double>,
        val createdByAdapter: ColumnAdapter<UserUid, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val userModifiedDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdByOxygenUidAdapter: ColumnAdapter<OxygenUid, String>,
        val objectUidAdapter: ColumnAdapter<PTObjectUid, String>,
        val activityTypeUidAdapter: ColumnAdapter<PTActivityTypeUid, String>,
    )
}
