/*
 * Holds a form instance together with its field values, table rows and table values, and converts
 * the whole bundle into a FormInstanceResponseDataModel by running each part through its matching
 * extension converter.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.response

import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormFieldValueModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormInstanceModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableRowModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableValueModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormInstanceResponseDataModel

data class FormInstanceResponseData(
    val instance: FormInstance,
    val fieldValues: List<FormFieldValue>,
    val tableRows: List<FormTableRow>,
    val tableValues: List<FormTableValue>
) {
    fun toFormInstanceResponseDataModel(): FormInstanceResponseDataModel {
        // Arguments are positional, so their order must match the model constructor. Each list is
        // mapped element by element in its original order, and an empty list becomes an empty
        // list.
        return FormInstanceResponseDataModel(
            instance.toFormInstanceModel(),
            fieldValues.map { it.toFormFieldValueModel() },
            tableRows.map { it.toFormTableRowModel() },
            tableValues.map { it.toFormTableValueModel() }
        )
    }
}
