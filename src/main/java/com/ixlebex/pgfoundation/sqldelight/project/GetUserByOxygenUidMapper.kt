/*
 * Builds a GetUserByOxygenUid from 36 values that are already decoded to their domain types, cast
 * one by one in column order. The arity and the size check must agree with whatever passes the
 * values. A value shifted by one position makes the casts after it fail or land in the wrong
 * field.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.sqldelight.project.rfiComposite.GetUserByOxygenUid

import kotlin.jvm.functions.FunctionN

/** Builds a [GetUserByOxygenUid] row from the 36 column values of the query. */
internal object GetUserByOxygenUidMapper :
    FunctionN<GetUserByOxygenUid> {
    /**
     * Stays at 36 so FunctionN callers see the real parameter count; it must match the count that
     * invoke checks.
     */
    override val arity: Int
        get() = 36

    override operator fun invoke(vararg args: Any?): GetUserByOxygenUid {
        // A wrong count fails here with IllegalArgumentException, before a shifted index could
        // break a later cast.
        require(args.size == 36) { "Expected 36 arguments" }
        // A null at a non-nullable position (0, 1, 5, 21 to 24, 33 to 35) makes its cast throw,
        // while nullable positions pass null through. The last two accept any Number and widen it,
        // so a boxed Int 7 becomes 7L.
        return GetUserByOxygenUid(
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
                (args[35] as Number).toLong()
        )
    }
}
