/*
 * Describes one form section as a plain value: its uid, display index, optional label and status.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

data class GetByFormUidWithLayout(
    val uid: FormSectionUid,
    val displayIndex: Long,
    val label: String?,
    val status: DbEnum<FormSectionStatus>
)
