/*
 * Maps one row of 36 column values onto a SelectAllUsers from the userComposite package, using the
 * same parameter list and order as the other two user factories. The lambda only forwards its
 * arguments to the constructor, so the object holds exactly what the caller passed. Nullable
 * columns such as firstName, companyId or createdAtCompany may arrive as null and stay null. uid,
 * email, autodeskId, status, the Boolean flags, userRolesJson, totalRows and rowNumber cannot be
 * null.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.sqldelight.project.userComposite.SelectAllUsers

/**
 * The inferred type is a 36-argument function returning SelectAllUsers, so any caller must match
 * this exact order and these exact types. Because each value is handed on by position, the
 * constructor's parameter order and this list must change together. For example, swapping
 * uidCompany and companyId, which are both CompanyUid?, would still compile but would store each
 * value in the other's field.
 */
internal val SelectAllUsersFactory = {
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
    SelectAllUsers(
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
