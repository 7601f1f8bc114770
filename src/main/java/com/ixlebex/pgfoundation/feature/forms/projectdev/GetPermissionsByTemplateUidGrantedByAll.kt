/*
 * Pairs a DbEnum-wrapped grant-source type with a Long permissions mask; equality and hashing use
 * both values.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType

data class GetPermissionsByTemplateUidGrantedByAll(
    val grantedByType: DbEnum<FormTemplatePermissionGrantedByType>,
    val permissionsMask: Long
)
