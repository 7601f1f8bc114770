/*
 * Two field kinds, serialized as the lowercase strings "standard" and "custom" instead of their
 * constant names.
 */
package com.ixlebex.pgfoundation.feature.issues.models.issueTypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GGIssueFieldMetaDataTypeEnum {
    @SerialName("standard")
    STANDARD,
    @SerialName("custom")
    CUSTOM
}
