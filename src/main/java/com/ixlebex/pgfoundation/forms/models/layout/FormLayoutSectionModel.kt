/*
 * Immutable record for one section of a form layout: its own uid, the uid of the layout it belongs
 * to, two integer indexes, and optional type, labels, description, assignee and section id.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

/**
 * As a data class, equality, hashCode and copy cover all eleven properties; only uid, layoutUid
 * and the two indexes are non-null.
 */
data class FormLayoutSectionModel(
    val uid: FormLayoutSectionUid,
    val layoutUid: FormLayoutUid,
    val sortIndex: Int,
    val displayIndex: Int,
    val type: FormLayoutSectionType?,
    val label: String?,
    val labelI18n: String?,
    val description: String?,
    val assigneeId: String?,
    val assigneeType: FormAssigneeType?,
    val id: FormSectionUid?
)
