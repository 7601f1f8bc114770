/*
 * Immutable section title item tying an optional label and display number to one form field,
 * ordered by sortIndex.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

data class FormLayoutSectionItemTitleModel(
    val uid: FormLayoutSectionItemUid,
    val sortIndex: Long,
    val displayIndex: Long?,
    val label: String?,
    val formFieldUid: FormFieldUid
)
