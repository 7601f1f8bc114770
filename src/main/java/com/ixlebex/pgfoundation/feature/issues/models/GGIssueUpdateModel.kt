/*
 * Describes single-field changes to one issue as a closed set of immutable variants, each pairing
 * the issue's uid with one new value. Because the base class is sealed, a `when` over an update
 * can cover every variant without an `else` branch. Data classes give value equality, so two
 * updates with the same uid and value compare equal.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates

/**
 * The uid is declared open so each variant can redeclare it as its own data-class property while
 * still passing it up to this constructor.
 */
sealed class GGIssueUpdateModel (
    open val uid: GGIssueUid
) {
    data class Assignees (
        override val uid: GGIssueUid,
        val assignees: List<GGIssueAssigneeModel>
    ) : GGIssueUpdateModel(uid)

    /**
     * A nullable value here, unlike Title or Status, lets an update carry no description at all.
     */
    data class Description (
        override val uid: GGIssueUid,
        val description: String?
    ) : GGIssueUpdateModel(uid)

    data class Title (
        override val uid: GGIssueUid,
        val title: String
    ) : GGIssueUpdateModel(uid)

    data class LocationDetails (
        override val uid: GGIssueUid,
        val locationDetails: String?
    ) : GGIssueUpdateModel(uid)

    data class DueDate (
        override val uid: GGIssueUid,
        val dueDate: RelativeDate?
    ) : GGIssueUpdateModel(uid)

    data class StartDate (
        override val uid: GGIssueUid,
        val startDate: RelativeDate?
    ) : GGIssueUpdateModel(uid)

    data class Status(
        override val uid: GGIssueUid,
        val status: String
    ) : GGIssueUpdateModel(uid)

    data class IssueType(
        override val uid: GGIssueUid,
        val typeUid: GGIssueTypeUid
    ) : GGIssueUpdateModel(uid)

    data class RootCauseUid(
        override val uid: GGIssueUid,
        val rootCauseUid: GGRootCauseUid?
    ) : GGIssueUpdateModel(uid)

    data class LocationUid(
        override val uid: GGIssueUid,
        val locationUid: GGLocationUid?
    ) : GGIssueUpdateModel(uid)

    /**
     * Watchers carries only user uids, while WatcherObjects below carries full watcher models for
     * the same issue.
     */
    data class Watchers(
        override val uid: GGIssueUid,
        val watchers: List<OxygenUid>
    ) : GGIssueUpdateModel(uid)

    data class WatcherObjects(
        override val uid: GGIssueUid,
        val watchers: List<GGIssueWatcherModel>
    ) : GGIssueUpdateModel(uid)

    data class GpsCoordinates(
        override val uid: GGIssueUid,
        val gpsCoordinates: GeoEntityCoodinates?
    ) : GGIssueUpdateModel(uid)

    /**
     * Unlike the other variants, this one also carries the current user's uid alongside the new
     * flag.
     */
    data class IsPublished(
        override val uid: GGIssueUid,
        val isPublished: Boolean,
        val currentUser: OxygenUid
    ) : GGIssueUpdateModel(uid)

    /**
     * Carries the whole new list of custom fields; alteredFieldUid defaults to null when no single
     * changed field is named.
     */
    data class CustomFields(
        override val uid: GGIssueUid,
        val newCustomFields: List<GGIssueCustomFieldModel>,
        val alteredFieldUid: GGIssueCustomFieldDefinitionUid? = null
    ) : GGIssueUpdateModel(uid)


}
