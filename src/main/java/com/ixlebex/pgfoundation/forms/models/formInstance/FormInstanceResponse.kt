/*
 * Closed set of outcomes for a form instance request, so a when over it is exhaustive: full
 * instance data, an unchanged marker, or a failure message.
 */
package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel

sealed class FormInstanceResponse {

    data class Success(
        val form: FormInstanceModel,
        val fieldValues: List<FormFieldValueModel>,
        val tableRows: List<FormTableRowModel>,
        val tableValues: List<FormTableValueModel>
    ) : FormInstanceResponse()

    /**
     * Carries only the instance uid and none of the field or table lists.
     */
    data class NotModified(val uid: FormInstanceUid) : FormInstanceResponse()

    /**
     * Keeps just a message string; no exception or status code is held.
     */
    data class Failure(val message: String) : FormInstanceResponse()
}
