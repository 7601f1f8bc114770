/*
 * Converts a field report type JSON into the Room entity by flattening nested values. Calendar
 * timestamps become epoch milliseconds. The template becomes its uid plus its pgfJson serialized.
 * The groups, users, companies and roles lists are written back to JSON strings, which the
 * entity's permission parsers later read. hasPdf and hasWeather come from the caller rather than
 * the JSON.
 */
package com.ixlebex.android.extensions

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportTypeJson
import com.ixlebex.android.room.entities.FieldReportTypeEntity

@Throws(JsonProcessingException::class)
fun FieldReportTypeJson.toEntity(hasPdf: Boolean, hasWeather: Boolean): FieldReportTypeEntity {
    // Arguments are positional, so their order must match the entity constructor. A null source
    // value, or a null template, stays null in the entity.
    return FieldReportTypeEntity(
        uid,
        projectUid,
        folderUid,
        name,
        createdByUid,
        userCreatedAt?.timeInMillis,
        status,
        updatedByUid,
        updatedAt?.timeInMillis,
        createdAt?.timeInMillis,
        pgfTemplate?.uid,
        pgfTemplate?.let { JsonHelper.getMapper().writeValueAsString(it.pgfJson) },
        urls?.thumbnailUrl,
        hasPdf,
        groups?.let { JsonHelper.getMapper().writeValueAsString(it) },
        users?.let { JsonHelper.getMapper().writeValueAsString(it) },
        companies?.let { JsonHelper.getMapper().writeValueAsString(it) },
        roles?.let { JsonHelper.getMapper().writeValueAsString(it) },
        hasWeather,
        includeDescription,
        showDraftToReviewer,
        coeditingEnabled,
        hasDraftAssignee,
        templateType,
        assigneeType,
        defaultFormAssigneeToCreator,
        allowFormInReviewStatus
    )
}
