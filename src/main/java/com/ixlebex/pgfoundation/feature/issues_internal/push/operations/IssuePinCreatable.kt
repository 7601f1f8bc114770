/*
 * Turns the fields of a newly drafted issue pin into a serializable record that can be queued and
 * pushed as a creatable model. The constructor holds the issue fields together with the annotation
 * and drafting context it was placed from. Building the record also builds the IssuePin model from
 * those same fields, so a record decoded from JSON gets its model back without storing it. The
 * model pairs a GGIssue with exactly one IssuePlacement carrying exactly one pin, and any
 * drafting-context values that are missing are filled with fixed fallbacks.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.annotation.LayerType
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementViewableType
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues_internal.models.IssuePin
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.IssuePlacement
import com.ixlebex.pgfoundation.wire_internal.models.issues.PlacementUpsert
import com.ixlebex.pgfoundation.wire_internal.models.issues.Viewable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/**
 * Parameters that have a default can be left out of the JSON and take their defaults when decoded:
 * empty permission, custom-field and watcher lists, null dates and a published flag of true. The
 * annotation and drafting context have no default and feed every placement value.
 */
@Serializable
class IssuePinCreatable(
        val uid: GGIssueUid,
        val title: String,
        val typeUid: GGIssueTypeUid,
        val status: String,

        val permittedAttributes: List<String> = emptyList(),
        val permittedActions: List<String> = emptyList(),
        val permittedStatuses: List<String> = emptyList(),
        val displayId: Long? = null,
        val rootCauseUid: GGRootCauseUid? = null,
        val description: String?,
        val assignedToUid: OxygenUid?,
        val assignedToType: GGIssueAssigneeTypeEnum?,
        @Serializable(with = ISO8601DateSerializer::class)
        val dueDate: RelativeDate? = null,
        val openedBy: String? = null,
        @Serializable(with = ISO8601DateSerializer::class)
        val startDate: RelativeDate? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val openedAt: AbsoluteDateTime? = null,
        val closedBy: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val closedAt: AbsoluteDateTime? = null,
        val createdBy: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime? = null,
        val updatedBy: String? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime? = null,
        val locationUid: GGLocationUid? = null,
        val locationDetails: String? = null,
        val isPublished: Boolean = true,
        val customFields: List<CustomFieldJson> = emptyList(),
        val watchers: List<OxygenUid> = emptyList(),
        val markups: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val annotation: PgbsAnnotation,
        val draftingContext: DraftingContext,
        val placementUid: PlacementUid? = null,
) : CreatableModel<IssuePin, GGIssueUid> {

    // Derived from the constructor fields and kept out of the JSON, so it always matches the
    // serialized fields. The pin is keyed by the issue uid, so pin and issue share one identifier.
    @Transient
    override val model: IssuePin = buildModel()
    @Transient
    override val modelIdentifier: GGIssueUid = uid

    // Runs while the model property is initialized. It reads only constructor properties, which
    // are already set by then. It resolves fallbacks first, then builds the issue and the
    // placement, and wraps both in the pin.
    private fun buildModel(): IssuePin {
        // A context without a viewable type is treated as a file viewable.
        val placementViewableType = draftingContext.placementViewableType?.type
            ?: PlacementViewableType.FILE.type
        // A missing version becomes 0, and a present one is narrowed with toInt.
        val createdAtVersion = draftingContext.createdAtVersion?.toInt() ?: 0
        // With no placement type in the context, the pin is typed as a 3D placement. The layer
        // type falls back to a 3D layer in the same way.
        val placementType = draftingContext.placementType?.type
            ?: PlacementType.PLACEMENT_3D.type
        val layerType = draftingContext.layerType?.type
            ?: LayerType.LAYER_TYPE_3D.type

        // Copies the issue fields one to one, except that the watchers list is passed as
        // watcherIds.
        val issue = GGIssue(
                uid = uid,
                title = title,
                displayId = displayId,
                rootCauseUid = rootCauseUid,
                description = description,
                status = status,
                dueDate = dueDate,
                startDate = startDate,
                openedBy = openedBy,
                openedAt = openedAt,
	            closedBy = closedBy,
	            closedAt = closedAt,
                createdBy = createdBy,
                createdAt = createdAt,
	            updatedBy = updatedBy,
	            updatedAt = updatedAt,
	            locationDetails = locationDetails,
	            permittedAttributes = permittedAttributes,
	            permittedActions = permittedActions,
	            permittedStatuses = permittedStatuses,
	            typeUid = typeUid,
	            isPublished = isPublished,
	            locationUid = locationUid,
	            watcherIds = watchers,
	            markups = markups,
	            latitude = latitude,
	            longitude = longitude
	    )

        // Missing lineage URN, viewable guid, viewable name and base entity uid become empty
        // strings, while viewableId and the markups uid stay null. is3D compares the raw context
        // placementType, not the resolved fallback. For example, a null placementType gives a pin
        // typed PLACEMENT_3D with is3D false. Without a placement3d on the annotation, objectId
        // and viewerState are null and the position is the origin (0, 0, 0). A viewerState string
        // is parsed as JSON with PG_JSON, so malformed text throws during decoding and the record
        // cannot be built.
        val placement = IssuePlacement(
                type = placementViewableType,
                lineageUrn = draftingContext.lineageUrn ?: "",
                createdAtVersion = createdAtVersion,
                viewable = Viewable(
                    guid = draftingContext.annotationViewableInfo?.viewableGuid ?: "",
                    viewableId = draftingContext.annotationViewableInfo?.viewableId,
                    name = draftingContext.annotationViewableInfo?.viewableName ?: "",
                    is3D = draftingContext.placementType == PlacementType.PLACEMENT_3D),
                pins = listOf(
                        PlacementUpsert(
                                layerInfo = PlacementUpsert.LayerInfo(
                                        baseEntityUid = draftingContext.annotationViewableInfo?.baseEntityUid ?: "",
                                        // The markups surface of the viewable (assumed mapping).
                                        markupsViewableUid = draftingContext.annotationViewableInfo?.surfaceUid?.uidString,
                                        type = layerType,
                                        viewableGuid = draftingContext.annotationViewableInfo?.viewableGuid ?: ""),
                                objectId = annotation.placement3d?.objectId,
                                position = annotation.placement3d?.location ?: Vector3(0f, 0f, 0f),
                                type = placementType,
                                viewerState = annotation.placement3d
                                        ?.viewerState
                                        ?.let { PG_JSON
                                                .decodeFromString<JsonObject?>(it) }
                        ))
        )

        // Keeps the original annotation and drafting context beside the derived issue and single
        // placement, so the model holds both the raw inputs and what was built from them.
        return IssuePin(
                issue = issue,
                placements = listOf(placement),
                annotation = annotation,
                draftingContext = draftingContext
        )
    }
}
