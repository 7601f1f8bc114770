/*
 * Holds the values shown for one form instance row, together with the instance and template uids
 * it belongs to.
 */
package com.ixlebex.android.forms.domain.models.common

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.time.LocalDate

data class FormListItemDisplayModel (
    val formInstanceUid: FormInstanceUid,
    val formTemplateUid: FormTemplateUid,
    val formNum: Long?,
    val titleText: String,
    val date: LocalDate,
    val descriptionText: String?,
    val updatedByText: String,
    val status: FormInstanceStatus,
    val locationText: String,
    val isChevronVisible : Boolean = false
)
