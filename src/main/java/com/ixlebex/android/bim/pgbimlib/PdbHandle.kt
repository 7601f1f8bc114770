package com.ixlebex.android.bim.pgbimlib

/**
 * Property database handle.
 */
@JvmInline
value class PdbHandle(
    val handle: Long
)
