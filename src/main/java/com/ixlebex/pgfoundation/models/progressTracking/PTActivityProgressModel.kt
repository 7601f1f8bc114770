/*
 * Combines an activity's identifiers, display fields and progress value against its maximum, with
 * nullable metadata on who last updated it and when.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class PTActivityProgressModel(
    val uid: PTActivityUid,
    val objectUid: PTObjectUid,
    val activityTypeUid: PTActivityTypeUid,
    val name: String,
    val sort: Int,
    val color: String,
    val maxValue: Float,
    val value: Float,
    val updatedBy: UserUid?,
    val updatedAt: AbsoluteDateTime?,
    val userModifiedDate: AbsoluteDateTime?,
    val updatedByOxygenUid: OxygenUid?
) {
    /**
     * Uses exact Float equality, so value 9.999 against maxValue 10.0 is not completed, and a
     * value above the maximum is not completed either.
     */
    val isCompleted: Boolean
        get() = maxValue == value
}
