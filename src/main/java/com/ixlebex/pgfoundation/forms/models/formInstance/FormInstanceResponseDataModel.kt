/*
 * Bundles a form instance with its field values, table rows and table values; it holds the same
 * four items as FormInstanceResponse.Success, naming the instance instance rather than form.
 */
package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel

data class FormInstanceResponseDataModel(
    val instance: FormInstanceModel,
    val fieldValues: List<FormFieldValueModel>,
    val tableRows: List<FormTableRowModel>,
    val tableValues: List<FormTableValueModel>
)
