/*
 * Holds the optional payload of a project event as read from or written to JSON with Jackson. Each
 * property is nullable and defaults to null, so any key missing from the input stays null instead
 * of failing the read.
 */
package com.ixlebex.android.io.json.projectevents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
data class ProjectEventDataJson(
    @field:JsonProperty val fieldReportTypeUid: String? = null,
    @field:JsonProperty val fieldReportTypeName: String? = null,
    @field:JsonProperty val annotationUid: String? = null,
    @field:JsonProperty val attachmentUid: String? = null,
    @field:JsonProperty val collaboratorId: String? = null,
    @field:JsonProperty val issueListUid: String? = null,
    @field:JsonProperty val issueUid: String? = null,
    @field:JsonProperty val issueUids: List<String>? = null,
    @field:JsonProperty val sheetUids: List<String>? = null,
    @field:JsonProperty val newStatus: String? = null,
    @field:JsonProperty val assigneeUsersAdded: List<String>? = null,
    @field:JsonProperty val assigneeUsersRemoved: List<String>? = null,
    @field:JsonProperty val assigneeGroupsAdded: List<String>? = null,
    @field:JsonProperty val assigneeGroupsRemoved: List<String>? = null,
    @field:JsonProperty val followerUsersAdded: List<String>? = null,
    @field:JsonProperty val followerGroupsAdded: List<String>? = null,
    @field:JsonProperty val followerUsersRemoved: List<String>? = null,
    @field:JsonProperty val followerGroupsRemoved: List<String>? = null
)
