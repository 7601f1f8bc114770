/*
 * Sends a status to the server as a label and a bucket only, with no uid.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonProperty

data class RfiV2StatusPushJson(
    @JsonProperty("label")
    val label: String,
    @JsonProperty("bucket")
    val bucket: RfiV2StatusBucket
)
