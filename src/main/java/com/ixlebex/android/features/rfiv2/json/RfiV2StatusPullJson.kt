/*
 * Reads one status from server JSON and ignores unknown keys. bucket is matched to
 * RfiV2StatusBucket through that enum's JSON names.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2StatusPullJson(
    @JsonProperty("uid")
    val uid: UUID,
    @JsonProperty("label")
    val label: String,
    @JsonProperty("bucket")
    val bucket: RfiV2StatusBucket
)
