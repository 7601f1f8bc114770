/*
 * Carries the fields of a new schedule suggestion as a kotlinx serializable payload and, from the
 * same values, builds the local ScheduleSuggestionModel used as the CreatableModel's model. Only
 * the constructor properties are serialized, while the identifier and model are transient and
 * derived from them when an instance is constructed.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.push

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionAttributes
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The uid goes out under the key "id", and both nullable dates pass through
 * ISO8601DateTimeSerializer, so a null date stays null rather than being formatted.
 */
@Serializable
class CreateScheduleSuggestionModelCreatable(
    @SerialName("id")
    val uid: ScheduleSuggestionLogUid,
    val scheduleId: String,
    val activityId: String,
    val activityUniqueId: String,
    val revisionId: String,
    val statusId: String,
    val status: ScheduleSuggestionStatus,
    val notes: String?,
    val costImpact: Boolean?,
    val isDelay: Boolean?,
    val rootCauseId: String?,
    val attributes: ScheduleSuggestionAttributes,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val scheduleDataDate: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val activityWbsPath: List<String>?
) : CreatableModel<ScheduleSuggestionModel, ScheduleSuggestionLogUid> {
    /**
     * Mirrors uid and is marked transient so the identifier is not written a second time; the
     * model below takes its uid from here, so the payload id and the model uid are always equal.
     */
    @Transient
    override val modelIdentifier: ScheduleSuggestionLogUid = uid

    // A freshly created suggestion reports its creation data as its last modification too
    @Transient
    override val model: ScheduleSuggestionModel = ScheduleSuggestionModel(
        uid = modelIdentifier,
        activityId = activityId,
        activityUniqueId = activityUniqueId,
        revisionId = revisionId,
        statusId = statusId,
        status = status,
        notes = notes,
        scheduleId = scheduleId,
        costImpact = costImpact,
        isDelay = isDelay,
        isActivityUpdated = null, // not known until the server answers
        rootCauseId = rootCauseId,
        attributes = attributes,
        scheduleDataDate = scheduleDataDate,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = createdAt,
        updatedBy = createdBy,
        activityWbsPath = activityWbsPath,
        syncVersion = null // not synced yet
    )
}
