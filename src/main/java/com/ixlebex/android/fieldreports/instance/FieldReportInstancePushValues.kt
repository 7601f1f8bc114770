/*
 * Collects the changed fields of a field report instance as a map from backend field names to
 * values, ready to be pushed. Each setter writes one or two keys and returns the same instance, so
 * calls can be chained. toBackendValues returns a copy of the map, and clear empties it. Setting
 * the same key twice keeps only the last value.
 */
package com.ixlebex.android.fieldreports.instance

import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson

import java.time.Instant
import java.time.LocalDate

data class FieldReportInstancePushValues(
    private val values: MutableMap<String, Any?> = mutableMapOf()
) {
    /**
     * Returns a copy, so later setter calls or clear() do not change a map already handed out.
     */
    fun toBackendValues(): Map<String, Any?> = values.toMap()

    /**
     * Counts entries set to null, such as setDueDate(null), as changes.
     */
    fun hasChangedValues(): Boolean = values.isNotEmpty()

    /**
     * Returns false both for a missing key and for a key explicitly set to null, unlike
     * hasChangedValues.
     */
    fun hasValue(key: String): Boolean = values[key] != null

    /**
     * Only setStatus writes this key, always with a String, so the cast holds for values set
     * through this class.
     */
    val pendingStatus: String?
        get() = values["status"] as String?

    fun clear() = values.clear()

    fun setUpdatedAtAndByUid(updatedAt: Instant, updatedByUid: String?): FieldReportInstancePushValues {
        values["updated_by"] = updatedByUid
        // The Instant is stored as it is, unlike report_date, which is stored as a number.
        values["updated_at"] = updatedAt
        return this
    }

    fun setStatus(status: String): FieldReportInstancePushValues {
        values["status"] = status
        return this
    }

    fun setDescription(description: String): FieldReportInstancePushValues {
        values["description"] = description
        return this
    }

    fun setFormName(formName: String): FieldReportInstancePushValues {
        values["name"] = formName
        return this
    }

    fun setTitle(title: String): FieldReportInstancePushValues {
        values["title"] = title
        return this
    }

    /**
     * Shares the report_date key with setReportDateLong, so whichever is called last wins.
     */
    fun setReportDate(reportDate: LocalDate): FieldReportInstancePushValues {
        values["report_date"] = reportDate.toUtcMillis()
        return this
    }

    fun setReportDateLong(reportDateLong: Long): FieldReportInstancePushValues {
        values["report_date"] = reportDateLong
        return this
    }

    /**
     * A null argument still adds the key, with a null value.
     */
    fun setDueDate(dueDateLong: Long?): FieldReportInstancePushValues {
        values["due_date"] = dueDateLong
        return this
    }

    fun setPGForm(pgFormFileJson: FieldReportPgFormJson): FieldReportInstancePushValues {
        values["pg_form"] = pgFormFileJson
        return this
    }

    fun setAssignee(assigneeUid: String): FieldReportInstancePushValues {
        values[ASSIGNEE_ID_PARAMETER] = assigneeUid
        return this
    }

    fun setLocationId(locationId: String?): FieldReportInstancePushValues {
        values[LOCATION_ID_PARAMETER] = locationId
        return this
    }

    /**
     * A null type is stored as a null entry, which still counts as a change.
     */
    fun setAssigneeWithType(assigneeUid: String, type: String?): FieldReportInstancePushValues {
        values[ASSIGNEE_ID_PARAMETER] = assigneeUid
        values[ASSIGNEE_TYPE] = type
        return this
    }

    /**
     * Yields null when no assignee is set or the stored value is not a String.
     */
    fun getAssignee() : String? = values[ASSIGNEE_ID_PARAMETER] as? String

    companion object {
        private const val ASSIGNEE_ID_PARAMETER = "assignee_id"
        private const val LOCATION_ID_PARAMETER = "location_id"
        private const val ASSIGNEE_TYPE = "assignee_type"
    }
}
