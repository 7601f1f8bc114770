/*
 * Single-method callback that receives an updated PgfValuesRow.
 */
package com.ixlebex.android.fieldreports.pgf

import com.ixlebex.android.dmodel.PgfValuesRow

interface PgfValueRowUpdatedListener {
    fun onPgfValueRowUpdated(valuesRow: PgfValuesRow)
}
