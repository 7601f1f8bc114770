/*
 * Picks the first of a list of matching field report instances; an empty list makes first() throw
 * NoSuchElementException rather than return null.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.room.entities.FieldReportInstanceEntity

internal object FirstInstanceEntitySelector : (List<FieldReportInstanceEntity>) -> FieldReportInstanceEntity {
    override fun invoke(matchingInstances: List<FieldReportInstanceEntity>) =
            // Takes the first matching instance
            matchingInstances.first()
}
