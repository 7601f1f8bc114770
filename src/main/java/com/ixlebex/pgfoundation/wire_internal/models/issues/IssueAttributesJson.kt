/*
 * Models an issue's attributes as a kotlinx.serialization JSON object, mapping property names to
 * wire keys and giving every field except title a default.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys differ from property names: categoryUid is sent as issueTypeId and typeUid as
 * issueSubtypeId. Status defaults to "open", lowercased with Locale.ROOT so the default does not
 * change with the system locale. Watchers defaults to an empty list, though it may still be null.
 */
@Serializable
data class IssueAttributesJson(
    val title: String,
    val description: String? = null,
    val status: String = "OPEN".lowercase(Locale.ROOT),
    @SerialName("published")
    val isPublished: Boolean? = null,
    @SerialName("issueTypeId")
    val categoryUid: GGIssueCategoryUid? = null,
    @SerialName("issueSubtypeId")
    val typeUid: GGIssueTypeUid? = null,
    @SerialName("rootCauseId")
    val rootCauseUid: GGRootCauseUid? = null,
    val assigneeId: OxygenUid? = null,
    val watchers: List<OxygenUid>? = emptyList(),
    val daysTilStartDate: Long? = null,
    val daysTilDueDate: Long? = null,
    @SerialName("locationId")
    val locationUid: GGLocationUid? = null,
    val locationDetails: String? = null,
    @SerialName("customAttributes")
    val customFields: List<CustomFieldJson> = emptyList(),
)
