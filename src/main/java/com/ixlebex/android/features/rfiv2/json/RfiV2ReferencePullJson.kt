/*
 * Carries one reference record parsed from server JSON, naming the referenced item, its type, its
 * creator and its creation time.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.ixlebex.android.io.json.datetime.InstantDeserializer
import java.time.Instant
import java.util.UUID

/**
 * Unknown keys are ignored, and created_at is parsed by InstantDeserializer rather than by
 * Jackson's default date handling.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2ReferencePullJson(
    @JsonProperty("reference_type")
    val referenceType: String,
    @JsonProperty("reference_uid")
    val referenceUid: UUID,
    @JsonProperty("created_by")
    val createdBy: RfiV2UserOrGroupPullJson,
    @JsonProperty("created_at")
    @JsonDeserialize(using = InstantDeserializer::class)
    val createdAt: Instant
)
