/*
 * Holds one issue template as read from JSON, accepting keys in two naming styles.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts each property name or any of its listed alternatives, for example categoryUid,
 * category_uid or issueCategoryId, while encoding writes only the property names; an absent status
 * decodes as null.
 */
@Serializable
data class GGIssueTemplateJson(

    @JsonNames("uid", "id")
    val uid: GGIssueTemplateUid,

    @JsonNames("name", "title")
    val title: String,

    @Serializable(with = SqlBooleanSerializer::class)
    @JsonNames("is_active", "isActive")
    val isActive: Boolean,

    @JsonNames("category_uid", "issueCategoryId")
    val categoryUid: GGIssueCategoryUid,

    @JsonNames("status")
    val status: String? = null
)
