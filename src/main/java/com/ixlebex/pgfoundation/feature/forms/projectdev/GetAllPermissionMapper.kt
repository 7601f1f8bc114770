/*
 * Builds a FormTemplatePermission from the four decoded values of a permission row, passing them
 * on unchanged and in the same order.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

/**
 * As a singleton function object, it can be passed wherever a four-argument row mapper is
 * expected.
 */
internal object GetAllPermissionMapper: (
    FormTemplateUid,
    String,
    DbEnum<FormTemplatePermissionGrantedByType>,
    Long
) -> FormTemplatePermission {
    override fun invoke(
        templateUid: FormTemplateUid,
        grantedByUid: String,
        grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
        timestamp: Long
    ): FormTemplatePermission = FormTemplatePermission(
        templateUid,
        grantedByUid,
        grantedByType,
        timestamp
    )
}
