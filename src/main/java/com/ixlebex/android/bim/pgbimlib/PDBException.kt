/*
 * Exception type that always carries a non-null message string.
 */
package com.ixlebex.android.bim.pgbimlib

class PDBException(override val message: String) : Exception(message)
