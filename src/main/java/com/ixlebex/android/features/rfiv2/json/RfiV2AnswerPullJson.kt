/*
 * Describes the JSON for an RFI V2 answer as pulled from the server, for Jackson to read. Field
 * names map from snake_case keys. The created, updated and user-created timestamps are parsed into
 * Instant values by InstantDeserializer.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.ixlebex.android.io.json.datetime.InstantDeserializer
import java.time.Instant
import java.util.UUID

/**
 * Keys not listed here are ignored rather than failing the read, and the creator and updater are
 * nested user-or-group objects, not plain ids.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiV2AnswerPullJson(
    @field:JsonProperty("uid")
    val uid: UUID,
    @field:JsonProperty("rfi_uid")
    val rfiUid: UUID,
    @field:JsonProperty("text")
    val text: String,
    @field:JsonProperty("created_at")
    @field:JsonDeserialize(using = InstantDeserializer::class)
    val createdAt: Instant,
    @field:JsonProperty("created_by")
    val createdBy: RfiV2UserOrGroupPullJson,
    @field:JsonProperty("updated_at")
    @field:JsonDeserialize(using = InstantDeserializer::class)
    val updatedAt: Instant,
    @field:JsonProperty("updated_by")
    val updatedBy: RfiV2UserOrGroupPullJson,
    @field:JsonProperty("user_created_at")
    @field:JsonDeserialize(using = InstantDeserializer::class)
    val userCreatedAt: Instant,
    @field:JsonProperty("references")
    val references: List<RfiV2ReferencePullJson>
)
