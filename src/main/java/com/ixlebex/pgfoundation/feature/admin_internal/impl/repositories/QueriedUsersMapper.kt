package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

// Row mapper for the queried users query, bound to this repository.
internal fun UserRepositoryImpl.queriedUsersMapper(): (
    uid: UserUid,
    name: String,
    email: String?,
    phone: String?,
    phoneCountryCode: String?,
    companyUid: OxygenUid,
    department: String?,
    jobTitle: String?,
    address: String?,
    city: String?,
    state: String?,
    postalCode: String?,
    country: String?,
    timeZone: String?,
    locale: String?,
    avatarUrl: String?,
    autodeskId: String?,
    createdByUid: String?,
    createdByName: String?,
    createdByEmail: String?,
    assignedCompanyUid: CompanyUid?,
    status: DbEnum<UserStatus>,
    isAdmin: Boolean,
    isActive: Boolean,
    isSuspended: Boolean,
    ixleBexUid: IxleBexUid?,
    companyUid_: CompanyUid?,
    companyName: String?,
    createdAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime?,
    uid_: OxygenUid?,
    name_: String?,
    email_: String?,
    sourceName: String,
    offset: Long,
    limit: Long,
) -> UserModel = this::userModelMapper
