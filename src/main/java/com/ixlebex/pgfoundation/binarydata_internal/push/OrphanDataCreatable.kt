/*
 * Wraps a storage URN and operation UID as a serializable CreatableModel of OrphanData keyed by
 * the URN.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public class OrphanDataCreatable(
    public val storageUrn: String,
    public val operationUid: OperationUid,
) : CreatableModel<OrphanData, String> {
    /**
     * Transient fields are recomputed from the constructor values after decoding, not stored.
     */
    @Transient
    public override val model: OrphanData = OrphanData(storageUrn, operationUid)

    @Transient
    override val modelIdentifier: String = storageUrn
}
