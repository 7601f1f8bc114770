/*
 * Immutable summary of a form layout: its id, type, optional description and section-assignee
 * flag.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutUid

data class FormLayoutModel(
    val uid: FormLayoutUid,
    val type: FormLayoutType,
    val description: String?,
    val hasSectionAssignees: Boolean,
)
