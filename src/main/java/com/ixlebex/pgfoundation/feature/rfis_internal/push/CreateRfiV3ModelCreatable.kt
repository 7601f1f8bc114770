/*
 * Holds the fields needed to create an RFI, serialized as the request payload, and exposes them to
 * the push layer through CreatableModel as an identifier plus a local RfiV3. Only constructor
 * properties are serialized; the two transient properties are rebuilt from them whenever an
 * instance is constructed or decoded.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Under default Json settings, uid, question and rfiTypeId may be missing from the input, but
 * createdBy has no default and must be present even when null.
 */
@Serializable
data class CreateRfiV3ModelCreatable(
    val uid: RfiUid = RfiUid(),
    val status: RfiStatus,
    val title: String,
    val question: String? = null,
    val createdBy: String?,
    val rfiTypeId: RfiTypeUid? = null,
) : CreatableModel<RfiV3, RfiUid> {
    /**
     * This must stay declared above model, which reads it during initialization; reversing the
     * order would pass an uninitialized value into RfiV3.
     */
    @Transient
    override val modelIdentifier: RfiUid = uid

    // Local RfiV3 built from the request fields; every other field is left empty.
    @Transient
    override val model: RfiV3 = RfiV3(
        modelIdentifier,
        null,
        null,
        false,
        false,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        AbsoluteDateTime.now(),
        createdBy,
        null,
        emptyList(),
        null,
        null,
        null,
        emptyList(),
        null,
        1,
        null,
        null,
        null,
        null,
        null,
        null,
        question,
        null,
        null,
        null,
        null,
        status.status,
        null,
        title,
        null,
        null,
        null,
        null,
        false,
        false,
        false,
        rfiTypeId,
        null,
        null
    )
}
