/*
 * Holds one stored form instance record as an immutable value, together with the set of SQLDelight
 * column adapters used to read and write its typed fields as String columns. The data class
 * carries the values, and the nested Adapter supplies one converter for every field whose type is
 * not a plain String or Long. Record fields and adapters are matched by name, so `createdAt` pairs
 * with `createdAtAdapter`.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Nullable fields may be absent in a record, while non-null ones such as uid, createdAt,
 * createdBy, formTemplateUid, lastFetchedAt, status, updatedAt and updatedBy must always be
 * present. The plain String? and Long? fields, such as notes, formNum and weatherId, are stored
 * without conversion.
 */
data class FormInstance(
    val uid: FormInstanceUid ,
    val assigneeType: DbEnum<FormAssigneeType >?,
    val assigneeUid: String?,
    val createdAt: AbsoluteDateTime ,
    val createdBy: OxygenUid ,
    val description: String?,
    val dueDate: RelativeDate?,
    val formDate: RelativeDate?,
    val formNum: Long?,
    val formTemplateUid: FormTemplateUid ,
    val lastFetchedAt: AbsoluteDateTime ,
    val lastReopenedBy: OxygenUid?,
    val lastSubmittedBy: OxygenUid?,
    val lastSubmittedAt: AbsoluteDateTime?,
    val lastSubmitterSignature: String?,
    val locationUid: GGLocationUid?,
    val name: String?,
    val notes: String?,
    val status: DbEnum<FormInstanceStatus> ,
    val updatedAt: AbsoluteDateTime ,
    val updatedBy: OxygenUid ,
    val userCreatedAt: AbsoluteDateTime?,
    val weatherId: Long?,
    val nativeFormUid: FormNativeFormUid?,
    val layoutUid: FormLayoutUid?,
    val nativeFormVersion: String?,
    val pdfFileName: String?,
    val pdfFileUid: FormFileUid?
) {

    /**
     * ColumnAdapter's value type is non-null, so each adapter only converts present values,
     * including those for nullable fields such as dueDate or pdfFileUid. Several fields of the
     * same type still get separate adapters; createdAt, lastFetchedAt, lastSubmittedAt, updatedAt
     * and userCreatedAt each take their own AbsoluteDateTime adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormInstanceUid, String>,
        val assigneeTypeAdapter: ColumnAdapter<DbEnum<FormAssigneeType>, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdByAdapter: ColumnAdapter<OxygenUid, String>,
        val dueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val formDateAdapter: ColumnAdapter<RelativeDate, String>,
        val formTemplateUidAdapter: ColumnAdapter<FormTemplateUid, String>,
        val lastFetchedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val lastReopenedByAdapter: ColumnAdapter<OxygenUid, String>,
        val lastSubmittedByAdapter: ColumnAdapter<OxygenUid, String>,
        val lastSubmittedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val locationUidAdapter: ColumnAdapter<GGLocationUid, String>,
        val statusAdapter: ColumnAdapter<DbEnum<FormInstanceStatus>, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedByAdapter: ColumnAdapter<OxygenUid, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val nativeFormUidAdapter: ColumnAdapter<FormNativeFormUid, String>,
        val layoutUidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val pdfFileUidAdapter: ColumnAdapter<FormFileUid, String>
    )
}
