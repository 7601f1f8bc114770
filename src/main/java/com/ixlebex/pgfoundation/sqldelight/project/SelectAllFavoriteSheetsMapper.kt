/*
 * Builds a SelectAllFavoriteSheets object from 33 decoded column values passed in order in a
 * vararg array. It implements FunctionN because Kotlin's fixed-arity function types stop at 22
 * parameters. The Lambda arity of 33 must match the length check and the number of casts below.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

internal object SelectAllFavoriteSheetsMapper : Lambda<SelectAllFavoriteSheets>(33),
    FunctionN<SelectAllFavoriteSheets> {
    /**
     * Needed because the DbEnum<SheetCollectionType>? cast can only check DbEnum at runtime, since
     * the type argument is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg params: Any?): SelectAllFavoriteSheets {
        // Rejects an array of the wrong length before any cast. With 32 values the call fails here
        // rather than at params[32], and 34 values are not silently cut short.
        if (params.size != 33) {
            throw IllegalArgumentException("Expected 33 arguments")
        }
        // A null in a non-null slot such as params[1], or a value of the wrong class, throws
        // during its cast. Nullable slots such as 9 and 30 accept null.
        return SelectAllFavoriteSheets(
            params[0] as SheetUid,
            params[1] as String,
            params[2] as String,
            params[3] as Boolean,
            params[4] as URN,
            params[5] as Size,
            params[6] as URN,
            params[7] as Size,
            params[8] as AbsoluteDateTime,
            params[9] as String?,
            params[10] as String?,
            params[11] as AbsoluteDateTime,
            params[12] as String?,
            params[13] as String?,
            params[14] as VersionSetUid,
            params[15] as SheetHistoryUid,
            params[16] as String?,
            params[17] as String?,
            params[18] as String,
            params[19] as Size?,
            params[20] as Size?,
            params[21] as SheetCollectionUid?,
            params[22] as String?,
            params[23] as String,
            params[24] as AbsoluteDateTime,
            params[25] as String?,
            params[26] as String?,
            params[27] as String?,
            params[28] as Boolean,
            params[29] as String?,
            params[30] as DbEnum<SheetCollectionType>?,
            params[31] as String?,
            params[32] as String?
        )
    }
}
