package com.ixlebex.pgfoundation.feature.admin.models.user

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

/**
 * A user row as the user lists read it: no joins, so the company is kept only as companyId and no
 * roles are loaded.
 */
data class UserListModel(
    val uid: UserUid,
    val email: String,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val autodeskId: OxygenUid,
    val analyticsId: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val stateOrProvince: String?,
    val postalCode: String?,
    val country: String?,
    val jobTitle: String?,
    val industry: String?,
    val aboutMe: String?,
    val imageUrl: String?,
    val phoneNumber: String?,
    val phoneType: String?,
    val phoneExtension: String?,
    val companyId: CompanyUid?,
    val status: UserStatus,
    val accountAdmin: Boolean,
    val projectAdmin: Boolean,
    val executive: Boolean,
    val ixleBexUid: IxleBexUid?
)
