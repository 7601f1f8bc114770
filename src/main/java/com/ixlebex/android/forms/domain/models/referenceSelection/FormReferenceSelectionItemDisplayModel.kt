/*
 * One form instance row in reference selection, carrying the values the header display models
 * take; form number, date, creator name and asset category may each be absent.
 */
package com.ixlebex.android.forms.domain.models.referenceSelection

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.time.LocalDate

data class FormReferenceSelectionItemDisplayModel(
    val formInstanceUid: FormInstanceUid,
    val formNumber: Long?,
    val formName: String,
    val formDate: LocalDate?,
    val status: FormInstanceStatus,
    val createdByUid: OxygenUid,
    val createdByName: String?,
    val assetCategoryName: String? = null,
)
