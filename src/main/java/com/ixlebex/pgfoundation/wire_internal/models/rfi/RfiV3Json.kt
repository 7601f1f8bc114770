/*
 * Declares the kotlinx.serialization model for a JSON RFI record and the types nested inside it.
 * Under kotlinx.serialization, a property with a default value may be missing from the input and
 * then takes that default, while a property without one must be present. Nested types carry
 * responses, permitted actions and update rules, so the whole record decodes in one pass. Every
 * timestamp is read and written through ISO8601DateTimeSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid. Only uid, permittedActions, status and title have no default, so
 * input missing any of them fails to decode. Any other missing key becomes null, except the
 * counts, which become 0, and maxAssignees, which becomes 1. For example, an object with only id,
 * permittedActions, status and title decodes with attachmentsCount 0 and every date null.
 */
@Serializable
data class RfiV3Json(
        @SerialName("id")
        val uid: RfiUid,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val openedAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val clientCreatedAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val clientUpdatedAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val answeredAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val dueDate: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val respondedAt: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val closedAt: AbsoluteDateTime? = null,
        val answeredBy: String? = null,
        val architects: List<RfiAssigneeV3>? = null,
        val assignedTo: List<RfiAssigneeV3>? = null,
        val attachmentsCount: Int = 0,
        val category: List<String>? = null,
        val closedBy: String? = null,
        val commentsCount: Int = 0,
        val constructionManagerId: String? = null,
        val coReviewers: List<RfiAssigneeV3>? = null,
        val costImpact: String? = null,
        val createdBy: String? = null,
        val createdByRole: String? = null,
        val customAttributes: List<CustomAttribute>? = null,
        val customIdentifier: String? = null,
        val discipline: List<String>? = null,
        val locationDescription: String? = null,
        val locations: List<String>? = null,
        val managerId: String? = null,
        val officialResponse: String? = null,
        val officialResponseStatus: String? = null,
        val officialResponseActors: List<RfiAssigneeV3>? = null,
        val openedBy: String? = null,
        val permittedActions: RfiPermittedActions,
        val priority: String? = null,
        val question: String? = null,
        val reference: String? = null,
        val respondedBy: String? = null,
        val rfiTypeId: RfiTypeUid? = null,
        val scheduleImpact: String? = null,
        val status: String,
        val suggestedAnswer: String? = null,
        val title: String,
        val updatedBy: String? = null,
        val workflowStateId: String? = null,
        val workflowType: String? = null,
        val watchers: List<RfiAssigneeV3>? = null,
        val responses: List<RfiResponses>? = null,
        val draftResponses: List<RfiResponses>? = null,
        val maxAssignees: Int = 1,
        val syncToken: String? = null,
) {
    // Both properties are nullable but have no defaults. Each key must therefore appear in the
    // input, though its value may be JSON null.
    @Serializable
    data class CustomIdentifierSort(
            val text: String?,
            val number: Double?,
    )

    // id, text, createdBy, status and createdAt are required and non-null. onBehalf, updatedBy and
    // updatedAt have no defaults, so their keys must be present even when the value is null. A
    // missing state becomes null, and a missing isEditable becomes false.
    @Serializable
    data class RfiResponses(
            val id: RfiResponseUid,
            val text: String,
            val createdBy: String,
            val onBehalf: String?,
            val status: String,
            val state: String? = null,
            val isEditable: Boolean = false,
            @Serializable(with = ISO8601DateTimeSerializer::class)
            val createdAt: AbsoluteDateTime,
            val updatedBy: String?,
            @Serializable(with = ISO8601DateTimeSerializer::class)
            val updatedAt: AbsoluteDateTime?
    )

    // Each flag defaults to false, so an action whose key is absent decodes as not permitted.
    // updateRfi is the only var here, so it can be replaced after decoding. It is null when the
    // input gives no update rules.
    @Serializable
    data class RfiPermittedActions(
            val createResponse: Boolean = false,
            val createResponseOnBehalf: Boolean = false,
            var updateRfi: UpdateRfi? = null,
            val createComment: Boolean = false,
            val linkPCO: Boolean = false,
            val createDocumentReference: Boolean = false,
            val removeDocumentReference: Boolean = false,
            val remainingReviewers: List<RfiAssigneeV3>? = null
    )

    // useCustomAttributes defaults to false when the key is absent. The other two fields decode to
    // null when missing.
    @Serializable
    data class UpdateRfi(
            val permittedStatuses: RfiPermittedStatuses? = null,
            val permittedAttributes: List<PermittedAttributesJson>? = null,
            val useCustomAttributes: Boolean = false
    )
}
