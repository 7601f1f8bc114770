/*
 * Maps a parsed field report JSON object onto a Room entity row, turning timestamps into epoch
 * milliseconds and nested form data into strings.
 */
package com.ixlebex.android.parsers.json.fieldreports

import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

/**
 * Arguments are positional, so their order must match the entity constructor's parameters.
 * Nullable dates stay null through let or safe calls. The form file object is re-serialized with
 * the shared mapper. PDF presence becomes a boolean. The form uid is null when either the form
 * file or its nested JSON is null.
 */
fun FieldReportInstanceJson.toEntity() =
    FieldReportInstanceEntity(
        this.uid,
        this.createdByUid,
        this.updatedByUid,
        this.updatedAt?.let { it.toEpochMilli() },
        this.createdAt?.let { it.toEpochMilli() },
        this.userCreatedAt.toEpochMilli(),
        this.projectUid,
        this.reportDate?.let { it.toUtcMillis() },
        this.containerUid,
        this.status,
        this.description,

            this.templateTypeName,
            this.templateTypeUid,
            this.title,
            this.pgFormFileJson?.let { JsonHelper.getMapper().writeValueAsString(it) },
            this.pdfFileJson() != null,
            this.hasWeather(),
            this.lastFetchedAt.toEpochMilli(),
            this.assigneeUid,
            this.reportNum,
            this.locationId,
            this.assigneeType,
            this.lastReopenedBy,
            this.lastSubmittedBy,
            this.lastSubmittedAt,
            this.lastSubmitterSignature,
            this.dueDate?.toUtcMillis(),
            this.pgFormFileJson?.pgfJson?.formUid,
            formName = this.formName

        )
