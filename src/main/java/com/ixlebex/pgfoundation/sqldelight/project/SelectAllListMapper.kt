/*
 * Builds a SelectAllList object from 28 decoded column values passed as a vararg array, in the
 * order SelectAllListCursorMapper supplies them. Its Lambda arity of 28 has to agree with the
 * length check and the casts.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

internal object SelectAllListMapper : Lambda<SelectAllList>(28), FunctionN<SelectAllList> {
    /**
     * Needed for the DbEnum<SheetCollectionType>? cast, whose type argument cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg params: Any?): SelectAllList {
        // Without this check, 27 values would fail at params[27] with an index error, and 29
        // values would lose the last one unnoticed.
        if (params.size != 28) {
            throw IllegalArgumentException("Expected 28 arguments")
        }
        // Position 18 must arrive already decoded as an AbsoluteDateTime. Non-null slots, such as
        // the Longs at 13 to 17, throw when given null.
        return SelectAllList(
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
            params[18] as AbsoluteDateTime,
            params[19] as Long,
            params[20] as Long,
            params[21] as Long,
            params[22] as SheetCollectionUid?,
            params[23] as String?,
            params[24] as DbEnum<SheetCollectionType>?,
            params[25] as String?,
            params[26] as String?,
            params[27] as String?
        )
    }
}
