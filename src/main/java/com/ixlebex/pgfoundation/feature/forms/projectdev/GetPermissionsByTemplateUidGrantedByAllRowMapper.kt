/*
 * Wraps a decoded grantedByType and its permission count in a
 * GetPermissionsByTemplateUidGrantedByAll, passing both values through unchanged.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

internal object GetPermissionsByTemplateUidGrantedByAllRowMapper: (
    DbEnum<FormTemplatePermissionGrantedByType>,
    Long
) -> GetPermissionsByTemplateUidGrantedByAll {
    /**
     * As a singleton function object, it can be passed wherever a two-argument row mapper is
     * expected.
     */
    override fun invoke(
        grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
        permissionCount_: Long
    ): GetPermissionsByTemplateUidGrantedByAll = GetPermissionsByTemplateUidGrantedByAll(
        grantedByType,
        permissionCount_
    )
}
