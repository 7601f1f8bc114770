/*
 * Builds a SelectAllUsers from the 36 values of one row. The vararg invoke serves FunctionN
 * callers that hold the values in an array: it checks the count, casts each slot to the type at
 * the same position in the typed invoke, and then calls that method. The typed invoke passes its
 * parameters unchanged and in order to the SelectAllUsers constructor. Its parameter types match,
 * one for one, the lambda type that SelectAllUsersCursorMapper takes.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.sqldelight.project.rfiComposite.SelectAllUsers
import kotlin.jvm.functions.FunctionN

internal object SelectAllUsersRowFactory : FunctionN<Any?> {
    /**
     * Reports 36 so generic callers know how many values to supply; this must equal the size
     * checked in invoke and the typed invoke's parameter count.
     */
    override val arity: Int
        get() = 36

    override operator fun invoke(vararg args: Any?): Any? {
        // Any other length fails with IllegalArgumentException before any cast runs; for example,
        // 35 values from a shortened row fail here.
        require(args.size == 36) { "Expected 36 arguments" }
        // Each cast throws if the slot holds a different type, and casting null to a non-null type
        // such as String also throws. DbEnum<UserStatus> is checked only as DbEnum, because type
        // arguments are erased. The two counts go through Number.toLong(), so an Int 3 and a Long
        // 3 both become 3L.
        return invoke(
            args[0] as UserUid,
            args[1] as String,
            args[2] as String?,
            args[3] as String?,
            args[4] as String?,
            args[5] as OxygenUid,
            args[6] as String?,
            args[7] as String?,
            args[8] as String?,
            args[9] as String?,
            args[10] as String?,
            args[11] as String?,
            args[12] as String?,
            args[13] as String?,
            args[14] as String?,
            args[15] as String?,
            args[16] as String?,
            args[17] as String?,
            args[18] as String?,
            args[19] as String?,
            args[20] as CompanyUid?,
            args[21] as DbEnum<UserStatus>,
            args[22] as Boolean,
            args[23] as Boolean,
            args[24] as Boolean,
            args[25] as IxleBexUid?,
            args[26] as CompanyUid?,
            args[27] as String?,
            args[28] as AbsoluteDateTime?,
            args[29] as AbsoluteDateTime?,
            args[30] as OxygenUid?,
            args[31] as String?,
            args[32] as String?,
            args[33] as String,
            (args[34] as Number).toLong(),
            (args[35] as Number).toLong(),
        )
    }

    /**
     * Forwards every parameter by position to the SelectAllUsers constructor. Reordering this list
     * or the constructor alone would silently swap fields of the same type, such as the many
     * String? values.
     */
    internal fun invoke(
        uid: UserUid,
        email: String,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        autodeskId: OxygenUid,
        oxygenAccountId: String?,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        state: String?,
        postalCode: String?,
        country: String?,
        displayName: String?,
        businessFaxNumber: String?,
        homePhoneNumber: String?,
        mobilePhone: String?,
        otherPhoneNumber: String?,
        title: String?,
        imageUrl: String?,
        companyId: CompanyUid?,
        status: DbEnum<UserStatus>,
        isOrphaned: Boolean,
        isInstalled: Boolean,
        mobilePhoneConsent: Boolean,
        ixleBexUid: IxleBexUid?,
        companyUid: CompanyUid?,
        companyDomain: String?,
        companyCreatedAt: AbsoluteDateTime?,
        companyUpdatedAt: AbsoluteDateTime?,
        companyMemberGroupId: OxygenUid?,
        companyCompanyName: String?,
        companyDescription: String?,
        userRolesJson: String,
        associationsCount: Long,
        userAssociationsCount: Long,
    ): SelectAllUsers = SelectAllUsers (
        uid,
        email,
        firstName,
        lastName,
        phoneNumber,
        autodeskId,
        oxygenAccountId,
        addressLine1,
        addressLine2,
        city,
        state,
        postalCode,
        country,
        displayName,
        businessFaxNumber,
        homePhoneNumber,
        mobilePhone,
        otherPhoneNumber,
        title,
        imageUrl,
        companyId,
        status,
        isOrphaned,
        isInstalled,
        mobilePhoneConsent,
        ixleBexUid,
        companyUid,
        companyDomain,
        companyCreatedAt,
        companyUpdatedAt,
        companyMemberGroupId,
        companyCompanyName,
        companyDescription,
        userRolesJson,
        associationsCount,
        userAssociationsCount,
    )
}
