/*
 * Holds the uid, number, title and status of one form section as an immutable value for display.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

data class SectionStatusDisplayModel(
    val uid: FormSectionUid,
    val number: Int,
    val title: String,
    val status: FormSectionStatus
)
