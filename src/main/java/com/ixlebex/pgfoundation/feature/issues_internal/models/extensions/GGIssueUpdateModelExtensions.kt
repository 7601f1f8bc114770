/*
 * Maps each kind of issue update model onto the push-layer field value of the same kind and copies
 * its payload across. There is one branch per update subtype. Most branches pass a single value
 * straight through, while a few rename a field or add one on the way.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.models.extensions

import com.ixlebex.pgfoundation.feature.issues.models.GGIssueUpdateModel
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.GGIssueFieldValue

internal fun GGIssueUpdateModel.toIssueFieldValue(): GGIssueFieldValue {
    // The when is used as an expression with no else, so the compiler requires a branch for every
    // subtype. IssueType becomes Type, newCustomFields is passed as allCustomFields, and
    // IsPublished also carries currentUser.
    return when (this) {
        is GGIssueUpdateModel.Assignees -> GGIssueFieldValue.Assignees(assignees)
        is GGIssueUpdateModel.Description -> GGIssueFieldValue.Description(description)
        is GGIssueUpdateModel.LocationDetails -> GGIssueFieldValue.LocationDetails(locationDetails)
        is GGIssueUpdateModel.LocationUid -> GGIssueFieldValue.LocationUid(locationUid)
        is GGIssueUpdateModel.RootCauseUid -> GGIssueFieldValue.RootCauseUid(rootCauseUid)
        is GGIssueUpdateModel.StartDate -> GGIssueFieldValue.StartDate(startDate)
        is GGIssueUpdateModel.DueDate -> GGIssueFieldValue.DueDate(dueDate)
        is GGIssueUpdateModel.Status -> GGIssueFieldValue.Status(status)
        is GGIssueUpdateModel.Title -> GGIssueFieldValue.Title(title)
        is GGIssueUpdateModel.IsPublished -> GGIssueFieldValue.IsPublished(isPublished, currentUser)
        is GGIssueUpdateModel.CustomFields -> GGIssueFieldValue.CustomFields(
            allCustomFields = newCustomFields,
            alteredFieldUid = alteredFieldUid
        )
        is GGIssueUpdateModel.IssueType -> GGIssueFieldValue.Type(typeUid)
        is GGIssueUpdateModel.Watchers -> GGIssueFieldValue.Watchers(watchers)
        is GGIssueUpdateModel.WatcherObjects -> GGIssueFieldValue.WatcherObjects(watchers)
        is GGIssueUpdateModel.GpsCoordinates -> GGIssueFieldValue.GpsCoordinates(gpsCoordinates)
    }
}
