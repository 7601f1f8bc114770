/*
 * Rebuilds a storable field report entity from its JSON form, the reverse of
 * toFieldReportInstanceJson: Instants become epoch milliseconds, LocalDates become UTC millis, and
 * the nested form object is serialised back into a string.
 */
package com.ixlebex.android.extensions

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

/**
 * hasPdf and hasWeather come from the caller, not the JSON; serialising the form can raise
 * JsonProcessingException, declared here for Java callers.
 */
@Throws(JsonProcessingException::class)
fun FieldReportInstanceJson.toEntity(
    hasPdf: Boolean,
    hasWeather: Boolean
): FieldReportInstanceEntity {
    val updatedAt = updatedAt?.toEpochMilli()
    val createdAt = createdAt?.toEpochMilli()
    // userCreatedAt and lastFetchedAt are read as non-null values.
    val userCreatedAt = userCreatedAt.toEpochMilli()
    val reportDate = reportDate?.toUtcMillis()
    val pgFormJson = pgFormFileJson?.let { JsonHelper.getMapper().writeValueAsString(it) }
    val fetchDate = lastFetchedAt.toEpochMilli()
    val dueDateMillis = dueDate?.toUtcMillis()
    // formUid is copied out of the nested form so it is stored beside the serialised string; it is
    // null when there is no form.
    val formUid = pgFormFileJson?.pgfJson?.formUid
    return FieldReportInstanceEntity(
        uid = uid,
        createdBy = createdByUid,
        updatedBy = updatedByUid,
        projectUid = projectUid,
        updatedAt = updatedAt,
        createdAt = createdAt,
        userCreatedAt = userCreatedAt,
        reportDate = reportDate,
        containerUid = containerUid,
        status = status,
        description = description,
        templateTypeName = templateTypeName,
        templateTypeUid = templateTypeUid,
        title = title,
        pgForm = pgFormJson,
        hasPdf = hasPdf,
        hasWeather = hasWeather,
        lastFetchedAt = fetchDate,
        assigneeUid = assigneeUid,
        reportNum = reportNum,
        locationId = locationId,
        assigneeType = assigneeType,
        lastReopenedBy = lastReopenedBy,
        lastSubmittedBy = lastSubmittedBy,
        lastSubmittedAt = lastSubmittedAt,
        lastSubmitterSignature = lastSubmitterSignature,
        dueDate = dueDateMillis,
        formUid = formUid,
        formName = formName
    )
}
