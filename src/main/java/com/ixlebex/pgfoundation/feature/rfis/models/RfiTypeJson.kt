/*
 * Holds one RFI type in serializable form: its name, workflow type, default flag, active status
 * and two optional reviewer lists.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization writes and reads the uid property under the key "id". Every other key uses
 * its property name, and both reviewer lists may be null.
 */
@Serializable
data class RfiTypeJson(
    @SerialName("id") val uid: RfiTypeUid,
    val name: String,
    val wfType: WireEnum<RfiWorkflowType>,
    val isDefault: Boolean,
    val status: WireEnum<RfiActiveStatus>,
    val projectArch: List<RfiReviewerJson>?,
    val projectCM: List<RfiReviewerJson>?
)
