/*
 * Declares reads of sheet text: all text models, plus a Boolean query for whether any exists.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetTextModel

interface SheetTextRepository {
    fun all(): ListQuery<SheetTextModel>
    fun doesAnySheetTextExist(): OneQuery<Boolean>
}
