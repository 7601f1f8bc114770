package com.ixlebex.android.documents.wire

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * Document as it appears when attached to another item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DocumentAsAttachmentJson(
    @JsonProperty("uid") val uid: String,
    @JsonProperty("project") val projectUid: String,
    @JsonProperty("folder") val folder: String? = null,
    @JsonProperty("name") val name: String,
    @JsonProperty("user") val userEmail: String? = null,
    @JsonProperty("src_name") val sourceName: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("file_type") val fileType: String? = null,
    @JsonProperty("created_at") val createdAt: Instant,
    @JsonProperty("updated_on") val updatedOn: Instant,
    @JsonProperty("deleted") val deleted: Boolean = false,
    @JsonProperty("s3_key") val s3key: String? = null
)
