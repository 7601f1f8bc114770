/*
 * Gathers task fields under the backend's key names in one mutable map, through chainable setters
 * that each write one entry and return the same instance. Callers chain setters, then call
 * toBackendValues for a snapshot. Setters store nulls as entries instead of removing keys, and
 * dates become epoch millis. Turning off cost or time impact also clears its amount, so call order
 * matters.
 */
package com.ixlebex.android.features.issues.net

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * All setters share this map. A key appears only once some setter has run, and a later call for
 * the same key overwrites the earlier value.
 */
data class TaskPushValues(
    private val values: MutableMap<String, Any?> = mutableMapOf()
) {

    /**
     * toMap copies, so setter calls made after this don't change a snapshot already taken.
     */
    fun toBackendValues() = values.toMap()

    // Midnight UTC of the date, as epoch millis
    private fun LocalDate?.toBackendMillis(): Long? = this?.run {
        LocalDateTime.of(this, LocalTime.MIDNIGHT).toInstant(ZoneOffset.UTC).toEpochMilli()
    }

    fun setTitle(title: String?): TaskPushValues = apply { values["title"] = title }
    fun setDescription(description: String?): TaskPushValues = apply { values["description"] = description }
    fun setUid(uid: String): TaskPushValues = apply { values["uid"] = uid }
    fun setProjectUid(projectUid: String): TaskPushValues = apply { values["project_uid"] = projectUid }
    fun setNum(num: Int): TaskPushValues = apply { values["num"] = num }
    fun setStatus(status: String): TaskPushValues = apply { values["status"] = status }
    fun setAcronym(acronym: String?): TaskPushValues = apply { values["string"] = acronym }
    fun setCreatedBy(createdByEmail: String): TaskPushValues = apply { values["created_by"] = createdByEmail }
    fun setLocation(location: String?): TaskPushValues = apply { values["room"] = location }
    fun setType(type: String): TaskPushValues = apply { values["issue_type"] = type }
    fun setIsStampBased(isStampBased: Boolean): TaskPushValues = apply { values["stamp_based"] = isStampBased }
    fun setHasCostImpact(hasCostImpact: Boolean): TaskPushValues = apply {
        values["has_cost_impact"] = hasCostImpact
        // Because of this clearing, setHasCostImpact(false) followed by setCostImpactAmount(5.0)
        // still sends 5.0, while the reverse order sends null.
        if (!hasCostImpact) {
            values["cost_impact"] = null
        }
    }
    fun setCostImpactAmount(costImpactAmount: Double?): TaskPushValues = apply { values["cost_impact"] = costImpactAmount }
    fun setHasTimeImpact(hasTimeImpact: Boolean): TaskPushValues = apply {
        values["has_schedule_impact"] = hasTimeImpact
        if (!hasTimeImpact) {
            values["schedule_impact"] = null
        }
    }
    fun setTimeImpactAmount(days: Long?): TaskPushValues = apply { values["schedule_impact"] = days }
    /**
     * For example, 1970-01-02 becomes 86400000, and a null date stores a null entry under due_at.
     */
    fun setDueDate(dueDate: LocalDate?): TaskPushValues = apply { values["due_at"] = dueDate.toBackendMillis() }
    fun setStartDate(startDate: LocalDate?): TaskPushValues = apply { values["start_date"] = startDate.toBackendMillis() }
    fun setPhotoUids(photoUids: List<String>): TaskPushValues = apply { values["photos"] = photoUids }
    fun setListUid(listUid: String?): TaskPushValues = apply { values["issue_list_uid"] = listUid }
    fun setRootCauseUid(rootCauseUid: String?): TaskPushValues = apply { values["root_cause_uid"] = rootCauseUid }
}
