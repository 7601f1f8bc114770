/*
 * Describes one BIM model record as Jackson reads it from JSON, with createdAt bound to an Instant
 * and mapping holding sheet-model bindings under string keys.
 */
package com.ixlebex.android.parsers.json.bim

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import java.time.Instant

/**
 * Snake-case naming maps keys such as project_uid onto these properties, but JsonProperty pins
 * modelArchiveUri to its camelCase key. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class BimModelSchema(
    val compressedSize: Long,
    val createdAt: Instant,
    @param:JsonProperty("modelArchiveUri") val modelArchiveUri: String,
    val projectUid: String,
    val status: String,
    val uid: String,
    val uncompressedSize: Long,
    val mapping: Map<String, BimSheetModelBinding>
)
