/*
 * Immutable value linking a layout section item to its section and form field, with a sort index
 * and an optional display index and label.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev.formLayoutSectionItem

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid

/**
 * Generated equality, hashing and copy use all six properties.
 */
data class GetTitleByLayoutUidOrderedByDisplayIndex(
    val uid: FormLayoutSectionItemUid,
    val sectionUid: FormLayoutSectionUid,
    val sortIndex: Long,
    val displayIndex: Long?,
    val label: String?,
    val formFieldUid: FormFieldUid
)
