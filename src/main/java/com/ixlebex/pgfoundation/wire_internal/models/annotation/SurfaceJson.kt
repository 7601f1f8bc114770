/*
 * Maps one surface record with its optional calibrations to and from JSON, writing snake_case keys
 * while @JsonNames also accepts the camelCase spellings when decoding, provided the Json instance
 * keeps alternative names enabled.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Under default Json settings, nullable properties without defaults, such as width, height and
 * viewableGuid, still need their keys present when decoding; viewableGuid is the only property
 * declared as var.
 */
@Serializable
data class SurfaceJson (
    val calibrations: List<CalibrationJson>? = null,
    @SerialName("created_by")
    @JsonNames("createdBy")
    val createdBy: String?,
    @SerialName("deleted")
    val deleted: Boolean? = false,
    @SerialName("deleted_by")
    @JsonNames("deletedBy")
    val deletedBy: String? = null,
    @SerialName("updated_by")
    @JsonNames("updatedBy")
    val updatedBy: String? = null,
    @SerialName("uid")
    val uid: String,
    @SerialName("parent_uid")
    @JsonNames("parentUid")
    val parentUid: String? = null,
    @SerialName("project_uid")
    @JsonNames("projectUid")
    val projectUid: String,
    @SerialName("width")
    val width: Float?,
    @SerialName("height")
    val height: Float?,
    @SerialName("base_entity_uid")
    @JsonNames("baseEntityUid")
    val baseEntityUid: String?,
    @SerialName("viewable_guid")
    @JsonNames("viewableGuid")
    var viewableGuid: String?,
    @SerialName("type")
    val type: WireEnum<SurfaceType>
)
