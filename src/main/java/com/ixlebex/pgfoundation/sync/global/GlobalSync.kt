package com.ixlebex.pgfoundation.sync.global

/**
 * Private, so only code in this file can read it.
 */
private val GLOBAL_SYNC_PARALLELISM = 2
