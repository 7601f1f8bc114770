/*
 * Lists the issue attributes a permission can cover. Every constant except UNKNOWN is read from
 * the camelCase key given in its @SerialName, and toGGIssueAttribute does the parsing.
 */
package com.ixlebex.pgfoundation.feature.issues.models.permissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GGIssueAttribute {
    UNKNOWN,

    @SerialName("title")
    TITLE,

    @SerialName("description")
    DESCRIPTION,

    /**
     * Here the constant and key names differ: issueTypeId decodes to ISSUE_CATEGORY, and
     * issueSubtypeId decodes to ISSUE_TYPE.
     */
    @SerialName("issueTypeId")
    ISSUE_CATEGORY,

    @SerialName("issueSubtypeId")
    ISSUE_TYPE,

    @SerialName("status")
    STATUS,

    @SerialName("assignedTo")
    ASSIGNED_TO,

    @SerialName("assignedToType")
    ASSIGNED_TO_TYPE,

    @SerialName("startDate")
    START_DATE,

    @SerialName("dueDate")
    DUE_DATE,

    @SerialName("published")
    PUBLISHED,

    /**
     * Keys ending in Id, such as locationId, ownerId and rootCauseId, map to constants ending in
     * UID.
     */
    @SerialName("locationId")
    LOCATION_UID,

    @SerialName("locationDetails")
    LOCATION_DETAILS,

    /**
     * The key linkedDocuments decodes to PLACEMENT.
     */
    @SerialName("linkedDocuments")
    PLACEMENT,

    @SerialName("links")
    LINKS,

    @SerialName("ownerId")
    OWNER_UID,

    @SerialName("rootCauseId")
    ROOT_CAUSE_UID,

    @SerialName("officialResponse")
    OFFICIAL_RESPONSE,

    @SerialName("customAttributes")
    CUSTOM_ATTRIBUTES,

    @SerialName("watchers")
    WATCHERS,

    @SerialName("gpsCoordinates")
    GPS_COORDINATES,

}
