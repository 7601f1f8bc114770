package com.ixlebex.android.correspondence

/** One row of the correspondence log: the thread's identifier and the name shown for it. */
data class CorrLogItem(
    val identifier: String,
    val name: String,
)
