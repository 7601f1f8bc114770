/*
 * Holds the decoded shape of a step-set sync response body.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import kotlinx.serialization.Serializable

/**
 * None of the four properties has a default, so decoding throws if any key is missing from the
 * JSON.
 */
@Serializable
data class AssetStatusStepSetResponseJson(
    val current: List<AssetStatusStepSetJson>,
    val deleted: List<AssetStatusStepSetUid>,
    val nextSyncToken: String,
    val moreData: Boolean
)
