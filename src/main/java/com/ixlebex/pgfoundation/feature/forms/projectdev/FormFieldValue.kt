/*
 * Holds one stored form field answer tied to a form field and a form instance, with a separate
 * nullable property for each answer kind plus a deleted flag and who last updated it and when. The
 * nested Adapter groups the SQLDelight column adapters that turn the non-primitive properties into
 * String database values and back.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

/**
 * Answer kinds sit side by side as nullable properties, so nothing in this type enforces that only
 * one is filled.
 */
data class FormFieldValue(
    val formFieldUid: FormFieldUid,
    val formInstanceUid: FormInstanceUid,
    val deleted: Boolean,
    val notes: String?,
    val signatureSvgValue: String?,
    val signeeName: String?,
    val multipleSelectResponseAnswer: List<String>?,
    val singleSelectResponseAnswer: String?,
    val dateAnswer: RelativeDate?,
    val numberResponseAnswer: Double?,
    val textResponseAnswer: String?,
    val preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid,
) {
    /**
     * Only properties with custom types get an adapter here, each encoding to String; plain
     * strings, booleans and doubles map directly.
     */
    class Adapter(
        val formFieldUidAdapter: ColumnAdapter<FormFieldUid, String>,
        val formInstanceUidAdapter: ColumnAdapter<FormInstanceUid, String>,
        val multipleSelectResponseAnswerAdapter: ColumnAdapter<List<String>, String>,
        val dateAnswerAdapter: ColumnAdapter<RelativeDate, String>,
        val preconfiguredResponseAnswerAdapter: ColumnAdapter<DbEnum<FormPreconfiguredResponseAnswer>, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
    )
}
