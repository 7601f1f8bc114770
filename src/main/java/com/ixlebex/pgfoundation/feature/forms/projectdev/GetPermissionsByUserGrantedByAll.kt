/*
 * Ties a form template uid to a DbEnum-wrapped grant-source type and a Long permissions mask; data
 * class equality covers all three fields.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

data class GetPermissionsByUserGrantedByAll(
    val templateUid: FormTemplateUid,
    val grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
    val permissionsMask: Long
)
