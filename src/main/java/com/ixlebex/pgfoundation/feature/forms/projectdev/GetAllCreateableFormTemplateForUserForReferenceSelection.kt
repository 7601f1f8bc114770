/*
 * Holds a form template uid and its name as an immutable value pair.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid

data class GetAllCreateableFormTemplateForUserForReferenceSelection(
    val uid: FormTemplateUid,
    val name: String,
)
