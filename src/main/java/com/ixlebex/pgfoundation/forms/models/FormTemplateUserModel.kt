/*
 * Immutable record pairing a user's identifiers, optional name, image and company details with
 * that user's permissions on a form template.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

data class FormTemplateUserModel(
    val userUid: UserUid,
    val name: String?,
    val autodeskId: OxygenUid,
    val imageUrl: String?,
    val companyUid: CompanyUid?,
    val companyName: String?,
    val formTemplatePermissions: FormTemplatePermissions
)
