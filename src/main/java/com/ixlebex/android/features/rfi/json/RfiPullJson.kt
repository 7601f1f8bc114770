/*
 * Jackson model of an RFI as returned by a server pull. The constructor binds the JSON keys to
 * fields, and unknown keys are ignored. The date and assignee fields are kept private in their raw
 * JSON form and are exposed through computed properties that convert DateJson to Calendar and pull
 * out the assignee list.
 */
package com.ixlebex.android.features.rfi.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.io.json.datetime.DateJson
import java.util.Calendar

/**
 * Model an RFI for a pull request
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiPullJson @JsonCreator constructor(
    @field:JsonProperty("uid") val uid: String,
    @field:JsonProperty("project") val projectUid: String,
    @field:JsonProperty("num") val num: Int,
    @field:JsonProperty("title") val title: String?,
    @field:JsonProperty("status_id") val statusId: String?,
    @field:JsonProperty("question") val question: String?,
    @field:JsonProperty("answer") val answer: String?,
    @field:JsonProperty("locked") val locked: Boolean = false,
    @field:JsonProperty("references") val references: List<RfiReferenceJson>?,
    @field:JsonProperty("created_by_id") val createdBy: String,
    @field:JsonProperty("created_at") private val createdAtJson: DateJson,
    @field:JsonProperty("due_date") private val dueDateJson: DateJson?,
    @field:JsonProperty("sent_date") private val sentDateJson: DateJson?,
    @field:JsonProperty("assigned_to") private val assignedToJson: Map<String, List<String>>?
) {

    /**
     * Computed again from createdAtJson on each access. This value is never null, since created_at
     * is a required field.
     */
    val createdAt: Calendar
        get() = createdAtJson.getDate()

    /**
     * Null when due_date was absent or null in the JSON.
     */
    val dueDate: Calendar?
        get() = if (dueDateJson == null) {
            null
        } else dueDateJson.getDate()

    val sentDate: Calendar?
        get() = if (sentDateJson == null) {
            null
        } else sentDateJson.getDate()

    /**
     * Reads the "users" entry of the assigned_to map and returns a fresh ArrayList on each call,
     * so callers can change it without touching the parsed data. For example, {"users":["u1"]}
     * gives [u1]. The result is null when the map or its "users" key is missing.
     */
    val assignedToIds: MutableList<String>?
        get() {
            val assignedData = assignedToJson?.get("users")
            return if (assignedData == null) {
                null
            } else ArrayList(assignedData)
        }
}
