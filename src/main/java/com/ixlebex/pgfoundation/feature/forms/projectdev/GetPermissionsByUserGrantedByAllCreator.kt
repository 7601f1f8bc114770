/*
 * Builds a GetPermissionsByUserGrantedByAll from a template uid, a granted-by enum wrapper and a
 * Long, as a singleton function object.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

internal object GetPermissionsByUserGrantedByAllCreator :
    (FormTemplateUid, DbEnum<FormTemplatePermissionGrantedByType>, Long) -> GetPermissionsByUserGrantedByAll {
    override fun invoke(
        templateUid: FormTemplateUid,
        grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
        length: Long
    ): GetPermissionsByUserGrantedByAll {
        // Arguments go to the constructor unchanged and in the same order.
        return GetPermissionsByUserGrantedByAll(templateUid, grantedByType, length)
    }
}
