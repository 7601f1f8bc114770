/*
 * A selectable form template in reference selection; the asset category name defaults to absent.
 */
package com.ixlebex.android.forms.domain.models.referenceSelection

import com.ixlebex.pgfoundation.FormTemplateUid

data class FormReferenceSelectionTemplateItemDisplayModel(
    val templateUid: FormTemplateUid,
    val templateName: String,
    val assetCategoryName: String? = null,
)
