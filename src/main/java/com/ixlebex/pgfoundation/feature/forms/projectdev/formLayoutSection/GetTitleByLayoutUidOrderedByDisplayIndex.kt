/*
 * Holds one row of the section-title lookup by layout uid.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev.formLayoutSection

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormSectionUid

/**
 * sortIndex and displayIndex are separate non-null longs, while label, labelI18n and id may each
 * be null.
 */
data class GetTitleByLayoutUidOrderedByDisplayIndex(
    val uid: FormLayoutSectionUid,
    val sortIndex: kotlin.Long,
    val displayIndex: kotlin.Long,
    val label: String?,
    val labelI18n: String?,
    val id: FormSectionUid?,
)
