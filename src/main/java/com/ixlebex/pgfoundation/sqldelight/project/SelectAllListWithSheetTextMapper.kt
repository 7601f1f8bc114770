/*
 * Builds a SelectAllListWithSheetText object from 27 decoded values passed in column order as a
 * vararg array. Positions 13 through 20 are all Long, where SelectAllList has an AbsoluteDateTime
 * at 18.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/**
 * The arity 27 given to Lambda must stay equal to the length check and the number of casts below.
 */
internal object SelectAllListWithSheetTextMapper : Lambda<SelectAllListWithSheetText>(27),
    FunctionN<SelectAllListWithSheetText> {
    /**
     * Covers the erased type argument in the DbEnum<SheetCollectionType>? cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg params: Any?): SelectAllListWithSheetText {
        // Fails fast on an array of the wrong length. Otherwise 26 values would break at
        // params[26], and 28 values would lose the last one.
        if (params.size != 27) {
            throw IllegalArgumentException("Expected 27 arguments")
        }
        // A value of the wrong class, or a null in a non-null slot such as params[0] or the Longs
        // at 13 to 20, throws during its cast.
        return SelectAllListWithSheetText(
            params[0] as SheetUid,
            params[1] as String,
            params[2] as String,
            params[3] as Size,
            params[4] as SheetHistoryUid,
            params[5] as String?,
            params[6] as String?,
            params[7] as String,
            params[8] as String?,
            params[9] as String?,
            params[10] as String?,
            params[11] as Boolean,
            params[12] as Boolean,
            params[13] as Long,
            params[14] as Long,
            params[15] as Long,
            params[16] as Long,
            params[17] as Long,
            params[18] as Long,
            params[19] as Long,
            params[20] as Long,
            params[21] as SheetCollectionUid?,
            params[22] as String?,
            params[23] as DbEnum<SheetCollectionType>?,
            params[24] as String?,
            params[25] as String?,
            params[26] as String?
        )
    }
}
