package com.ixlebex.pgfoundation.feature.issues_internal.models.extensions

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueCreatable
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.IssuePinCreatable
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson

/**
 * Converts the GGIssueDraftModel to GGIssueCreatable
 */
fun GGIssueDraftModel.toGGIssueCreatable(
    permittedAttributes: List<String>,
    permittedStatuses: List<String>,
    permittedActions: List<String>,
    status: String? = null
) = GGIssueCreatable(
    uid = uid,
    title = title,
    status = status ?: this.status,
    typeUid = typeUid,
    permittedAttributes = permittedAttributes,
    permittedActions = permittedActions,
    permittedStatuses = permittedStatuses,
    rootCauseUid = rootCauseUid,
    description = description,
    assignedToUid = assignedToUid,
    assignedToType = assignedToType,
    dueDate = dueDate,
    startDate = startDate,
    locationUid = locationUid,
    locationDetails = locationDetails,
    customFields = customFields.map { CustomFieldJson(fieldDefinitionUid = it.fieldDefinitionUid, value = it.value) }
)

/**
 * Converts the GGIssueDraftModel to IssuePinCreatable
 */
fun GGIssueDraftModel.toGGIssuePinCreatable(
    permittedAttributes: List<String>,
    permittedStatuses: List<String>,
    permittedActions: List<String>,
    status: String? = null,
    annotation: PgbsAnnotation,
    draftingContext: DraftingContext
) = IssuePinCreatable(
    uid = uid,
    title = title,
    status = status ?: this.status,
    typeUid = typeUid,
    permittedAttributes = permittedAttributes,
    permittedActions = permittedActions,
    permittedStatuses = permittedStatuses,
    rootCauseUid = rootCauseUid,
    description = description,
    assignedToUid = assignedToUid,
    assignedToType = assignedToType,
    dueDate = dueDate,
    startDate = startDate,
    locationUid = locationUid,
    locationDetails = locationDetails,
    customFields = customFields.map { CustomFieldJson(fieldDefinitionUid = it.fieldDefinitionUid, value = it.value) },
    annotation = annotation,
    draftingContext = draftingContext,
    placementUid = PlacementUid((annotation.uid))
)
