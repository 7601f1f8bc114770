/*
 * Deserializes a document-version JSON record, binding each snake_case key to a property by
 * explicit name.
 */
package com.ixlebex.android.documents.wire

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Extra JSON keys are ignored instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DocumentVersionJson(
        @JsonProperty("uid") val uid: String,
        @JsonProperty("project_uid") val projectUid: String,
        @JsonProperty("document_uid") val documentUid: String,
        @JsonProperty("s3_key") val s3Key: String,
        @JsonProperty("created_at") val createdAt: Instant,
        @JsonProperty("size") val size: Int
)
