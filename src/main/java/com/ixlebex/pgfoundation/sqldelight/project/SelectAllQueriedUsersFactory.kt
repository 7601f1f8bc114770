/*
 * Builds a SelectAllQueriedUsers from the userComposite package out of one row of 36 column
 * values, taking the same parameters in the same order as GetUsersThatCreatedRfiV3Factory. Each
 * value is forwarded to the constructor as is, with no mapping or validation in between. For
 * example, a row whose companyId and every Company-suffixed column are null yields an object with
 * those fields null, while uid, email and status keep the values given. totalRows and rowNumber
 * are carried through as plain Long values and are not computed here.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.sqldelight.project.userComposite.SelectAllQueriedUsers

/**
 * Being internal, this value is visible only inside its own module, and its type is inferred from
 * the lambda as a function of 36 parameters that returns SelectAllQueriedUsers. Arguments reach
 * the constructor by position, not by name, so this list and the constructor's parameters must
 * stay in step. A mismatch between two String? or two CompanyUid? slots still compiles and only
 * shows up as values sitting in the wrong fields.
 */
internal val SelectAllQueriedUsersFactory = {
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
    SelectAllQueriedUsers(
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
