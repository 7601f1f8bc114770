/*
 * Maps a JSON object with "categories" and "types" arrays to two uid lists; both keys are
 * required, since neither property has a default value.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCategoryDeletedDataJson(
    @SerialName("categories") val categoryUids: List<GGIssueCategoryUid>,
    @SerialName("types") val typeUids: List<GGIssueTypeUid>,
)
