/*
 * Shared SQLite limit used by this package.
 */
package com.ixlebex.pgfoundation.sqldelight

val SQLITE_MAX_VARIABLE_NUMBER = 999
