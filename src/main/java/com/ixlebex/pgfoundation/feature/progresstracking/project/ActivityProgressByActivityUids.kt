/*
 * Holds one activity's progress as an immutable record: its uid, owning object and type, a display
 * name, sort order and color, a Float maxValue next to a Double value_, and nullable fields for
 * the last update.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Generated equals and hashCode use all twelve properties, so two records match only when every
 * field matches, including the nullable update fields.
 */
data class ActivityProgressByActivityUids(
    val uid: PTActivityUid,
    val objectUid: PTObjectUid,
    val activityTypeUid: PTActivityTypeUid,
    val name: String,
    val sort: Int,
    val color: String,
    val maxValue: Float,
    val value_: Double,
    val updatedBy: UserUid?,
    val updatedAt: AbsoluteDateTime?,
    val userModifiedDate: AbsoluteDateTime?,
    val updatedByOxygenUid: OxygenUid?,
)
