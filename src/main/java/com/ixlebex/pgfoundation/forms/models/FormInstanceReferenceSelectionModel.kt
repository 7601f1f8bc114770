package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Only assetCategoryName has a default (null), so callers may omit it. templateName is required
 * even though formName and createdByName may be null.
 */
data class FormInstanceReferenceSelectionModel(
//FORM FIELDS
    val uid: FormInstanceUid,
    val formDate: RelativeDate?,
    val formNum: Long?,
    val formTemplateUid: FormTemplateUid,
    val formName: String?,

//CREATED BY
    val createdByUid: OxygenUid,
    val createdByName: String?,

//FORM STATUS
    val formStatus: FormInstanceStatus,

//UPDATED FORM DATE
    val updatedAt: AbsoluteDateTime,

//FORM TEMPLATE FIELDS
    val templateName: String,
    val templateStatus: FormTemplateStatus,

//START ASSET FIELDS
    val assetCategoryName: String? = null
//END ASSET FIELDS
)
