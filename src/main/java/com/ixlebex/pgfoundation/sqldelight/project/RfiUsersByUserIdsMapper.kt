/*
 * Casts 36 decoded column values, in the order RfiUsersByUserIdsCursorMapper produces them, into
 * the fields of a RfiUsersByUserIds row. Every value except the last two must already have the
 * exact type of its position, or its cast throws. Adding, removing or reordering a column means
 * changing this object and the cursor mapper together.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

import kotlin.jvm.functions.FunctionN

/** Builds a [RfiUsersByUserIds] row from the 36 column values of the query. */
internal object RfiUsersByUserIdsMapper :
    FunctionN<RfiUsersByUserIds> {
    /**
     * Must equal the count checked in invoke, so FunctionN callers see the real parameter count.
     */
    override val arity: Int
        get() = 36

    override operator fun invoke(vararg args: Any?): RfiUsersByUserIds {
        // Rejects a wrong count with IllegalArgumentException before any cast can fail on a
        // shifted index.
        require(args.size == 36) { "Expected 36 arguments" }
        // A null at a non-nullable position such as 0, 5 or 33 fails its cast. Positions 34 and 35
        // accept any Number, so a boxed Int 3 becomes 3L.
        return RfiUsersByUserIds(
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
