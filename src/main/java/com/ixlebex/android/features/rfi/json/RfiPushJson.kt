/*
 * Maps one pushed RFI JSON object to typed fields, and Jackson skips any keys not declared here.
 * The date fields stay as private DateJson values and are turned into Calendar instances each time
 * a public date getter is read. Assignees are read from the "users" entry of the assigned_to map.
 */
package com.ixlebex.android.features.rfi.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.io.json.datetime.DateJson
import java.util.Calendar

@JsonIgnoreProperties(ignoreUnknown = true)
data class RfiPushJson @JsonCreator constructor(
    @field:JsonProperty("uid") val uid: String,
    @field:JsonProperty("project") val projectUid: String,
    @field:JsonProperty("num") val num: Int,
    @field:JsonProperty("title") val title: String?,
    @field:JsonProperty("status_id") val statusId: String?,
    @field:JsonProperty("question") val question: String?,
    @field:JsonProperty("answer") val answer: String?,
    @field:JsonProperty("locked") val locked: Boolean = false,
    @field:JsonProperty("created_by") val createdBy: String,
    @field:JsonProperty("created_at") private val createdAtJson: DateJson,
    @field:JsonProperty("due_date") private val dueDateJson: DateJson?,
    @field:JsonProperty("sent_date") private val sentDateJson: DateJson?,
    @field:JsonProperty("assigned_to") private val assignedToJson: Map<String, List<String>>?
) {
  /**
   * Converted on every read, so each access calls getDate() again rather than caching a Calendar.
   */
  val createdAt: Calendar
    get() = createdAtJson.getDate()

  val dueDate: Calendar?
    get() = dueDateJson?.getDate()

  val sentDate: Calendar?
    get() = sentDateJson?.getDate()

  /**
   * Returns a fresh mutable copy of the "users" list on each call. It is null when assigned_to is
   * absent or has no "users" key, and an empty list when "users" is empty.
   */
  val assignedToIds: MutableList<String>?
    get() {
        return assignedToJson?.get("users")?.toMutableList()
    }
}
