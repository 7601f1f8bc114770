package com.ixlebex.android.features.issues.dmodel

import android.content.ContentValues
import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Instant
import java.time.LocalDate

/**
 * Provides a convenient way of generating the [ContentValues] used when saving
 * a [Task] instance to the Tasks table.
 */
data class TaskContentValues(
    private val values: MutableMap<String, Any?> = mutableMapOf()
) {

    /**
     * Every setter writes into the map and returns this same instance for chaining; setting a key
     * again overwrites the earlier value.
     */
    fun setTitle(title: String?): TaskContentValues {
        return this.also { it.values["title"] = title }
    }

    fun setDescription(description: String?): TaskContentValues {
        return this.also { it.values["description"] = description }
    }

    fun setUid(uid: String): TaskContentValues {
        return this.also { it.values["uid"] = uid }
    }

    fun setProjectUid(projectUid: String): TaskContentValues {
        return this.also { it.values["project_uid"] = projectUid }
    }

    fun setNum(num: Int): TaskContentValues {
        return this.also { it.values["num"] = num }
    }

    /**
     * Sets a [Task]'s `status` as its underlying string representation.
     * That is, `status = "open"`.
     *
     * @param status The `status` field as a [String].
     */
    fun setStatus(status: String): TaskContentValues {
        return this.also { it.values["status"] = status }
    }

    fun setAcronym(acronym: String?): TaskContentValues {
        return this.also { it.values["category_acronym"] = acronym }
    }

    /**
     * Sets the email associated with the [TaskUser] who created the [Task].
     */
    fun setCreatedBy(createdByEmail: String): TaskContentValues {
        return this.also { it.values["created_by"] = createdByEmail }
    }

    fun setLocation(location: String?): TaskContentValues {
        return this.also { it.values["room"] = location }
    }

    /**
     * Sets a [Task]'s `type` as its underlying string representation.
     * That is, `type = "request"`.
     *
     * @param type The `type` field as a [String].
     */
    fun setType(type: String): TaskContentValues {
        return this.also { it.values["issue_type"] = type }
    }

    /**
     * Records whether the [Task] item is a [StampedDocument], or "stamp".
     */
    fun setIsStampBased(isStampBased: Boolean): TaskContentValues {
        // Booleans are stored as 1 or 0 rather than as Boolean values, matching the other flag
        // columns.
        return this.also { it.values["stamp_based"] = if (isStampBased) 1 else 0 }
    }

    /**
     * Records whether the [Task] has a cost impact.
     *
     * @param hasCostImpact `true` if there is a cost impact. Set to `false` to reset
     *                      `cost_impact` to `null`.
     */
    fun setHasCostImpact(hasCostImpact: Boolean): TaskContentValues {
        // Clearing the flag also nulls cost_impact, so calling this with false after
        // setCostImpactAmount discards the amount, while calling setCostImpactAmount afterwards
        // stores it again.
        return this.also {
            it.values["has_cost_impact"] = if (hasCostImpact) 1 else 0
            if (!hasCostImpact) it.values["cost_impact"] = null
        }
    }

    /**
     * Stores the cost impact for the [Task].
     *
     * @param costImpactAmount The cost impact, or `null` for none.
     */
    fun setCostImpactAmount(costImpactAmount: Double?): TaskContentValues {
        return this.also { it.values["cost_impact"] = costImpactAmount }
    }

    /**
     * Records whether the [Task] has a time or "schedule" impact.
     *
     * @param hasTimeImpact `true` if there is a time impact. Set to `false` to reset
     *                      `schedule_impact` to `null`.
     */
    fun setHasTimeImpact(hasTimeImpact: Boolean): TaskContentValues {
        // Same ordering rule as setHasCostImpact: false nulls schedule_impact, overriding any
        // earlier setTimeImpactAmount.
        return this.also {
            it.values["has_schedule_impact"] = if (hasTimeImpact) 1 else 0
            if (!hasTimeImpact) it.values["schedule_impact"] = null
        }
    }

    /**
     * Stores the time impact for the [Task].
     *
     * @param days The schedule impact in days, or `null` for none.
     */
    fun setTimeImpactAmount(days: Long?): TaskContentValues {
        return this.also { it.values["schedule_impact"] = days }
    }

    fun setCreatedAt(createdAt: Instant): TaskContentValues {
        // Instants are stored as ISO-8601 text in UTC, ending in "Z".
        return this.also { it.values["created_at"] = createdAt.toString() }
    }

    fun setUserCreatedAt(userCreatedAt: Instant): TaskContentValues {
        return this.also { it.values["user_created_at"] = userCreatedAt.toString() }
    }

    /**
     * The [Task] due date. This field is nullable.
     */
    fun setDueDate(dueDate: LocalDate?): TaskContentValues {
        // A LocalDate is stored as ISO-8601 "yyyy-MM-dd" text, and null clears the column.
        return this.also { it.values["due_date"] = dueDate?.toString() }
    }

    /**
     * The [Task] start date. This field is nullable.
     */
    fun setStartDate(startDate: LocalDate?): TaskContentValues {
        return this.also { it.values["start_date"] = startDate?.toString() }
    }

    /**
     * The [Task] closed date. This field is nullable.
     */
    fun setClosedAt(closedAt: Instant?): TaskContentValues {
        return this.also { it.values["closed_at"] = closedAt?.toString() }
    }

    fun setPhotoUids(photoUids: List<String>, mapper: ObjectMapper): TaskContentValues {
        // Photo uids are stored as one JSON array string, e.g. ["a","b"], and an empty list gives
        // "[]".
        return this.also { it.values["photos"] = mapper.writeValueAsString(photoUids) }
    }

    fun setListUid(listUid: String?): TaskContentValues {
        return this.also { it.values["issue_list_uid"] = listUid }
    }

    fun setRootCauseUid(rootCauseUid: String?): TaskContentValues {
        return this.also { it.values["root_cause_uid"] = rootCauseUid }
    }

    fun setIsArchived(isArchived: Boolean): TaskContentValues {
        return this.also { it.values["archived"] = if (isArchived) 1 else 0 }
    }

    /**
     * Constructs the [ContentValues] to be saved in the backing database.
     *
     * @throws IllegalArgumentException if a non-null value of unknown type is present.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        this.values.forEach { entry ->
            val value = entry.value
            if (value != null) {
                // Each branch picks the typed ContentValues.put overload; anything else, such as
                // an Instant or a List, must be converted to text by its setter first.
                when (value) {
                    is Int -> values.put(entry.key, value)
                    is Long -> values.put(entry.key, value)
                    is Double -> values.put(entry.key, value)
                    is Float -> values.put(entry.key, value)
                    is String -> values.put(entry.key, value)
                    is ByteArray -> values.put(entry.key, value)
                    is Boolean -> values.put(entry.key, value)
                    is Byte -> values.put(entry.key, value)
                    is Short -> values.put(entry.key, value)
                    else -> throw IllegalArgumentException(
                        "Unable to put value of unknown type into ContentValues: " + value)
                }
            } else {
                // A null value becomes an explicit SQL NULL, so the column is cleared rather than
                // left unchanged; only keys that were set appear at all.
                values.putNull(entry.key)
            }
        }
        return values
    }

}
