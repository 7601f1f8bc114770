/*
 * Wraps a bound UserRepositoryImpl so that its userModelMapper can be called as a 36-argument
 * function producing a UserModel. An untyped call checks the array size, casts each element and
 * delegates to the typed invoke. The typed invoke casts the receiver held by the superclass and
 * forwards the arguments unchanged and in the same positions. One instance can serve many calls
 * against the same repository.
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

/**
 * The values passed up describe the target: 36 parameters, the receiver, UserRepositoryImpl, the
 * name userModelMapper and a descriptor whose ZZZ and JJ letters match the Boolean and Long slots.
 * These values must match the typed invoke and the real method signature.
 */
@Suppress("ClassName")
internal class `UsersByOxygenUidsFunctionRef`
    (receiver: Any) : FunctionReferenceImpl(36, receiver, UserRepositoryImpl::class.java, "userModelMapper", "userModelMapper(Lcom/ixlebex/pgfoundation/UserUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/CompanyUid;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;ZZZLcom/ixlebex/pgfoundation/IxleBexUid;Lcom/ixlebex/pgfoundation/CompanyUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Lcom/ixlebex/pgfoundation/OxygenUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJ)Lcom/ixlebex/pgfoundation/feature/admin/models/user/UserModel;", 0),
        FunctionN<UserModel> {

    // The receiver is kept as Any, so this cast to UserRepositoryImpl is where a mismatched
    // receiver surfaces. Each parameter goes to the mapper at the same index.
    fun invoke(
        p0: UserUid, p1: String, p2: String?, p3: String?, p4: String?, p5: OxygenUid, p6: String?,
        p7: String?, p8: String?, p9: String?, p10: String?, p11: String?, p12: String?, p13: String?,
        p14: String?, p15: String?, p16: String?, p17: String?, p18: String?, p19: String?,
        p20: CompanyUid?, p21: DbEnum<UserStatus>, p22: Boolean, p23: Boolean, p24: Boolean,
        p25: IxleBexUid?, p26: CompanyUid?, p27: String?, p28: AbsoluteDateTime?, p29: AbsoluteDateTime?,
        p30: OxygenUid?, p31: String?, p32: String?, p33: String, p34: Long, p35: Long,
    ): UserModel = (receiver as UserRepositoryImpl).userModelMapper(
        p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19,
        p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31, p32, p33, p34, p35,
    )

    // This is the FunctionN entry point, used for Kotlin function types above 22 parameters. It
    // receives all values as Any?.
    override fun invoke(vararg p1: Any?): UserModel {
        // The count is checked first, so a short or long array throws IllegalArgumentException
        // with the message below rather than ArrayIndexOutOfBoundsException.
        require(p1.size == 36) { "Expected 36 arguments" }
        // Slots declared non-null, such as 0, 1, 5, 21, 22 to 24 and 33, throw when null. Any
        // element of the wrong class throws ClassCastException. Slots 34 and 35 go through Number,
        // so a Long 10 stays 10 and an Int 3 widens to 3L.
        return invoke(
            p1[0] as UserUid,
            p1[1] as String,
            p1[2] as String?, 
            p1[3] as String?,
            p1[4] as String?,
            p1[5] as OxygenUid,
            p1[6] as String?,
            p1[7] as String?,
            p1[8] as String?,
            p1[9] as String?,
            p1[10] as String?,
            p1[11] as String?,
            p1[12] as String?,
            p1[13] as String?,
            p1[14] as String?,
            p1[15] as String?,
            p1[16] as String?,
            p1[17] as String?,
            p1[18] as String?,
            p1[19] as String?,
            p1[20] as CompanyUid?,
            p1[21] as DbEnum<UserStatus>,
            p1[22] as Boolean,
            p1[23] as Boolean,
            p1[24] as Boolean,
            p1[25] as IxleBexUid?,
            p1[26] as CompanyUid?,
            p1[27] as String?,
            p1[28] as AbsoluteDateTime?,
            p1[29] as AbsoluteDateTime?,
            p1[30] as OxygenUid?,
            p1[31] as String?,
            p1[32] as String?,
            p1[33] as String,
            (p1[34] as Number).toLong(),
            (p1[35] as Number).toLong(),
        )
    }
}
