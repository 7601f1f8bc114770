/*
 * Holds one annotation record as it travels as JSON through kotlinx.serialization: who created it
 * and when, deletion state, owning project, placement, an optional feature binding, links and sync
 * tokens. The @JsonNames aliases let decoding accept snake_case keys and, for the feature binding,
 * a second spelling, while encoding writes the Kotlin property names.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The createdAt value goes through the ISO 8601 serializer. With default Json settings, decoding
 * fails when a property without a default is missing, including the nullable deleted flag; only
 * properties declared with = null may be left out.
 */
@Serializable
data class AnnotationJson(

        @Serializable(with = ISO8601DateTimeSerializer::class)
        @JsonNames("created_at") val createdAt: AbsoluteDateTime,
        @JsonNames("created_by") val createdBy: String,
        val deleted: Boolean?,
        @JsonNames("deleted_by") val deletedBy: String?=null,
        val meta: MetaJson,
        @JsonNames("project_uid")val projectUid: String,
        val uid: String,
        val type: String,
        val placement: Placement,
        @JsonNames("featureBoundType", "feature_bound_type") val featureBoundEntityType: String? = null,
        @JsonNames("featureBoundUid", "feature_bound_uid") val featureBoundEntityId: String? = null,
        @JsonNames("feature_bound_link") val featureBoundLink: String? = null,
        val links: List<PgbsLinkJson>? = null,
        val sharedAnnotationUid: AnnotationUid? = null,
        val syncTokens: List<SyncStatusRequestPayload>? = null
)
