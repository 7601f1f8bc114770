package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.sqldelight.project.userComposite.UsersByOxygenUids
import kotlin.jvm.functions.FunctionN

/**
 * Builds a UsersByOxygenUids from one result row. The vararg overload lets a cursor mapper call it
 * through FunctionN without knowing the row type.
 */
@Suppress("FunctionName")
internal object UsersByOxygenUidsRowFactory : FunctionN<UsersByOxygenUids> {
    /**
     * Must equal the parameter count of both invoke overloads and the number of columns the cursor
     * mapper reads.
     */
    override val arity: Int
        get() = 36

    /**
     * Argument order mirrors cursor columns 0 to 35. Many neighbours share a type, such as the
     * String? fields, so swapping two of them still compiles and puts values in the wrong fields.
     */
    operator fun invoke(
        uid: UserUid,
        email: String,
        firstName: String?,
        lastName: String?,
        pgUserId: String?,
        autodeskId: OxygenUid,
        authType: String?,
        managedAuthDomain: String?,
        phoneNumber: String?,
        imageUrl: String?,
        fullImageUrl: String?,
        signatureUrl: String?,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        state: String?,
        country: String?,
        zip: String?,
        language: String?,
        notificationFrequency: String?,
        domainCompanyId: CompanyUid?,
        status: DbEnum<UserStatus>,
        phoneNumberVerified: Boolean,
        imageSkipped: Boolean,
        optionsTransferredToV2: Boolean,
        ixleBexUid: IxleBexUid?,
        companyUid: CompanyUid?,
        companyName: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        memberGroupId: OxygenUid?,
        registrationPartnerId: String?,
        userRegistrationSource: String?,
        userRolesJson: String,
        userId: Long,
        companyId: Long
    ): UsersByOxygenUids = UsersByOxygenUids(
        uid,
        email,
        firstName,
        lastName,
        pgUserId,
        autodeskId,
        authType,
        managedAuthDomain,
        phoneNumber,
        imageUrl,
        fullImageUrl,
        signatureUrl,
        addressLine1,
        addressLine2,
        city,
        state,
        country,
        zip,
        language,
        notificationFrequency,
        domainCompanyId,
        status,
        phoneNumberVerified,
        imageSkipped,
        optionsTransferredToV2,
        ixleBexUid,
        companyUid,
        companyName,
        createdAt,
        updatedAt,
        memberGroupId,
        registrationPartnerId,
        userRegistrationSource,
        userRolesJson,
        userId,
        companyId
    )

    /**
     * A value of the wrong type throws ClassCastException. A null in a non-null position also
     * throws instead of reaching the constructor.
     */
    override fun invoke(vararg parameters: Any?): UsersByOxygenUids {
        // A list that is too short or too long fails here with IllegalArgumentException before any
        // element is cast.
        require(parameters.size == 36) { "Expected 36 arguments" }
        // Only the DbEnum part of the DbEnum<UserStatus> cast is checked at runtime, because the
        // type argument is erased. The last two accept any Number, so an Int 7 becomes 7L.
        @Suppress("UNCHECKED_CAST")
        return invoke(
            parameters[0] as UserUid,
            parameters[1] as String,
            parameters[2] as String?,
            parameters[3] as String?,
            parameters[4] as String?,
            parameters[5] as OxygenUid,
            parameters[6] as String?,
            parameters[7] as String?,
            parameters[8] as String?,
            parameters[9] as String?,
            parameters[10] as String?,
            parameters[11] as String?,
            parameters[12] as String?,
            parameters[13] as String?,
            parameters[14] as String?,
            parameters[15] as String?,
            parameters[16] as String?,
            parameters[17] as String?,
            parameters[18] as String?,
            parameters[19] as String?,
            parameters[20] as CompanyUid?,
            parameters[21] as DbEnum<UserStatus>,
            parameters[22] as Boolean,
            parameters[23] as Boolean,
            parameters[24] as Boolean,
            parameters[25] as IxleBexUid?,
            parameters[26] as CompanyUid?,
            parameters[27] as String?,
            parameters[28] as AbsoluteDateTime?,
            parameters[29] as AbsoluteDateTime?,
            parameters[30] as OxygenUid?,
            parameters[31] as String?,
            parameters[32] as String?,
            parameters[33] as String,
            (parameters[34] as Number).toLong(),
            (parameters[35] as Number).toLong()
        )
    }
}
