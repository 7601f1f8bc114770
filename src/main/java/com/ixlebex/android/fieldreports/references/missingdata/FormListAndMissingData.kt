/*
 * Pairs field report instance entities with a missing count, keyed for the base type by each
 * entity's uid.
 */
package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.room.entities.FieldReportInstanceEntity

data class FormListAndMissingData(
    val formList: List<FieldReportInstanceEntity>,
    val formMissing: Int
) : ReferenceUidListAndMissingCount(
    formList.map { it.uid },
    formMissing
)
