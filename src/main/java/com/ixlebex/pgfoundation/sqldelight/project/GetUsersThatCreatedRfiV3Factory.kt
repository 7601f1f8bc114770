/*
 * Turns one row of 36 column values into a GetUsersThatCreatedRfiV3 by passing every argument,
 * unchanged and in the same order, to its constructor. Nothing is converted, checked or defaulted
 * here, so a null in any nullable column stays null in the object. The non-null types of uid,
 * email, autodeskId, status, the three Boolean flags, userRolesJson, totalRows and rowNumber mean
 * a caller must supply a value for each of them.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The lambda's parameter list is its function type, so callers must pass values in exactly this
 * order. GetUsersThatCreatedRfiV3 resolves from this same package, with no import. The constructor
 * call is positional, so reordering either list can silently swap same-typed neighbours, such as
 * exportPageRangeFrom and exportPageRangeTo, without any compile error.
 */
internal val GetUsersThatCreatedRfiV3Factory = {
    uid: UserUid,
    email: String,
    firstName: String?,
    lastName: String?,
    residesIn: String?,
    autodeskId: OxygenUid,
    phoneNumber: String?,
    phoneNumberType: String?,
    profileImageURL: String?,
    activatedBy: String?,
    provisionedBy: String?,
    exportEmailCopy: String?,
    exportPrintQuality: String?,
    exportPredefinedResolution: String?,
    exportPageSizeType: String?,
    exportExportMode: String?,
    exportExportColorMode: String?,
    exportIsLandscape: String?,
    exportPageRangeFrom: String?,
    exportPageRangeTo: String?,
    companyId: CompanyUid?,
    status: DbEnum<UserStatus>,
    isCexUser: Boolean,
    allowSubprojectAccessByDefault: Boolean,
    isTermsOfUseChecked: Boolean,
    ixleBexUid: IxleBexUid?,
    uidCompany: CompanyUid?,
    nameCompany: String?,
    createdAtCompany: AbsoluteDateTime?,
    updatedAtCompany: AbsoluteDateTime?,
    memberGroupIdCompany: OxygenUid?,
    emailDomainCompany: String?,
    credentialsCompany: String?,
    userRolesJson: String,
    totalRows: Long,
    rowNumber: Long
  ->
  GetUsersThatCreatedRfiV3(
    uid,
    email,
    firstName,
    lastName,
    residesIn,
    autodeskId,
    phoneNumber,
    phoneNumberType,
    profileImageURL,
    activatedBy,
    provisionedBy,
    exportEmailCopy,
    exportPrintQuality,
    exportPredefinedResolution,
    exportPageSizeType,
    exportExportMode,
    exportExportColorMode,
    exportIsLandscape,
    exportPageRangeFrom,
    exportPageRangeTo,
    companyId,
    status,
    isCexUser,
    allowSubprojectAccessByDefault,
    isTermsOfUseChecked,
    ixleBexUid,
    uidCompany,
    nameCompany,
    createdAtCompany,
    updatedAtCompany,
    memberGroupIdCompany,
    emailDomainCompany,
    credentialsCompany,
    userRolesJson,
    totalRows,
    rowNumber
  )
}
