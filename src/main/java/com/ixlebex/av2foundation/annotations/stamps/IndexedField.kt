/*
 * Pairs a Field with an integer index in one plain data holder.
 */
package com.ixlebex.av2foundation.annotations.stamps

data class IndexedField(val index: Int, val field: Field)
