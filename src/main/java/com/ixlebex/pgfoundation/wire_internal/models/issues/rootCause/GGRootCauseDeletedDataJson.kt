/*
 * Holds two uid lists, one of root causes and one of categories, read from the JSON keys
 * root_causes and categories.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Carries only uids, not the full objects held by GGRootCauseCurrentDataJson.
 */
@Serializable
data class GGRootCauseDeletedDataJson(
    @SerialName("root_causes")
    val rootCauseUids: List<GGRootCauseUid>,
    @SerialName("categories")
    val categoryUids: List<GGRootCauseCategoryUid>
)
