/*
 * Pairs a form template uid with its name.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormTemplateUid

data class FormTemplateReferenceSelectionModel(
    val uid: FormTemplateUid,
    val name: String
)
