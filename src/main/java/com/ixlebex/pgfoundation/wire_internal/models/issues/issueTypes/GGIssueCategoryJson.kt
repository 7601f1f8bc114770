package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Represents an IssueCategory as it returned from the server
 */
@Serializable
data class GGIssueCategoryJson(
  @JsonNames("uid", "id") val uid: GGIssueCategoryUid,
  @JsonNames("name", "title") val name: String,
  @SerialName("is_active") @JsonNames("is_active", "isActive") val isActive: Boolean,
  @SerialName("type_uids") @JsonNames("type_uids", "typeIds") val typeUids: List<GGIssueTypeUid>
)
