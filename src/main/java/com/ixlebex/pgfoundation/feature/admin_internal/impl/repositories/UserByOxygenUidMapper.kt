/*
 * Exposes UserRepositoryImpl.userModelMapper, a 36-parameter method returning UserModel?, as a
 * FunctionN bound to a receiver chosen at construction. The object can therefore be called either
 * with typed arguments or with a single array. The superclass stores arity 36, the owner class,
 * the method name and its JVM descriptor. In that descriptor, ZZZ marks the three Boolean
 * parameters and the closing JJ the two Long ones. The array overload validates the count,
 * converts each slot to its positional type and calls the typed overload. The typed overload casts
 * the receiver and delegates to userModelMapper.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [UserRepositoryImpl.userModelMapper] that also accepts its arguments as an array. */
internal class UserByOxygenUidMapper(receiver: Any?) :
    FunctionReferenceImpl(
        36,
        receiver,
        UserRepositoryImpl::class.java,
        "userModelMapper",
        "userModelMapper(Lcom/ixlebex/pgfoundation/UserUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/CompanyUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;ZZZLcom/ixlebex/pgfoundation/IxleBexUid;Lcom/ixlebex/pgfoundation/CompanyUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJ)Lcom/ixlebex/pgfoundation/feature/admin/models/user/UserModel;",
        0
    ),
    FunctionN<UserModel?> {
    /**
     * Typed entry point that passes all 36 values in order to userModelMapper on the bound
     * receiver and returns its UserModel? as is. The receiver is stored as Any?, so the cast
     * throws at call time when it is null or not a UserRepositoryImpl. The first 26 parameters
     * share their order and types with the list mapper variant; the last ten follow them.
     */
    fun invoke(
        userUid: UserUid,
        firstName: String,
        lastName: String?,
        email: String?,
        countryCallingCode: String?,
        oxygenUid: OxygenUid,
        phone: String?,
        jobTitle: String?,
        streetAddress: String?,
        aptAddress: String?,
        locality: String?,
        region: String?,
        postCode: String?,
        country: String?,
        countryCode: String?,
        marketingLanguage: String?,
        titleCode: String?,
        accountLanguage: String?,
        timeZone: String?,
        apiKey: String?,
        companyUid: CompanyUid?,
        status: DbEnum<UserStatus>,
        pgEmployee: Boolean,
        ownerAdmin: Boolean,
        pinSet: Boolean,
        ixleBexUid: IxleBexUid?,
        otherCompanyUid: CompanyUid?,
        extraText1: String?,
        dateTime1: AbsoluteDateTime?,
        dateTime2: AbsoluteDateTime?,
        otherOxygenUid: OxygenUid?,
        extraText2: String?,
        extraText3: String?,
        requiredText: String,
        number1: Long,
        number2: Long
    ): UserModel? = (receiver as UserRepositoryImpl).userModelMapper(
        userUid, firstName, lastName, email, countryCallingCode, oxygenUid, phone, jobTitle, streetAddress,
        aptAddress, locality, region, postCode, country, countryCode, marketingLanguage, titleCode,
        accountLanguage, timeZone, apiKey, companyUid, status, pgEmployee, ownerAdmin, pinSet, ixleBexUid,
        otherCompanyUid, extraText1, dateTime1, dateTime2, otherOxygenUid, extraText2, extraText3, requiredText,
        number1, number2
    )

    /**
     * FunctionN entry point taking the arguments as one array; slot i holds parameter i, from
     * userUid at 0 to number2 at 35.
     */
    override fun invoke(vararg args: Any?): UserModel? {
        // arity is the 36 handed to the superclass, so any other length, say 35, throws "Expected
        // 36 arguments" before a single slot is read.
        if (args.size != arity) throw IllegalArgumentException("Expected $arity arguments")
        // Slots are cast positionally, so a wrong type throws ClassCastException, and a null in
        // slot 0, 1, 5, 21 to 24 or 33 to 35 throws too. Slots 34 and 35 accept any Number and are
        // widened with toLong: Int 7 becomes 7L, and Double 2.9 becomes 2L because toLong
        // truncates. The suppression covers the erased DbEnum<UserStatus> cast.
        @Suppress("UNCHECKED_CAST")
        return invoke(
            userUid = args[0] as UserUid,
            firstName = args[1] as String,
            lastName = args[2] as String?,
            email = args[3] as String?,
            countryCallingCode = args[4] as String?,
            oxygenUid = args[5] as OxygenUid,
            phone = args[6] as String?,
            jobTitle = args[7] as String?,
            streetAddress = args[8] as String?,
            aptAddress = args[9] as String?,
            locality = args[10] as String?,
            region = args[11] as String?,
            postCode = args[12] as String?,
            country = args[13] as String?,
            countryCode = args[14] as String?,
            marketingLanguage = args[15] as String?,
            titleCode = args[16] as String?,
            accountLanguage = args[17] as String?,
            timeZone = args[18] as String?,
            apiKey = args[19] as String?,
            companyUid = args[20] as CompanyUid?,
            status = args[21] as DbEnum<UserStatus>,
            pgEmployee = args[22] as Boolean,
            ownerAdmin = args[23] as Boolean,
            pinSet = args[24] as Boolean,
            ixleBexUid = args[25] as IxleBexUid?,
            otherCompanyUid = args[26] as CompanyUid?,
            extraText1 = args[27] as String?,
            dateTime1 = args[28] as AbsoluteDateTime?,
            dateTime2 = args[29] as AbsoluteDateTime?,
            otherOxygenUid = args[30] as OxygenUid?,
            extraText2 = args[31] as String?,
            extraText3 = args[32] as String?,
            requiredText = args[33] as String,
            number1 = (args[34] as Number).toLong(),
            number2 = (args[35] as Number).toLong()
        )
    }
}
