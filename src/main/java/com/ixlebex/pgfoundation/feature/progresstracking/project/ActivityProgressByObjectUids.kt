/*
 * Carries the same twelve properties, in the same order and with the same types, as
 * ActivityProgressByActivityUids, as its own immutable record of one activity's progress.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * As a separate final data class, an instance never equals an ActivityProgressByActivityUids
 * instance, even with identical values, because generated equals also checks the class.
 */
data class ActivityProgressByObjectUids(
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
