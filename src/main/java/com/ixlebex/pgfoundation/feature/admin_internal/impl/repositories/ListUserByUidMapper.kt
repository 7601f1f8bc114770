/*
 * Wraps UserRepositoryImpl.listUserModelMapper, which takes 26 parameters and yields
 * UserListModel?, as a FunctionN bound to one receiver object. This makes it callable with typed
 * arguments or with one array of values. The superclass keeps the arity, the owner class, the
 * method name and the JVM method descriptor, where each Z stands for one of the three Boolean
 * parameters. Array calls are size-checked and cast slot by slot, then routed through the typed
 * overload, which does the actual call on the receiver.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.user.UserListModel

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [UserRepositoryImpl.listUserModelMapper] that also accepts its arguments as an array. */
internal class ListUserByUidMapper(receiver: Any?) :
    FunctionReferenceImpl(
        26,
        receiver,
        UserRepositoryImpl::class.java,
        "listUserModelMapper",
        "listUserModelMapper(Lcom/ixlebex/pgfoundation/UserUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/CompanyUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;ZZZLcom/ixlebex/pgfoundation/IxleBexUid;)Lcom/ixlebex/pgfoundation/feature/admin/models/user/UserListModel;",
        0
    ),
    FunctionN<UserListModel?> {
    /**
     * Forwards the 26 arguments in declaration order to listUserModelMapper and returns whatever
     * it gives, null included. The receiver cast is evaluated on every call and throws if the
     * bound object is null or of another class.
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
        ixleBexUid: IxleBexUid?
    ): UserListModel? = (receiver as UserRepositoryImpl).listUserModelMapper(
        userUid, firstName, lastName, email, countryCallingCode, oxygenUid, phone, jobTitle, streetAddress,
        aptAddress, locality, region, postCode, country, countryCode, marketingLanguage, titleCode,
        accountLanguage, timeZone, apiKey, companyUid, status, pgEmployee, ownerAdmin, pinSet, ixleBexUid
    )

    /**
     * Generic form required by FunctionN; the array must list values in the same order as the
     * typed overload's parameters.
     */
    override fun invoke(vararg args: Any?): UserListModel? {
        // Compares against the arity of 26 given to the superclass; for example, a 27-element
        // array is rejected with "Expected 26 arguments" and nothing is cast.
        if (args.size != arity) throw IllegalArgumentException("Expected $arity arguments")
        // Casts are positional, so values swapped between two String? slots pass silently, while a
        // mismatched type or a null in slot 0, 1, 5, 21, 22, 23 or 24 throws; the unchecked
        // warning comes from the erased DbEnum<UserStatus> type argument.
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
            ixleBexUid = args[25] as IxleBexUid?
        )
    }
}
