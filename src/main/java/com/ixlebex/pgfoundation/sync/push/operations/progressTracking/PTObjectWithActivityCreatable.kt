/*
 * Serializable push payload describing a progress-tracking object to create, with its type,
 * optional activities and optional location, exposed through the CreatableModel contract.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable

/**
 * A model used for creating an object together with its activities.
 */
@Serializable
class PTObjectWithActivityCreatable(
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val activities: List<PTActivityWithTypeModel>?,
    val locationUid: GGLocationUid?
) : CreatableModel<PTObjectWithActivityCreatable, PTObjectUid> {
    /**
     * The payload is its own model, so the instance itself is returned.
     */
    override val model: PTObjectWithActivityCreatable
        get() = this

    /**
     * The object's uid is used as the identifier of this creatable model.
     */
    override val modelIdentifier: PTObjectUid
        get() = uid
}
