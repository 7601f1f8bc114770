/*
 * Converts one form-instance wire model into the records stored for it: the instance, its field
 * values, and its table rows with their cells. The three converters are independent and read the
 * same receiver, and each child record gets the instance uid as formInstanceUid, which ties it
 * back to the instance. Most data comes from the optional nativeForm block. Without it, the
 * native-form columns are null and the other two converters return empty lists.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormInstanceJson
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.utility.toDbEnum

/**
 * Flattens the nested nativeForm and pdfFile objects into top-level columns, and either one being
 * null leaves its columns null. Status is wrapped directly in DbEnum.Value, while the nullable
 * assigneeType goes through toDbEnum only when present.
 */
internal fun FormInstanceJson.toFormInstance() = FormInstance(
        uid = uid,
        assigneeType = assigneeType?.toDbEnum(),
        assigneeUid = assigneeUid,
        createdAt = createdAt,
        createdBy = createdBy,
        description = description,
        dueDate = dueDate,
        formDate = formDate,
        formNum = formNum,
        formTemplateUid = formTemplateUid,
        lastFetchedAt = lastFetchedAt,
        lastReopenedBy = lastReopenedBy,
        lastSubmittedBy = lastSubmittedBy,
        lastSubmittedAt = lastSubmittedAt,
        lastSubmitterSignature = lastSubmitterSignature,
        locationUid = locationUid,
        name = name,
        notes = notes,
        status = DbEnum.Value(status),
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        userCreatedAt = userCreatedAt,
        weatherId = weatherId,
        nativeFormUid = nativeForm?.nativeFormUid,
        layoutUid = nativeForm?.layoutUid,
        nativeFormVersion = nativeForm?.version,
        pdfFileName = pdfFile?.fileName,
        pdfFileUid = pdfFile?.fileUid
)

/**
 * Produces one FormFieldValue per custom value, keyed by its fieldId and this instance's uid. A
 * null nativeForm or customValues list gives an empty list rather than null.
 */
internal fun FormInstanceJson.toFormFieldValues() =
        nativeForm?.customValues?.map { customValueJson ->
            FormFieldValue(
                    formFieldUid = customValueJson.fieldId,
                    formInstanceUid = uid,
                    deleted = customValueJson.deleted,
                    notes = customValueJson.notes,
                    signatureSvgValue = customValueJson.signatureSvgValue,
                    signeeName = customValueJson.signeeName,
                    multipleSelectResponseAnswer = customValueJson.multipleSelectResponseAnswer,
                    singleSelectResponseAnswer = customValueJson.singleSelectResponseAnswer,
                    dateAnswer = customValueJson.dateAnswer,
                    numberResponseAnswer = customValueJson.numberResponseAnswer,
                    textResponseAnswer = customValueJson.textResponseAnswer,
                    preconfiguredResponseAnswer = DbEnum.Value(FormPreconfiguredResponseAnswer.fromString(customValueJson.preconfiguredResponseAnswer)),
                    updatedAt = customValueJson.updatedAt,
                    updatedBy = customValueJson.updatedBy
            )
        } ?: emptyList()

/**
 * Builds rows and their cells in one pass and returns them as two flat lists. Example: two tabular
 * values with three and zero columns give two rows and three values, and no tabular data gives two
 * empty lists.
 */
internal fun FormInstanceJson.toFormTableRowsAndValues(): Pair<List<FormTableRow>, List<FormTableValue>> {
    val formTableRows = mutableListOf<FormTableRow>()
    val formTableValues = mutableListOf<FormTableValue>()

    nativeForm?.tabularValues?.forEach { tabularValueJson ->
        formTableRows.add(
                FormTableRow(
                        rowUid = tabularValueJson.rowUid,
                        formInstanceUid = uid,
                        deleted = tabularValueJson.deleted,
                        rank = tabularValueJson.rank,
                        formFieldUid = tabularValueJson.schema,
                        tableIdentifier = tabularValueJson.table?.toDbEnum()
                )
        )
        // Every column becomes a cell carrying the row's rowUid and the instance uid, so cells
        // join back to the row added just above. A row with no columns adds no cells.
        formTableValues.addAll(
                tabularValueJson.columns.map { tabularValueColumnJson ->
                    FormTableValue(
                            rowUid = tabularValueJson.rowUid,
                            formInstanceUid = uid,
                            columnName = tabularValueColumnJson.columnName.toDbEnum(),
                            numberVal = tabularValueColumnJson.numberVal,
                            textVal = tabularValueColumnJson.textVal,
                            timespanMillisecondsVal = tabularValueColumnJson.timespanMillisecondsVal,
                            uidVal = tabularValueColumnJson.uidVal
                    )
                }
        )
    }

    return Pair(formTableRows, formTableValues)
}
