/*
 * Describes one layer record as read from and written to JSON, holding its owner, project and
 * surface links, a list of transform values and optional page size fields; camelCase keys are
 * accepted as alternatives when decoding.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding always writes the snake_case SerialName keys. Page, width and height have no default,
 * so under default Json settings their keys must be present even when null.
 */
@Serializable
data class LayerJson(
    @SerialName("created_by") @JsonNames("createdBy")
    val createdBy: String,
    val deleted: Boolean,
    @SerialName("deleted_by") @JsonNames("deletedBy")
    val deletedBy: String? = null,
    val name: String? = null,
    @SerialName("updated_by") @JsonNames("updatedBy")
    val updatedBy: String? = null,
    val uid: String,
    val transform: List<Float>,
    @SerialName("parent_uid") @JsonNames("parentUid")
    val parentUid: String? = null,
    @SerialName("project_uid") @JsonNames("projectUid")
    val projectUid: String,
    @SerialName("surface_uid") @JsonNames("surfaceUid")
    val surfaceUid: String,
    val promotable: Boolean,
    val page: Long?,
    val width: Float?,
    val height: Float?,
    @SerialName("unit_label") @JsonNames("unitLabel")
    val unitLabel: String? = null,
)
