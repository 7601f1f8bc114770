/*
 * Pairs a layout section id with its item count as a Long; the section's display index may be
 * null.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutSectionUid

data class FormLayoutSectionItemCountModel(
    val sectionUid: FormLayoutSectionUid,
    val sectionDisplayIndex: Long?,
    val itemCount: Long,
)
