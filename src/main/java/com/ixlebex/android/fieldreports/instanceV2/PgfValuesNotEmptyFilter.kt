/*
 * Keeps only PgfValues that are not empty when used as a filter predicate.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.PgfValues

internal object PgfValuesNotEmptyFilter : (PgfValues) -> Boolean {
    override fun invoke(it: PgfValues) =  !it.isEmpty()
}
