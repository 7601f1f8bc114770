/*
 * Defines the set of serializable values that each carry a new value for one field of an issue,
 * one subclass per field. kotlinx.serialization handles the sealed parent polymorphically, writing
 * each subclass's SerialName as a type tag next to its properties so the reader can rebuild the
 * right subclass. Most subclasses wrap a single value; CustomFields and IsPublished carry a second
 * property.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueAssigneeModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueWatcherModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names must stay unique across subclasses, and changing one stops previously written data
 * from decoding into that subclass.
 */
@Serializable
sealed class GGIssueFieldValue {

    @Serializable
    @SerialName("assignees")
    class Assignees(val value: List<GGIssueAssigneeModel>) : GGIssueFieldValue()

    @Serializable
    @SerialName("custom_fields")
    class CustomFields(val allCustomFields: List<GGIssueCustomFieldModel>,
                       val alteredFieldUid: GGIssueCustomFieldDefinitionUid?
    ) : GGIssueFieldValue()

    @Serializable
    @SerialName("description")
    class Description(val value: String?) : GGIssueFieldValue()

    @Serializable
    @SerialName("due_date")
    class DueDate(@Serializable(with = ISO8601DateSerializer::class) val value: RelativeDate?) : GGIssueFieldValue()

    @Serializable
    @SerialName("gps_coordinates")
    class GpsCoordinates(val coordinates: GeoEntityCoodinates?) : GGIssueFieldValue()

    @Serializable
    @SerialName("published")
    class IsPublished(val value: Boolean, val currentUser: OxygenUid) : GGIssueFieldValue()

    @Serializable
    @SerialName("location_details")
    class LocationDetails(val value: String?) : GGIssueFieldValue()

    @Serializable
    @SerialName("location_uid")
    class LocationUid(val value: GGLocationUid?) : GGIssueFieldValue()

    @Serializable
    @SerialName("root_cause_uid")
    class RootCauseUid(val value: GGRootCauseUid?) : GGIssueFieldValue()

    @Serializable
    @SerialName("start_date")
    class StartDate(@Serializable(with = ISO8601DateSerializer::class) val value: RelativeDate?) : GGIssueFieldValue()

    @Serializable
    @SerialName("status")
    class Status(val value: String) : GGIssueFieldValue()

    @Serializable
    @SerialName("title")
    class Title(val value: String) : GGIssueFieldValue()

    @Serializable
    @SerialName("type_uid")
    class Type(val value: GGIssueTypeUid) : GGIssueFieldValue()

    /**
     * This tag is camelCase while the others are snake_case, and readers must match it exactly as
     * written.
     */
    @Serializable
    @SerialName("watcherObjects")
    class WatcherObjects(val value: List<GGIssueWatcherModel>) : GGIssueFieldValue()

    @Serializable
    @SerialName("watchers")
    class Watchers(val value: List<OxygenUid>) : GGIssueFieldValue()

}
