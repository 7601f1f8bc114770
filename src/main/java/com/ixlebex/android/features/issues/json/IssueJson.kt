/*
 * Maps one issue record to and from JSON through Jackson, pairing each Kotlin property with a
 * snake_case JSON key. Timestamps go through the Mongo instant serializer and deserializer pair,
 * and calendar dates through the LocalDate pair. The four properties without defaults (projectUid,
 * createdByEmail, userCreatedAt and createdAt) must be supplied when an instance is built in code.
 * Every other property falls back to its default, so a minimal issue needs only those four.
 */
package com.ixlebex.android.features.issues.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.ixlebex.android.domain.helpers.DontCopyPaste
import com.ixlebex.android.io.json.datetime.LocalDateDeserializer
import com.ixlebex.android.io.json.datetime.LocalDateSerializer
import com.ixlebex.android.io.json.datetime.MongoInstantDeserializer
import com.ixlebex.android.io.json.datetime.MongoInstantSerializer
import com.ixlebex.android.parsers.json.IssueType
import com.ixlebex.android.parsers.json.UserOrGroupJson
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * Unknown JSON keys are skipped on read, so extra fields in the payload do not fail
 * deserialization. Each construction without an explicit uid draws a new random UUID. An issue
 * built from only the required values therefore gets a fresh uid, num -1, status "open",
 * stampBased true, no cost or schedule impact, and the ISSUE type value. due_at, start_date and
 * closed_at are marked ALWAYS, so they are written as explicit nulls when unset rather than
 * dropped. The category acronym travels under the JSON key "string".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class IssueJson(
    @field:JsonProperty("uid") @DontCopyPaste
    val uid: String = UUID.randomUUID().toString(),
    @field:JsonProperty("project")
    val projectUid: String,
    @field:JsonProperty("num") @DontCopyPaste
    val num: Int = -1,
    @field:JsonProperty("title")
    val title: String? = null,
    @field:JsonProperty("description")
    val description: String? = null,
    @field:JsonProperty("status")
    val status: String = "open",
    @field:JsonProperty("created_by") @DontCopyPaste
    val createdByEmail: String,
    @field:JsonProperty("room")
    val location: String? = null,
    @field:JsonProperty("stamp_based")
    val stampBased: Boolean = true,
    @field:JsonProperty("user_created_at")
    @JsonDeserialize(using = MongoInstantDeserializer::class)
    @JsonSerialize(using = MongoInstantSerializer::class) @DontCopyPaste
    val userCreatedAt: Instant,
    @field:JsonProperty("created_at")
    @JsonDeserialize(using = MongoInstantDeserializer::class)
    @JsonSerialize(using = MongoInstantSerializer::class)
    val createdAt: Instant,
    @field:JsonProperty("due_at")
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonDeserialize(using = LocalDateDeserializer::class)
    @JsonSerialize(using = LocalDateSerializer::class)
    val dueDate: LocalDate? = null,
    @field:JsonProperty("start_date")
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonDeserialize(using = LocalDateDeserializer::class)
    @JsonSerialize(using = LocalDateSerializer::class)
    val startDate: LocalDate? = null,
    @field:JsonProperty("closed_at")
    @JsonInclude(JsonInclude.Include.ALWAYS)
    @JsonDeserialize(using = MongoInstantDeserializer::class)
    @JsonSerialize(using = MongoInstantSerializer::class)
    val closedAt: Instant? = null,
    @field:JsonProperty("has_cost_impact")
    val hasCostImpact: Boolean = false,
    @field:JsonProperty("cost_impact")
    val costImpactAmount: Double? = null,
    @field:JsonProperty("archived")
    val archived: Boolean = false,
    @field:JsonProperty("root_cause_uid")
    val rootCauseUid: String? = null,
    @field:JsonProperty("has_schedule_impact")
    val hasScheduleImpact: Boolean = false,
    @field:JsonProperty("schedule_impact")
    val scheduleImpactAmount: Long? = null,
    @field:JsonProperty("photos")
    val photoUids: List<String>? = null,
    @field:JsonProperty("issue_list_uid")
    val issueListUid: String? = null,
    @field:JsonProperty("string")
    val categoryAcronym: String? = null,
    @field:JsonProperty("issue_type")
    val issueType: String = IssueType.Type.ISSUE.value,
    @field:JsonProperty("assignees")
    val assignees: List<UserOrGroupJson>? = null,
    @field:JsonProperty("followers")
    val followers: List<UserOrGroupJson>? = null
)
