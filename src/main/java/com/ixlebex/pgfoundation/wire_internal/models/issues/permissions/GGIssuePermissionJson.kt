/*
 * Holds one permission record for kotlinx.serialization; encoding writes snake_case keys, and
 * decoding also accepts the camelCase aliases in JsonNames, except permission_level_number, which
 * has no alias.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.permissions

import com.ixlebex.pgfoundation.OxygenUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only id and permissionLevels lack defaults, so input missing either fails to decode.
 */
@Serializable
data class GGIssuePermissionJson(
    val id: OxygenUid,

    @SerialName("is_project_admin")
    @JsonNames("is_project_admin", "isProjectAdmin")
    val isProjectAdmin: Boolean? = null,

    @SerialName("can_manage_templates")
    @JsonNames("can_manage_templates", "canManageTemplates")
    val canManageTemplates: Boolean? = null,

    @SerialName("permission_levels")
    @JsonNames("permission_levels", "permissionLevels")
    val permissionLevels: List<String>,

    val issues: NewIssueJson? = null,

    @SerialName("permission_level_number")
    val permissionLevelNumber: Int? = null
)
