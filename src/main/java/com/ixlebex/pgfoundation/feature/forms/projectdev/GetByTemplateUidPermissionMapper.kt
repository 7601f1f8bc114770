/*
 * Builds a FormTemplatePermission from four row values in the order they arrive, giving the same
 * result type as GetAllPermissionMapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

internal object GetByTemplateUidPermissionMapper: (
    FormTemplateUid,
    String,
    DbEnum<FormTemplatePermissionGrantedByType>,
    Long
) -> FormTemplatePermission {
    /**
     * The trailing underscore changes only the parameter's name; the value becomes the first
     * constructor argument unchanged.
     */
    override fun invoke(
        templateUid_: FormTemplateUid,
        grantedByUid: String,
        grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
        timestamp: Long
    ): FormTemplatePermission = FormTemplatePermission(
        templateUid_,
        grantedByUid,
        grantedByType,
        timestamp
    )
}
