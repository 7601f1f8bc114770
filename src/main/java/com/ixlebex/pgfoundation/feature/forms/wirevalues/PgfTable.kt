/*
 * String constants naming primary, secondary and sum table values.
 */
package com.ixlebex.pgfoundation.feature.forms.wirevalues

object PgfTable {
    const val PRIMARY = "primary"
    const val SECONDARY = "secondary"
    const val SUM = "sum"
}
