/*
 * Picks the first instance of a list; an empty list makes first() throw NoSuchElementException.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import kotlin.collections.first

object FormEditableInstance : (List<FieldReportInstanceEntity>) -> FieldReportInstanceEntity {
    override fun invoke(it: List<FieldReportInstanceEntity>): FieldReportInstanceEntity {
        return it.first()
    }
}
