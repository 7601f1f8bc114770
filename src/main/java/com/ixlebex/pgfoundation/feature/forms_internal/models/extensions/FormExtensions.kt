/*
 * Converts forms data in both directions between two shapes. One shape is the records in the
 * projectdev package, whose enum columns are DbEnum wrappers. The other is the models in the
 * forms.models package, which hold plain enum values. Each pair of extension functions copies
 * fields one to one, unwrapping with enumValue() toward a model and wrapping with DbEnum.Value on
 * the way back. Field names match on both sides except weatherId, which maps to dailyWeatherId.
 * Where a null enum is replaced by a default the pairs are not exact inverses, so a record sent to
 * a model and back can return changed.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel

/**
 * Builds the model from a stored instance. A null assigneeType stays null, but status never does:
 * if the record has no status, or enumValue() yields null for it, the model gets
 * FormInstanceStatus.UNDEFINED. For example, a record with status = null converts to a model with
 * status UNDEFINED, and converting that model back stores DbEnum.Value(UNDEFINED) rather than
 * null.
 */
internal fun FormInstance.toFormInstanceModel(): FormInstanceModel = FormInstanceModel(
    uid = this.uid,
    assigneeType = this.assigneeType?.enumValue(),
    assigneeUid = this.assigneeUid,
    createdAt = this.createdAt,
    createdBy = this.createdBy,
    description = this.description,
    dueDate = this.dueDate,
    formDate = this.formDate,
    formNum = this.formNum,
    formTemplateUid = this.formTemplateUid,
    lastFetchedAt = this.lastFetchedAt,
    lastReopenedBy = this.lastReopenedBy,
    lastSubmittedBy = this.lastSubmittedBy,
    lastSubmittedAt = this.lastSubmittedAt,
    lastSubmitterSignature = this.lastSubmitterSignature,
    locationUid = this.locationUid,
    name = this.name,
    notes = this.notes,
    status = this.status?.enumValue() ?: FormInstanceStatus.UNDEFINED,
    updatedAt = this.updatedAt,
    updatedBy = this.updatedBy,
    userCreatedAt = this.userCreatedAt,
    dailyWeatherId = this.weatherId,
    nativeFormUid = this.nativeFormUid,
    layoutUid = this.layoutUid,
    nativeFormVersion = this.nativeFormVersion,
    pdfFileName = this.pdfFileName,
    pdfFileUid = this.pdfFileUid
)

/**
 * Builds the stored instance from a model. The assignee type is wrapped only when present, so null
 * passes through, while status is always wrapped, so the resulting record never has a null status.
 * dailyWeatherId goes back into weatherId.
 */
internal fun FormInstanceModel.toFormInstance(): FormInstance = FormInstance(
    uid = this.uid,
    assigneeType = this.assigneeType?.let { DbEnum.Value<FormAssigneeType>(it) },
    assigneeUid = this.assigneeUid,
    createdAt = this.createdAt,
    createdBy = this.createdBy,
    description = this.description,
    dueDate = this.dueDate,
    formDate = this.formDate,
    formNum = this.formNum,
    formTemplateUid = this.formTemplateUid,
    lastFetchedAt = this.lastFetchedAt,
    lastReopenedBy = this.lastReopenedBy,
    lastSubmittedBy = this.lastSubmittedBy,
    lastSubmittedAt = this.lastSubmittedAt,
    lastSubmitterSignature = this.lastSubmitterSignature,
    locationUid = this.locationUid,
    name = this.name,
    notes = this.notes,
    status = DbEnum.Value(this.status),
    updatedAt = this.updatedAt,
    updatedBy = this.updatedBy,
    userCreatedAt = this.userCreatedAt,
    weatherId = this.dailyWeatherId,
    nativeFormUid = this.nativeFormUid,
    layoutUid = this.layoutUid,
    nativeFormVersion = this.nativeFormVersion,
    pdfFileName = this.pdfFileName,
    pdfFileUid = this.pdfFileUid
)

/**
 * Copies an answer record into its model. Only preconfiguredResponseAnswer is converted: a null
 * wrapper, or one whose enumValue() is null, gives a null answer. Every other answer field is
 * copied as is.
 */
internal fun FormFieldValue.toFormFieldValueModel(): FormFieldValueModel = FormFieldValueModel(
    formFieldUid = this.formFieldUid,
    formInstanceUid = this.formInstanceUid,
    deleted = this.deleted,
    notes = this.notes,
    signatureSvgValue = this.signatureSvgValue,
    signeeName = this.signeeName,
    multipleSelectResponseAnswer = this.multipleSelectResponseAnswer,
    singleSelectResponseAnswer = this.singleSelectResponseAnswer,
    dateAnswer = this.dateAnswer,
    numberResponseAnswer = this.numberResponseAnswer,
    textResponseAnswer = this.textResponseAnswer,
    preconfiguredResponseAnswer = this.preconfiguredResponseAnswer?.enumValue(),
    updatedAt = this.updatedAt,
    updatedBy = this.updatedBy
)

/**
 * Inverse of toFormFieldValueModel. A null preconfigured answer stays null, and any other is
 * wrapped in DbEnum.Value with its type fixed to FormPreconfiguredResponseAnswer.
 */
internal fun FormFieldValueModel.toFormFieldValue(): FormFieldValue = FormFieldValue(
    formFieldUid = this.formFieldUid,
    formInstanceUid = this.formInstanceUid,
    deleted = this.deleted,
    notes = this.notes,
    signatureSvgValue = this.signatureSvgValue,
    signeeName = this.signeeName,
    multipleSelectResponseAnswer = this.multipleSelectResponseAnswer,
    singleSelectResponseAnswer = this.singleSelectResponseAnswer,
    dateAnswer = this.dateAnswer,
    numberResponseAnswer = this.numberResponseAnswer,
    textResponseAnswer = this.textResponseAnswer,
    preconfiguredResponseAnswer = this.preconfiguredResponseAnswer?.let { DbEnum.Value<FormPreconfiguredResponseAnswer>(it) },
    updatedAt = this.updatedAt,
    updatedBy = this.updatedBy
)

/**
 * Copies a table row into its model; tableIdentifier becomes null when the record has none or it
 * does not unwrap.
 */
internal fun FormTableRow.toFormTableRowModel(): FormTableRowModel = FormTableRowModel(
    rowUid = this.rowUid,
    formInstanceUid = this.formInstanceUid,
    deleted = this.deleted,
    formFieldUid = this.formFieldUid,
    rank = this.rank,
    tableIdentifier = this.tableIdentifier?.enumValue()
)

/**
 * Builds the stored row from a model. When deleteOverride is given it replaces the model's deleted
 * flag, and the default null keeps that flag. For example, toFormTableRow(deleteOverride = true)
 * on a model with deleted = false yields a row with deleted = true, while toFormTableRow() keeps
 * false. A null tableIdentifier stays null.
 */
internal fun FormTableRowModel.toFormTableRow(deleteOverride: Boolean? = null): FormTableRow = FormTableRow(
    rowUid = this.rowUid,
    formInstanceUid = this.formInstanceUid,
    deleted = deleteOverride ?: this.deleted,
    formFieldUid = this.formFieldUid,
    rank = this.rank,
    tableIdentifier = this.tableIdentifier?.let { DbEnum.Value(it) }
)

/**
 * columnName is always wrapped, so the stored value always has a column name; the other values are
 * copied unchanged.
 */
internal fun FormTableValueModel.toFormTableValue(): FormTableValue = FormTableValue(
    rowUid = this.rowUid,
    formInstanceUid = this.formInstanceUid,
    columnName = DbEnum.Value(this.columnName),
    numberVal = this.numberVal,
    textVal = this.textVal,
    timespanMillisecondsVal = this.timespanMillisecondsVal,
    uidVal = this.uidVal
)

/**
 * The column name must unwrap to an enum value. If enumValue() returns null, the !! throws a
 * NullPointerException and no model is built, unlike the other converters here, which fall back to
 * null or a default.
 */
internal fun FormTableValue.toFormTableValueModel(): FormTableValueModel = FormTableValueModel(
    rowUid = this.rowUid,
    formInstanceUid = this.formInstanceUid,
    columnName = this.columnName.enumValue()!!,
    numberVal = this.numberVal,
    textVal = this.textVal,
    timespanMillisecondsVal = this.timespanMillisecondsVal,
    uidVal = this.uidVal
)
