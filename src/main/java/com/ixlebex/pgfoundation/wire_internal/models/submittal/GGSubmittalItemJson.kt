/*
 * Describes one submittal item as it travels over the wire in JSON, decoded and encoded by
 * kotlinx.serialization through the generated serializer. Most properties map to JSON keys of the
 * same name; the item and type identifiers are read from "id" and "typeId". Timestamps use
 * ISO8601DateTimeSerializer and calendar-only dates use ISO8601DateSerializer, so each date
 * property keeps its own format.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must be present,
 * including the nullable ones, which then accept an explicit null. The four list properties must
 * be JSON arrays, though an empty array is accepted. revision and identifier must be numbers, and
 * stateId and specIdentifier must be strings.
 */
@Serializable
data class GGSubmittalItemJson(
        @SerialName("id")
        val uid: GGSubmittalItemUid,
        val specId: GGSubmittalSpecUid?,
        val packageId: GGSubmittalPackageUid?,
        val title: String,
        @SerialName("typeId")
        val typeUid: GGSubmittalTypeUid,
        val responseComment: String?,
        val assignedTo: String?,
        val assignedToField: String?,
        val revision: Int,
        val respondedBy: String?,
        val description: String?,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val respondedAt: AbsoluteDateTime?,
        @Serializable(with = ISO8601DateSerializer::class)
        val dueDate: RelativeDate?,
        @Serializable(with = ISO8601DateSerializer::class)
        val requiredOnJobDate: RelativeDate?,
        @Serializable(with = ISO8601DateSerializer::class)
        val requiredDate: RelativeDate?,
        @Serializable(with = ISO8601DateSerializer::class)
        val requiredApprovalDate: RelativeDate?,
        val leadTime: Int?,
        val priority: String?,
        val manager: String?,
        val createdBy: String?,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime?,
        val stateId: String,
        val responseId: String?,
        val subsection: String?,
        val subcontractor: String?,
        val identifier: Int,
        val updatedBy: String?,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime?,
        val folderUrn: String?,
        val statusId: String?,
        val ccList: List<String>,
        val watchers: List<GGSubmittalWatcherJson>,
        val consultantsList: List<String>,
        val packageIdentifier: Int?,
        val packageSpecIdentifier: String?,
        val packageTitle: String?,
        val reviewer: String?,
        val specIdentifier: String,
        val coReviewersList: List<String>
)
