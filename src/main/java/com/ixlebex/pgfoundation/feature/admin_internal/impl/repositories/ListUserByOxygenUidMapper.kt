/*
 * Adapts UserRepositoryImpl.listUserModelMapper, a 26-parameter method returning UserListModel?,
 * to Kotlin's FunctionN interface. Callers can then invoke it either with typed arguments or with
 * a single array of values. The object is bound to a receiver given at construction. The
 * superclass records the arity, the owner class, the method name and its JVM descriptor, in which
 * the ZZZ run is the three Boolean flags. The array overload checks the count, casts each slot to
 * the type at the same position and delegates to the typed overload, which calls the method on the
 * receiver.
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
internal class ListUserByOxygenUidMapper(receiver: Any?) :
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
     * Typed entry point that passes all 26 values, in order, to listUserModelMapper on the bound
     * receiver and returns its result unchanged. The receiver is held as Any?, so the cast throws
     * at call time, not at construction, if it is null or not a UserRepositoryImpl.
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
     * FunctionN entry point for callers holding the arguments as an array; slot i carries
     * parameter i, from userUid at 0 to the last at 25.
     */
    override fun invoke(vararg args: Any?): UserListModel? {
        // arity is the 26 passed to the superclass, so a 25- or 27-element array fails here with
        // "Expected 26 arguments" before any cast runs.
        if (args.size != arity) throw IllegalArgumentException("Expected $arity arguments")
        // Each slot is cast to its declared type, so a wrong type throws ClassCastException and a
        // null in a non-nullable slot (0, 1, 5, 21, 22 to 24) also throws; DbEnum<UserStatus> is
        // only checkable as DbEnum because of erasure, hence the suppression.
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
