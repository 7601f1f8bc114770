/*
 * Describes a custom attribute as it appears in JSON, using domain enums and domain value types
 * directly for its type, status and possible values.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid goes under the JSON key "id"; multipleChoice has a default, so it may be missing from
 * the input and then decodes as null.
 */
@Serializable
data class RfiCustomAttributeJson(
    @SerialName("id") val uid: RfiCustomAttributeUid,
    val name: String,
    val type: RfiCustomAttributeTypeInternal,
    val description: String?,
    val status: RfiActiveStatus,
    val multipleChoice: Boolean? = null,
    val possibleValues: List<RfiCustomAttributeValue>,
)
