/*
 * Flattens a template response into the feature template model by lifting the nested
 * issueAttributes fields up beside the template's own metadata, such as activity, issue count,
 * permissions and audit fields.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGIssueTemplate
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueTemplatesReponseJson

fun GGIssueTemplatesReponseJson.toIssueTemplate(): GGIssueTemplate {

    // Arguments are positional, so their order must match the GGIssueTemplate constructor exactly.
    // A null watchers list becomes an empty list.
    return GGIssueTemplate(
        uid,
        issueAttributes.title,
        issueAttributes.description,
        issueAttributes.status,
        issueAttributes.isPublished,
        issueAttributes.categoryUid,
        issueAttributes.typeUid,
        issueAttributes.rootCauseUid,
        issueAttributes.assigneeId,
        issueAttributes.watchers ?: emptyList(),
        issueAttributes.daysTilStartDate,
        issueAttributes.daysTilDueDate,
        issueAttributes.locationUid,
        issueAttributes.locationDetails,
        issueAttributes.customFields,
        isActive,
        numberOfIssues,
        permittedActions,
        permittedAttributes,
        createdAt,
        createdBy,
        updatedAt,
        updatedBy,
        deletedAt,
        deletedBy
    )

}
