/*
 * Wraps a PTObject's uid, object type, location and number in a serializable CreatableModel; only
 * these four constructor fields are serialized, while the identifier and the PTObject model are
 * built from them.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PTObjectCreatable(
        val uid: PTObjectUid,
        val objectTypeUid: PTObjectTypeUid,
        val locationUid: GGLocationUid?,
        val number: Int
) : CreatableModel<PTObject, PTObjectUid> {
    @Transient
    override val modelIdentifier: PTObjectUid = uid

    /**
     * Transient, so it is never written out; it is rebuilt from the four fields whenever an
     * instance is constructed or deserialized.
     */
    @Transient
    override val model: PTObject = PTObject(uid, objectTypeUid, locationUid, number)
}
