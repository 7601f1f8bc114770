/*
 * A serializable payload for creating a progress-tracking activity, which also supplies the
 * identifier and an equivalent PTActivity model required by CreatableModel.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class PTActivityCreatable(
    val uid: PTActivityUid,
    val objectUid: PTObjectUid,
    val activityTypeUid: PTActivityTypeUid
) : CreatableModel<PTActivity, PTActivityUid> {

    /**
     * Marked Transient so it is excluded from serialization; it simply mirrors uid.
     */
    @Transient
    override val modelIdentifier: PTActivityUid = uid

    /**
     * Built from the three fields plus a fixed 1f, with activityTypeUid passed before objectUid.
     */
    @Transient
    override val model = PTActivity(
        uid,
        activityTypeUid,
        objectUid,
        1f
    )
}
