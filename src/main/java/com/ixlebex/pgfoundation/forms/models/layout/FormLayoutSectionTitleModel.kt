/*
 * Slimmer record for a layout section's title: uid, two indexes, optional labels and section id.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormSectionUid

/**
 * Indexes are Long here but Int in FormLayoutSectionModel, so moving values between them needs an
 * explicit conversion.
 */
data class FormLayoutSectionTitleModel(
    val uid: FormLayoutSectionUid,
    val sortIndex: Long,
    val displayIndex: Long,
    val label: String?,
    val labelI18n: String?,
    val id: FormSectionUid?
)
