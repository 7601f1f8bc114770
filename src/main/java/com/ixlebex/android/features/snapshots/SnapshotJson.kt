/*
 * Defines the Jackson-bound shape of a snapshot record, mapping snake_case JSON keys to Kotlin
 * properties. Unknown keys are ignored, so extra server fields do not fail deserialization. Both
 * timestamps use the Mongo instant serializer and deserializer pair, so reading and writing share
 * one format.
 */
package com.ixlebex.android.features.snapshots

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.ixlebex.android.io.json.datetime.MongoInstantDeserializer
import com.ixlebex.android.io.json.datetime.MongoInstantSerializer

import java.time.Instant

@JsonIgnoreProperties(ignoreUnknown = true)
data class SnapshotJson (
        @JsonProperty("uid") val uid: String,
        @JsonProperty("project") val projectUid: String,
        @JsonProperty("sheet") val sheetUid: String,
        @JsonProperty("user_id") val userId: String,
        @JsonProperty("title") val title: String,
        @JsonProperty("urls") val urls: Map<String, String>?,
        @JsonProperty("created_at") @JsonDeserialize(using = MongoInstantDeserializer::class) @JsonSerialize(using = MongoInstantSerializer::class) val createdAt: Instant,
        @JsonProperty("user_created_at") @JsonDeserialize(using = MongoInstantDeserializer::class) @JsonSerialize(using = MongoInstantSerializer::class) val userCreatedAt: Instant,
        @JsonProperty("viewport") val viewport: List<Double>
)
