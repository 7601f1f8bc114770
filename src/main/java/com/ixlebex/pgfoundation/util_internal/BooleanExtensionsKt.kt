/*
 * Maps true to 1L and false to 0L.
 */
package com.ixlebex.pgfoundation.util_internal

fun Boolean.toSqlLong(): Long = if (this) 1 else 0
